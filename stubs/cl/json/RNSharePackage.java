/* Stand-in for the npm React Native package cl.json.RNSharePackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package cl.json;

public class RNSharePackage extends reactnativestubs.EmptyReactPackage {
}

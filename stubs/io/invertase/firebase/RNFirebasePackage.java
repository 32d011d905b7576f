/* Stand-in for the npm React Native package io.invertase.firebase.RNFirebasePackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package io.invertase.firebase;

public class RNFirebasePackage extends reactnativestubs.EmptyReactPackage {
}

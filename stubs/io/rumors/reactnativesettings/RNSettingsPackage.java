/* Stand-in for the npm React Native package io.rumors.reactnativesettings.RNSettingsPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package io.rumors.reactnativesettings;

public class RNSettingsPackage extends reactnativestubs.EmptyReactPackage {
}

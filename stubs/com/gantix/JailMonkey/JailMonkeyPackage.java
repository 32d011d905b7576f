/* Stand-in for the npm React Native package com.gantix.JailMonkey.JailMonkeyPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.gantix.JailMonkey;

public class JailMonkeyPackage extends reactnativestubs.EmptyReactPackage {
}

/* Stand-in for the npm React Native package com.brentvatne.react.ReactVideoPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.brentvatne.react;

public class ReactVideoPackage extends reactnativestubs.EmptyReactPackage {
}

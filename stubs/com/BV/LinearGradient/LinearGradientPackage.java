/* Stand-in for the npm React Native package com.BV.LinearGradient.LinearGradientPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.BV.LinearGradient;

public class LinearGradientPackage extends reactnativestubs.EmptyReactPackage {
}

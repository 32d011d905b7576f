/* Stand-in for the npm React Native package com.swmansion.gesturehandler.react.RNGestureHandlerPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.swmansion.gesturehandler.react;

public class RNGestureHandlerPackage extends reactnativestubs.EmptyReactPackage {
}

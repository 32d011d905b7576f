/* Stand-in for the npm React Native package com.airbnb.android.react.lottie.LottiePackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.airbnb.android.react.lottie;

public class LottiePackage extends reactnativestubs.EmptyReactPackage {
}

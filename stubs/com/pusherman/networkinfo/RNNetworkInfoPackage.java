/* Stand-in for the npm React Native package com.pusherman.networkinfo.RNNetworkInfoPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.pusherman.networkinfo;

public class RNNetworkInfoPackage extends reactnativestubs.EmptyReactPackage {
}

/* Stand-in for the npm React Native package com.reactnativecommunity.netinfo.NetInfoPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.reactnativecommunity.netinfo;

public class NetInfoPackage extends reactnativestubs.EmptyReactPackage {
}

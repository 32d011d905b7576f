/* Stand-in for the npm React Native package com.devstepbcn.wifi.AndroidWifiPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.devstepbcn.wifi;

public class AndroidWifiPackage extends reactnativestubs.EmptyReactPackage {
}

/* Stand-in for the npm React Native package com.telephony.TelephonyPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.telephony;

public class TelephonyPackage extends reactnativestubs.EmptyReactPackage {
}

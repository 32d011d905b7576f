/* Stand-in for the npm React Native package com.burnweb.rnsendintent.RNSendIntentPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.burnweb.rnsendintent;

public class RNSendIntentPackage extends reactnativestubs.EmptyReactPackage {
}

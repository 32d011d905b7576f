/* Stand-in for the npm React Native package com.ixsaza.react.RNTwilioVoice.TwilioVoicePackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.ixsaza.react.RNTwilioVoice;

public class TwilioVoicePackage extends reactnativestubs.EmptyReactPackage {
}

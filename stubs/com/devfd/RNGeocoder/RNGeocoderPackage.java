/* Stand-in for the npm React Native package com.devfd.RNGeocoder.RNGeocoderPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.devfd.RNGeocoder;

public class RNGeocoderPackage extends reactnativestubs.EmptyReactPackage {
}

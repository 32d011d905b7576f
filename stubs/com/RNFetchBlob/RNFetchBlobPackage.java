/* Stand-in for the npm React Native package com.RNFetchBlob.RNFetchBlobPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.RNFetchBlob;

public class RNFetchBlobPackage extends reactnativestubs.EmptyReactPackage {
}

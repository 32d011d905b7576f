/* Stand-in for the npm React Native package io.invertase.firebase.storage.RNFirebaseStoragePackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package io.invertase.firebase.storage;

public class RNFirebaseStoragePackage extends reactnativestubs.EmptyReactPackage {
}

/* Stand-in for the npm React Native package io.invertase.firebase.auth.RNFirebaseAuthPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package io.invertase.firebase.auth;

public class RNFirebaseAuthPackage extends reactnativestubs.EmptyReactPackage {
}

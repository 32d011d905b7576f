/* Stand-in for the npm React Native package io.invertase.firebase.database.RNFirebaseDatabasePackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package io.invertase.firebase.database;

public class RNFirebaseDatabasePackage extends reactnativestubs.EmptyReactPackage {
}

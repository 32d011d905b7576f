/* Stand-in for the npm React Native package io.branch.rnbranch.RNBranchPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package io.branch.rnbranch;

public class RNBranchPackage extends reactnativestubs.EmptyReactPackage {
}

/* Stand-in for the npm React Native package com.github.yamill.orientation.OrientationPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.github.yamill.orientation;

public class OrientationPackage extends reactnativestubs.EmptyReactPackage {
}

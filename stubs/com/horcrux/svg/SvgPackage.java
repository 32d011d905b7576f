/* Stand-in for the npm React Native package com.horcrux.svg.SvgPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.horcrux.svg;

public class SvgPackage extends reactnativestubs.EmptyReactPackage {
}

/* Stand-in for the npm React Native package com.imagepicker.ImagePickerPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.imagepicker;

public class ImagePickerPackage extends reactnativestubs.EmptyReactPackage {
}

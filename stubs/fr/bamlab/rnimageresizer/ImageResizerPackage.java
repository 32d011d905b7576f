/* Stand-in for the npm React Native package fr.bamlab.rnimageresizer.ImageResizerPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package fr.bamlab.rnimageresizer;

public class ImageResizerPackage extends reactnativestubs.EmptyReactPackage {
}

/*
 * Base of the stand-ins for third-party React Native packages that come from npm as source only (each needs
 * its own native SDK or Gradle build, none served here). A stand-in package registers no native module and
 * no view manager, so the hosts can list it; JavaScript calling into it finds nothing.
 */
package reactnativestubs;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class EmptyReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}

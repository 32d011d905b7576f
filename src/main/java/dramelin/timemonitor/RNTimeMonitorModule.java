/*
 * Exposes TimeMonitor to JavaScript as the "TimeMonitor" module. Each call resolves its promise
 * with null or a millisecond count.
 */
package dramelin.timemonitor;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class RNTimeMonitorModule extends ReactContextBaseJavaModule {
  public RNTimeMonitorModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "TimeMonitor";
  }

  @ReactMethod
  public void start(String name, Promise promise) {
    TimeMonitor.start(name);
    promise.resolve(null);
  }

  @ReactMethod
  public void stop(String name, Promise promise) {
    // The millisecond count is cast to int for the bridge, and -1 means no stopwatch has that
    // name. Spans over Integer.MAX_VALUE ms, about 24.8 days, wrap around.
    promise.resolve((int)TimeMonitor.stop(name));
  }

  @ReactMethod
  public void elapsed(String name, Promise promise) {
    // Reads the count without stopping, so a running stopwatch gives the time so far.
    promise.resolve((int)TimeMonitor.elapsed(name));
  }

  @ReactMethod
  public void removeAll(Promise promise) {
    TimeMonitor.removeAll();
    promise.resolve(null);
  }
}

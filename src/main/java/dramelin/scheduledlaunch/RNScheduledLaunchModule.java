/*
 * Exposes scheduled app launches to JavaScript as the React Native module "RNScheduledLaunch". A
 * map of details becomes a Bundle, gets an id if it has none, and goes to ScheduledAppHelper,
 * which arms the alarm. A second call stops any ringtone a fired launch started, and a static
 * helper lets an activity show itself over the lock screen.
 */
package dramelin.scheduledlaunch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.Random;

public class RNScheduledLaunchModule extends ReactContextBaseJavaModule {
  private ScheduledAppHelper mScheduleAppHelper;
  /**
   * Seeded from the clock, it supplies ids for launches scheduled without one.
   */
  private final java.util.Random mRandomNumberGenerator = new Random(System.currentTimeMillis());
  public RNScheduledLaunchModule(ReactApplicationContext reactContext) {
    super(reactContext);
    Application app = (Application)reactContext.getApplicationContext();
    mScheduleAppHelper = new ScheduledAppHelper(app);
  }

  @Override
  public String getName() {
    return "RNScheduledLaunch";
  }
  
  @ReactMethod
  public void scheduleAppLaunch(ReadableMap details) {
    Bundle bundle = Arguments.toBundle(details);
    if(bundle.getString("id") == null) {
        // The id later becomes the PendingIntent request code, so a random int keeps this launch
        // apart from others. Reusing an id updates that earlier alarm instead.
        bundle.putString("id", String.valueOf(mRandomNumberGenerator.nextInt()));
    }
    mScheduleAppHelper.scheduleAppLaunch(bundle);
  }

  @ReactMethod
  public void stopRingtone() {
      StaticRingtoneProvider.StopRingtone();
  }

  /**
   * Adds window flags so the activity shows above the keyguard, dismisses it, turns the screen on
   * and keeps it on while the window is visible.
   */
  public static void unlockScreen(Activity activity) {
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                  | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                                  WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                                  | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
  }

   
}

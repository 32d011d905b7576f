/*
 * Plays the device's default ringtone through one static field, shared by the alarm path that
 * starts it and the JavaScript call that stops it.
 */
package dramelin.scheduledlaunch;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public class StaticRingtoneProvider {
  private static Ringtone ringtone;

  public static void StartRingtone(Context context)
  {
      Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
      // Each start replaces the field, so StopRingtone reaches only the latest ringtone.
      ringtone = RingtoneManager.getRingtone(context, notification);
      ringtone.play();
  }

  public static void StopRingtone() {
    // Does nothing if no ringtone has been started in this process.
    if(ringtone != null) {
        ringtone.stop();
    }
      
  }
}

/*
 * Turns either of two license-status broadcasts into one LICENSE_ACTION broadcast. Its IsEnabled
 * extra says whether the reported error code was 0, so listeners handle a single action.
 */
package com.renratro.permissions.request.knox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KnoxLicenseReceiver extends BroadcastReceiver
{
  public static String LICENSE_ACTION = "com.renratro.solutohome.screenshare.takecontrol.knoxlicense";

  @Override
  public void onReceive(Context context, Intent intent) {
    // A null intent or action is ignored rather than throwing.
    if (intent == null) {
      return;
    }

    String action = intent.getAction();
    if (action == null) {
      return;
    }

    if (action.equals("com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS")) {
      // A missing error code defaults to -1, so it is reported as not enabled; only 0 counts as
      // enabled.
      int errorCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.KNOX_LICENSE_ERROR_CODE",
          -1);
      boolean isKnoxEnabled = errorCode == 0;
      Intent i = new Intent(LICENSE_ACTION);
      i.putExtra("IsEnabled", isKnoxEnabled);
      context.sendBroadcast(i);
    }
    else if (action.equals("com.samsung.android.knox.intent.action.LICENSE_STATUS")) {
      int errorCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", -1);
      boolean isKnoxEnabled = errorCode == 0;
      Intent i = new Intent(LICENSE_ACTION);
      i.putExtra("IsEnabled", isKnoxEnabled);
      context.sendBroadcast(i);
    }
  }
}

/*
 * Relays the device-admin enabled callback as a broadcast with ADMIN_ENABLED_ACTION and an
 * IsAdminEnabled extra of true; disabling sends nothing, so listeners learn only of enabling.
 */
package com.renratro.permissions.request.admin;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

public class AdminAppReceiver extends DeviceAdminReceiver
{
  public static String ADMIN_ENABLED_ACTION = "com.renratro.dramelin.adminEnabled";

  @Override
  public void onEnabled(Context context, Intent intent) {
    Intent i = new Intent(ADMIN_ENABLED_ACTION);
    i.putExtra("IsAdminEnabled", true);
    context.sendBroadcast(i);
  }

  @Override
  public void onDisabled(Context context, Intent intent) {
    // nothing to do when disabled
  }
}

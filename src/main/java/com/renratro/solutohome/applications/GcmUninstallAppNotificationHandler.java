/*
 * Handles a push request to remove an app by opening the system uninstall screen for it, but only
 * when the named package is present on the device. The "Data" value is parsed as a JSON string
 * holding the package name, checked through PackageManager, and turned into a package: URI for an
 * ACTION_DELETE activity. The injected context must be set before handleRequest runs.
 */
package com.renratro.solutohome.applications;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GcmUninstallAppNotificationHandler implements GcmRequestHandler {
    @Inject
    Context context;

    private final static Logger logger = LoggerFactory.getLogger(GcmUninstallAppNotificationHandler.class);

    public void handleRequest(Bundle data) {
        Gson gson = new Gson();
        // The payload is a quoted JSON string; for example "\"com.example.app\"" yields
        // com.example.app.
        final String model = gson.fromJson(data.getString("Data"), String.class);

        if (isAppInstalled(model, context)) {
            Uri packageURI = Uri.parse("package:" + model);
            logger.info("recieved uninstall request for: " + model);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
            // NEW_TASK is needed to start an activity from a non-Activity context. The + works
            // like | here because the flags are distinct bits.
            uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(uninstallIntent);
        }
    }

    private boolean isAppInstalled(String uri, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            // A package that cannot be found throws NameNotFoundException, which is turned into
            // false rather than passed on.
            installed = pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES) != null;
        } catch (PackageManager.NameNotFoundException e) {
            installed =  false;
        }
        return installed;
    }
}

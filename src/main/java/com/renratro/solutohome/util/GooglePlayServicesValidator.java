/*
 * Checks whether Google Play Services can be used on the device, in two ways. One maps the
 * library's status code to a short text label for reporting. The other shows the library's own
 * resolution dialog to the user. Both query GoogleApiAvailability again on each call and keep no
 * state.
 */
package com.renratro.solutohome.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GooglePlayServicesValidator {

    private static final Logger logger = LoggerFactory.getLogger(GooglePlayServicesValidator.class);

    /**
     * Exceptions from the query are logged and reported as Unknown_Error instead of reaching the
     * caller.
     */
    public static String GetGooglePlayServicesAvailabilityStatus(Context context){
        // The label returned when the query or the mapping throws.
        String failStatus = "Unknown_Error";
        int status = 0;
        try{
            status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            switch (status){
                case ConnectionResult.SUCCESS :
                    return "Available";
                case ConnectionResult.SERVICE_DISABLED :
                    return "Disabled";
                case ConnectionResult.SERVICE_INVALID :
                    return "NotAuthenticated";
                case ConnectionResult.SERVICE_MISSING :
                    return "Missing";
                case ConnectionResult.SERVICE_UPDATING :
                    return "Updating";
                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED :
                    return "UpdateRequired";
                default:
                    // Codes without a named case keep their number in the label; for example, a
                    // code of 42 gives Unknown_42.
                    return "Unknown_" + status;
            }
        }
        catch (Exception ex){
            logger.warn("Failed checking Google Play Services availability", ex);
            return failStatus;
        }
    }

    /**
     * Shows the library's error dialog for any non-success code, when it provides one. Unlike the
     * status method, exceptions are not caught here. Request code 1 is passed along with the dialog.
     */
    public static void Validate(Activity activity){
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS){
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity , status, 1);
            if (dialog != null){
                dialog.show();
            }
        }
    }
}

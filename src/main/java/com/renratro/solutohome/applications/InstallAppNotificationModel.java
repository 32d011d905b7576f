/*
 * Gson fills these fields from an install-suggestion push payload.
 */
package com.renratro.solutohome.applications;

public class InstallAppNotificationModel {
    String packageId;
    String headline;
    String message;
}

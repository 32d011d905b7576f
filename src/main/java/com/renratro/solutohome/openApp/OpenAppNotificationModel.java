/*
 * Gson target for the Data JSON; field names must match the JSON keys exactly, including case.
 */
package com.renratro.solutohome.openApp;

public class OpenAppNotificationModel
{
    String Headline;
    String Message;
    String origin;
}

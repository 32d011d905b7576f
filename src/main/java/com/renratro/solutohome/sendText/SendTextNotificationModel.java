/*
 * Gson target for the "Data" JSON; only the MessageID key is mapped, matched by its exact field
 * name.
 */
package com.renratro.solutohome.sendText;

public class SendTextNotificationModel {
    String MessageID;
}

/*
 * Gson target for the send-link Data extra: link, title, body.
 */
package com.renratro.solutohome.sendLink;

public class SendLinkNotificationModel {
    String url;
    String headline;
    String message;
}

/*
 * Serializable holder pairing a notification action's title with its action type.
 */
package com.renratro.solutohome.conversation;

import java.io.Serializable;

public class NotificationCustomAction implements Serializable {
    public String Title;
    public String ActionType;
}

/*
 * Names the custom notification actions the app accepts. The presenter matches incoming action
 * types against AllActions ignoring case and drops the rest.
 */
package com.renratro.solutohome.conversation;

import java.util.Arrays;
import java.util.List;

public class ConversationNotificationCutomActions {
    public static final String Open = "Open";
    public static final String Later = "Later";
    public static final String NotInterested = "NotInterested";

    public static final List<String> AllActions =
            Arrays.asList(Open, Later, NotInterested);
}

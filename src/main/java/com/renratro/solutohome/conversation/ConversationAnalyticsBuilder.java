/*
 * Wraps an analytics dispatcher so every conversation-notification event starts from the same
 * base. Each call to withConversationNotificationInfo returns a fresh AnalyticsBuilder with the
 * notification's Id as the "MessageId" identity and its Type and Url as extras, ready for more
 * extras and a dispatch.
 */
package com.renratro.solutohome.conversation;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;

public class ConversationAnalyticsBuilder {

    private final AnalyticsDispatcher mDispatcher;

    public ConversationAnalyticsBuilder(AnalyticsDispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    public static ConversationAnalyticsBuilder from(AnalyticsDispatcher dispatcher) {
        return new ConversationAnalyticsBuilder(dispatcher);
    }

    public AnalyticsBuilder withConversationNotificationInfo(
            ConversationNotification conversationNotification) {
        return AnalyticsBuilder.from(mDispatcher)
                .withIdentity("MessageId", conversationNotification.Id)
                .withExtra("MessageType", conversationNotification.Type)
                .withExtra("Url", conversationNotification.Url);
    }
}

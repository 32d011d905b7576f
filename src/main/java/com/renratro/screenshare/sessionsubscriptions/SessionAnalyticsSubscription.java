package com.renratro.screenshare.sessionsubscriptions;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.screenshare.RemoteConnection;
import com.renratro.screenshare.messages.ClientMessageType;
import com.renratro.screenshare.messages.Message;

import org.slf4j.Logger;

import java.util.Date;

import rx.functions.Action1;

/**
 * Reports the session's connection, the technician's disconnect and the session's end.
 */
public class SessionAnalyticsSubscription implements SessionSubscription {
    private final Logger mLogger;
    private final AnalyticsDispatcher mAnalyticsDispatcher;

    public SessionAnalyticsSubscription(Logger logger, AnalyticsDispatcher analyticsDispatcher) {
        mLogger = logger;
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    @Override
    public void subscribe(RemoteConnection connection) {
        final AnalyticsBuilder analytics = AnalyticsBuilder.from(mAnalyticsDispatcher).createScoped("Session");

        connection.onConnected().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mLogger.info("Screen share session connected");
                analytics.dispatch("Connected");
            }
        });
        connection.onMessage(ClientMessageType.Disconnect).subscribe(new Action1<Message>() {
            @Override
            public void call(Message message) {
                mLogger.info("Screen share session disconnected by the technician");
                analytics.dispatch("DisconnectedByTechnician");
            }
        });
        connection.onDisconnect().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mLogger.info("Screen share session ended");
                analytics.withExtra("SessionEndTime", new Date()).dispatch("End");
            }
        });
    }
}

/*
 * Handles taps and dismissals on a timeline-message notification. It reads the intent's action and
 * its JSON "Data" extra, parses the extra into a PushTimelineMessageNotification, and prepares an
 * analytics event that carries the notification's extras. A preview click dispatches a click event
 * and opens MainActivity with the content and source flow re-packed as JSON; when the source flow
 * is "IvrRedirect" it also passes the IVR response data to the redirect handler. A dismiss only
 * dispatches a dismiss event, and any exception is logged instead of being thrown out of the
 * receiver.
 */
package com.renratro.solutohome.pushTimelineMessage;

import android.content.Context;
import android.content.Intent;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.diframework.InjectingBroadcastReceiver;
import com.renratro.solutohome.IvrNotificationResponseApi.IvrRedirectHandler;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.exceptions.ExtraDataCreator;
import com.renratro.solutohome.gcm.AppForegroundChecker;
import com.renratro.solutohome.timeline.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dramelin.exceptionEnrichment.ExtraData;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushTimelineMessageNotificationReceiver extends InjectingBroadcastReceiver {
    private static final Logger logger = LoggerFactory.getLogger(PushTimelineMessageNotificationReceiver.class);

    @Inject
    public AnalyticsDispatcher mAnalyticsDispatcher;

    @Inject
    public AppForegroundChecker mAppForegroundChecker;

    @Inject
    public IvrRedirectHandler mIvrRedirectHandler;

    @Override
    protected void injectReceiver(Context context) {
        ((DramelinHomeApp) context.getApplicationContext())
                .getAppComponent()
                .inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A single try covers all the work, so a missing action or extra (whose isEmpty call then
        // throws) and malformed JSON reach the catch and are logged rather than crashing the
        // receiver.
        try {
            // Runs before any injected field is read.
            super.onReceive(context, intent);
            String action = intent.getAction();
            // An empty action or empty Data extra ends handling quietly, with no analytics sent.
            if (action.isEmpty())
                return;
            String data = intent.getStringExtra("Data");
            if (data.isEmpty())
                return;
            PushTimelineMessageNotification pushTimelineMessageNotification = new Gson().fromJson(intent.getStringExtra("Data"), PushTimelineMessageNotification.class);
            AnalyticsBuilder analyticsBuilder = AnalyticsBuilder.from(mAnalyticsDispatcher)
                    .withExtras(pushTimelineMessageNotification.getAnalyticsExtras());

            // Only the preview-click action opens the timeline. The builder made above is shared
            // by both branches.
            if (pushTimelineMessageNotification != null && action.equals("Notification_PushTimelineMessage_Preview_Click")) {
                analyticsBuilder.dispatch("Notification_PushTimelineMessage_Preview_Click");
                Intent timelineHomeIntent = new Intent(context, MainActivity.class);
                JsonObject json = new JsonObject();
                json.addProperty("content", pushTimelineMessageNotification.Content);
                json.addProperty("sourceFlow", pushTimelineMessageNotification.SourceFlow);
                timelineHomeIntent.putExtra("origin", "TimelineMessageNotification");
                timelineHomeIntent.putExtra("data", new Gson().toJson(json));
                timelineHomeIntent.putExtra("type", "notification");
                // NEW_TASK is needed because the activity is started from a receiver's context
                // rather than an activity. SINGLE_TOP reuses an instance already at the top.
                timelineHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(timelineHomeIntent);
                // The comparison ignores case, so "ivrredirect" also triggers the handler. It runs
                // only after the activity has been started.
                if (pushTimelineMessageNotification.SourceFlow.equalsIgnoreCase("IvrRedirect")) {
                    mIvrRedirectHandler.handle(pushTimelineMessageNotification.getIvrNotificationResponseData(), pushTimelineMessageNotification.getAnalyticsExtras(), "Notification_PushTimelineMessage_Responded");
                }
            }
            // This is a separate if rather than an else, but the two action strings differ, so at
            // most one branch runs per intent.
            if (action.equals("Notification_PushTimelineMessage_Preview_Dismiss")) {
                analyticsBuilder.dispatch("Notification_PushTimelineMessage_Preview_Dismiss");
            }
        } catch (Exception ex) {
            ExtraData.enrichedException(ex, ExtraDataCreator.fromIntent(intent));
            this.logger.error("Error handling a Timeline Message Notification user interaction event", ex);
        }
    }
}

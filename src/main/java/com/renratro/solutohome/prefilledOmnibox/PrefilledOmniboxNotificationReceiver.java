/*
 * Handles the broadcasts sent when a user clicks or dismisses a prefilled-omnibox notification.
 * The intent action picks the outcome, and the "Data" extra carries the notification as JSON,
 * which Gson parses into an object that supplies the analytics extras. A click sends an analytics
 * event and opens MainActivity with the omnibox text and source flow. If the source flow is
 * IvrRedirect, a click also passes the payload to the IVR redirect handler. A dismiss only sends
 * its event, and any exception is enriched with intent data and logged instead of being rethrown.
 */
package com.renratro.solutohome.prefilledOmnibox;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import javax.inject.Inject;

public class PrefilledOmniboxNotificationReceiver extends InjectingBroadcastReceiver {

    private final static Logger logger = LoggerFactory.getLogger(PrefilledOmniboxNotificationReceiver.class);

    @Inject
    public AnalyticsDispatcher mAnalyticsDispatcher;

    @Inject
    public AppForegroundChecker mAppForegroundChecker;

    @Inject
    public IvrRedirectHandler mIvrRedirectHandler;

    /**
     * Fills the injected fields from the application's component, so the application context must
     * be a DramelinHomeApp.
     */
    @Override
    protected void injectReceiver(Context context) {
        ((DramelinHomeApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Runs the base receiver's handling first; the injected fields are read only after
            // this call.
            super.onReceive(context, intent);

            String intentAction = intent.getAction();

            // Returns without sending any event when the action or the serialized payload is an
            // empty string.
            if (intentAction.isEmpty() || intent.getStringExtra("Data").isEmpty()) {
                return;
            }

            Gson gson = new Gson();
            PrefilledOmniboxNotification notification = gson.fromJson(intent.getStringExtra("Data"), PrefilledOmniboxNotification.class);
            AnalyticsBuilder builder = AnalyticsBuilder.from(mAnalyticsDispatcher).withExtras(notification.getAnalyticsExtras());

            // Only the clicked action opens the app. The builder created above carries the same
            // extras for either event.
            if (notification != null && intentAction.equals("OmniboxPrefillNotification_Clicked")) {
                builder.dispatch("OmniboxPrefillNotification_Clicked");

                Intent mainIntent = new Intent(context, MainActivity.class);

                // MainActivity gets the omnibox text and source flow as one JSON string under
                // "data", tagged with "origin" and "type" extras.
                JsonObject omniboxData = new JsonObject();
                omniboxData.addProperty("omniboxText", notification.OmniboxText);
                omniboxData.addProperty("sourceFlow", notification.SourceFlow);

                mainIntent.putExtra("origin", "PrefilledOmniboxNotification");
                mainIntent.putExtra("data", gson.toJson(omniboxData));
                mainIntent.putExtra("type", "notification");
                // NEW_TASK is required when starting an activity from a receiver's context rather
                // than an Activity. SINGLE_TOP reuses a MainActivity already on top instead of
                // stacking another one.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);

                // The match ignores case, so "ivrredirect" also qualifies. The handler receives
                // the response data, the same analytics extras and the responded event name.
                if (notification.SourceFlow.equalsIgnoreCase("IvrRedirect")) {
                    mIvrRedirectHandler.handle(notification.getIvrNotificationResponseData(), notification.getAnalyticsExtras(),
                            "OmniboxPrefillNotification_Responded");
                }
            }

            // This check is separate from the click branch. An action that matches neither name
            // falls through and sends no event.
            if (intentAction.equals("OmniboxPrefillNotification_Dismissed")) {
                builder.dispatch("OmniboxPrefillNotification_Dismissed");
            }
        } catch (Exception e) {
            // Any exception from parsing, dispatching or starting the activity ends here, so
            // onReceive does not throw.
            ExtraData.enrichedException(e, ExtraDataCreator.fromIntent(intent));
            logger.error("Error handling a Prefilled Omnibox Notification user interaction event", e);
        }
    }
}

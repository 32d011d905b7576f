/*
 * Shows a chain of notifications in which each button leads either to another quiz step or to a
 * URL. The quiz arrives as a JSON map from step key to item, and handleRequest shows the initial
 * step. buildNotificationWithStep puts the whole map into every button intent, so
 * QuizAnswerHandler can show the next step without stored state. The notification id is derived
 * from the quiz and the step, so the answer handler can dismiss the right one.
 */
package com.renratro.solutohome.sendQuiz;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.R;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GcmSendQuizNotificationHandler implements GcmRequestHandler {

    /**
     * Key of the step shown first; if the incoming map lacks it, nothing is shown.
     */
    public static final String INITIAL_ACTION = "initial";

    private static final Logger logger = LoggerFactory.getLogger(GcmSendQuizNotificationHandler.class);
    private final AnalyticsDispatcher mAnalyticsDispatcher;
    private Context mContext;

    public GcmSendQuizNotificationHandler(Context context, AnalyticsDispatcher analyticsDispatcher) {
        mContext = context;
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, QuizItemModel> parseQuizData(String quizData) {
        return new Gson().fromJson(quizData, new TypeToken<Map<String, QuizItemModel>>() {
        }.getType());
    }

    @Override
    public void handleRequest(Bundle bundle) {
        Map<String, QuizItemModel> quizData = parseQuizData(bundle.getString("Data"));
        // The lookup below cannot miss: buildNotificationWithStep returns true only after it has
        // read item.url for this same key.
        if (GcmSendQuizNotificationHandler.buildNotificationWithStep(mContext, INITIAL_ACTION, quizData)) {
            AnalyticsBuilder.from(mAnalyticsDispatcher)
                    .withExtra("initialUrl", quizData.get(INITIAL_ACTION).url)
                    .dispatch("SendQuizNotification_Received");
        }
    }

    public static boolean buildNotificationWithStep(Context context, String action, Map<String, QuizItemModel> quizData) {
        try {
            QuizItemModel item = quizData.get(action);
            String data = new Gson().toJson(quizData);
            // The same quiz and step always give the same id, so showing a step again replaces its
            // notification; for example, hash codes summing to -15 give id 15.
            int notificationId = Math.abs(data.hashCode() + action.hashCode());

            // Request codes start just past the id and go up by one per PendingIntent: with id 15,
            // the tap intent uses 16 and two buttons use 17 and 18. Button intents differ only in
            // extras, so distinct codes stop them from collapsing into one PendingIntent under
            // FLAG_UPDATE_CURRENT.
            int requestCode = notificationId + 1;

            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
            PendingIntent viewPendingIntent = PendingIntent.getActivity(context, requestCode++, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "GeneralChannelId");
            builder.setContentTitle(item.headline);
            builder.setContentText(item.message);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
            builder.setContentIntent(viewPendingIntent);
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setAutoCancel(true);

            // A step without options shows no buttons, only the tap-to-open action.
            if (item.options != null) {
                for (String text : item.options.keySet()) {
                    String optionAction = item.options.get(text);
                    // Each button carries the whole quiz, its own answer and this notification's
                    // id, so the receiver can dismiss this notification and build the next one.
                    Intent intent = new Intent(context, QuizAnswerHandler.class).putExtra(QuizAnswerHandler.QUIZ_DATA, data).putExtra(QuizAnswerHandler.SELECTED_ANSWER, optionAction).putExtra(QuizAnswerHandler.NOTIFICATION_ID, notificationId);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    builder.addAction(0, text, pendingIntent);
                }
            }

            Notification notification = builder.build();

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notification);

            return true;
        } catch (Exception e) {
            logger.error("unable render quiz notification", e);
            // Any failure, such as a missing step key, is logged and returns false, which also
            // stops the analytics event.
            return false;
        }
    }

    public static void dismissNotification(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }
}

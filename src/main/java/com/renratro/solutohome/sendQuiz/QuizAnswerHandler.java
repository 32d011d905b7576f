/*
 * Broadcast receiver for quiz notification buttons. It dismisses the notification the button came
 * from and parses the quiz carried in the intent again. It then either shows the chosen next step
 * or opens the answer as a URL. Every error is logged and swallowed, so a bad intent only leaves a
 * log entry.
 */
package com.renratro.solutohome.sendQuiz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuizAnswerHandler extends BroadcastReceiver {

    public static final String QUIZ_DATA = "quizData";
    public static final String SELECTED_ANSWER = "selectedAnswer";

    public static final String NOTIFICATION_ID = "notificationId";

    private static final Logger logger = LoggerFactory.getLogger(QuizAnswerHandler.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String quizData = intent.getStringExtra(QUIZ_DATA);
            String selectedAnswer = intent.getStringExtra(SELECTED_ANSWER);

            // buildNotificationWithStep stored this id, and 0 is used only if the extra is
            // missing.
            int notificationId = intent.getIntExtra(NOTIFICATION_ID, 0);
            GcmSendQuizNotificationHandler.dismissNotification(context, notificationId);

            Map<String, QuizItemModel> data = GcmSendQuizNotificationHandler.parseQuizData(quizData);

            // an answer is either the key of the next quiz step or a URL to open
            if (data.containsKey(selectedAnswer)) {
                GcmSendQuizNotificationHandler.buildNotificationWithStep(context, selectedAnswer, data);
            } else {
                // A receiver's context is not an activity, so NEW_TASK is needed to start one from
                // here.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(selectedAnswer)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception e) {
            logger.error("unable to handle quiz notification answer", e);
        }
    }
}

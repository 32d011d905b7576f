package com.renratro.solutohome.sendQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renratro.solutohome.gcm.PushTestSupport;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GcmSendQuizNotificationHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final PushTestSupport.SentAnalytics analytics = new PushTestSupport.SentAnalytics();

    private void receive(String quizJson) {
        GcmSendQuizNotificationHandler_Factory.create(() -> context, () -> analytics.dispatcher).get()
                .handleRequest(PushTestSupport.push("RequestType", "sendQuiz", "Data", quizJson));
    }

    private Notification.Action button(Notification notification, String title) {
        for (Notification.Action action : notification.actions) {
            if (title.contentEquals(action.title)) return action;
        }
        throw new AssertionError("no button " + title);
    }

    @Test
    public void answersLeadToTheNextStepAndThenToTheLink() throws Exception {
        receive("{\"initial\":{\"url\":\"http://localhost:18080/quiz\",\"headline\":\"Slow wifi?\",\"message\":\"Tell us\","
                + "\"options\":{\"Yes\":\"router\",\"No\":\"http://localhost:18080/fine\"}},"
                + "\"router\":{\"url\":\"http://localhost:18080/router\",\"headline\":\"Restart the router\",\"message\":\"Did it help?\","
                + "\"options\":{\"Done\":\"http://localhost:18080/done\"}}}");

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Slow wifi?", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, shown.get(0).actions.length);
        assertEquals(Collections.singletonList("SendQuizNotification_Received"), analytics.names());

        button(shown.get(0), "Yes").actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Restart the router", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        button(shown.get(0), "Done").actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost:18080/done", opened.getDataString());
    }

    @Test
    public void stepWithoutOptionsShowsItsMessageWithoutButtons() {
        receive("{\"initial\":{\"url\":\"http://localhost:18080/quiz\",\"headline\":\"Slow wifi?\",\"message\":\"Tell us\"}}");

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Slow wifi?", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertTrue(shown.get(0).actions == null || shown.get(0).actions.length == 0);
        assertEquals(Collections.singletonList("SendQuizNotification_Received"), analytics.names());
    }
}

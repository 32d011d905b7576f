package com.renratro.solutohome.gcm;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renratro.diframework.InjectingIntentService;
import com.renratro.solutohome.DramelinHomeApp;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Alarm target that takes a notification off the shade once its time is up; the notification id
 * comes in the "NotificationIntentID" extra.
 */
public class NotificationRemover extends InjectingIntentService {
    private static final Logger logger = LoggerFactory.getLogger(NotificationRemover.class);
    public static final String NOTIFICATION_ID_EXTRA_KEY = "NotificationIntentID";

    @Inject Context mContext;

    public NotificationRemover() {
        super(NotificationRemover.class.getName());
    }

    @Override
    protected void injectService() {
        ((DramelinHomeApp) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(NOTIFICATION_ID_EXTRA_KEY)) {
            logger.warn("Asked to remove a notification without its id");
            return;
        }
        int notificationId = intent.getIntExtra(NOTIFICATION_ID_EXTRA_KEY, 0);
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
        logger.info("Removed notification " + notificationId);
    }
}

// Stands in for the in-house carousel notification library (com.dramelin.carouselnotification):
// builds one notification from the carousel's items (a line and an action per item) and, when an
// item is tapped, broadcasts ITEM_CLICKED_ACTION to the host's package with the item and the
// carousel id.
package com.dramelin.carouselnotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Carousel {
    public static final String ITEM_CLICKED_ACTION = "com.dramelin.carouselnotification.ITEM_CLICKED";
    public static final String ITEM_CLICKED_KEY = "CarouselNotificationItemClickedKey";
    public static final String NOTIFICATION_ID_KEY = "CarouselNotificationIdKey";
    public static final String CHANNEL_ID = "CarouselChannelId";
    public static final int NOTIFICATION_ID = 7001;

    private final Context mContext;
    private final String mId;
    private final AnalyticsWriter mAnalyticsWriter;
    private final LoggingApi mLoggingApi;

    private String mContentTitle;
    private String mContentText;
    private String mBigContentTitle;
    private String mBigContentText;
    private int mPriority = NotificationCompat.PRIORITY_DEFAULT;
    private List<CarouselItem> mItems = new ArrayList<>();

    private Carousel(Context context, String id, AnalyticsWriter analyticsWriter, LoggingApi loggingApi) {
        mContext = context;
        mId = id;
        mAnalyticsWriter = analyticsWriter;
        mLoggingApi = loggingApi;
    }

    public static Carousel with(Context context, String id, AnalyticsWriter analyticsWriter, LoggingApi loggingApi) {
        return new Carousel(context, id, analyticsWriter, loggingApi);
    }

    public void beginTransaction() {
        mItems = new ArrayList<>();
        mPriority = NotificationCompat.PRIORITY_DEFAULT;
        mContentTitle = mContentText = mBigContentTitle = mBigContentText = null;
    }

    public void setContentTitle(String title) { mContentTitle = title; }
    public void setContentText(String text) { mContentText = text; }
    public void setBigContentTitle(String title) { mBigContentTitle = title; }
    public void setBigContentText(String text) { mBigContentText = text; }
    public void setNotificationPriority(int priority) { mPriority = priority; }

    public void addCarouselItem(CarouselItem item) {
        mItems.add(item);
    }

    public void buildCarousel() {
        if (mItems.isEmpty()) {
            mLoggingApi.error("carousel " + mId + " has no items, nothing is shown", null);
            return;
        }

        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Carousel", NotificationManager.IMPORTANCE_DEFAULT));
        }

        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle()
                .setBigContentTitle(mBigContentTitle)
                .setSummaryText(mBigContentText);
        int icon = mContext.getApplicationInfo().icon != 0 ? mContext.getApplicationInfo().icon : android.R.drawable.ic_dialog_info;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(mContentTitle)
                .setContentText(mContentText)
                .setPriority(mPriority)
                .setAutoCancel(true)
                .setStyle(style)
                .setContentIntent(itemClickIntent(mItems.get(0), 0));
        for (int i = 0; i < mItems.size(); i++) {
            CarouselItem item = mItems.get(i);
            style.addLine(item.getTitle());
            builder.addAction(0, item.getTitle(), itemClickIntent(item, i));
        }
        manager.notify(mId, NOTIFICATION_ID, builder.build());

        Map<String, Object> analytics = new HashMap<>();
        analytics.put("ItemsCount", mItems.size());
        mAnalyticsWriter.write("Presented", analytics);
        mLoggingApi.info("carousel " + mId + " shown with " + mItems.size() + " items");
    }

    private PendingIntent itemClickIntent(CarouselItem item, int index) {
        Intent intent = new Intent(ITEM_CLICKED_ACTION);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(ITEM_CLICKED_KEY, item);
        intent.putExtra(NOTIFICATION_ID_KEY, mId);
        int requestCode = (mId + "/" + index).hashCode();
        return PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

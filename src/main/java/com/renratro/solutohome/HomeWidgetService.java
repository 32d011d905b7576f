package com.renratro.solutohome;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.diframework.InjectingIntentService;
import com.renratro.solutohome.getStarted.GetStartedClickedController;

import javax.inject.Inject;

/**
 * Draws every home-screen widget in its closed state: the configured text, and a tap that opens
 * WidgetActivity with origin "widget".
 */
public class HomeWidgetService extends InjectingIntentService {

    @Inject
    GetStartedClickedController mGetStartedClickedController;

    @Inject
    AnalyticsDispatcher mAnalyticsDispatcher;

    @Inject
    ConfigurationSet mConfigurationSet;

    public HomeWidgetService() {
        super("HomeWidgetService");
    }

    @Override
    protected void injectService() {
        ((DramelinHomeApp) getApplication()).getAppComponent().inject(this);
    }

    static String closedStateText(Context context, ConfigurationSet configurationSet) {
        return configurationSet.getString("widgetclosedstatetext", context.getString(R.string.widget_small_view_text));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, HomeWidgetProvider.class));
        String text = closedStateText(this, mConfigurationSet);

        Intent openIntent = new Intent(this, WidgetActivity.class);
        openIntent.putExtra("origin", "widget");
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews views = new RemoteViews(getPackageName(), R.layout.home_widget);
        views.setTextViewText(R.id.home_widget_text, text);
        views.setOnClickPendingIntent(R.id.home_widget_text, pendingIntent);
        appWidgetManager.updateAppWidget(widgetIds, views);

        AnalyticsBuilder.from(mAnalyticsDispatcher)
                .withExtra("WidgetState", "ClosedWidget")
                .withExtra("EulaWasApproved", mGetStartedClickedController.hasGetStartedClicked() ? "Yes" : "No")
                .withExtra("WidgetClosedStateText", text)
                .withExtra("Source", "Widget")
                .dispatch("Widget_View");
    }
}

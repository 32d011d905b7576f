package com.renratro.solutohome;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;

import javax.inject.Inject;

/**
 * The home-screen widget. Each update hands the drawing to HomeWidgetService; adding and removing the
 * widget are reported to analytics.
 */
public class HomeWidgetProvider extends AppWidgetProvider {

    @Inject
    AnalyticsDispatcher mAnalyticsDispatcher;

    @Inject
    ConfigurationSet mConfigurationSet;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((DramelinHomeApp) context.getApplicationContext()).getAppComponent().inject(this);
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        context.startService(new Intent(context, HomeWidgetService.class));
    }

    @Override
    public void onEnabled(Context context) {
        dispatch(context, "Widget_Enabled");
    }

    @Override
    public void onDisabled(Context context) {
        dispatch(context, "Widget_Disabled");
    }

    private void dispatch(Context context, String eventName) {
        AnalyticsBuilder.from(mAnalyticsDispatcher)
                .withExtra("WidgetClosedStateText", HomeWidgetService.closedStateText(context, mConfigurationSet))
                .dispatch(eventName);
    }
}

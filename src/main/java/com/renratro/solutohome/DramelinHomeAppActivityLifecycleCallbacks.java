/*
 * A configuration change carries over through mIsChangingConfigurations: the departing activity
 * sets it in onActivityStopped or onActivityDestroyed, and the next create or start reads it. This
 * keeps a recreated activity from counting as a new launch or resume. App_Launch and App_Resume
 * each also replay an analytics event carried in the intent extra "PendingAnalyticModel". The
 * extra is then removed, so the same intent replays its event only once. App_Kill also stores
 * isFirstLaunch as false.
 */
package com.renratro.solutohome;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.analytics.AnalyticsEventModel;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.util.GooglePlayServicesValidator;

/**
 * Counts created and started activities to turn per-activity callbacks into app-level launch,
 * resume, pause and kill analytics. Assumes callbacks arrive in matched pairs on one thread, since
 * the counters are not synchronized.
 */
public class DramelinHomeAppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks{
  private final DramelinHomeApp mDramelinHomeApp;
  private final AnalyticsBuilder mAnalyticsBuilder;
  private final AppStorage mAppStorage;
  /**
   * Started-but-not-stopped activities; 0 means the app is in the background.
   */
  private int mRunningActivities;
  /**
   * Created-but-not-destroyed activities; 0 means no activity instance exists.
   */
  private int mLaunchedActivities;
  /**
   * Rotation trace: stop takes running from 1 to 0 and sets the flag, so no pause is sent. Destroy
   * takes launched from 1 to 0 with the flag still set, so no kill is sent. Create takes launched
   * from 0 to 1 and the flag blocks launch. Start takes running from 0 to 1, the flag blocks
   * resume, and start then clears it.
   */
  private boolean mIsChangingConfigurations;
  /**
   * Used to start a separate builder for each replayed event, so its scope, extras and identities
   * do not pass through mAnalyticsBuilder.
   */
  private AnalyticsDispatcher mAnalyticsDispatcher;

  public DramelinHomeAppActivityLifecycleCallbacks(Application application,
                                              AnalyticsDispatcher analyticsDispatcher,
                                              AppStorage appStorage) {
    // Throws ClassCastException if given any Application other than DramelinHomeApp.
    this.mDramelinHomeApp = (DramelinHomeApp) application;
    this.mAnalyticsBuilder = AnalyticsBuilder.from(analyticsDispatcher);
    this.mAppStorage = appStorage;
    this.mRunningActivities = 0;
    this.mLaunchedActivities = 0;
    mAnalyticsDispatcher = analyticsDispatcher;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    mLaunchedActivities++;

    // Only the first live instance counts as a launch; a second activity created on top brings the
    // count to 2 and sends nothing.
    if (mLaunchedActivities == 1 && !mIsChangingConfigurations) {
      String source = getLaunchNotificationOrigin(activity);
      // Empty when there is no intent, no origin extra, or an origin outside the three
      // notification values.
      if (source.isEmpty()) {
        source = "AppLaunch";
      }

      mAnalyticsBuilder.withExtra("Source", source)
          .withExtra("FontScale", Settings.System.getString(mDramelinHomeApp.getContentResolver(), Settings.System.FONT_SCALE))
          .withExtra("GooglePlayServicesStatus", GooglePlayServicesValidator.GetGooglePlayServicesAvailabilityStatus(activity.getApplicationContext()))
          .withExtra("DaysFromLastBoot", SystemClock.elapsedRealtime()/1000/60/60/24)
          .dispatch("App_Launch");

      // Sent after App_Launch so the replayed event follows it. The extra is removed, so the
      // onActivityStarted that follows finds nothing to send again.
      SendPendingAnalyticAndRemoveExtra(activity.getIntent());
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    mRunningActivities++;
    if (mRunningActivities == 1 && !mIsChangingConfigurations) {
      mAnalyticsBuilder.dispatch("App_Resume");
      // Only the started activity's own intent is checked; events on other activities' intents are
      // not replayed here.
      SendPendingAnalyticAndRemoveExtra(activity.getIntent());
    }
    // Cleared on every start, so one configuration change suppresses at most one launch and resume
    // pair.
    mIsChangingConfigurations = false;
  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {
    mRunningActivities--;
    // Read from the activity being stopped, so the next start knows whether this stop was a
    // recreation.
    mIsChangingConfigurations = activity.isChangingConfigurations();
    // Pause fires only when the last started activity stops, and not when it is recreated.
    if (mRunningActivities == 0 && !mIsChangingConfigurations) {
      mAnalyticsBuilder.dispatch("App_Pause");
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    mLaunchedActivities--;
    mIsChangingConfigurations = activity.isChangingConfigurations();
    if (mLaunchedActivities == 0 && !mIsChangingConfigurations) {
      mAnalyticsBuilder.dispatch("App_Kill");
      // Written only on a real final destroy, not when the last activity is destroyed for a
      // configuration change.
      mAppStorage.putBoolean("isFirstLaunch", false);
    }
  }

  private String getLaunchNotificationOrigin(Activity activity) {
    if (activity.getIntent() != null) {
      String intentOrigin = activity.getIntent().getStringExtra("origin");

      // The null check must come first, because isNotificationOrigin calls equals on the value.
      if (intentOrigin != null && this.isNotificationOrigin(intentOrigin)) {
        return intentOrigin;
      }
    }
    return "";
  }

  private boolean isNotificationOrigin(String origin) {
    return origin.equals("conversation") ||
        origin.equals("chatNotification") ||
        origin.equals("missedSessionLocalNotification");
  }

  private void SendPendingAnalyticAndRemoveExtra(Intent intent) {
    if (intent == null) return;
    // The cast throws ClassCastException if the extra holds some other Serializable type.
    AnalyticsEventModel analyticsEventModel = (AnalyticsEventModel)intent.getSerializableExtra("PendingAnalyticModel");
    if (analyticsEventModel == null) return;
    AnalyticsBuilder.from(mAnalyticsDispatcher)
            .createScoped(analyticsEventModel.Scope)
            .withExtras(analyticsEventModel.ExtraData)
            .withIdentities(analyticsEventModel.Identities)
            .dispatch(analyticsEventModel.Name);
    // Without this removal, a later start with the same intent would send the event again.
    intent.removeExtra("PendingAnalyticModel");
  }
}

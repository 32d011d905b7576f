package com.renratro.solutohome.di.component;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.HomeWidgetProvider;
import com.renratro.solutohome.IvrNotificationResponseApi.IvrNotificationResponseModule;
import com.renratro.solutohome.PowerConnectedReceiver;
import com.renratro.solutohome.PowerDisconnectedReceiver;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.analytics.WriteAnalyticsJob;
import com.renratro.solutohome.applications.ApplicationChangeListener;
import com.renratro.solutohome.authentication.AuthenticationModule;
import com.renratro.solutohome.authentication.CheckAuthenticationStatusJob;
import com.renratro.solutohome.authentication.RegisterDeviceAuthentication;
import com.renratro.solutohome.authentication.ReportAuthenticationStatusJob;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationReceiver;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationReceiver;
import com.renratro.solutohome.conversation.ConversationBroadcastReceiver;
import com.renratro.solutohome.conversation.ExpandedImageRetriever;
import com.renratro.solutohome.conversation.gallery.GalleryBroadcastReceiver;
import com.renratro.solutohome.di.modules.AnalyticsModule;
import com.renratro.solutohome.di.modules.AndroidModule;
import com.renratro.solutohome.di.modules.AppModule;
import com.renratro.solutohome.di.modules.AppStorageModule;
import com.renratro.solutohome.di.modules.ConfigurationDiModule;
import com.renratro.solutohome.di.modules.DeviceInfoModule;
import com.renratro.solutohome.di.modules.DeviceRegistrationModule;
import com.renratro.solutohome.di.modules.FeatureLifeCycleTriggerModule;
import com.renratro.solutohome.di.modules.GcmIntentServiceModule;
import com.renratro.solutohome.di.modules.LogModule;
import com.renratro.solutohome.di.modules.NotificationsModule;
import com.renratro.solutohome.di.modules.OkHttpModule;
import com.renratro.solutohome.di.modules.ReactNativeModule;
import com.renratro.solutohome.di.modules.RestAdaptersModule;
import com.renratro.solutohome.di.modules.TelemetryCollectionModule;
import com.renratro.solutohome.di.modules.TelemetryModule;
import com.renratro.solutohome.di.modules.TestingModule;
import com.renratro.solutohome.di.modules.UiModule;
import com.renratro.solutohome.jobExecution.JobExecutionModule;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotificationReceiver;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotificationReceiver;
import com.renratro.solutohome.screenshare.ScreenShareModule;
import com.renratro.solutohome.storage.AppStorage;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * AppComponent backed by one provider per exposed value and one members injector per injectable
 * class. Each inject method fills the fields of an object that the Android framework or the job
 * system created itself, so it could not be built with constructor injection.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AnalyticsDispatcher> provideAnalyticsDispatcherProvider;

  private Provider<ConfigurationSet> provideConfigurationSetProvider;

  private Provider<ExpandedImageRetriever> provideImageRetriverProvider;

  private Provider<AppStorage> provideAppStorageProvider;

  private MembersInjector<ConversationBroadcastReceiver>
      conversationBroadcastReceiverMembersInjector;

  private MembersInjector<PowerConnectedReceiver> powerConnectedReceiverMembersInjector;

  private MembersInjector<PowerDisconnectedReceiver> powerDisconnectedReceiverMembersInjector;

  private MembersInjector<ApplicationChangeListener> applicationChangeListenerMembersInjector;

  private MembersInjector<ChatNotificationReceiver> chatNotificationReceiverMembersInjector;

  private MembersInjector<AsyncChatNotificationReceiver>
      asyncChatNotificationReceiverMembersInjector;

  private MembersInjector<PrefilledOmniboxNotificationReceiver>
      prefilledOmniboxNotificationReceiverMembersInjector;

  private MembersInjector<PushTimelineMessageNotificationReceiver>
      pushTimelineMessageNotificationReceiverMembersInjector;

  private MembersInjector<DramelinHomeApp> dramelinHomeAppMembersInjector;

  private MembersInjector<HomeWidgetProvider> homeWidgetProviderMembersInjector;

  private MembersInjector<RegisterDeviceAuthentication> registerDeviceAuthenticationMembersInjector;

  private MembersInjector<CheckAuthenticationStatusJob> checkAuthenticationStatusJobMembersInjector;

  private MembersInjector<ReportAuthenticationStatusJob>
      reportAuthenticationStatusJobMembersInjector;

  private MembersInjector<WriteAnalyticsJob> writeAnalyticsJobMembersInjector;

  @Override
  public void inject(ConversationBroadcastReceiver conversationBroadcastReceiver) {
    conversationBroadcastReceiverMembersInjector.injectMembers(conversationBroadcastReceiver);
  }

  @Override
  public void inject(PowerConnectedReceiver powerConnectedReceiver) {
    powerConnectedReceiverMembersInjector.injectMembers(powerConnectedReceiver);
  }

  @Override
  public void inject(PowerDisconnectedReceiver powerDisconnectedReceiver) {
    powerDisconnectedReceiverMembersInjector.injectMembers(powerDisconnectedReceiver);
  }

  @Override
  public void inject(ApplicationChangeListener applicationChangeListener) {
    applicationChangeListenerMembersInjector.injectMembers(applicationChangeListener);
  }

  @Override
  public void inject(ChatNotificationReceiver chatReceiver) {
    chatNotificationReceiverMembersInjector.injectMembers(chatReceiver);
  }

  @Override
  public void inject(AsyncChatNotificationReceiver asyncReceiver) {
    asyncChatNotificationReceiverMembersInjector.injectMembers(asyncReceiver);
  }

  @Override
  public void inject(PrefilledOmniboxNotificationReceiver prefilledOmniboxNotificationReceiver) {
    prefilledOmniboxNotificationReceiverMembersInjector.injectMembers(
        prefilledOmniboxNotificationReceiver);
  }

  @Override
  public void inject(
      PushTimelineMessageNotificationReceiver pushTimelineMessageNotificationReceiver) {
    pushTimelineMessageNotificationReceiverMembersInjector.injectMembers(
        pushTimelineMessageNotificationReceiver);
  }

  /**
   * The unchecked warning is suppressed because noOp() returns a raw shared injector that is cast
   * to GalleryBroadcastReceiver.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void inject(GalleryBroadcastReceiver galleryBroadcastReceiver) {
    // GalleryBroadcastReceiver has nothing to inject, so this call leaves the receiver untouched.
    // It exists only so callers can treat every receiver the same way.
    MembersInjectors.<GalleryBroadcastReceiver>noOp().injectMembers(galleryBroadcastReceiver);
  }

  @Override
  public void inject(DramelinHomeApp dramelinHomeApp) {
    dramelinHomeAppMembersInjector.injectMembers(dramelinHomeApp);
  }

  @Override
  public void inject(HomeWidgetProvider homeWidgetProvider) {
    homeWidgetProviderMembersInjector.injectMembers(homeWidgetProvider);
  }

  @Override
  public void inject(RegisterDeviceAuthentication registrationService) {
    registerDeviceAuthenticationMembersInjector.injectMembers(registrationService);
  }

  @Override
  public void inject(CheckAuthenticationStatusJob authenticationJob) {
    checkAuthenticationStatusJobMembersInjector.injectMembers(authenticationJob);
  }

  @Override
  public void inject(ReportAuthenticationStatusJob authenticationJob) {
    reportAuthenticationStatusJobMembersInjector.injectMembers(authenticationJob);
  }

  @Override
  public void inject(WriteAnalyticsJob writeAnalyticsJob) {
    writeAnalyticsJobMembersInjector.injectMembers(writeAnalyticsJob);
  }

  /**
   * Each getter delegates to Provider.get() on every call. Whether callers get a shared instance
   * or a new one depends on how the provider is scoped, not on this method.
   */
  @Override
  public AnalyticsDispatcher getAnalyticsDispatcher() {
    return provideAnalyticsDispatcherProvider.get();
  }

  @Override
  public ConfigurationSet getConfigurationSet() {
    return provideConfigurationSetProvider.get();
  }

  @Override
  public ExpandedImageRetriever getExpandedImageRetriever() {
    return provideImageRetriverProvider.get();
  }

  @Override
  public AppStorage getAppStorage() {
    return provideAppStorageProvider.get();
  }

  /**
   * Collects module instances before build(). Every setter rejects null with a
   * NullPointerException at the call site instead of deferring the failure to build(). A later
   * call to the same setter overwrites the earlier value.
   */
  public static final class Builder {
    private AppModule appModule;

    private AndroidModule androidModule;

    private LogModule logModule;

    private ConfigurationDiModule configurationDiModule;

    private AppStorageModule appStorageModule;

    private DeviceInfoModule deviceInfoModule;

    private FeatureLifeCycleTriggerModule featureLifeCycleTriggerModule;

    private TelemetryModule telemetryModule;

    private TelemetryCollectionModule telemetryCollectionModule;

    private RestAdaptersModule restAdaptersModule;

    private AuthenticationModule authenticationModule;

    private IvrNotificationResponseModule ivrNotificationResponseModule;

    private AnalyticsModule analyticsModule;

    private DeviceRegistrationModule deviceRegistrationModule;

    private JobExecutionModule jobExecutionModule;

    private NotificationsModule notificationsModule;

    private GcmIntentServiceModule gcmIntentServiceModule;

    private TestingModule testingModule;

    private ScreenShareModule screenShareModule;

    private ReactNativeModule reactNativeModule;

    private OkHttpModule okHttpModule;

    /**
     * The private constructor means a Builder can only be obtained from inside this class.
     */
    private Builder() {}

    /**
     * Validates the builder and fills in defaults. AndroidModule and AppModule have no default and
     * must be supplied, otherwise an IllegalStateException is thrown. Every other module falls
     * back to a fresh instance created with its no-argument constructor when none was given.
     */
    public AppComponent build() {
      // AndroidModule is checked before AppModule, so when both are missing the exception message
      // names AndroidModule, and the AppModule problem only shows up on the next attempt.
      if (androidModule == null) {
        throw new IllegalStateException(
            AndroidModule.class.getCanonicalName() + " must be set");
      }
      // Default modules are created only when the field is still null, so a module passed through
      // its setter is never replaced here.
      if (configurationDiModule == null) {
        this.configurationDiModule = new ConfigurationDiModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (jobExecutionModule == null) {
        this.jobExecutionModule = new JobExecutionModule();
      }
      if (appStorageModule == null) {
        this.appStorageModule = new AppStorageModule();
      }
      if (deviceInfoModule == null) {
        this.deviceInfoModule = new DeviceInfoModule();
      }
      if (notificationsModule == null) {
        this.notificationsModule = new NotificationsModule();
      }
      if (restAdaptersModule == null) {
        this.restAdaptersModule = new RestAdaptersModule();
      }
      if (authenticationModule == null) {
        this.authenticationModule = new AuthenticationModule();
      }
      if (screenShareModule == null) {
        this.screenShareModule = new ScreenShareModule();
      }
      if (deviceRegistrationModule == null) {
        this.deviceRegistrationModule = new DeviceRegistrationModule();
      }
      if (telemetryCollectionModule == null) {
        this.telemetryCollectionModule = new TelemetryCollectionModule();
      }
      if (telemetryModule == null) {
        this.telemetryModule = new TelemetryModule();
      }
      if (gcmIntentServiceModule == null) {
        this.gcmIntentServiceModule = new GcmIntentServiceModule();
      }
      if (testingModule == null) {
        this.testingModule = new TestingModule();
      }
      if (ivrNotificationResponseModule == null) {
        this.ivrNotificationResponseModule = new IvrNotificationResponseModule();
      }
      if (okHttpModule == null) {
        this.okHttpModule = new OkHttpModule();
      }
      if (reactNativeModule == null) {
        this.reactNativeModule = new ReactNativeModule();
      }
      if (featureLifeCycleTriggerModule == null) {
        this.featureLifeCycleTriggerModule = new FeatureLifeCycleTriggerModule();
      }
      if (logModule == null) {
        this.logModule = new LogModule();
      }
      // Hands the builder over with every module field non-null. Calling build() twice on the same
      // builder returns two components that share the same module instances.
      return new DaggerAppComponent(this);
    }

    /**
     * Replaces the default NotificationsModule, for example with a test double. A null argument
     * throws at once rather than falling back to the default.
     */
    public Builder notificationsModule(NotificationsModule notificationsModule) {
      this.notificationsModule = Preconditions.checkNotNull(notificationsModule);
      return this;
    }

    public Builder ivrNotificationResponseModule(
        IvrNotificationResponseModule ivrNotificationResponseModule) {
      this.ivrNotificationResponseModule =
          Preconditions.checkNotNull(ivrNotificationResponseModule);
      return this;
    }

    public Builder okHttpModule(OkHttpModule okHttpModule) {
      this.okHttpModule = Preconditions.checkNotNull(okHttpModule);
      return this;
    }

    public Builder screenShareModule(ScreenShareModule screenShareModule) {
      this.screenShareModule = Preconditions.checkNotNull(screenShareModule);
      return this;
    }

    /**
     * Required. build() fails without it because AppModule has no default.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder authenticationModule(AuthenticationModule authenticationModule) {
      this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
      return this;
    }

    public Builder deviceInfoModule(DeviceInfoModule deviceInfoModule) {
      this.deviceInfoModule = Preconditions.checkNotNull(deviceInfoModule);
      return this;
    }

    /**
     * Lets a caller swap in its own TestingModule. When this is never called, build() creates a
     * default one, so the module is present in every component.
     */
    public Builder testingModule(TestingModule testingModule) {
      this.testingModule = Preconditions.checkNotNull(testingModule);
      return this;
    }

    public Builder gcmIntentServiceModule(GcmIntentServiceModule gcmIntentServiceModule) {
      this.gcmIntentServiceModule = Preconditions.checkNotNull(gcmIntentServiceModule);
      return this;
    }

    /**
     * Required. build() fails without it, and this is the first module build() checks.
     */
    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    /**
     * @deprecated The module is not used by this component; only the null check is done.
     */
    @Deprecated
    public Builder uiModule(UiModule uiModule) {
      // The result is ignored. The only visible effect of this call is a NullPointerException when
      // uiModule is null.
      Preconditions.checkNotNull(uiModule);
      return this;
    }

    /**
     * Replaces the default AnalyticsModule that backs getAnalyticsDispatcher().
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder reactNativeModule(ReactNativeModule reactNativeModule) {
      this.reactNativeModule = Preconditions.checkNotNull(reactNativeModule);
      return this;
    }

    public Builder logModule(LogModule logModule) {
      this.logModule = Preconditions.checkNotNull(logModule);
      return this;
    }

    public Builder deviceRegistrationModule(DeviceRegistrationModule deviceRegistrationModule) {
      this.deviceRegistrationModule = Preconditions.checkNotNull(deviceRegistrationModule);
      return this;
    }

    /**
     * Replaces the default ConfigurationDiModule. This affects what getConfigurationSet() returns
     * only through the provider built from it.
     */
    public Builder configurationDiModule(ConfigurationDiModule configurationDiModule) {
      this.configurationDiModule = Preconditions.checkNotNull(configurationDiModule);
      return this;
    }

    /**
     * Replaces the default AppStorageModule that backs getAppStorage().
     */
    public Builder appStorageModule(AppStorageModule appStorageModule) {
      this.appStorageModule = Preconditions.checkNotNull(appStorageModule);
      return this;
    }

    public Builder featureLifeCycleTriggerModule(
        FeatureLifeCycleTriggerModule featureLifeCycleTriggerModule) {
      this.featureLifeCycleTriggerModule = Preconditions.checkNotNull(featureLifeCycleTriggerModule);
      return this;
    }

    public Builder telemetryModule(TelemetryModule telemetryModule) {
      this.telemetryModule = Preconditions.checkNotNull(telemetryModule);
      return this;
    }

    public Builder telemetryCollectionModule(
        TelemetryCollectionModule telemetryCollectionModule) {
      this.telemetryCollectionModule = Preconditions.checkNotNull(telemetryCollectionModule);
      return this;
    }

    public Builder restAdaptersModule(RestAdaptersModule restAdaptersModule) {
      this.restAdaptersModule = Preconditions.checkNotNull(restAdaptersModule);
      return this;
    }

    public Builder jobExecutionModule(JobExecutionModule jobExecutionModule) {
      this.jobExecutionModule = Preconditions.checkNotNull(jobExecutionModule);
      return this;
    }
  }
}

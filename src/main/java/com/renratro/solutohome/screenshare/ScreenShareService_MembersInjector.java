/*
 * Performs field injection for an existing ScreenShareService instance instead of building one. It
 * stores seven providers, one per field. injectMembers fills all seven fields at once, and the
 * static injectX methods each fill a single field from a provider the caller passes in. The fields
 * are assigned directly, so ScreenShareService must keep them non-private and in this package for
 * this code to compile.
 */
package com.renratro.solutohome.screenshare;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.screenshare.connection.ConnectionStreamFactory;
import com.renratro.screenshare.control.KeyEventInjector;
import com.renratro.screenshare.control.RemoteControlChecker;
import com.renratro.screenshare.control.RemoteControlHandler;
import com.renratro.screenshare.drawonscreen.DrawHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final  class ScreenShareService_MembersInjector implements MembersInjector<ScreenShareService> {
  private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;

  private final Provider<ConfigurationSet> mConfigurationSetProvider;

  private final Provider<RemoteControlHandler> mRemoteInjectionHandlerProvider;

  private final Provider<KeyEventInjector> mKeyEventInjectorProvider;

  private final Provider<DrawHandler> mDrawOnScreenHandlerProvider;

  private final Provider<RemoteControlChecker> mRemoteControlCheckerProvider;

  private final Provider<ConnectionStreamFactory> mConnectionStreamFactoryProvider;

  /**
   * Only stores the providers; no dependency is fetched until injection.
   */
  public ScreenShareService_MembersInjector(Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider, Provider<ConfigurationSet> mConfigurationSetProvider, Provider<RemoteControlHandler> mRemoteInjectionHandlerProvider, Provider<KeyEventInjector> mKeyEventInjectorProvider, Provider<DrawHandler> mDrawOnScreenHandlerProvider, Provider<RemoteControlChecker> mRemoteControlCheckerProvider, Provider<ConnectionStreamFactory> mConnectionStreamFactoryProvider) {  
    this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
    this.mConfigurationSetProvider = mConfigurationSetProvider;
    this.mRemoteInjectionHandlerProvider = mRemoteInjectionHandlerProvider;
    this.mKeyEventInjectorProvider = mKeyEventInjectorProvider;
    this.mDrawOnScreenHandlerProvider = mDrawOnScreenHandlerProvider;
    this.mRemoteControlCheckerProvider = mRemoteControlCheckerProvider;
    this.mConnectionStreamFactoryProvider = mConnectionStreamFactoryProvider;
  }

  public static MembersInjector<ScreenShareService> create(Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider, Provider<ConfigurationSet> mConfigurationSetProvider, Provider<RemoteControlHandler> mRemoteInjectionHandlerProvider, Provider<KeyEventInjector> mKeyEventInjectorProvider, Provider<DrawHandler> mDrawOnScreenHandlerProvider, Provider<RemoteControlChecker> mRemoteControlCheckerProvider, Provider<ConnectionStreamFactory> mConnectionStreamFactoryProvider) {  
      return new ScreenShareService_MembersInjector(mAnalyticsDispatcherProvider, mConfigurationSetProvider, mRemoteInjectionHandlerProvider, mKeyEventInjectorProvider, mDrawOnScreenHandlerProvider, mRemoteControlCheckerProvider, mConnectionStreamFactoryProvider);
  }

 @Override
 public void injectMembers(ScreenShareService instance) {  
    // Rejects null before any provider is called, so a bad call fetches nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is called once per injection, in field order. If a provider throws, the fields
    // before it stay set and the ones after it keep their old values.
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
    instance.mConfigurationSet = mConfigurationSetProvider.get();
    instance.mRemoteInjectionHandler = mRemoteInjectionHandlerProvider.get();
    instance.mKeyEventInjector = mKeyEventInjectorProvider.get();
    instance.mDrawOnScreenHandler = mDrawOnScreenHandlerProvider.get();
    instance.mRemoteControlChecker = mRemoteControlCheckerProvider.get();
    instance.mConnectionStreamFactory = mConnectionStreamFactoryProvider.get();
  
 }

 /**
  * Sets only this one field. Unlike injectMembers there is no null check, so a null instance fails
  * with a NullPointerException on the assignment.
  */
 public static void injectMAnalyticsDispatcher(ScreenShareService instance, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
  } 

 public static void injectMConfigurationSet(ScreenShareService instance, Provider<ConfigurationSet> mConfigurationSetProvider) {
    instance.mConfigurationSet = mConfigurationSetProvider.get();
  } 

 /**
  * The field is typed RemoteControlHandler even though it is named mRemoteInjectionHandler.
  */
 public static void injectMRemoteInjectionHandler(ScreenShareService instance, Provider<RemoteControlHandler> mRemoteInjectionHandlerProvider) {
    instance.mRemoteInjectionHandler = mRemoteInjectionHandlerProvider.get();
  } 

 public static void injectMKeyEventInjector(ScreenShareService instance, Provider<KeyEventInjector> mKeyEventInjectorProvider) {
    instance.mKeyEventInjector = mKeyEventInjectorProvider.get();
  } 

 public static void injectMDrawOnScreenHandler(ScreenShareService instance, Provider<DrawHandler> mDrawOnScreenHandlerProvider) {
    instance.mDrawOnScreenHandler = mDrawOnScreenHandlerProvider.get();
  } 

 public static void injectMRemoteControlChecker(ScreenShareService instance, Provider<RemoteControlChecker> mRemoteControlCheckerProvider) {
    instance.mRemoteControlChecker = mRemoteControlCheckerProvider.get();
  } 

 /**
  * Like the other single-field helpers, this calls the given provider's get() once per call.
  */
 public static void injectMConnectionStreamFactory(ScreenShareService instance, Provider<ConnectionStreamFactory> mConnectionStreamFactoryProvider) {
    instance.mConnectionStreamFactory = mConnectionStreamFactoryProvider.get();
  } 

}

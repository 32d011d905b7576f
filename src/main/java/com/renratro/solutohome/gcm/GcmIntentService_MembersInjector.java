/*
 * Fills the four injectable fields of a GcmIntentService from providers in one injectMembers call.
 * create() is a static shortcut for the constructor.
 */
package com.renratro.solutohome.gcm;

import com.renratro.solutohome.storage.AppStorage;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import rx.functions.Func0;

public final class GcmIntentService_MembersInjector implements MembersInjector<GcmIntentService> {
  /**
   * Providers are held rather than values, so each injectMembers call asks them again and each
   * service gets whatever they return at that time.
   */
  private final Provider<Map<String, Func0<GcmRequestHandler>>> mHandlersProvider;

  private final Provider<Map<String, Func0<GcmExpiredRequestHandler>>>
      mExpiredRequestHandlersProvider;

  private final Provider<Map<String, Func0<GcmCanceledRequestHandler>>>
      mCanceledRequestHandlersProvider;

  private final Provider<AppStorage> mAppStorageProvider;

  public GcmIntentService_MembersInjector(
      Provider<Map<String, Func0<GcmRequestHandler>>> mHandlersProvider,
      Provider<Map<String, Func0<GcmExpiredRequestHandler>>> mExpiredRequestHandlersProvider,
      Provider<Map<String, Func0<GcmCanceledRequestHandler>>> mCanceledRequestHandlersProvider,
      Provider<AppStorage> mAppStorageProvider) {
    this.mHandlersProvider = mHandlersProvider;
    this.mExpiredRequestHandlersProvider = mExpiredRequestHandlersProvider;
    this.mCanceledRequestHandlersProvider = mCanceledRequestHandlersProvider;
    this.mAppStorageProvider = mAppStorageProvider;
  }

  public static MembersInjector<GcmIntentService> create(
      Provider<Map<String, Func0<GcmRequestHandler>>> mHandlersProvider,
      Provider<Map<String, Func0<GcmExpiredRequestHandler>>> mExpiredRequestHandlersProvider,
      Provider<Map<String, Func0<GcmCanceledRequestHandler>>> mCanceledRequestHandlersProvider,
      Provider<AppStorage> mAppStorageProvider) {
    return new GcmIntentService_MembersInjector(
        mHandlersProvider,
        mExpiredRequestHandlersProvider,
        mCanceledRequestHandlersProvider,
        mAppStorageProvider);
  }

  @Override
  public void injectMembers(GcmIntentService instance) {
    // Null is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order. If a provider throws, the fields after it are left
    // unset.
    instance.mHandlers = mHandlersProvider.get();
    instance.mExpiredRequestHandlers = mExpiredRequestHandlersProvider.get();
    instance.mCanceledRequestHandlers = mCanceledRequestHandlersProvider.get();
    instance.mAppStorage = mAppStorageProvider.get();
  }
}

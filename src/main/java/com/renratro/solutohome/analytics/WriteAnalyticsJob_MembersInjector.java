package com.renratro.solutohome.analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteAnalyticsJob_MembersInjector implements MembersInjector<WriteAnalyticsJob> {
  private final Provider<AnalyticsListenerApiWriter> mAnalyticsListenerApiWriterProvider;

  private final Provider<AnalyticEventsCache> mAnalyticEventsCacheProvider;

  public WriteAnalyticsJob_MembersInjector(
      Provider<AnalyticsListenerApiWriter> mAnalyticsListenerApiWriterProvider,
      Provider<AnalyticEventsCache> mAnalyticEventsCacheProvider) {
    this.mAnalyticsListenerApiWriterProvider = mAnalyticsListenerApiWriterProvider;
    this.mAnalyticEventsCacheProvider = mAnalyticEventsCacheProvider;
  }

  public static MembersInjector<WriteAnalyticsJob> create(
      Provider<AnalyticsListenerApiWriter> mAnalyticsListenerApiWriterProvider,
      Provider<AnalyticEventsCache> mAnalyticEventsCacheProvider) {
    return new WriteAnalyticsJob_MembersInjector(
        mAnalyticsListenerApiWriterProvider, mAnalyticEventsCacheProvider);
  }

  @Override
  public void injectMembers(WriteAnalyticsJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAnalyticsListenerApiWriter = mAnalyticsListenerApiWriterProvider.get();
    instance.mAnalyticEventsCache = mAnalyticEventsCacheProvider.get();
  }

  public static void injectMAnalyticsListenerApiWriter(
      WriteAnalyticsJob instance,
      Provider<AnalyticsListenerApiWriter> mAnalyticsListenerApiWriterProvider) {
    instance.mAnalyticsListenerApiWriter = mAnalyticsListenerApiWriterProvider.get();
  }

  public static void injectMAnalyticEventsCache(
      WriteAnalyticsJob instance, Provider<AnalyticEventsCache> mAnalyticEventsCacheProvider) {
    instance.mAnalyticEventsCache = mAnalyticEventsCacheProvider.get();
  }
}

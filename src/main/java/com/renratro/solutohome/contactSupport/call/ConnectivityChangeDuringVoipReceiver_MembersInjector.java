/*
 * Dagger members injector for ConnectivityChangeDuringVoipReceiver's two package-visible fields.
 * injectMembers fills both fields from their providers. The two static methods each set a single
 * field, so callers can inject the fields one at a time.
 */
package com.renratro.solutohome.contactSupport.call;

import com.renratro.solutohome.network.ConnectivityInfoFetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectivityChangeDuringVoipReceiver_MembersInjector
    implements MembersInjector<ConnectivityChangeDuringVoipReceiver> {
  private final Provider<ConnectivityChangeDuringVoipHandler> mConnectivityChangeHandlerProvider;

  private final Provider<ConnectivityInfoFetcher> mConnectivityInfoFetcherProvider;

  public ConnectivityChangeDuringVoipReceiver_MembersInjector(
      Provider<ConnectivityChangeDuringVoipHandler> mConnectivityChangeHandlerProvider,
      Provider<ConnectivityInfoFetcher> mConnectivityInfoFetcherProvider) {
    this.mConnectivityChangeHandlerProvider = mConnectivityChangeHandlerProvider;
    this.mConnectivityInfoFetcherProvider = mConnectivityInfoFetcherProvider;
  }

  public static MembersInjector<ConnectivityChangeDuringVoipReceiver> create(
      Provider<ConnectivityChangeDuringVoipHandler> mConnectivityChangeHandlerProvider,
      Provider<ConnectivityInfoFetcher> mConnectivityInfoFetcherProvider) {
    return new ConnectivityChangeDuringVoipReceiver_MembersInjector(
        mConnectivityChangeHandlerProvider, mConnectivityInfoFetcherProvider);
  }

  @Override
  public void injectMembers(ConnectivityChangeDuringVoipReceiver instance) {
    // A null instance fails with an explicit message before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields get new provider values on each call, replacing any values set before.
    instance.mConnectivityChangeHandler = mConnectivityChangeHandlerProvider.get();
    instance.mConnectivityInfoFetcher = mConnectivityInfoFetcherProvider.get();
  }

  /**
   * Sets only the handler field and leaves the fetcher as it was.
   */
  public static void injectMConnectivityChangeHandler(
      ConnectivityChangeDuringVoipReceiver instance,
      Provider<ConnectivityChangeDuringVoipHandler> mConnectivityChangeHandlerProvider) {
    instance.mConnectivityChangeHandler = mConnectivityChangeHandlerProvider.get();
  }

  /**
   * Sets only the fetcher field and leaves the handler as it was.
   */
  public static void injectMConnectivityInfoFetcher(
      ConnectivityChangeDuringVoipReceiver instance,
      Provider<ConnectivityInfoFetcher> mConnectivityInfoFetcherProvider) {
    instance.mConnectivityInfoFetcher = mConnectivityInfoFetcherProvider.get();
  }
}

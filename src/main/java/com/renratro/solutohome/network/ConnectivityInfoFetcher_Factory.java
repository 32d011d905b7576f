package com.renratro.solutohome.network;

import dagger.internal.Factory;

/**
 * Stateless singleton factory, since the fetcher has no dependencies.
 */
public enum ConnectivityInfoFetcher_Factory implements Factory<ConnectivityInfoFetcher> {
  INSTANCE;

  @Override
  public ConnectivityInfoFetcher get() {
    return new ConnectivityInfoFetcher();
  }

  public static Factory<ConnectivityInfoFetcher> create() {
    return INSTANCE;
  }
}

/*
 * Dagger factory that builds a LatestAccessPointScanRetriever from a Context provider and a
 * DangerousPermissionsStateGetter provider; create() only stores both providers without resolving
 * them.
 */
package com.renratro.telemetrycollection.collectors.shared.wifi;

import android.content.Context;

import com.renratro.permissions.DangerousPermissionsStateGetter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LatestAccessPointScanRetriever_Factory implements Factory<LatestAccessPointScanRetriever> {
  private final Provider<Context> contextProvider;

  private final Provider<DangerousPermissionsStateGetter> permissionsStateGetterProvider;

  public LatestAccessPointScanRetriever_Factory(
      Provider<Context> contextProvider,
      Provider<DangerousPermissionsStateGetter> permissionsStateGetterProvider) {
    this.contextProvider = contextProvider;
    this.permissionsStateGetterProvider = permissionsStateGetterProvider;
  }

  @Override
  public LatestAccessPointScanRetriever get() {
    // Both providers are queried on every get(), Context first and then the permissions getter, so
    // each retriever receives whatever instances the providers' scopes supply.
    return new LatestAccessPointScanRetriever(
        contextProvider.get(), permissionsStateGetterProvider.get());
  }

  public static Factory<LatestAccessPointScanRetriever> create(
      Provider<Context> contextProvider,
      Provider<DangerousPermissionsStateGetter> permissionsStateGetterProvider) {
    return new LatestAccessPointScanRetriever_Factory(
        contextProvider, permissionsStateGetterProvider);
  }
}

package com.renratro.permissions;

import android.content.Context;

import com.renratro.analytics.AnalyticsDispatcher;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AdminPermission_Factory implements Factory<AdminPermission> {
  private final MembersInjector<AdminPermission> adminPermissionMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  public AdminPermission_Factory(
      MembersInjector<AdminPermission> adminPermissionMembersInjector,
      Provider<Context> contextProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    this.adminPermissionMembersInjector = adminPermissionMembersInjector;
    this.contextProvider = contextProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
  }

  @Override
  public AdminPermission get() {
    return MembersInjectors.injectMembers(
        adminPermissionMembersInjector,
        new AdminPermission(contextProvider.get(), analyticsDispatcherProvider.get()));
  }

  public static Factory<AdminPermission> create(
      MembersInjector<AdminPermission> adminPermissionMembersInjector,
      Provider<Context> contextProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    return new AdminPermission_Factory(adminPermissionMembersInjector, contextProvider, analyticsDispatcherProvider);
  }
}

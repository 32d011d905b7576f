/*
 * Factory that builds AccountDetailsServiceLifecycleTrigger from a provided Context.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDetailsServiceLifecycleTrigger_Factory implements Factory<AccountDetailsServiceLifecycleTrigger> {
  private final Provider<Context> contextProvider;

  public AccountDetailsServiceLifecycleTrigger_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountDetailsServiceLifecycleTrigger get() {
    // A new trigger per call, each with the Context the provider yields at that time; it
    // subscribes to nothing until registerToAppEvent is called.
    return new AccountDetailsServiceLifecycleTrigger(contextProvider.get());
  }

  public static Factory<AccountDetailsServiceLifecycleTrigger> create(Provider<Context> contextProvider) {
    return new AccountDetailsServiceLifecycleTrigger_Factory(contextProvider);
  }
}

/*
 * Creates a FriendlyNameListener on each get(), taking its FriendlyNameGetter from the provider at
 * that moment. create() is a static shortcut for the constructor.
 */
package com.renratro.solutohome.friendlyName;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendlyNameListener_Factory implements Factory<FriendlyNameListener> {
  private final Provider<FriendlyNameGetter> mFriendlyNameGetterProvider;

  public FriendlyNameListener_Factory(Provider<FriendlyNameGetter> mFriendlyNameGetterProvider) {
    this.mFriendlyNameGetterProvider = mFriendlyNameGetterProvider;
  }

  @Override
  public FriendlyNameListener get() {
    // Whether each listener gets a fresh getter depends on the provider's scope.
    return new FriendlyNameListener(mFriendlyNameGetterProvider.get());
  }

  public static Factory<FriendlyNameListener> create(
      Provider<FriendlyNameGetter> mFriendlyNameGetterProvider) {
    return new FriendlyNameListener_Factory(mFriendlyNameGetterProvider);
  }
}

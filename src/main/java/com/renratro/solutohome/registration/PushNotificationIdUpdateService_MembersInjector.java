/*
 * Fills the injected updater field of PushNotificationIdUpdateService from a provider. The
 * instance method rejects null targets, while the static helper assigns the field directly.
 */
package com.renratro.solutohome.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationIdUpdateService_MembersInjector
    implements MembersInjector<PushNotificationIdUpdateService> {
  private final Provider<PushNotificationIdUpdator>
      mDevicePushNotificationIdUpdatorProvider;

  public PushNotificationIdUpdateService_MembersInjector(
      Provider<PushNotificationIdUpdator> mDevicePushNotificationIdUpdatorProvider) {
    this.mDevicePushNotificationIdUpdatorProvider = mDevicePushNotificationIdUpdatorProvider;
  }

  public static MembersInjector<PushNotificationIdUpdateService> create(
      Provider<PushNotificationIdUpdator> mDevicePushNotificationIdUpdatorProvider) {
    return new PushNotificationIdUpdateService_MembersInjector(
        mDevicePushNotificationIdUpdatorProvider);
  }

  @Override
  public void injectMembers(PushNotificationIdUpdateService instance) {
    // Fails fast with an explicit message, rather than throwing a bare dereference error on the
    // assignment below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writing the field directly relies on same-package access, because the field is
    // package-private.
    instance.mDevicePushNotificationIdUpdator = mDevicePushNotificationIdUpdatorProvider.get();
  }

  /**
   * Unlike injectMembers, this static form has no null check, so a null instance throws an
   * ordinary NullPointerException on the assignment.
   */
  public static void injectMDevicePushNotificationIdUpdator(
      PushNotificationIdUpdateService instance,
      Provider<PushNotificationIdUpdator> mDevicePushNotificationIdUpdatorProvider) {
    instance.mDevicePushNotificationIdUpdator = mDevicePushNotificationIdUpdatorProvider.get();
  }
}

/*
 * Creates GcmUninstallAppNotificationHandler instances for Dagger. Each get() builds a new handler
 * with its no-argument constructor, then hands it to the stored MembersInjector so its context
 * field is set before it is returned. The MembersInjector given to create or to the constructor
 * therefore decides which Context every handler uses.
 */
package com.renratro.solutohome.applications;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GcmUninstallAppNotificationHandler_Factory
        implements Factory<GcmUninstallAppNotificationHandler> {
  private final MembersInjector<GcmUninstallAppNotificationHandler>
      gcmUninstallAppNotificationHandlerMembersInjector;

  public GcmUninstallAppNotificationHandler_Factory(
      MembersInjector<GcmUninstallAppNotificationHandler>
          gcmUninstallAppNotificationHandlerMembersInjector) {
    this.gcmUninstallAppNotificationHandlerMembersInjector =
        gcmUninstallAppNotificationHandlerMembersInjector;
  }

  @Override
  public GcmUninstallAppNotificationHandler get() {
    // Construction and injection happen together here, so a caller never receives a handler whose
    // context is still null.
    return MembersInjectors.injectMembers(
        gcmUninstallAppNotificationHandlerMembersInjector,
        new GcmUninstallAppNotificationHandler());
  }

  public static Factory<GcmUninstallAppNotificationHandler> create(
      MembersInjector<GcmUninstallAppNotificationHandler>
          gcmUninstallAppNotificationHandlerMembersInjector) {
    return new GcmUninstallAppNotificationHandler_Factory(
        gcmUninstallAppNotificationHandlerMembersInjector);
  }
}

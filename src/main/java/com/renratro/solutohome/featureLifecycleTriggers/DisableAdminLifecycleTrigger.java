/*
 * Subscribes to app-updated events and deactivates the admin permission each time one is
 * published.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import com.renratro.permissions.AdminPermission;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.AppUpdatedEvent;

import rx.functions.Action1;

public class DisableAdminLifecycleTrigger implements FeatureLifecycleTrigger {
    /**
     * Final and set once, so the same permission object is deactivated on every update event.
     */
    private final AdminPermission mAdminPermission;

    public DisableAdminLifecycleTrigger(AdminPermission adminPermission) {
        mAdminPermission = adminPermission;
    }

    @Override
    public void registerToAppEvent(PublishSubjectAppEventBus appEventBus) {
        appEventBus.getAppUpdatedEventObservable().subscribe(new Action1<AppUpdatedEvent>() {
            @Override
            public void call(AppUpdatedEvent appUpdatedEvent) {
                // Runs for every update event, with no check of whether the permission is
                // currently active.
                mAdminPermission.deactivate();
            }
        });
    }
}

/*
 * Event naming the one storage key that changed, fixed at construction.
 */
package com.renratro.solutohome.eventBus.events;

public class AppStorageChangedEvent {

    public final String ChangedKey;

    public AppStorageChangedEvent(String changedKey) {
        this.ChangedKey = changedKey;
    }

}

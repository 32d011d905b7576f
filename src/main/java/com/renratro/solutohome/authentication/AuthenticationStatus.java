package com.renratro.solutohome.authentication;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Whether the device's key is registered for authentication, and its changes as they happen.
 */
public class AuthenticationStatus {
    private final AppStorageRegistrationStore mRegistrationStore;
    private final BehaviorSubject<Boolean> mIsRegistered;

    public AuthenticationStatus(AppStorageRegistrationStore registrationStore) {
        mRegistrationStore = registrationStore;
        mIsRegistered = BehaviorSubject.create(registrationStore.getIsRegistered());
    }

    public boolean isRegistered() {
        return mRegistrationStore.getIsRegistered();
    }

    /**
     * Emits the current state, then each change.
     */
    public Observable<Boolean> onRegistrationStatusChanged() {
        return mIsRegistered.distinctUntilChanged();
    }

    /**
     * Called after a registration attempt, to publish the stored state.
     */
    public void registrationChanged() {
        mIsRegistered.onNext(mRegistrationStore.getIsRegistered());
    }
}

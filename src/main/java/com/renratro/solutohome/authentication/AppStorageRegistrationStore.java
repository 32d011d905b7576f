package com.renratro.solutohome.authentication;

import com.renratro.authentication.interfaces.RegistrationStore;
import com.renratro.solutohome.storage.AppStorage;

/**
 * Keeps the authentication registration flag in the app storage, so it survives restarts.
 */
public class AppStorageRegistrationStore implements RegistrationStore {

    static final String IS_REGISTERED_KEY = "authenticationRegistered";

    private final AppStorage mAppStorage;

    public AppStorageRegistrationStore(AppStorage appStorage) {
        mAppStorage = appStorage;
    }

    @Override
    public boolean getIsRegistered() {
        return mAppStorage.getBoolean(IS_REGISTERED_KEY, false);
    }

    @Override
    public void setIsRegistered(boolean isRegistered) {
        mAppStorage.putBoolean(IS_REGISTERED_KEY, isRegistered);
    }
}

package com.renratro.solutohome.network;

import android.content.Context;

import com.renratro.solutohome.constants.Constants;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.MDNSetEvent;
import com.renratro.solutohome.storage.AppStorage;

/**
 * The phone number (MDN) the user gave. It lives in AppStorage, so every instance sees the same
 * value; setting it tells the app through MDNSetEvent.
 */
public class MdnProvider {

    private final AppStorage mAppStorage;
    private final PublishSubjectAppEventBus mEventBus;

    public MdnProvider(Context context, AppStorage appStorage, PublishSubjectAppEventBus eventBus) {
        mAppStorage = appStorage;
        mEventBus = eventBus;
    }

    /**
     * Null until a number was set.
     */
    public String get() {
        return mAppStorage.get(Constants.phoneMDN, null);
    }

    public void set(String mdn) {
        mAppStorage.put(Constants.phoneMDN, mdn);
        mEventBus.getMDNSetEventObservable().onNext(new MDNSetEvent());
    }
}

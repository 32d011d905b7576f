/*
 * Starts a support phone call through a CallController and turns its outcome into a stream of
 * CallResult values. While the last controller is live, a new start just reports success.
 * Otherwise a fresh controller is built for the current main activity and kept in a field, so the
 * next start can check whether it is still live. When the call stream completes, a click sound
 * plays on the UI thread and a success result follows. Any error becomes an error result instead
 * of propagating.
 */
package com.renratro.solutohome.contactSupport.views;

import com.renratro.solutohome.MainActivityProvider;
import com.renratro.solutohome.contactSupport.call.CallController;
import com.renratro.solutohome.contactSupport.call.CallControllerFactory;
import com.renratro.solutohome.contactSupport.call.CallResult;
import com.renratro.solutohome.contactSupport.call.SimInvalidException;
import com.renratro.solutohome.contactSupport.call.sounds.ButtonClickSoundPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

public class CallProxy {
    private static final Logger logger = LoggerFactory.getLogger(CallProxy.class);
    private final CallControllerFactory mCallControllerFactory;
    /**
     * Last controller created; null until the first startCall, and replaced on each start made
     * while it is not live.
     */
    private CallController callController;
    private MainActivityProvider mainActivityProvider;
    private ButtonClickSoundPlayer mButtonClickSoundPlayer;

    public CallProxy(MainActivityProvider mainActivityProvider,
                     CallControllerFactory callControllerFactory,
                     ButtonClickSoundPlayer buttonClickSoundPlayer) {
        this.mainActivityProvider = mainActivityProvider;
        mCallControllerFactory = callControllerFactory;
        mButtonClickSoundPlayer = buttonClickSoundPlayer;
    }

    /**
     * The returned Observable never ends in onError, because onErrorReturn maps every failure to a
     * CallResult.Error and then completes.
     */
    public Observable<CallResult> startCall(String phoneNumber) {
        if (callController != null && callController.getIsLive()) {
            return Observable.just(CallResult.Success());
        }

        callController = mCallControllerFactory.create(mainActivityProvider.get());

        // The controller's own emissions pass through first. concatWith subscribes to the appended
        // Success only after the call completes, so a failed call gets neither the click sound nor
        // that success, only the mapped error.
        return callController.call(phoneNumber)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        mainActivityProvider.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mButtonClickSoundPlayer.playClickSoundIfNeeded();
                            }
                        });
                    }
                })
                .concatWith(Observable.just(CallResult.Success()))
                .onErrorReturn(new Func1<Throwable, CallResult>() {
                    @Override
                    public CallResult call(Throwable ex) {
                        // SimInvalidException keeps its own Error variant and is not logged. Any
                        // other failure is logged and reduced to its localized message.
                        if (ex instanceof SimInvalidException) {
                            return CallResult.Error((SimInvalidException)ex);
                        }

                        logger.error("Failed to call support", ex);
                        return CallResult.Error(ex.getLocalizedMessage());
                    }
                });
    }
}

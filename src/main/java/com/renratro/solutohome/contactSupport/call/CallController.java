/*
 * Contract for starting a phone call: call returns an Observable for the outcome, and getIsLive
 * reports a flag.
 */
package com.renratro.solutohome.contactSupport.call;

import rx.Observable;

public interface CallController {
    boolean getIsLive();
    Observable call(String phoneNumber);
}

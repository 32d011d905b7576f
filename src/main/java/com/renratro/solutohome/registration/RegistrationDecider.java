/*
 * A single-method contract for retrying registration against a given Context.
 */
package com.renratro.solutohome.registration;

import android.content.Context;

public interface RegistrationDecider {
    void RetryRegistrationIfNeeded(Context context);
}

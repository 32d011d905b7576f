/*
 * A single-method contract that takes a Context and a flag choosing enabled or disabled.
 */
package com.renratro.solutohome.registration;

import android.content.Context;

public interface ReceiverEnabler {
    void enable(Context context, boolean isEnabled);
}

package com.renratro.permissions;

import rx.Observable;

/**
 * A permission the user may have to give before a session can go on.
 */
public interface Permission {

    /**
     * Emits once whether the permission is held, asking the user first when it is not.
     */
    Observable<Boolean> onPermission();

    boolean isPermitted();

    /**
     * Whether lacking this permission ends the session, rather than only the part that needs it.
     */
    boolean shouldEndSession();
}

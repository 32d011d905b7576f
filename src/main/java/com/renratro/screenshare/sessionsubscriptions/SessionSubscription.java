package com.renratro.screenshare.sessionsubscriptions;

import com.renratro.screenshare.RemoteConnection;

/**
 * One part of a session, joined to the connection before it connects.
 */
public interface SessionSubscription {
    void subscribe(RemoteConnection connection);
}

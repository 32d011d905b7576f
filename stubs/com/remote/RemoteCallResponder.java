/*
 * Stand-in for the remote-call library's com.remote.RemoteCallResponder: answers remote calls to the side
 * that made them, with the calls of an rx Observer (each value, then completion or an error).
 */
package com.remote;

public interface RemoteCallResponder {
    void onNext(RemoteCall remoteCall, Object value);

    void onCompleted(RemoteCall remoteCall);

    void onError(RemoteCall remoteCall, Throwable throwable);
}

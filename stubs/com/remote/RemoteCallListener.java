/*
 * Stand-in for the remote-call library's com.remote.RemoteCallListener: the remote calls arriving over one
 * transport (React Native, a WebView's JavaScript interface, broadcasts).
 */
package com.remote;

import rx.Observable;

public interface RemoteCallListener {
    Observable<RemoteCall> getRemoteCalls();
}

/*
 * Stand-in for the remote-call library's com.remote.RpcListener: the calls for one service name out of a
 * listener's calls, and the responder that answers them.
 */
package com.remote;

import rx.Observable;
import rx.functions.Func1;

public class RpcListener {
    private final String name;
    private final Observable<RemoteCall> remoteCalls;
    private final RemoteCallResponder responder;

    public RpcListener(String name, Observable<RemoteCall> remoteCalls, RemoteCallResponder responder) {
        this.name = name;
        this.remoteCalls = remoteCalls;
        this.responder = responder;
    }

    public Observable<RemoteCall> getRemoteCalls() {
        return remoteCalls.filter(new Func1<RemoteCall, Boolean>() {
            @Override
            public Boolean call(RemoteCall remoteCall) {
                return name.equals(remoteCall.service);
            }
        });
    }

    public RemoteCallResponder getResponder() {
        return responder;
    }
}

/*
 * Part of the remote-call library stand-in (com.remote): a responder that sends each answer as one JSON text,
 * {service, method, correlationId, type: onNext | onCompleted | onError, value, error}.
 */
package com.remote;

public abstract class JsonRemoteCallResponder implements RemoteCallResponder {
    @Override
    public void onNext(RemoteCall remoteCall, Object value) {
        send(remoteCall.toResponseJson("onNext", value, null));
    }

    @Override
    public void onCompleted(RemoteCall remoteCall) {
        send(remoteCall.toResponseJson("onCompleted", null, null));
    }

    @Override
    public void onError(RemoteCall remoteCall, Throwable throwable) {
        send(remoteCall.toResponseJson("onError", null, throwable));
    }

    protected abstract void send(String responseJson);
}

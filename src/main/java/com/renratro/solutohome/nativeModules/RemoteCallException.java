/*
 * Exception that carries the failing RemoteCall and its underlying cause under a fixed message. It
 * can serialize the call's service, method, cancel flag and correlation id as ExtraData.
 */
package com.renratro.solutohome.nativeModules;

import com.renratro.solutohome.audit.ExtraDataSerializable;
import com.remote.RemoteCall;
import com.dramelin.exceptionEnrichment.ExtraData;

public class RemoteCallException extends Exception implements ExtraDataSerializable {
    private RemoteCall remoteCall;

    public RemoteCallException(RemoteCall remoteCall, Throwable throwable) {
        // The throwable becomes the chained cause, so stack traces show the original failure
        // beneath this one.
        super("Remote call execution failed", throwable);

        this.remoteCall = remoteCall;
    }

    @Override
    public ExtraData serialize() {
        ExtraData ed = ExtraData.create();
        ed.with("Service",remoteCall.service);
        ed.with("Method",remoteCall.method);
        ed.with("IsCancelled", remoteCall.isCancelled);
        ed.with("CorrelationId", remoteCall.correlationId);
        return ed;
    }
}

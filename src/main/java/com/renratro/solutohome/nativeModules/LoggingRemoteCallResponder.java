/*
 * Wraps another RemoteCallResponder so that each reply event is logged and then forwarded
 * unchanged to the wrapped responder. Progress and completion are logged at debug level with the
 * call's service, method, cancel flag and correlation id; errors are logged at error level.
 */
package com.renratro.solutohome.nativeModules;

import com.remote.RemoteCall;
import com.remote.RemoteCallResponder;
import com.dramelin.exceptionEnrichment.ExtraData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggingRemoteCallResponder implements RemoteCallResponder {
    private static Logger logger = LoggerFactory.getLogger(LoggingRemoteCallResponder.class);
    private RemoteCallResponder child;



    public LoggingRemoteCallResponder(RemoteCallResponder child) {
        this.child = child;
    }

    @Override
    public void onNext(RemoteCall remoteCall, Object o) {
        logger.debug("React Native RemoteCallResponder - onNext", toExtraData(remoteCall));
        this.child.onNext(remoteCall, o);
    }

    @Override
    public void onCompleted(RemoteCall remoteCall) {
        logger.debug("React Native RemoteCallResponder - onCompleted", toExtraData(remoteCall));
        this.child.onCompleted(remoteCall);
    }

    @Override
    public void onError(RemoteCall remoteCall, Throwable throwable) {
        // Wraps the failure in RemoteCallException only for the log entry, keeping both cause and
        // call details; the child still receives the original throwable.
        logger.error("React Native RemoteCallResponder - onError", new RemoteCallException(remoteCall, throwable));
        this.child.onError(remoteCall, throwable);
    }

    /**
     * Same four fields as RemoteCallException.serialize, so debug and error entries describe a
     * call the same way.
     */
    private ExtraData toExtraData(RemoteCall remoteCall) {
        ExtraData ed = ExtraData.create();
        ed.with("Service", remoteCall.service);
        ed.with("Method", remoteCall.method);
        ed.with("IsCancelled", remoteCall.isCancelled);
        ed.with("CorrelationId", remoteCall.correlationId);
        return ed;
    }
}

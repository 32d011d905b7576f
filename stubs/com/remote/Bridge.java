/*
 * Stand-in for the remote-call library's com.remote.Bridge: serves one object's public methods to the calls
 * of one RpcListener. A call runs the method of its name that takes as many arguments as the call carries
 * (each argument converted to the parameter's type through its JSON form); the responder gets onNext with a
 * plain return value, or with each item of a returned Observable, then onCompleted; a void method gets only
 * onCompleted; a thrown or emitted error, or a method that does not exist, gets onError.
 */
package com.remote;

import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class Bridge {
    private static final Gson GSON = new Gson();

    private final Object service;
    private final RpcListener rpcListener;
    private final ConcurrentHashMap<String, Subscription> running = new ConcurrentHashMap<>();
    private Subscription listening;

    public Bridge(Object service, RpcListener rpcListener) {
        this.service = service;
        this.rpcListener = rpcListener;
    }

    public synchronized void startListening() {
        if (listening != null) {
            return;
        }
        listening = rpcListener.getRemoteCalls().subscribe(new Action1<RemoteCall>() {
            @Override
            public void call(RemoteCall remoteCall) {
                handle(remoteCall);
            }
        });
    }

    /** Stops taking calls and cancels the calls still running. */
    public synchronized void stopListening() {
        if (listening != null) {
            listening.unsubscribe();
            listening = null;
        }
        for (Subscription subscription : running.values()) {
            subscription.unsubscribe();
        }
        running.clear();
    }

    private void handle(final RemoteCall remoteCall) {
        final RemoteCallResponder responder = rpcListener.getResponder();
        if (remoteCall.isCancelled) {
            Subscription subscription = running.remove(remoteCall.correlationId);
            if (subscription != null) {
                subscription.unsubscribe();
            }
            return;
        }
        Method method;
        Object result;
        try {
            method = find(remoteCall.method, remoteCall.arguments.size());
            result = method.invoke(service, convert(remoteCall.arguments, method.getGenericParameterTypes()));
        } catch (InvocationTargetException e) {
            responder.onError(remoteCall, e.getCause());
            return;
        } catch (Exception e) {
            responder.onError(remoteCall, e);
            return;
        }
        if (result instanceof Observable) {
            final CompositeSubscription subscription = new CompositeSubscription();
            running.put(remoteCall.correlationId, subscription);
            subscription.add(((Observable<?>) result).subscribe(new Observer<Object>() {
                @Override
                public void onNext(Object value) {
                    responder.onNext(remoteCall, value);
                }

                @Override
                public void onError(Throwable e) {
                    running.remove(remoteCall.correlationId, subscription);
                    responder.onError(remoteCall, e);
                }

                @Override
                public void onCompleted() {
                    running.remove(remoteCall.correlationId, subscription);
                    responder.onCompleted(remoteCall);
                }
            }));
            return;
        }
        if (method.getReturnType() != void.class) {
            responder.onNext(remoteCall, result);
        }
        responder.onCompleted(remoteCall);
    }

    private Method find(String name, int argumentCount) throws NoSuchMethodException {
        for (Method method : service.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == argumentCount) {
                // the service class itself may be private (a nested proxy class)
                method.setAccessible(true);
                return method;
            }
        }
        throw new NoSuchMethodException(service.getClass().getSimpleName() + "." + name + " with " + argumentCount + " arguments");
    }

    private static Object[] convert(List<Object> arguments, Type[] types) {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            values[i] = GSON.fromJson(GSON.toJsonTree(arguments.get(i)), types[i]);
        }
        return values;
    }
}

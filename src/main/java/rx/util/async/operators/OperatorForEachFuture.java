package rx.util.async.operators;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import rx.Observable;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Subscribes to the given source, calls the callbacks for its events and returns
 * a {@code FutureTask} that waits for the source to terminate. Cancelling the
 * task unsubscribes from the source.
 */
public final class OperatorForEachFuture {
    /**
     * Private constructor that always throws, so this holder of static helpers can never be
     * instantiated, even by reflection.
     */
    private OperatorForEachFuture() {
        throw new IllegalStateException("No instances!");
    }
    /**
     * Subscribe to the source and calls the Action1 when an item arrives.
     * <p>
     * Exceptions thrown from the Action1 propagate normally.
     * @param <T> the value type
     * @param source the source Observable
     * @param onNext the Action1 callback for the source's items
     * @return the Future for upstream to await completion of the forEach()
     */
    public static <T> FutureTask<Void> forEachFuture(Observable<? extends T> source, final Action1<? super T> onNext) {
        // The error and completion callbacks default to no-op actions. Errors are still rethrown
        // by the returned task's get().
        return forEachFuture(source, onNext, Functionals.emptyThrowable(), Functionals.empty());
    }
    /**
     * Subscribe to the source and calls the Action1 when an item arrives and 
     * the onError action when the source terminates abnormally.
     * <p>
     * Exceptions thrown from the Action1 propagate normally.
     * @param <T> the value type
     * @param source the source Observable
     * @param onNext the Action1 callback for the source's items
     * @param onError the action that is called if the source terminates abnormally
     * @return the Future for upstream to await completion of the forEach()
     */
    public static <T> FutureTask<Void> forEachFuture(Observable<? extends T> source, final Action1<? super T> onNext, final Action1<? super Throwable> onError) {
        return forEachFuture(source, onNext, onError, Functionals.empty());
    }

    /**
     * Subscribe to the source and calls the Action1 when an item arrives, onError when the source
     * terminates abnormally or onComplete when the source terminates normally. 
     * <p>
     * Exceptions thrown from the Action1 propagate normally.
     * @param <T> the value type
     * @param source the source Observable
     * @param onNext the Action1 callback for the source's items
     * @param onError the Action1 that is called when the source terminates abnormally
     * @param onComplete the Action0 that is called when the source terminates normally
     * @return the Future for upstream to await completion of the forEach()
     */
    public static <T> FutureTask<Void> forEachFuture(Observable<? extends T> source, final Action1<? super T> onNext, final Action1<? super Throwable> onError, final Action0 onComplete) {
        // The subscription starts here, before the caller ever runs the task. Items may be
        // delivered immediately on the subscribing thread.
        LatchedObserver<T> s = LatchedObserver.create(onNext, onError, onComplete);
        // The subscription is kept so that cancelling the future can unsubscribe from the source.
        Subscription cancel = source.subscribe(s);
        // The task does not drive the source. Running it only blocks until the observer reports
        // termination.
        return new FutureTaskCancel<Void>(cancel, new RunAwait<T>(s));
    }
    /** Subscribe waiting for upstream to complete and propagate any errors. */
    private static final class RunAwait<T> implements Callable<Void> {
        final LatchedObserver<T> observer;
        public RunAwait(LatchedObserver<T> observer) {
            this.observer = observer;
        }
        @Override
        public Void call() throws Exception {
            // Blocks the thread running the task until the source sends onError or onCompleted.
            observer.await();
            Throwable throwable = observer.getThrowable();
            if (throwable != null) {
                // Rethrows the source's error so FutureTask.get() reports it as an
                // ExecutionException instead of returning normally.
                Exceptions.<Exception>propagate(throwable);
            }
            return null;
        }
    }
    /** 
     * FutureTask which can be cancelled via a Subscription.
     * @param <T> the result type */
    private static final class FutureTaskCancel<T> extends FutureTask<T> {
        final Subscription cancel;
        public FutureTaskCancel(Subscription cancel, Callable<T> callable) {
            super(callable);
            this.cancel = cancel;
        }
        public FutureTaskCancel(Subscription cancel, Runnable runnable, T result) {
            super(runnable, result);
            this.cancel = cancel;
        }
        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Unsubscribes before cancelling the task, so the source stops emitting even if the
            // task was never run or is blocked in await.
            cancel.unsubscribe();
            return super.cancel(mayInterruptIfRunning);
        }
    }
}

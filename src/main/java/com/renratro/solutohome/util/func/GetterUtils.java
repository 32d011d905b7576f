/*
 * Builds and combines zero-argument getters that return Guava Optionals: toSafe turns thrown
 * errors into absent, or picks the first present result, cache remembers the first present result,
 * and persistInLocalStorage keeps a string result in AppStorage under a key. The cache and
 * persistence wrappers run their sources through toSafe.
 */
package com.renratro.solutohome.util.func;

import com.renratro.solutohome.storage.AppStorage;
import com.google.common.base.Optional;
import com.googlecode.totallylazy.Callable2;
import com.googlecode.totallylazy.Sequences;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class GetterUtils {
	private static Action1<Throwable> EMPTY_HANDLER = new Action1<Throwable>() {
		@Override
		public void call(Throwable throwable) {
		}
	};

	public static <T> Func0<Optional<T>> toSafe(final Func0<Optional<T>> getter, final Action1<Throwable> errorHandler) {
		return new Func0<Optional<T>>() {
			@Override
			public Optional<T> call() {
				try {
					return getter.call();
				} catch (Throwable e) {
					// Catches any Throwable, including Errors, reports it, then returns absent so
					// callers never see the exception.
					errorHandler.call(e);

					return Optional.absent();
				}
			}
		};
	}
	public static <T> Func0<Optional<T>> or(final Func0<Optional<T>> first, final Func0<Optional<T>> second) {
		return new Func0<Optional<T>>() {
			@Override
			public Optional<T> call() {
				Optional<T> firstResult = first.call();

				// The second getter runs only when the first gives absent, so later getters are
				// called lazily.
				return firstResult.isPresent() ? firstResult : second.call();
			}
		};
	}
	public static <T> Func0<Optional<T>> or(Func0<Optional<T>>... funcs) {
		// Folds left: or(a, b, c) becomes or(or(a, b), c), so array order is priority order.
		return Sequences.sequence(funcs).reduce(new Callable2<Func0<Optional<T>>, Func0<Optional<T>>, Func0<Optional<T>>>() {
			@Override
			public Func0<Optional<T>> call(Func0<Optional<T>> func0OptionalFunc0, Func0<Optional<T>> optionalFunc0) throws Exception {
				return GetterUtils.or(func0OptionalFunc0, optionalFunc0);
			}
		});
	}
	/**
	 * Observable.empty emits nothing, so this cache is never refreshed once it holds a value.
	 */
	public static <T> Func0<Optional<T>> cache(final Func0<Optional<T>> func) {
		return cache(func, Observable.<Void>empty());
	}
	public static <T> Func0<Optional<T>> cache(final Func0<Optional<T>> func, final Action1<Throwable> errorHandler) {
		return cache(func, Observable.<Void>empty(), errorHandler);
	}
	public static <T> Func0<Optional<T>> cache(final Func0<Optional<T>> func, final Observable<Void> invalidator) {
	    return cache(func, invalidator, EMPTY_HANDLER);
	}
	public static <T> Func0<Optional<T>> cache(final Func0<Optional<T>> func, final Observable<Void> invalidator, final Action1<Throwable> errorHandler) {
		final Optional<T>[] ref = new Optional[] { Optional.<T>absent() };
		final Func0<Optional<T>> safeFn = GetterUtils.toSafe(func, errorHandler);
	    // On each invalidation signal the source is called again; an absent result keeps the old
	    // value instead of clearing it.
	    invalidator.subscribe(new Action1<Void>() {
	        @Override
	        public void call(Void aVoid) {
	            Optional<T> newValue = safeFn.call();
	            if (newValue.isPresent()) {
	                ref[0] = newValue;
	            }
	        }
	    });
	    return new Func0<Optional<T>>() {
	        @Override
	        public Optional<T> call() {
	            // Absent results are never remembered, so a failing source is retried on every
	            // call until it yields a value.
	            if (!ref[0].isPresent()) {
	                ref[0] = safeFn.call();
	            }

	            return ref[0];
	        }
	    };
	}
	public static Func0<Optional<String>> persistInLocalStorage(final String key, final AppStorage appStorage, Func0<Optional<String>> getter, Func0<Optional<String>> unpersistedFallback) {
		final Func0<Optional<String>> safeFn = toSafe(getter, EMPTY_HANDLER);
		final Func0<Optional<String>> safeUnpersistedFallback = toSafe(unpersistedFallback, EMPTY_HANDLER);

		return new Func0<Optional<String>>() {
			@Override
			public Optional<String> call() {
				// A stored value is returned without calling the getter.
				String cached = appStorage.get(key, null);
				if (cached != null) {
					return Optional.of(cached);
				}

				Optional<String> current = safeFn.call();
				if (current.isPresent()) {
					appStorage.put(key, current.get());
				}
				else {
					// The fallback result is returned but never stored, so the getter is tried
					// again next time.
					current = safeUnpersistedFallback.call();
				}

				return current;
			}
		};
	}
}

// Stand-in for totallylazy (com.googlecode.totallylazy), which no registry serves: only the members the app calls.
package com.googlecode.totallylazy;

import com.googlecode.totallylazy.predicates.LogicalPredicate;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A lazy sequence: filter and map only describe the work, which runs each time the sequence is
 * walked (size, first, reduce, realise, or copying it into a collection).
 */
public class Sequence<T> extends AbstractCollection<T> {

    private final Iterable<? extends T> source;

    Sequence(Iterable<? extends T> source) {
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<T> iterator() {
        return (Iterator<T>) source.iterator();
    }

    @Override
    public int size() {
        int size = 0;
        for (Iterator<T> it = iterator(); it.hasNext(); it.next()) {
            size++;
        }
        return size;
    }

    public Sequence<T> filter(final LogicalPredicate<? super T> predicate) {
        final Sequence<T> outer = this;
        return new Sequence<T>(new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                return new Iterator<T>() {
                    private final Iterator<T> it = outer.iterator();
                    private T next;
                    private boolean ready;

                    @Override
                    public boolean hasNext() {
                        while (!ready && it.hasNext()) {
                            T candidate = it.next();
                            if (predicate.matches(candidate)) {
                                next = candidate;
                                ready = true;
                            }
                        }
                        return ready;
                    }

                    @Override
                    public T next() {
                        if (!hasNext()) {
                            throw new NoSuchElementException();
                        }
                        ready = false;
                        return next;
                    }
                };
            }
        });
    }

    public <S> Sequence<S> map(final Callable1<? super T, ? extends S> callable) {
        final Sequence<T> outer = this;
        return new Sequence<S>(new Iterable<S>() {
            @Override
            public Iterator<S> iterator() {
                final Iterator<T> it = outer.iterator();
                return new Iterator<S>() {
                    @Override
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    @Override
                    public S next() {
                        return call(callable, it.next());
                    }
                };
            }
        });
    }

    public T first() {
        Iterator<T> it = iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("first() of an empty sequence");
        }
        return it.next();
    }

    /** Folds from the left with the first element as the start; an empty sequence has nothing to fold. */
    public T reduce(Callable2<? super T, ? super T, ? extends T> callable) {
        Iterator<T> it = iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("reduce() of an empty sequence");
        }
        T result = it.next();
        while (it.hasNext()) {
            try {
                result = callable.call(result, it.next());
            } catch (RuntimeException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        return result;
    }

    /** Walks the sequence once and keeps the results, so the work is done now and only once. */
    public Sequence<T> realise() {
        List<T> values = new ArrayList<T>();
        for (T value : this) {
            values.add(value);
        }
        return new Sequence<T>(values);
    }

    private static <A, B> B call(Callable1<? super A, ? extends B> callable, A value) {
        try {
            return callable.call(value);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}

/*
 * Turns each text change of an EditText into an emission of the current text as an RxJava
 * Observable. Every subscription attaches its own TextWatcher and removes it on unsubscribe. Only
 * onTextChanged emits, and the stream never completes or errors on its own.
 */
package com.renratro.solutohome.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class TextChangedObservable {
    public static Observable<CharSequence> from(final EditText editText) {

        // Nothing is attached until someone subscribes; two subscribers mean two watchers on the
        // same view.
        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(final Subscriber<? super CharSequence> subscriber) {
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The watcher is detached on unsubscribe, and this check stops an
                        // emission that is already under way.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        // Emission happens synchronously inside the watcher callback, so
                        // subscribers run on whatever thread changed the text.
                        subscriber.onNext(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                // Text set before subscribing is not emitted; only later changes are.
                editText.addTextChangedListener(watcher);
                // Unsubscribing detaches the watcher, so it no longer holds the subscriber.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        editText.removeTextChangedListener(watcher);
                    }
                }));
            }
        });
    }
}

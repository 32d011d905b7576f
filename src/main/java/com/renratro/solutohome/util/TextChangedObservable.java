package com.renratro.solutohome.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import rx.Observable;
import rx.Subscriber;

public class TextChangedObservable {
    /**
     * Each subscription attaches its own TextWatcher. The current text is not emitted on
     * subscribe, only later changes, and onCompleted is never called.
     */
    public static Observable<CharSequence> from(final EditText editText) {

        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(final Subscriber<? super CharSequence> subscriber) {
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The watcher stays attached after unsubscribing, so this check is what
                        // stops further emissions.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        subscriber.onNext(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        });
    }
}

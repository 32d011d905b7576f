/*
 * Starts the friendly-name fetch when an AppCreatedEvent arrives on the event bus. listen sets up
 * the subscription, and first() limits it to a single event.
 */
package com.renratro.solutohome.friendlyName;

import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.eventBus.EventsBusListener;
import com.renratro.solutohome.eventBus.events.AppCreatedEvent;

import rx.functions.Action1;

public class FriendlyNameListener implements EventsBusListener {

    final FriendlyNameGetter mFriendlyNameGetter;

    public FriendlyNameListener(FriendlyNameGetter friendlyNameGetter) {
        mFriendlyNameGetter = friendlyNameGetter;
    }

    @Override
    public void listen(EventBus eventBus) {
        // first() unsubscribes after the first AppCreatedEvent, so later events of that type do
        // not start another fetch.
        eventBus.registerTo(AppCreatedEvent.class).first().subscribe(new Action1<AppCreatedEvent>() {
            @Override
            public void call(AppCreatedEvent appCreatedEvent) {
                mFriendlyNameGetter.getFriendlyName();
            }
        });
    }
}

/*
 * Republishes each LaunchInfo event from the EventBus through a BehaviorSubject. A subscriber to
 * onLaunchInfo gets the latest launch info at once, even one published before it subscribed, as
 * long as this listener already existed.
 */
package com.renratro.solutohome.timeline;

import com.renratro.solutohome.eventBus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public class LaunchInfoListener {

    private BehaviorSubject<LaunchInfo> launchInfoStream = BehaviorSubject.create();

    public LaunchInfoListener(EventBus eventBus) {
        eventBus.registerTo(LaunchInfo.class).subscribe(new Action1<LaunchInfo>() {
            @Override
            public void call(LaunchInfo event) {
                launchInfoStream.onNext(event);
            }
        });
    }

    public Observable<LaunchInfo> onLaunchInfo() {
        return launchInfoStream;
    }
}

package com.renratro.solutohome;

import java.util.AbstractMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Named events for JavaScript: native code publishes, and JavaScript subscribes to a name over the bridge
 * (service "eventBus"). Unlike {@link com.renratro.solutohome.eventBus.EventBus}, events are keyed by name,
 * not by type. Nothing is kept, so a subscriber only sees events published after it subscribed.
 */
public class EventBus {

    private final Subject<Map.Entry<String, Object>, Map.Entry<String, Object>> events =
            PublishSubject.<Map.Entry<String, Object>>create().toSerialized();

    public void publish(String name, Object payload) {
        events.onNext(new AbstractMap.SimpleImmutableEntry<>(name, payload));
    }

    /**
     * The payloads of the events published under this name.
     */
    public Observable<Object> subscribe(final String name) {
        return events.filter(new Func1<Map.Entry<String, Object>, Boolean>() {
            @Override
            public Boolean call(Map.Entry<String, Object> event) {
                return name.equals(event.getKey());
            }
        }).map(new Func1<Map.Entry<String, Object>, Object>() {
            @Override
            public Object call(Map.Entry<String, Object> event) {
                return event.getValue();
            }
        });
    }
}

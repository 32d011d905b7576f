/*
 * Subscribes to configuration-change events on the event bus. It dispatches an analytics event
 * "Changed", scoped "Timeline_Configuration", whenever the timeline_enabled value differs between
 * an event's old and new sets. Nothing is reported until listen is called. Each call to listen
 * adds another subscription, so calling it twice reports each change twice.
 */
package com.renratro.solutohome.configuration.refresh;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.eventBus.EventsBusListener;
import com.renratro.solutohome.eventBus.events.AgentConfigurationChangedEvent;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class AgentConfigurationChangeListener implements EventsBusListener {
    private AnalyticsDispatcher mAnalyticsDispatcher;
    final String mKey = "timeline_enabled";

    public AgentConfigurationChangeListener(AnalyticsDispatcher analyticsDispatcher) {
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    @Override
    public void listen(EventBus eventBus) {
        eventBus.registerTo(AgentConfigurationChangedEvent.class)
                .subscribe(new Action1<AgentConfigurationChangedEvent>() {
                    @Override
                    public void call(AgentConfigurationChangedEvent agentConfigurationChangedEvent) {
                        Map<String, String> prevState = agentConfigurationChangedEvent.getOldSet();
                        Map<String, String> currentState = agentConfigurationChangedEvent.getNewSet();
                        Map<String, Object> metadata = new HashMap<>();

                        // The old set must already hold the key, so a value seen for the first
                        // time is not reported. If the new set lacks the key, get returns null and
                        // equals fails, so the change is reported with a null after-value.
                        // Example: old "true" and new "false" give Before "true" and After
                        // "false".
                        if ((prevState.containsKey(mKey)) && !prevState.get(mKey).equals(currentState.get(mKey))) {
                            metadata.put("ConfigurationValueBefore", prevState.get(mKey));
                            metadata.put("ConfigurationValueAfter", currentState.get(mKey));
                        }

                        // Only the branch above fills the metadata, so an empty map means no
                        // change and nothing is dispatched.
                        if (!metadata.isEmpty()) {
                            AnalyticsBuilder.from(mAnalyticsDispatcher)
                                    .createScoped("Timeline_Configuration")
                                    .withExtras(metadata)
                                    .dispatch("Changed");
                        }
                    }
                });
    }
}

/*
 * Carries a configuration change as old and new string maps; both are stored and returned by
 * reference, so publisher and subscribers share the same map objects.
 */
package com.renratro.solutohome.eventBus.events;

import java.util.Map;

public class AgentConfigurationChangedEvent {

        private Map<String, String> mOldSet;
        private Map<String, String> mNewSet;

        public AgentConfigurationChangedEvent(Map<String, String> oldSet, Map<String, String> newSet) {

            this.mOldSet = oldSet;
            this.mNewSet = newSet;

        }

        public Map<String, String> getOldSet() {
            return mOldSet;
        }

        public Map<String, String> getNewSet() {
            return mNewSet;
        }
    }

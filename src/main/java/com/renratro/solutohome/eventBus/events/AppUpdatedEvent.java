/*
 * Marker event without fields; subscribers match on the class alone.
 */
package com.renratro.solutohome.eventBus.events;

public class AppUpdatedEvent {
}

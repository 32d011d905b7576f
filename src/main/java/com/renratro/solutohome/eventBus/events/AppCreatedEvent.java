/*
 * Marker event with no data; only its type tells subscribers anything.
 */
package com.renratro.solutohome.eventBus.events;

public class AppCreatedEvent {
}

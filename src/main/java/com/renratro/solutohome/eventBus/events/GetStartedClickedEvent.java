/*
 * Marker event with no fields; subscribers match it by class.
 */
package com.renratro.solutohome.eventBus.events;

public class GetStartedClickedEvent {
}

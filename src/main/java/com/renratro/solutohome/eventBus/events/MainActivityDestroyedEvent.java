/*
 * Marker event holding no data; its class is the signal.
 */
package com.renratro.solutohome.eventBus.events;

public class MainActivityDestroyedEvent {
}

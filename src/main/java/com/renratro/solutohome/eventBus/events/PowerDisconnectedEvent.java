/*
 * Empty marker event; no payload travels with it.
 */
package com.renratro.solutohome.eventBus.events;

public class PowerDisconnectedEvent {
}

/*
 * Empty marker event; its type is its whole meaning to subscribers.
 */
package com.renratro.solutohome.eventBus.events;

public class BootEvent {
}

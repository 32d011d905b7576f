/*
 * Empty marker event; it carries no value, only its type.
 */
package com.renratro.solutohome.eventBus.events;

public class MDNSetEvent {
}

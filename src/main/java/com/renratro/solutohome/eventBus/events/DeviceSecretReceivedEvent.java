/*
 * Marker event with no payload; receivers react to its type only.
 */
package com.renratro.solutohome.eventBus.events;

public class DeviceSecretReceivedEvent {
}

/*
 * Data-free marker event; the class alone identifies the occurrence.
 */
package com.renratro.solutohome.eventBus.events;

public class DeviceRegistrationCompletedEvent {
}

package com.renratro.solutohome.gcm;

/**
 * This class indicates that an updated InstanceId (for Gcm) was retrieved.
 * The class exists solely for the purpose of notifying the eventBus.
 */
public class GcmInstanceIdUpdateEvent {
}

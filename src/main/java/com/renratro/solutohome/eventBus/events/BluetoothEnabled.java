package com.renratro.solutohome.eventBus.events;

/**
 * Used in PublishSubjectAppEventBus
 */
public class BluetoothEnabled {
}

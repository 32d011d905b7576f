/*
 * Holds a current and previous bluetooth state pair; the only constructor always overwrites both
 * -1 defaults.
 */
package com.renratro.solutohome.eventBus.events;

/**
 * Used in PublishSubjectAppEventBus
 */
public class BluetoothStateChanged {

        public int state = -1;
        public int previousState = -1;

        public BluetoothStateChanged(int bluetoothState, int previousBluetoothState) {
            state = bluetoothState;
            previousState = previousBluetoothState;
        }
    }

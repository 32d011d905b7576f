/*
 * Reads the default Bluetooth adapter's state into a new Bluetooth object, and returns null when
 * the device has no adapter or reading the state throws SecurityException.
 */
package com.renratro.telemetrycollection.collectors.shared.bluetooth.bluetooth;

import android.bluetooth.BluetoothAdapter;

public class BluetoothDataRetriever {

    public BluetoothDataRetriever() {
    }

    public Bluetooth retrieveSettings() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return null;
        }

        try {
            Bluetooth bluetooth = new Bluetooth();
            bluetooth.State = bluetoothAdapter.getState();
            return bluetooth;
        } catch (SecurityException err) {
            return null;
        }
    }
}

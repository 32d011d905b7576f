package com.renratro.telemetrycollection.collectors.shared.bluetooth.bluetooth;

import java.io.Serializable;

/**
 * Serializable snapshot of the adapter state; State keeps the raw platform integer.
 */
public class Bluetooth implements Serializable {
    public int State; // Adapter state as returned by BluetoothAdapter.getState()
}

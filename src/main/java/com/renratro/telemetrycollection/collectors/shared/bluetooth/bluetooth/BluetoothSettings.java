package com.renratro.telemetrycollection.collectors.shared.bluetooth.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

/**
 * Bluetooth sensor data.
 */
public class BluetoothSettings {
    // List of the paired devices on this phone
    public ArrayList<BluetoothDeviceInfo> PairedDevices;

    // List of the available devices near this phone
    public ArrayList<BluetoothDeviceInfo> AvailableDevices;

    // Flag to indicate whether Bluetooth is enabled or not on this phone
    public boolean IsEnabled;

    // Flag to indicate whether Bluetooth is currently discovering BT devices
    public boolean IsDiscovering;

    /**
     * Both lists start empty, never null, so callers can add or iterate without checks.
     */
    public BluetoothSettings() {
        this.PairedDevices = new ArrayList<BluetoothDeviceInfo>();
        this.AvailableDevices = new ArrayList<BluetoothDeviceInfo>();
    }

    /**
     * Paired devices carry no RSSI reading, so Short.MIN_VALUE marks the value as absent rather
     * than a real dBm level.
     */
    public void AddPairedDevice(BluetoothDevice btDevice, boolean isConnected) {
        BluetoothDeviceInfo bluetoothDeviceInfo = new BluetoothDeviceInfo(btDevice, Short.MIN_VALUE);
        bluetoothDeviceInfo.IsConnected = isConnected;
        this.PairedDevices.add(bluetoothDeviceInfo);
    }
}

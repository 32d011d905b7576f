package com.renratro.telemetrycollection.collectors.shared.bluetooth.bluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import com.google.common.base.Strings;

import java.io.Serializable;

/**
 * Class for Bluetooth device properties
 */
public class BluetoothDeviceInfo implements Serializable {

    // Bluetooth device address
    public String Address;

    // Friendly name of device
    public String Name;

    // RSSI (dBm)
    public short RSSI;

    // public true if this device is connected to this phone
    // Used for paired devices only
    public boolean IsConnected;

    // Class of the device
    // Remains 0 if the device class is unavailable
    public int DeviceClass;

    // Major device class of the device
    // Remains 0 if the device class is unavailable
    public int MajorDeviceClass;

    /**
     * The device argument must be non-null. A null or empty platform name becomes "Unnamed
     * device", so Name is never null or empty.
     */
    public BluetoothDeviceInfo(BluetoothDevice intent, short rssi) {
        // Set Address
        this.Address = intent.getAddress();

        // Set name
        this.Name = Strings.isNullOrEmpty(intent.getName()) ?
            "Unnamed device" :
            intent.getName();

        // Set RSSI
        this.RSSI = rssi;

        // With no Bluetooth class, DeviceClass and MajorDeviceClass keep their default of 0, which
        // callers read as unavailable.
        BluetoothClass bluetoothClass = intent.getBluetoothClass();
        if (bluetoothClass != null) {
            this.DeviceClass = bluetoothClass.getDeviceClass();
            this.MajorDeviceClass = bluetoothClass.getMajorDeviceClass();
        }
    }
}

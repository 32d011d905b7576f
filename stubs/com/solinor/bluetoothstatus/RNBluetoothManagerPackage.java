/* Stand-in for the npm React Native package com.solinor.bluetoothstatus.RNBluetoothManagerPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.solinor.bluetoothstatus;

public class RNBluetoothManagerPackage extends reactnativestubs.EmptyReactPackage {
}

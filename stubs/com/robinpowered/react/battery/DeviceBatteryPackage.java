/* Stand-in for the npm React Native package com.robinpowered.react.battery.DeviceBatteryPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.robinpowered.react.battery;

public class DeviceBatteryPackage extends reactnativestubs.EmptyReactPackage {
}

/* Stand-in for the npm React Native package com.ninty.system.setting.SystemSettingPackage (source only, not served): no modules, see reactnativestubs.EmptyReactPackage. */
package com.ninty.system.setting;

public class SystemSettingPackage extends reactnativestubs.EmptyReactPackage {
}

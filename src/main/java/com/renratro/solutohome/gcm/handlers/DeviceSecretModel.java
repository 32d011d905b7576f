/*
 * Gson target whose field name matches the JSON key "DeviceSecret".
 */
package com.renratro.solutohome.gcm.handlers;

public class DeviceSecretModel {
	public String DeviceSecret;
}

/*
 * Plain data holder with one public DeviceId string.
 */
package com.renratro.solutohome.getStarted;

public class DeviceAcceptedEulaModel {
	public String DeviceId;
}

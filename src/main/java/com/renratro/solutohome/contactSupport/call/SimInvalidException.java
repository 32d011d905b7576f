/*
 * Throwable carrying no message, used by DeviceDialerCallController when the phone is neither CDMA
 * nor has a ready SIM.
 */
package com.renratro.solutohome.contactSupport.call;

public class SimInvalidException extends Throwable {}

/*
 * Gson target whose only field maps the JSON key "MessageId".
 */
package com.renratro.solutohome.gcm.handlers;

public class GcmValidationRequest {
	public String MessageId;
}

/*
 * Gson target for the setup-session "Data" JSON; handleRequest proceeds only when phoneNumber is
 * non-empty.
 */
package com.renratro.solutohome.setupSession;

public class SetupSessionNotification {
    public String phoneNumber;
}

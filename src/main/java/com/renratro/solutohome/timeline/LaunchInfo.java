/*
 * Holds the origin, type and data strings that describe one launch of the app.
 */
package com.renratro.solutohome.timeline;

public class LaunchInfo {
    public String origin;
    public String type;
    public String data;

    public LaunchInfo(String origin, String type, String data) {
        this.origin = origin;
        this.type = type;
        this.data = data;
    }
}

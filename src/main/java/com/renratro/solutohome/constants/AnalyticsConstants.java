/*
 * Holds the analytics key naming the view the app currently shows.
 */
package com.renratro.solutohome.constants;

public class AnalyticsConstants
{
    public static final String appCurrentView = "AppCurrentView";
}

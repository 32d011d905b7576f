/*
 * Holds the timeline scene name that the async chat handler matches case-insensitively.
 */
package com.renratro.solutohome.constants;

public class ReactNativeSceneNames
{
    public static final String timeline = "timeline";
}

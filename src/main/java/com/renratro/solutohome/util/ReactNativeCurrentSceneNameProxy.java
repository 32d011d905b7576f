/*
 * Keeps the scene name in a static field, so all instances share one value; it is null until first
 * set.
 */
package com.renratro.solutohome.util;

public class ReactNativeCurrentSceneNameProxy {

    private static String reactNativeCurrentSceneName;

    public void setReactNativeCurrentSceneName(String sceneName){
        reactNativeCurrentSceneName = sceneName;
    }

    public String getReactNativeCurrentSceneName(){
        return reactNativeCurrentSceneName;
    }
}

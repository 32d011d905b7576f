/*
 * Dagger factory held as a single enum constant. Each get returns a new proxy, but all proxies
 * share one static scene name.
 */
package com.renratro.solutohome.util;

import dagger.internal.Factory;

public enum ReactNativeCurrentSceneNameProxy_Factory implements Factory<ReactNativeCurrentSceneNameProxy> {
  INSTANCE;

  @Override
  public ReactNativeCurrentSceneNameProxy get() {  
    return new ReactNativeCurrentSceneNameProxy();
  }

  public static Factory<ReactNativeCurrentSceneNameProxy> create() {
    return INSTANCE;
  }
}

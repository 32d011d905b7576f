/*
 * Dagger factory whose single enum instance builds a new EventBus on every get call.
 */
package com.renratro.solutohome.eventBus;

import dagger.internal.Factory;

public enum EventBus_Factory implements Factory<EventBus> {
  INSTANCE;

  @Override public EventBus get() {
    return new EventBus();
  }

  public static Factory<EventBus> create() {
    return INSTANCE;
  }
}

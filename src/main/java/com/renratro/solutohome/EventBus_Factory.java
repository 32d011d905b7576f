package com.renratro.solutohome;

import dagger.internal.Factory;

public enum EventBus_Factory implements Factory<EventBus> {
  INSTANCE;

  /**
   * Every get() builds a new EventBus; the component shares one through DoubleCheck.
   */
  @Override public EventBus get() {
    return new EventBus();
  }

  public static Factory<EventBus> create() {
    return INSTANCE;
  }
}

package com.renratro.solutohome.authentication;

import dagger.internal.Factory;

public enum InMemoryTokenStore_Factory implements Factory<InMemoryTokenStore> {
  INSTANCE;

  @Override
  public InMemoryTokenStore get() {
    return new InMemoryTokenStore();
  }

  public static Factory<InMemoryTokenStore> create() {
    return INSTANCE;
  }
}

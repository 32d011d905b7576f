/*
 * Stateless Dagger factory held as a single enum constant; each get call still returns a new
 * PasswordGenerator.
 */
package com.renratro.authentication;

import dagger.internal.Factory;

public enum PasswordGenerator_Factory implements Factory<PasswordGenerator> {
  INSTANCE;

  @Override
  public PasswordGenerator get() {  
    return new PasswordGenerator();
  }

  public static Factory<PasswordGenerator> create() {  
    return INSTANCE;
  }
}

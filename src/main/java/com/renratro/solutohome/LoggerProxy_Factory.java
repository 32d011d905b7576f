package com.renratro.solutohome;

import dagger.internal.Factory;

public enum LoggerProxy_Factory implements Factory<LoggerProxy> {
  INSTANCE;

  @Override public LoggerProxy get() {
    return new LoggerProxy();
  }

  public static Factory<LoggerProxy> create() {
    return INSTANCE;
  }
}

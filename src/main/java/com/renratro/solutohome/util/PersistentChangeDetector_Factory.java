/*
 * Dagger factory that creates a new PersistentChangeDetector on each get, using whatever Context
 * the provider returns at that moment.
 */
package com.renratro.solutohome.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersistentChangeDetector_Factory implements Factory<PersistentChangeDetector> {
  private final Provider<Context> contextProvider;

  public PersistentChangeDetector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PersistentChangeDetector get() {
    return new PersistentChangeDetector(contextProvider.get());
  }

  /**
   * Static entry point that only stores the provider.
   */
  public static Factory<PersistentChangeDetector> create(Provider<Context> contextProvider) {
    return new PersistentChangeDetector_Factory(contextProvider);
  }
}

/*
 * Dagger factory that builds a ScreenBrightnessRetriever from the injected Context provider;
 * create() wraps the provider without resolving it.
 */
package com.renratro.telemetrycollection.collectors.shared.screenBrightness;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenBrightnessRetriever_Factory implements Factory<ScreenBrightnessRetriever> {
  private final Provider<Context> contextProvider;

  public ScreenBrightnessRetriever_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenBrightnessRetriever get() {
    // The provider is asked for a Context on every get(), so each retriever receives whatever
    // instance the provider's scope supplies.
    return new ScreenBrightnessRetriever(contextProvider.get());
  }

  public static Factory<ScreenBrightnessRetriever> create(Provider<Context> contextProvider) {
    return new ScreenBrightnessRetriever_Factory(contextProvider);
  }
}

/*
 * Dagger factory that builds a ReflectionExternalStoragePathProvider from an injected Context
 * provider. get asks the provider for a Context and returns a new instance on every call. create
 * is the static entry point that wraps a provider in a factory.
 */
package com.renratro.telemetrycollection.collectors;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReflectionExternalStoragePathProvider_Factory
        implements Factory<ReflectionExternalStoragePathProvider> {
    private final Provider<Context> contextProvider;

    public ReflectionExternalStoragePathProvider_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ReflectionExternalStoragePathProvider get() {
        return new ReflectionExternalStoragePathProvider(contextProvider.get());
    }

    public static Factory<ReflectionExternalStoragePathProvider> create(
            Provider<Context> contextProvider) {
        return new ReflectionExternalStoragePathProvider_Factory(contextProvider);
    }
}

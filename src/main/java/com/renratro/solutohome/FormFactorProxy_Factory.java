package com.renratro.solutohome;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormFactorProxy_Factory implements Factory<FormFactorProxy> {

    private final Provider<Context> contextProvider;

    public FormFactorProxy_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FormFactorProxy get() {
        return new FormFactorProxy(contextProvider.get());
    }

    public static Factory<FormFactorProxy> create(Provider<Context> contextProvider) {
        return new FormFactorProxy_Factory(contextProvider);
    }
}

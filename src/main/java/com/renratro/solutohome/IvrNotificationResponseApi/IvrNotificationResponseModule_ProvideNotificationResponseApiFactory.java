/*
 * Dagger factory that supplies the notification-response API by pulling a context and an error
 * handler from its providers and handing them to the module.
 */
package com.renratro.solutohome.IvrNotificationResponseApi;

import android.content.Context;

import com.renratro.solutohome.util.DramelinErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IvrNotificationResponseModule_ProvideNotificationResponseApiFactory implements Factory<IvrNotificationResponseApi> {
  private final IvrNotificationResponseModule module;
  private final Provider<Context> ctxProvider;
  private final Provider<DramelinErrorHandler> errorHandlerProvider;

  public IvrNotificationResponseModule_ProvideNotificationResponseApiFactory(IvrNotificationResponseModule module, Provider<Context> ctxProvider, Provider<DramelinErrorHandler> errorHandlerProvider) {  
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public IvrNotificationResponseApi get() {    
    // Providers are resolved on every get, and the module builds a new client each time, so each
    // get yields a separate API instance.
    IvrNotificationResponseApi result = module.provideNotificationResponseApi(ctxProvider.get(), errorHandlerProvider.get());
    // A null from the module fails here rather than reaching the injection site.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<IvrNotificationResponseApi> create(IvrNotificationResponseModule module, Provider<Context> ctxProvider, Provider<DramelinErrorHandler> errorHandlerProvider) {  
    return new IvrNotificationResponseModule_ProvideNotificationResponseApiFactory(module, ctxProvider, errorHandlerProvider);
  }
}

/*
 * Builds the EventBusListenersInitializer for the dependency graph: each get pulls the event bus
 * and the three listeners from their providers and hands them to AppModule.provideBootstrappers.
 * Providers are stored rather than instances, so what each get receives depends on how those
 * providers behave, and nothing is cached here. A null result from the module is rejected with the
 * message shown.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.authentication.AuthenticationEventsBusListener;
import com.renratro.solutohome.bootstrap.EventBusListenersInitializer;
import com.renratro.solutohome.configuration.refresh.AgentConfigurationChangeListener;
import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.friendlyName.FriendlyNameListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBootstrappersFactory implements Factory<EventBusListenersInitializer> {
  private final AppModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AuthenticationEventsBusListener> authenticationEventsBusListenerProvider;

  private final Provider<FriendlyNameListener> friendlyNameListenerProvider;

  private final Provider<AgentConfigurationChangeListener> agentConfigurationChangeListenerProvider;

  public AppModule_ProvideBootstrappersFactory(
      AppModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AuthenticationEventsBusListener> authenticationEventsBusListenerProvider,
      Provider<FriendlyNameListener> friendlyNameListenerProvider,
      Provider<AgentConfigurationChangeListener> agentConfigurationChangeListenerProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.authenticationEventsBusListenerProvider = authenticationEventsBusListenerProvider;
    this.friendlyNameListenerProvider = friendlyNameListenerProvider;
    this.agentConfigurationChangeListenerProvider = agentConfigurationChangeListenerProvider;
  }

  @Override
  public EventBusListenersInitializer get() {
    // The four provider calls run left to right as Java evaluates arguments, so the event bus is
    // obtained before the listeners, and all four complete before provideBootstrappers runs.
    EventBusListenersInitializer initializer =
        module.provideBootstrappers(
            eventBusProvider.get(),
            authenticationEventsBusListenerProvider.get(),
            friendlyNameListenerProvider.get(),
            agentConfigurationChangeListenerProvider.get());
    // Null is turned into a failure here rather than handed to callers, so the error surfaces at
    // the module method that produced it.
    return Preconditions.checkNotNull(initializer, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wires the same providers into a new factory; the arguments are stored, not invoked, so no
   * dependency is created until get.
   */
  public static Factory<EventBusListenersInitializer> create(AppModule module, Provider<EventBus> eventBusProvider,
      Provider<AuthenticationEventsBusListener> authenticationEventsBusListenerProvider,
      Provider<FriendlyNameListener> friendlyNameListenerProvider,
      Provider<AgentConfigurationChangeListener> agentConfigurationChangeListenerProvider) {
    return new AppModule_ProvideBootstrappersFactory(module, eventBusProvider,
        authenticationEventsBusListenerProvider, friendlyNameListenerProvider,
        agentConfigurationChangeListenerProvider);
  }
}

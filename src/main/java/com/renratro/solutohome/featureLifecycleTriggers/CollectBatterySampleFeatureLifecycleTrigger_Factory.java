/*
 * Factory that builds CollectBatterySampleFeatureLifecycleTrigger from providers for its actions
 * object and configuration stream.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import com.renratro.configuration.ConfigurationStream;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectBatterySampleFeatureLifecycleTrigger_Factory implements Factory<CollectBatterySampleFeatureLifecycleTrigger> {
  private final Provider<BatterySamplesCollectionActions> batterySamplesCollectionActionsProvider;
  private final Provider<ConfigurationStream> configurationStreamProvider;

  public CollectBatterySampleFeatureLifecycleTrigger_Factory(Provider<BatterySamplesCollectionActions> batterySamplesCollectionActionsProvider, Provider<ConfigurationStream> configurationStreamProvider) {
    this.batterySamplesCollectionActionsProvider = batterySamplesCollectionActionsProvider;
    this.configurationStreamProvider = configurationStreamProvider;
  }

  @Override
  public CollectBatterySampleFeatureLifecycleTrigger get() {
    // Uses the two-argument constructor, so triggers built here always run their five-minute delay
    // on Schedulers.computation(); a different scheduler requires the three-argument constructor.
    return new CollectBatterySampleFeatureLifecycleTrigger(batterySamplesCollectionActionsProvider.get(), configurationStreamProvider.get());
  }

  /**
   * Only stores the providers; each later get() resolves them and creates a new trigger that stays
   * idle until registerToAppEvent is called.
   */
  public static Factory<CollectBatterySampleFeatureLifecycleTrigger> create(Provider<BatterySamplesCollectionActions> batterySamplesCollectionActionsProvider, Provider<ConfigurationStream> configurationStreamProvider) {
    return new CollectBatterySampleFeatureLifecycleTrigger_Factory(batterySamplesCollectionActionsProvider, configurationStreamProvider);
  }
}

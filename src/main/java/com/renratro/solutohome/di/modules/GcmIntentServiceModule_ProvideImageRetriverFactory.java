/*
 * Dagger Factory that obtains an ExpandedImageRetriever from
 * GcmIntentServiceModule.provideImageRetriver on each get(), with no caching, and rejects a null
 * result.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.conversation.ExpandedImageRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GcmIntentServiceModule_ProvideImageRetriverFactory
    implements Factory<ExpandedImageRetriever> {
  private final GcmIntentServiceModule module;

  public GcmIntentServiceModule_ProvideImageRetriverFactory(GcmIntentServiceModule module) {
    this.module = module;
  }

  @Override
  public ExpandedImageRetriever get() {
    // The module method takes no arguments, so this factory needs no providers besides the module.
    ExpandedImageRetriever provided = module.provideImageRetriver();
    return Preconditions.checkNotNull(
        provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExpandedImageRetriever> create(GcmIntentServiceModule module) {
    return new GcmIntentServiceModule_ProvideImageRetriverFactory(module);
  }
}

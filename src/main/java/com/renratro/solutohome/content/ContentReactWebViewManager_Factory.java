/*
 * Dependency-injection factory that builds a ContentReactWebViewManager from a configuration
 * provider, then runs the members injector on it before returning. Each get() creates a new
 * manager holding whatever ConfigurationSet the provider gives at that moment.
 */
package com.renratro.solutohome.content;

import com.renratro.configuration.ConfigurationSet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContentReactWebViewManager_Factory implements Factory<ContentReactWebViewManager> {
  private final MembersInjector<ContentReactWebViewManager> contentReactWebViewManagerMembersInjector;

  private final Provider<ConfigurationSet> configurationSetProvider;

  public ContentReactWebViewManager_Factory(
      MembersInjector<ContentReactWebViewManager> contentReactWebViewManagerMembersInjector,
      Provider<ConfigurationSet> configurationSetProvider) {
    this.contentReactWebViewManagerMembersInjector = contentReactWebViewManagerMembersInjector;
    this.configurationSetProvider = configurationSetProvider;
  }

  @Override
  public ContentReactWebViewManager get() {
    // injectMembers applies field and method injection to the newly constructed manager and
    // returns that same instance.
    return MembersInjectors.injectMembers(
        contentReactWebViewManagerMembersInjector,
        new ContentReactWebViewManager(configurationSetProvider.get()));
  }

  public static Factory<ContentReactWebViewManager> create(
          MembersInjector<ContentReactWebViewManager> contentReactWebViewManagerMembersInjector,
                                                           Provider<ConfigurationSet> configurationSetProvider) {
    return new ContentReactWebViewManager_Factory(contentReactWebViewManagerMembersInjector,configurationSetProvider);
  }
}

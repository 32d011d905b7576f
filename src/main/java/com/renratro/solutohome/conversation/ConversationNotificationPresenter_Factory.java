/*
 * Creates ConversationNotificationPresenter instances for Dagger in two steps. get() builds a new
 * presenter from the context, image retriever and configuration providers, then passes it through
 * the members injector, which sets mAnalyticsDispatcher. Each get() call yields a separate
 * presenter and asks every provider again; create just wraps the constructor.
 */
package com.renratro.solutohome.conversation;

import android.content.Context;

import com.renratro.configuration.ConfigurationSet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConversationNotificationPresenter_Factory implements Factory<ConversationNotificationPresenter> {
  private final MembersInjector<ConversationNotificationPresenter> conversationNotificationPresenterMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<ExpandedImageRetriever> retrieverProvider;
  private final Provider<ConfigurationSet> configurationSetProvider;

  /**
   * All four collaborators are stored as given; nothing is fetched from the providers until get()
   * runs.
   */
  public ConversationNotificationPresenter_Factory(MembersInjector<ConversationNotificationPresenter> conversationNotificationPresenterMembersInjector, Provider<Context> contextProvider, Provider<ExpandedImageRetriever> retrieverProvider, Provider<ConfigurationSet> configurationSetProvider) {  
    this.conversationNotificationPresenterMembersInjector = conversationNotificationPresenterMembersInjector;
    this.contextProvider = contextProvider;
    this.retrieverProvider = retrieverProvider;
    this.configurationSetProvider = configurationSetProvider;
  }

  @Override
  public ConversationNotificationPresenter get() {  
    // Constructor arguments come first and field injection second, so the presenter's analytics
    // dispatcher is set only after its constructor has returned.
    return MembersInjectors.injectMembers(conversationNotificationPresenterMembersInjector, new ConversationNotificationPresenter(contextProvider.get(), retrieverProvider.get(), configurationSetProvider.get()));
  }

  public static Factory<ConversationNotificationPresenter> create(MembersInjector<ConversationNotificationPresenter> conversationNotificationPresenterMembersInjector, Provider<Context> contextProvider, Provider<ExpandedImageRetriever> retrieverProvider, Provider<ConfigurationSet> configurationSetProvider) {  
    return new ConversationNotificationPresenter_Factory(conversationNotificationPresenterMembersInjector, contextProvider, retrieverProvider, configurationSetProvider);
  }
}

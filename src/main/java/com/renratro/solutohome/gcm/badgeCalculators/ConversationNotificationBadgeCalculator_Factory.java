package com.renratro.solutohome.gcm.badgeCalculators;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.conversation.ConversationHistoryApi;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationNotificationBadgeCalculator_Factory implements Factory<ConversationNotificationBadgeCalculator> {
  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<ConversationHistoryApi> conversationHistoryApiProvider;

  private final Provider<AppStorage> appStorageProvider;

  public ConversationNotificationBadgeCalculator_Factory(
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<ConversationHistoryApi> conversationHistoryApiProvider,
      Provider<AppStorage> appStorageProvider) {
    this.configurationSetProvider = configurationSetProvider;
    this.conversationHistoryApiProvider = conversationHistoryApiProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public ConversationNotificationBadgeCalculator get() {
    return new ConversationNotificationBadgeCalculator(configurationSetProvider.get(), conversationHistoryApiProvider.get(), appStorageProvider.get());
  }

  public static Factory<ConversationNotificationBadgeCalculator> create(
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<ConversationHistoryApi> conversationHistoryApiProvider,
      Provider<AppStorage> appStorageProvider) {
    return new ConversationNotificationBadgeCalculator_Factory(configurationSetProvider, conversationHistoryApiProvider, appStorageProvider);
  }
}

/*
 * Supplies the List<NotificationBadgeCalculator> binding by resolving four calculator providers
 * and passing their instances to NotificationsModule.provideNotificationBadgeCalculators. Each
 * get() call asks every provider again and builds a new list, so whether lists share calculator
 * instances depends on how those providers behave. The static create method only forwards its
 * arguments to the constructor.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.gcm.badgeCalculators.AsyncChatNotificationBadgeCalculator;
import com.renratro.solutohome.gcm.badgeCalculators.ChatNotificationBadgeCalculator;
import com.renratro.solutohome.gcm.badgeCalculators.ConversationNotificationBadgeCalculator;
import com.renratro.solutohome.gcm.badgeCalculators.NotificationBadgeCalculator;
import com.renratro.solutohome.gcm.badgeCalculators.PrefilledOmniboxNotificationBadgeCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class NotificationsModule_ProvideNotificationBadgeCalculatorsFactory implements Factory<List<NotificationBadgeCalculator>> {
  private final NotificationsModule module;

  /**
   * Each calculator provider feeds one fixed position in the returned list, and all four are read
   * on every get().
   */
  private final Provider<AsyncChatNotificationBadgeCalculator> asyncChatNotificationBadgeCalculatorProvider;

  private final Provider<ChatNotificationBadgeCalculator> chatNotificationBadgeCalculatorProvider;

  private final Provider<ConversationNotificationBadgeCalculator> conversationNotificationBadgeCalculatorProvider;

  private final Provider<PrefilledOmniboxNotificationBadgeCalculator> prefilledOmniboxNotificationBadgeCalculatorProvider;

  public NotificationsModule_ProvideNotificationBadgeCalculatorsFactory(
      NotificationsModule module,
      Provider<AsyncChatNotificationBadgeCalculator> asyncChatNotificationBadgeCalculatorProvider,
      Provider<ChatNotificationBadgeCalculator> chatNotificationBadgeCalculatorProvider,
      Provider<ConversationNotificationBadgeCalculator> conversationNotificationBadgeCalculatorProvider,
      Provider<PrefilledOmniboxNotificationBadgeCalculator> prefilledOmniboxNotificationBadgeCalculatorProvider) {
    this.module = module;
    this.asyncChatNotificationBadgeCalculatorProvider = asyncChatNotificationBadgeCalculatorProvider;
    this.chatNotificationBadgeCalculatorProvider = chatNotificationBadgeCalculatorProvider;
    this.conversationNotificationBadgeCalculatorProvider = conversationNotificationBadgeCalculatorProvider;
    this.prefilledOmniboxNotificationBadgeCalculatorProvider = prefilledOmniboxNotificationBadgeCalculatorProvider;
  }

  @Override
  public List<NotificationBadgeCalculator> get() {
    // Providers are resolved left to right, so the async chat calculator is obtained before the
    // chat, conversation and prefilled omnibox ones, and the list keeps that same order.
    List<NotificationBadgeCalculator> provider = module.provideNotificationBadgeCalculators(asyncChatNotificationBadgeCalculatorProvider.get(), chatNotificationBadgeCalculatorProvider.get(), conversationNotificationBadgeCalculatorProvider.get(), prefilledOmniboxNotificationBadgeCalculatorProvider.get());
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    // The cast only restates the declared type; the value is the module's list, returned as is.
    return (List<NotificationBadgeCalculator>) provider;
  }

  /**
   * Takes the same five arguments as the constructor; none are checked for null here, so a missing
   * provider shows up only when get() runs.
   */
  public static Factory<List<NotificationBadgeCalculator>> create(NotificationsModule module,
      Provider<AsyncChatNotificationBadgeCalculator> asyncChatNotificationBadgeCalculatorProvider,
      Provider<ChatNotificationBadgeCalculator> chatNotificationBadgeCalculatorProvider,
      Provider<ConversationNotificationBadgeCalculator> conversationNotificationBadgeCalculatorProvider,
      Provider<PrefilledOmniboxNotificationBadgeCalculator> prefilledOmniboxNotificationBadgeCalculatorProvider) {
    return new NotificationsModule_ProvideNotificationBadgeCalculatorsFactory(module, asyncChatNotificationBadgeCalculatorProvider, chatNotificationBadgeCalculatorProvider, conversationNotificationBadgeCalculatorProvider, prefilledOmniboxNotificationBadgeCalculatorProvider);
  }
}

/*
 * Dagger members injector for AccountDetailsService that holds one provider per injected field. In
 * injectMembers it sets all six fields: it resolves the four plain providers immediately and wraps
 * both API providers in DoubleCheck lazies, so an API client is created on first use. The static
 * inject methods set one field each, for callers that inject field by field.
 */
package com.renratro.solutohome.account;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.network.MdnProvider;
import com.renratro.solutohome.storage.AppStorage;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AccountDetailsService_MembersInjector implements MembersInjector<AccountDetailsService> {
  private final Provider<AppStorage> mAppStorageProvider;
  private final Provider<MdnProvider> mMdnProvider;
  private final Provider<ConfigurationSet> mConfigurationSetProvider;
  private final Provider<PartnerThemeManager> mPartnerThemeManagerProvider;
  private final Provider<AccountDetailsApi> mAnonymousAccountDetailsApiProvider;
  private final Provider<AccountDetailsApi> mAuthenticatedAccountDetailsApiProvider;

  /**
   * Stores providers only; nothing is resolved until injectMembers or a static setter runs.
   */
  public AccountDetailsService_MembersInjector(Provider<AppStorage> mAppStorageProvider, Provider<MdnProvider> mMdnProvider, Provider<ConfigurationSet> mConfigurationSetProvider, Provider<PartnerThemeManager> mPartnerThemeManagerProvider, Provider<AccountDetailsApi> mAnonymousAccountDetailsApiProvider, Provider<AccountDetailsApi> mAuthenticatedAccountDetailsApiProvider) {  
    this.mAppStorageProvider = mAppStorageProvider;
    this.mMdnProvider = mMdnProvider;
    this.mConfigurationSetProvider = mConfigurationSetProvider;
    this.mPartnerThemeManagerProvider = mPartnerThemeManagerProvider;
    this.mAnonymousAccountDetailsApiProvider = mAnonymousAccountDetailsApiProvider;
    this.mAuthenticatedAccountDetailsApiProvider = mAuthenticatedAccountDetailsApiProvider;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static MembersInjector<AccountDetailsService> create(Provider<AppStorage> mAppStorageProvider, Provider<MdnProvider> mMdnProvider, Provider<ConfigurationSet> mConfigurationSetProvider, Provider<PartnerThemeManager> mPartnerThemeManagerProvider, Provider<AccountDetailsApi> mAnonymousAccountDetailsApiProvider, Provider<AccountDetailsApi> mAuthenticatedAccountDetailsApiProvider) {  
      return new AccountDetailsService_MembersInjector(mAppStorageProvider, mMdnProvider, mConfigurationSetProvider, mPartnerThemeManagerProvider, mAnonymousAccountDetailsApiProvider, mAuthenticatedAccountDetailsApiProvider);
  }

  @Override
  public void injectMembers(AccountDetailsService instance) {
    // A null instance fails fast, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each inject resolves the providers again; whether the same instance comes back depends on
    // their scoping.
    instance.mAppStorage = mAppStorageProvider.get();
    instance.mMdnProvider = mMdnProvider.get();
    instance.mConfigurationSet = mConfigurationSetProvider.get();
    instance.mPartnerThemeManager = mPartnerThemeManagerProvider.get();
    // DoubleCheck.lazy calls the provider at most once per Lazy and caches the result,
    // thread-safely.
    instance.mAnonymousAccountDetailsApi = DoubleCheck.lazy(mAnonymousAccountDetailsApiProvider);
    // The authenticated client gets its own Lazy, so building one never builds the other.
    instance.mAuthenticatedAccountDetailsApi = DoubleCheck.lazy(mAuthenticatedAccountDetailsApiProvider);
  }

  /**
   * Unlike injectMembers, these setters do no null check on the instance.
   */
  public static void injectMAppStorage(AccountDetailsService instance, Provider<AppStorage> mAppStorageProvider) {
    instance.mAppStorage = mAppStorageProvider.get();
  }

  public static void injectMMdnProvider(AccountDetailsService instance, Provider<MdnProvider> mMdnProviderProvider) {
    instance.mMdnProvider = mMdnProviderProvider.get();
  }

  public static void injectMConfigurationSet(AccountDetailsService instance, Provider<ConfigurationSet> mConfigurationSetProvider) {
    instance.mConfigurationSet = mConfigurationSetProvider.get();
  }

  public static void injectMPartnerThemeManager(AccountDetailsService instance, Provider<PartnerThemeManager> mPartnerThemeManagerProvider) {
    instance.mPartnerThemeManager = mPartnerThemeManagerProvider.get();
  }

  /**
   * Wraps the provider in a Lazy just as injectMembers does, so the provider is not called here.
   */
  public static void injectMAnonymousAccountDetailsApi(AccountDetailsService instance, Provider<AccountDetailsApi> mAnonymousAccountDetailsApiProvider) {
    instance.mAnonymousAccountDetailsApi = DoubleCheck.lazy(mAnonymousAccountDetailsApiProvider);
  }

  public static void injectMAuthenticatedAccountDetailsApi(AccountDetailsService instance, Provider<AccountDetailsApi> mAuthenticatedAccountDetailsApiProvider) {
    instance.mAuthenticatedAccountDetailsApi = DoubleCheck.lazy(mAuthenticatedAccountDetailsApiProvider);
  }
}

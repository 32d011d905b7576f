/*
 * Dagger factory for PasswordOAuthTokenRetriever that keeps one provider for each constructor
 * argument and asks every provider again on each get call. Each retriever therefore receives
 * whatever instances those providers hand out. Because the retriever's lock is static, retrievers
 * built here still share it.
 */
package com.renratro.authentication;

import com.renratro.authentication.interfaces.OAuthTokenStore;
import com.renratro.authentication.interfaces.RegistrationStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.oltu.oauth2.client.HttpClient;

public final class PasswordOAuthTokenRetriever_Factory implements Factory<PasswordOAuthTokenRetriever> {
  private final Provider<PasswordGenerator> passwordGeneratorProvider;
  private final Provider<HttpClient> httpClientProvider;
  private final Provider<AuthenticationPayload> authenticationPayloadProvider;
  private final Provider<RegistrationStore> registrationStoreProvider;
  private final Provider<OAuthTokenStore> oauthTokenStoreProvider;
  private final Provider<TokenOptions> tokenOptionsProvider;

  public PasswordOAuthTokenRetriever_Factory(
      Provider<PasswordGenerator> passwordGeneratorProvider, 
      Provider<HttpClient> httpClientProvider, 
      Provider<AuthenticationPayload> authenticationPayloadProvider, 
      Provider<RegistrationStore> registrationStoreProvider, 
      Provider<OAuthTokenStore> oauthTokenStoreProvider, 
      Provider<TokenOptions> tokenOptionsProvider) {  
    this.passwordGeneratorProvider = passwordGeneratorProvider;
    this.httpClientProvider = httpClientProvider;
    this.authenticationPayloadProvider = authenticationPayloadProvider;
    this.registrationStoreProvider = registrationStoreProvider;
    this.oauthTokenStoreProvider = oauthTokenStoreProvider;
    this.tokenOptionsProvider = tokenOptionsProvider;
  }

  @Override
  public PasswordOAuthTokenRetriever get() {  
    // Arguments follow the retriever's constructor order: generator, HTTP client, payload,
    // registration store, token store, then options.
    return new PasswordOAuthTokenRetriever(passwordGeneratorProvider.get(), httpClientProvider.get(), authenticationPayloadProvider.get(), registrationStoreProvider.get(), oauthTokenStoreProvider.get(), tokenOptionsProvider.get());
  }

  public static Factory<PasswordOAuthTokenRetriever> create(
      Provider<PasswordGenerator> passwordGeneratorProvider, 
      Provider<HttpClient> httpClientProvider, 
      Provider<AuthenticationPayload> authenticationPayloadProvider, 
      Provider<RegistrationStore> registrationStoreProvider, 
      Provider<OAuthTokenStore> oauthTokenStoreProvider, 
      Provider<TokenOptions> tokenOptionsProvider) {  
    // Static creation helper equivalent to the constructor; the providers are stored and not
    // called until get.
    return new PasswordOAuthTokenRetriever_Factory(passwordGeneratorProvider, httpClientProvider, authenticationPayloadProvider, registrationStoreProvider, oauthTokenStoreProvider, tokenOptionsProvider);
  }
}

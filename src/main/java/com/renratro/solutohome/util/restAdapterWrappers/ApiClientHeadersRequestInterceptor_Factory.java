package com.renratro.solutohome.util.restAdapterWrappers;

import dagger.internal.Factory;

/**
 * Stateless singleton factory, since the interceptor has no dependencies.
 */
public enum ApiClientHeadersRequestInterceptor_Factory implements Factory<ApiClientHeadersRequestInterceptor> {
  INSTANCE;

  @Override
  public ApiClientHeadersRequestInterceptor get() {
    return new ApiClientHeadersRequestInterceptor();
  }

  public static Factory<ApiClientHeadersRequestInterceptor> create() {
    return INSTANCE;
  }
}

/*
 * Wraps another filter so it reuses the first non-null value that the wrapped filter's getValue
 * returns, and stores values through the wrapped filter's setValue under the same key.
 */
package com.renratro.analytics.filters;

import com.renratro.analytics.AnalyticsEventModel;

public class BaseAnalyticsFilterCacheDecorator<T> extends BaseAnalyticsContextFilter<T> {

  private final BaseAnalyticsContextFilter<T> mDecoratedFilter;
  private T mCachedValue;

  public BaseAnalyticsFilterCacheDecorator(BaseAnalyticsContextFilter<T> filter) {
    super(filter.mKey);
    mDecoratedFilter = filter;
  }

  @Override
  protected void setValue(T value, AnalyticsEventModel model) {
    mDecoratedFilter.setValue(value, model);
  }

  @Override
  protected T getValue() throws Throwable {
    // A null result is not cached, so the wrapped getValue runs again on the next visit.
    if (mCachedValue == null) {
      mCachedValue = mDecoratedFilter.getValue();
    }

    return mCachedValue;
  }
}

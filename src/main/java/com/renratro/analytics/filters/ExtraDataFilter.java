/*
 * Filter base whose values go into the model's ExtraData map under the filter key; subclasses only
 * supply getValue.
 */
package com.renratro.analytics.filters;

import com.renratro.analytics.AnalyticsEventModel;

public abstract class ExtraDataFilter extends BaseAnalyticsContextFilter<Object> {

  public ExtraDataFilter(String key) {
    super(key);
  }

  @Override
  protected void setValue(Object value, AnalyticsEventModel model) {
    model.ExtraData.put(mKey, value);
  }
}

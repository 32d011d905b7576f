/*
 * Filter base whose values go into the model's MetaData map under the filter key; subclasses only
 * supply getValue.
 */
package com.renratro.analytics.filters;

import com.renratro.analytics.AnalyticsEventModel;

public abstract class MetaDataFilter extends BaseAnalyticsContextFilter<Object> {

  public MetaDataFilter(String key) {
    super(key);
  }

  @Override
  protected void setValue(Object value, AnalyticsEventModel model) {
    model.MetaData.put(mKey, value);
  }
}

/*
 * Filter base for String values, stored in the model's Identities map under the filter key;
 * subclasses only supply getValue.
 */
package com.renratro.analytics.filters;

import com.renratro.analytics.AnalyticsEventModel;

public abstract class IdentityProviderFilter extends BaseAnalyticsContextFilter<String> {

  public IdentityProviderFilter(String key) {
    super(key);
  }

  @Override
  protected void setValue(String value, AnalyticsEventModel model) {
    model.Identities.put(mKey, value);
  }
}

/*
 * Fills one keyed entry of an analytics event model: visit asks the subclass for a value through
 * getValue, then passes it to setValue with the model. A getValue failure is logged as a warning
 * and the model is left untouched instead of the failure being thrown.
 */
package com.renratro.analytics.filters;

import com.renratro.analytics.AnalyticsContextFilter;
import com.renratro.analytics.AnalyticsEventModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseAnalyticsContextFilter<T> implements AnalyticsContextFilter {

  private final Logger logger = LoggerFactory.getLogger(BaseAnalyticsContextFilter.class);
  /**
   * Key under which subclasses store their value; the cache decorator also reads it to reuse a
   * wrapped filter's key.
   */
  protected final String mKey;

  protected BaseAnalyticsContextFilter(String key) {
    mKey = key;
  }

  @Override
  public void visit(AnalyticsEventModel model) throws Throwable {
    T value;
    try {
      value = getValue();
    } catch (Throwable ex) {
      logger.warn("error in getValue", ex);
      return;
    }

    setValue(value, model);
  }

  @Override
  public String toString() {
    return "mKey='" + mKey + '\'';
  }

  protected abstract void setValue(T value, AnalyticsEventModel model);

  abstract protected T getValue() throws Throwable;
}

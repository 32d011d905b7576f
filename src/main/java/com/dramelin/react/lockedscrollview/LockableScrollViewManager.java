/*
 * Exposes LockableScrollView to JavaScript as RCTLockableScrollView, reusing the stock scroll view
 * manager's props and adding an enabled prop.
 */
package com.dramelin.react.lockedscrollview;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.scroll.ReactScrollViewManager;

public class LockableScrollViewManager extends ReactScrollViewManager {

  protected static final String REACT_CLASS = "RCTLockableScrollView";

  @Override
  public LockableScrollView createViewInstance(ThemedReactContext context) {
    return new LockableScrollView(context);
  }

  /**
   * Defaults to true when the prop is omitted, whereas a bare view starts with the flag false.
   */
  @ReactProp(name = "enabled", defaultBoolean = true)
  public void setEnabled(LockableScrollView scrollView, boolean value) {
    scrollView.setEnabled(value);
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }
}

/*
 * A React Native scroll view that, while its lock flag is set, keeps on-screen content from
 * jumping when children are added to or removed from its content view above the visible area. It
 * does this by shifting the scroll offset by the child's height once layout settles. addView
 * installs a hierarchy listener on the content view, and each add or remove chains one-shot layout
 * listeners that compare the child's position with getScrollY and then call scrollTo. Separately,
 * onInterceptTouchEvent marks a drag in progress. On Android 9 builds whose fingerprint id sorts
 * before PQ2A, onTouchEvent turns the finger lift into a fling itself and clears that mark.
 */
package com.dramelin.react.lockedscrollview;

import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.scroll.ReactScrollView;
import com.facebook.react.views.scroll.ReactScrollViewHelper;

public class LockableScrollView extends ReactScrollView {
    /**
     * Lock flag read by the hierarchy listeners; only setEnabled changes it, so until then adds
     * and removes never adjust the scroll.
     */
    private boolean _enabled = false;
    /**
     * Set when the base class intercepts a touch, and cleared only on the ACTION_UP fling path of
     * onTouchEvent, so that path knows a drag owned by this view is ending.
     */
    private boolean _dragging;

    /**
     * Obtained lazily on the first handled touch event and recycled on the ACTION_UP fling path;
     * null in between.
     */
    private VelocityTracker _velocityTracker;
    /**
     * Fling thresholds from the system configuration, in pixels per second scaled for the screen;
     * the maximum caps the computed velocity and the minimum decides whether a fling starts.
     */
    private int _minimumVelocity;
    private int _maximumVelocity;

    public LockableScrollView(ReactContext context) {
        super(context);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        _maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        _minimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stores the flag only; because super is not called, the view's own enabled state and its
        // touch handling stay as they were.
        _enabled = enabled;
    }

    private void initVelocityTrackerIfNotExists() {
        if (_velocityTracker == null) {
            _velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Returns the tracker to the system pool; the field is nulled so the next handled event
     * obtains a fresh one.
     */
    private void recycleVelocityTracker() {
        if (_velocityTracker != null) {
            _velocityTracker.recycle();
            _velocityTracker = null;
        }
    }

    /**
     * Largest scroll offset: the first child's height minus the height inside the padding, clamped
     * at zero. Example: a 1500 px child in a 1000 px view with paddings 20 and 30 gives 1500 - 950
     * = 550; with no child the result is 0.
     */
    private int getScrollRange() {
        int scrollRange = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            scrollRange = Math.max(0, child.getHeight()
                    - (getHeight() - getPaddingBottom() - getPaddingTop()));
        }
        return scrollRange;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from the base interception is swallowed and reported as not
        // intercepting, so the touch keeps flowing to children instead of crashing.
        try {
            boolean handled = super.onInterceptTouchEvent(ev);
            if (handled) {
                _dragging = true;
            }
            return handled;
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    /**
     * Pulls the build id out of the fingerprint: it cuts from the first "release/" segment, drops
     * that prefix and keeps the text up to the next slash. Example: RELEASE 9 and fingerprint
     * "brand/product/device:9/ABC1.123/456:user/keys" give "ABC1.123". If the segment or the slash
     * after it is absent, indexOf yields -1, substring throws, the error is logged and null is
     * returned.
     */
    public static String getOSBuildNumber() {
        String fingerprint = android.os.Build.FINGERPRINT;
        String version = android.os.Build.VERSION.RELEASE + "/";
        try
        {
            fingerprint = fingerprint.substring(fingerprint.indexOf(version));
            fingerprint = fingerprint.replace(version, "");
            return fingerprint.substring(0, fingerprint.indexOf("/"));
        }catch (Exception e)
        {
            Log.e("getOSBuildNumber", "Exception while parsing - " + e.getMessage());
        }
        return null;
    }

    /**
     * On Android 9 builds older than PQ2A, the end of a drag is turned into a fling here
     * instead of being left to the default scroll handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The build id is parsed again on every touch event; a null id or any other API level
        // takes the default path.
        String buildNumber = getOSBuildNumber();
        boolean isInResponderLockFixedPr = false;
        if (Build.VERSION.SDK_INT == 28 && buildNumber != null)  {
            String buildToCompare = "PQ2A";
            // Plain lexicographic String comparison: an id starting "PQ1A" sorts before "PQ2A"
            // because '1' < '2', while "PQ2A" followed by anything does not.
            isInResponderLockFixedPr = (buildNumber.compareTo(buildToCompare) < 0);
        }

        if (isInResponderLockFixedPr) {
            initVelocityTrackerIfNotExists();
            // In affected builds every event is fed to the tracker, so the velocity covers the
            // whole gesture since the tracker was obtained.
            _velocityTracker.addMovement(ev);

            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                    if (_dragging) { // translate touch event to fling event
                        VelocityTracker tracker = _velocityTracker;
                        // Units of 1000 give pixels per second, capped at the maximum fling
                        // velocity.
                        tracker.computeCurrentVelocity(1000, _maximumVelocity);
                        // Velocity of the first pointer; a positive Y value means the finger moved
                        // down the screen.
                        int initialVelocityY = (int) tracker.getYVelocity(ev.getPointerId(0));
                        int initialVelocityX = (int) tracker.getXVelocity(ev.getPointerId(0));
                        int scrollY = getScrollY();
                        // Flings only when fast enough and not pushing past an edge: at the top
                        // only a negative (upward) swipe velocity, at the bottom only positive.
                        if ((Math.abs(initialVelocityY) > _minimumVelocity)
                                && ((scrollY > 0) || (initialVelocityY < 0))
                                && ((scrollY < getScrollRange()) || (initialVelocityY > 0))) {
                            // Negated because a finger moving up (negative velocity) must scroll
                            // content down, that is, raise scrollY. Example: at scrollY 0, a
                            // velocity of +2000 fails the second test and no fling starts, while
                            // -2000 flings with +2000.
                            fling(-initialVelocityY);
                        }
                        recycleVelocityTracker();
                        // The end-of-drag event is emitted whether or not a fling started,
                        // carrying the velocities before negation.
                        ReactScrollViewHelper.emitScrollEndDragEvent(
                                this,
                                initialVelocityX,
                                initialVelocityY);
                        _dragging = false;
                        // Returning true skips super.onTouchEvent for this ACTION_UP, so the base
                        // class's own drag-end handling does not also run.
                        return true;
                    }
                    break;
            }
        }

        // Other actions, an ACTION_UP with no drag, and every other build are handled by the base
        // class.
        return super.onTouchEvent(ev);
    }

    @Override
    public void addView(View child, int index) {
        // The child is cast to ViewGroup, so the content view must be one; setting the listener
        // replaces any hierarchy listener it already had.
        super.addView(child, index);

        final ScrollView scrollView = this;
        ((ViewGroup)child).setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(final View parent, final View child) {
                // The flag is read when each add arrives, so toggling it affects later adds only.
                if(_enabled) {
                    // Wait for the added child's first layout
                    child.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            v.removeOnLayoutChangeListener(this); // Unsubscribe just after called (only 1st time)

                            // Assumes the added view sits directly in the content view, whose
                            // parent is this scroll view; scrollViewTop is the current scroll
                            // offset.
                            int scrollViewTop = ((LockableScrollView)v.getParent().getParent()).getScrollY();
                            int scrollViewLayoutTop = ((View)v.getParent()).getTop();
                            // The child counts as above the viewport when its top plus the content
                            // view's top, or its bottom plus this view's top, is at or above the
                            // scroll offset. Example: with scrollY 800, content top 0 and a child
                            // at 0..200, 0 <= 800, so the offset is shifted.
                            boolean shouldScroll = (v.getTop() + scrollViewLayoutTop <= scrollViewTop || v.getBottom() + scrollView.getTop() <= scrollViewTop);

                            Log.i("TEST", String.format("ADDED -> TOP: %d BOTTOM: %d LAYOUT-TOP: %d CURR-Y: %d SCROLLED: %s", v.getTop(), v.getBottom(), scrollViewLayoutTop, scrollViewTop, shouldScroll));

                            if(shouldScroll) {
                                // The height is captured after the child's first layout and used
                                // once the content view has laid out again.
                                final int childViewHeight = v.getHeight();
                                ((View) v.getParent()).addOnLayoutChangeListener(new OnLayoutChangeListener() { // Add notifier at the end of ScrollView layout update
                                    @Override
                                    public void onLayoutChange(View v, int left, int top, int right,
                                                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                        v.removeOnLayoutChangeListener(this); // Unsubscribe just after called (only 1st time)

                                        // Adjust scroll so user view return to same position
                                        ScrollView parentScrollView = ((LockableScrollView)v.getParent());
                                        // Example: scrollY 800 and a 200 px child give scrollTo(x,
                                        // 1000), which keeps the same content on screen.
                                        parentScrollView.scrollTo(parentScrollView.getScrollX(), parentScrollView.getScrollY() + childViewHeight);
                                    }
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if(_enabled) {
                    // Unlike the add path this check runs at once, so the removed child still
                    // reports its old top, bottom and height.
                    int scrollViewTop = ((LockableScrollView)parent.getParent()).getScrollY();
                    int scrollViewLayoutTop = parent.getTop();
                    boolean shouldScroll = (child.getTop() + scrollViewLayoutTop <= scrollViewTop || child.getBottom() + scrollView.getTop() <= scrollViewTop);

                    Log.i("TEST", String.format("REMOVED -> TOP: %d BOTTOM: %d LAYOUT-TOP: %d CURR-Y: %d SCROLLED: %s", child.getTop(), child.getBottom(), scrollViewLayoutTop, scrollViewTop, shouldScroll));

                    if (shouldScroll) {
                        final int childViewHeight = child.getHeight();
                        parent.addOnLayoutChangeListener(new OnLayoutChangeListener() { // Add notifier at the end of ScrollView layout update
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right,
                                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                v.removeOnLayoutChangeListener(this); // Unsubscribe just after called (only 1st time)

                                // Adjust scroll so user view return to same position
                                ScrollView parentScrollView = ((LockableScrollView) v.getParent());
                                // Example: a child at 300..500 removed while scrollY is 800 gives
                                // scrollTo(x, 600).
                                parentScrollView.scrollTo(parentScrollView.getScrollX(), parentScrollView.getScrollY() - childViewHeight);
                            }
                        });
                    }
                }
            }
        });
    }

}

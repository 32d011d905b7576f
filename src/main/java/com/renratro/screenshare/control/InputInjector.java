package com.renratro.screenshare.control;

/**
 * Injects the technician's input: touches and keys.
 */
public class InputInjector {
    private final TouchEventInjector mTouchEventInjector;
    private final KeyEventInjector mKeyEventInjector;

    public InputInjector(TouchEventInjector touchEventInjector, KeyEventInjector keyEventInjector) {
        mTouchEventInjector = touchEventInjector;
        mKeyEventInjector = keyEventInjector;
    }

    public boolean injectTouch(int action, int x, int y) {
        return mTouchEventInjector.inject(action, x, y);
    }

    public boolean injectKey(int keyCode) {
        return mKeyEventInjector.inject(keyCode);
    }
}

package com.renratro.solutohome.screenshare;

import android.content.Context;

import com.datatheorem.android.trustkit.TrustKit;
import com.renratro.screenshare.connection.ConnectionStreamFactory;
import com.renratro.screenshare.control.InputInjector;
import com.renratro.screenshare.control.KeyEventInjector;
import com.renratro.screenshare.control.RemoteControlChecker;
import com.renratro.screenshare.control.TouchEventInjector;
import com.renratro.screenshare.drawonscreen.DrawHandler;

/**
 * Screen share parts: remote input, drawing on the screen and the relay connection.
 */
public class ScreenShareModule {

    RemoteControlChecker provideInputInjectionChecker(Context context) {
        return new RemoteControlChecker(context);
    }

    TouchEventInjector provideTouchEventInjector(RemoteControlChecker remoteControlChecker, Context context) {
        return new TouchEventInjector(remoteControlChecker, context);
    }

    KeyEventInjector provideKeyEventInjector(RemoteControlChecker remoteControlChecker, Context context) {
        return new KeyEventInjector(remoteControlChecker, context);
    }

    InputInjector provideInputInjector(TouchEventInjector touchEventInjector, KeyEventInjector keyEventInjector) {
        return new InputInjector(touchEventInjector, keyEventInjector);
    }

    DrawHandler provideDrawHandler(Context context) {
        return new DrawHandler(context);
    }

    ConnectionStreamFactory provideConnectionStreamFactory(TrustKit trustKit) {
        return new ConnectionStreamFactory(trustKit);
    }
}

/*
 * Builds an Observable of Intents for broadcasts matching a filter. The work of each subscription
 * goes to OnSubscribeBroadcastRegister, along with the context, filter, optional permission and
 * handler.
 */
package rxutils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import rx.Observable;

public class BroadcastObservable {
    public static Observable<Intent> fromBroadcast(Context context, IntentFilter filter)
    {
        // Passes no permission and no handler.
        return fromBroadcast(context, filter, null, null);
    }

    public static Observable<Intent> fromBroadcast(Context context, IntentFilter filter, String permission, Handler scheduler)
    {
        return Observable.create(new OnSubscribeBroadcastRegister(context, filter, permission,scheduler));
    }

}

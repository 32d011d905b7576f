/*
 * Stand-in for the remote-call library's intent listener (dramelin.congo.android.intent, served by no
 * registry): other apps make calls with the broadcast "<package>.REMOTE_CALL" whose extra "remoteCall" holds
 * the JSON form of a RemoteCall; only senders holding the given permission are heard. The receiver is
 * registered while anything listens.
 */
package dramelin.congo.android.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.remote.RemoteCall;
import com.remote.RemoteCallListener;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class IntentRemoteCallListener implements RemoteCallListener {
    public static final String ACTION_SUFFIX = ".REMOTE_CALL";
    public static final String EXTRA_REMOTE_CALL = "remoteCall";

    private final Observable<RemoteCall> remoteCalls;

    public IntentRemoteCallListener(final Context context, final String packageName, final String permission) {
        remoteCalls = Observable.create(new Observable.OnSubscribe<RemoteCall>() {
            @Override
            public void call(final Subscriber<? super RemoteCall> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        subscriber.onNext(RemoteCall.fromJson(intent.getStringExtra(EXTRA_REMOTE_CALL)));
                    }
                };
                context.registerReceiver(receiver, new IntentFilter(packageName + ACTION_SUFFIX), permission, null);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        context.unregisterReceiver(receiver);
                    }
                }));
            }
        }).share();
    }

    @Override
    public Observable<RemoteCall> getRemoteCalls() {
        return remoteCalls;
    }
}

/*
 * Stand-in for the remote-call library's intent responder (dramelin.congo.android.intent): answers with the
 * broadcast "<package>.REMOTE_CALL_RESPONSE" whose extra "remoteCallResponse" holds {service, method,
 * correlationId, type: onNext | onCompleted | onError, value, error} as JSON.
 */
package dramelin.congo.android.intent;

import android.content.Context;
import android.content.Intent;

import com.remote.JsonRemoteCallResponder;

public class IntentRemoteCallResponder extends JsonRemoteCallResponder {
    public static final String ACTION_SUFFIX = ".REMOTE_CALL_RESPONSE";
    public static final String EXTRA_RESPONSE = "remoteCallResponse";

    private final Context context;
    private final String packageName;

    public IntentRemoteCallResponder(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    protected void send(String responseJson) {
        context.sendBroadcast(new Intent(packageName + ACTION_SUFFIX).putExtra(EXTRA_RESPONSE, responseJson));
    }
}

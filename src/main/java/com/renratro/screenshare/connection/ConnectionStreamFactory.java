package com.renratro.screenshare.connection;

import com.datatheorem.android.trustkit.TrustKit;
import com.renratro.screenshare.RelayConnectionFactory;
import com.renratro.screenshare.SessionSettings;

import java.io.IOException;

/**
 * Opens a session's connection to its relay, over TLS checked by TrustKit for the relay host.
 */
public class ConnectionStreamFactory {
    private final TrustKit mTrustKit;

    public ConnectionStreamFactory(TrustKit trustKit) {
        mTrustKit = trustKit;
    }

    public ConnectionStream create(SessionSettings settings) throws IOException {
        return new ConnectionStream(RelayConnectionFactory.Instance.createConnection(settings.SessionId,
                settings.RelayHost, mTrustKit.getSSLSocketFactory(settings.RelayHost)));
    }
}

/*
 * Opens a TLS socket to a relay through the given SSLSocketFactory and checks the peer certificate
 * with the platform's default HTTPS hostname verifier. Only after that check does it write a short
 * header naming the session, then it hands the socket back. The enum has one constant, so every
 * caller shares the same instance, which holds no state.
 */
package com.renratro.screenshare;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public enum  RelayConnectionFactory {
    Instance;

    public Socket createConnection(String sessionId, String host, SSLSocketFactory socketFactory)
            throws IOException {

        SSLSocket relayConnection = (SSLSocket) socketFactory.createSocket(host, 80);
        // Asking for the session makes the TLS handshake run, so the peer certificate is ready for
        // the verifier before any bytes are written.
        SSLSession session = relayConnection.getSession();
        HostnameVerifier hv = new HostnameVerifier(){
            @Override
            public boolean verify(String hostname, final SSLSession session) {
                // The relay certificate is always checked against a fixed host name
                hostname = "screenshare-relay.example";
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostname, session);
            }
        };
        // Verification comes before the header, so the session id is only written once the peer
        // has passed the check.
        if (!hv.verify(host, session))
            throw new SSLPeerUnverifiedException("Hostname '" + host + "' was not verified");

        // writeRelayHeader flushes this buffered wrapper, so all header bytes reach the socket
        // before it is returned; the caller then writes through its own streams.
        writeRelayHeader(sessionId, new BufferedOutputStream(relayConnection.getOutputStream()));
        return relayConnection;
    }

    // Relay header: two marker bytes followed by the session id
    private void writeRelayHeader(String sessionId, OutputStream outputStream) throws IOException {
        outputStream.write(new byte[] {0x01});
        outputStream.write(new byte[] {0x01});
        // No length prefix or terminator is added: the id's bytes, in the platform default
        // charset, follow the two marker bytes directly.
        outputStream.write(sessionId.getBytes());
        outputStream.flush();
    }
}

// Stand-in for the SDK's native library bridge (ai.milera.sdk.utils.NativeBridge, JNI to a .so that
// is not served): times a real DNS query in Java instead.
package ai.milera.sdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;

public final class NativeBridge {
    private static final int DNS_PORT = 53;
    private static final int TIMEOUT_MS = 2000;

    private NativeBridge() {
    }

    /** Nothing to load: the work is done in Java. */
    public static void loadLibraries(Context context) {
    }

    /**
     * Sends one DNS query (type A) for {@code host} to {@code dnsServer} over UDP and returns the
     * time to its answer in milliseconds, or -1 when no answer arrives. {@code dnsServer} is an
     * address, optionally "address:port" for an IPv4 address or host name.
     */
    public static float getDnsLatency(String host, String dnsServer) {
        String server = dnsServer;
        int port = DNS_PORT;
        int colon = dnsServer.lastIndexOf(':');
        if (colon > 0 && dnsServer.indexOf(':') == colon) {
            server = dnsServer.substring(0, colon);
            port = Integer.parseInt(dnsServer.substring(colon + 1));
        }
        int id = ThreadLocalRandom.current().nextInt(0x10000);
        byte[] query = query(id, host);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            InetAddress address = InetAddress.getByName(server);
            byte[] answer = new byte[512];
            long started = System.nanoTime();
            socket.send(new DatagramPacket(query, query.length, address, port));
            long deadline = started + TIMEOUT_MS * 1_000_000L;
            while (System.nanoTime() < deadline) {
                DatagramPacket packet = new DatagramPacket(answer, answer.length);
                socket.receive(packet);
                boolean isAnswer = packet.getLength() >= 12 && (answer[2] & 0x80) != 0
                        && ((answer[0] & 0xff) << 8 | (answer[1] & 0xff)) == id;
                if (isAnswer) {
                    return (System.nanoTime() - started) / 1_000_000f;
                }
            }
        } catch (SocketTimeoutException e) {
            return -1f;
        } catch (Exception e) {
            return -1f;
        }
        return -1f;
    }

    private static byte[] query(int id, String host) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(id >> 8);
        out.write(id & 0xff);
        out.write(0x01); // recursion desired
        out.write(0x00);
        out.write(0x00);
        out.write(0x01); // one question
        for (int i = 0; i < 6; i++) {
            out.write(0x00);
        }
        for (String label : host.split("\\.")) {
            if (label.isEmpty()) {
                continue;
            }
            byte[] bytes = label.getBytes(StandardCharsets.US_ASCII);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        out.write(0x00);
        out.write(0x00);
        out.write(0x01); // type A
        out.write(0x00);
        out.write(0x01); // class IN
        return out.toByteArray();
    }
}

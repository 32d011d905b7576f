/*
 * Stand-in for the screen-share relay and the technician's console behind it, which cannot be reached here.
 * A TLS server on 127.0.0.1 (port 80, where RelayConnectionFactory connects; 0 picks a free one) with the
 * stand-in certificate made for this project (stubs/relay/relay.p12, password "standin", host name
 * screenshare-relay.example; the app ships its certificate as assets/ScreenShare/DramelinAdvancedSupport.cer).
 * It signs screen share requests with that key, accepts a session's connection (0x01 0x01 and the 36-character
 * session id), keeps the frames the session sends ([int32 LE type][int32 LE length][payload]) and sends the
 * technician's frames. Run it alone with `java relay.ScreenShareRelay [port] [android id]`: it listens on a loopback
 * address of its own, 127.0.0.2, beside the home gateway stand-in on 127.0.0.1:80, under the name
 * screenshare-relay.localhost (the app takes only a host name as relay host; the start command resolves this one),
 * prints a signed request for the device naming it, then prints each frame received and sends what is typed:
 * `draw 0|1`, `point action x y`, `control 0|1`, `touch action x y`, `key code`, `disconnect`.
 */
package relay;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public class ScreenShareRelay {
    public static final String KEY_STORE = "stubs/relay/relay.p12";
    /** Where the relay run alone listens, and the name its requests give it. */
    public static final String ADDRESS = "127.0.0.2", HOST = "screenshare-relay.localhost";
    private static final char[] PASSWORD = "standin".toCharArray();
    private static final int SESSION_ID_LENGTH = 36;

    // Frame types, as the app's ClientMessageType and ServerMessageType number them.
    public static final int DISCONNECT = 0, DRAW_STATE = 1, DRAW = 2, CONTROL_STATE = 3, TOUCH = 4, KEY = 5;
    public static final int START = 0, SCREEN_UPDATE = 1, ORIENTATION = 2;

    /** A frame from the session. */
    public static class Frame {
        public final int type;
        public final byte[] payload;

        Frame(int type, byte[] payload) {
            this.type = type;
            this.payload = payload;
        }

        public int[] ints() {
            ByteBuffer buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
            int[] values = new int[payload.length / 4];
            for (int i = 0; i < values.length; i++) values[i] = buffer.getInt();
            return values;
        }
    }

    private final PrivateKey signingKey;
    private final SSLServerSocket serverSocket;
    private final BlockingQueue<String> sessions = new LinkedBlockingQueue<>();
    private final BlockingQueue<Frame> frames = new LinkedBlockingQueue<>();
    private volatile Socket session;

    public ScreenShareRelay(int port) throws Exception {
        this("127.0.0.1", port);
    }

    public ScreenShareRelay(String address, int port) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keyStore.load(in, PASSWORD);
        }
        signingKey = (PrivateKey) keyStore.getKey("relay", PASSWORD);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        serverSocket = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(port, 1, InetAddress.getByName(address));
        Thread acceptor = new Thread(this::accept, "relay");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /**
     * A request as the technician's console sends it (push "Data" or JavaScript): relay host and the payload,
     * signed with SHA1withRSA over exactly the text the app rebuilds from it.
     */
    public String signedRequest(String sessionId, String androidId, String relayHost) throws Exception {
        String payload = "{\"SessionId\":\"" + sessionId + "\",\"ExpirationDate\":0,\"SerialNumber\":\"unknown\",\"AndroidId\":\""
                + androidId + "\",\"Mac\":\"02:00:00:00:00:00\",\"Trusted\":true}";
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(signingKey);
        signature.update(payload.getBytes(StandardCharsets.UTF_8));
        JsonObject signed = new JsonObject();
        signed.addProperty("Signature", Base64.getEncoder().encodeToString(signature.sign()));
        signed.addProperty("Payload", payload);
        JsonObject request = new JsonObject();
        request.addProperty("relayHost", relayHost);
        request.add("signedRequest", signed);
        return request.toString();
    }

    /** The session id of the next connection, or null after the timeout. */
    public String awaitSession(long timeout, TimeUnit unit) throws InterruptedException {
        return sessions.poll(timeout, unit);
    }

    /** The next frame from the session, or null after the timeout. */
    public Frame nextFrame(long timeout, TimeUnit unit) throws InterruptedException {
        return frames.poll(timeout, unit);
    }

    /** The next frame of the given type (others are passed over), or null after the timeout. */
    public Frame nextFrame(int type, long timeout, TimeUnit unit) throws InterruptedException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        Frame frame;
        do {
            frame = frames.poll(end - System.nanoTime(), TimeUnit.NANOSECONDS);
        } while (frame != null && frame.type != type);
        return frame;
    }

    public synchronized void send(int type, int... values) throws IOException {
        ByteBuffer frame = ByteBuffer.allocate(8 + values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        frame.putInt(type).putInt(values.length * 4);
        for (int value : values) frame.putInt(value);
        OutputStream out = session.getOutputStream();
        out.write(frame.array());
        out.flush();
    }

    public void close() throws IOException {
        serverSocket.close();
        if (session != null) session.close();
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = serverSocket.accept();
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] header = new byte[2 + SESSION_ID_LENGTH];
                in.readFully(header);
                if (header[0] != 1 || header[1] != 1) {
                    socket.close();
                    continue;
                }
                session = socket;
                sessions.add(new String(header, 2, SESSION_ID_LENGTH, StandardCharsets.UTF_8));
                readFrames(in);
            }
        } catch (IOException closed) {
            // server closed
        }
    }

    private void readFrames(DataInputStream in) {
        try {
            byte[] header = new byte[8];
            while (true) {
                in.readFully(header);
                ByteBuffer fields = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                int type = fields.getInt();
                byte[] payload = new byte[fields.getInt()];
                in.readFully(payload);
                frames.add(new Frame(type, payload));
            }
        } catch (IOException ended) {
            // session ended
        }
    }

    public static void main(String[] args) throws Exception {
        ScreenShareRelay relay = new ScreenShareRelay(ADDRESS, args.length > 0 ? Integer.parseInt(args[0]) : 80);
        String androidId = args.length > 1 ? args[1] : "unknown";
        System.out.println(relay.signedRequest(UUID.randomUUID().toString(), androidId, HOST));
        System.out.println("session " + relay.awaitSession(1, TimeUnit.DAYS));
        Thread printer = new Thread(() -> {
            try {
                while (true) {
                    Frame frame = relay.nextFrame(1, TimeUnit.DAYS);
                    if (frame == null) continue;
                    // The screen updates are JPEG images; the other frames are ints (Start: width, height, rotation).
                    System.out.println("frame " + frame.type + ", " + (frame.type == SCREEN_UPDATE
                            ? frame.payload.length + " bytes of JPEG" : java.util.Arrays.toString(frame.ints())));
                }
            } catch (InterruptedException ignored) {
            }
        });
        printer.setDaemon(true);
        printer.start();
        BufferedReader commands = new BufferedReader(new InputStreamReader(System.in));
        String[] types = {"disconnect", "draw", "point", "control", "touch", "key"};
        for (String line; (line = commands.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            int type = java.util.Arrays.asList(types).indexOf(words[0]);
            if (type < 0) {
                System.out.println("unknown command " + words[0]);
                continue;
            }
            int[] values = new int[words.length - 1];
            for (int i = 1; i < words.length; i++) values[i - 1] = Integer.parseInt(words[i]);
            relay.send(type, values);
        }
        relay.close();
    }
}

/*
 * Stand-in for the home gateway (router) on the LAN that the network SDK classifies, logs in to, configures and
 * interrogates: an ARRIS TG1682G as its web pages present it. One JDK HTTP server on 127.0.0.1 (port 80 by
 * default, as a gateway's; 0 picks a free one) serves the homepage, the login (a session cookie), the settings the
 * router configuration drives (2.4/5 GHz SSID, passphrase, radio and channel, admin password, DNS servers, reboot), and a
 * UPnP Internet Gateway Device (description, SCPDs, SOAP control answering the Get* actions from its state); an
 * SSDP responder answers M-SEARCH on 127.0.0.1:1900 (the SDK searches there when ai.milera.sdk.ssdpAddress is
 * 127.0.0.1, so no multicast leaves this machine) with the description's location; its DNS server (UDP 53 on
 * 127.0.0.1, as the LAN's resolver) answers A queries for the names of this machine. Run it alone with
 * `java gateway.HomeGateway [port]`.
 */
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HomeGateway {
    public static final String MAKE = "ARRIS";
    public static final String MODEL = "TG1682G";
    private static final int DNS_PORT = 53;
    private static final int SSDP_PORT = 1900;
    private static final String IGD = "urn:schemas-upnp-org:device:InternetGatewayDevice:1";
    private static final String WAN_IP = "urn:schemas-upnp-org:service:WANIPConnection:1";
    private static final String WAN_COMMON = "urn:schemas-upnp-org:service:WANCommonInterfaceConfig:1";

    /** The gateway's settings by the names of its settings form; the admin's are "username" and "password". */
    public final Map<String, String> settings = new ConcurrentHashMap<>();
    /** How often it was rebooted. */
    public final AtomicInteger reboots = new AtomicInteger();
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final HttpServer server;
    private final long startedMillis = System.currentTimeMillis();
    private DatagramSocket ssdp;
    private DatagramSocket dns;

    public static void main(String[] args) throws IOException {
        HomeGateway gateway = start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
        System.out.println("gateway: listening on http://127.0.0.1:" + gateway.port());
    }

    public static HomeGateway start(int port) throws IOException {
        HomeGateway gateway = new HomeGateway(port);
        gateway.server.start();
        gateway.startSsdp();
        gateway.startDns();
        return gateway;
    }

    private HomeGateway(int port) throws IOException {
        settings.put("username", "admin");
        settings.put("password", "password");
        settings.put("ssid24", "HOME-24");
        settings.put("passphrase24", "home-passphrase-24");
        settings.put("radio24", "on");
        settings.put("channel24", "6");
        settings.put("ssid5", "HOME-5");
        settings.put("passphrase5", "home-passphrase-5");
        settings.put("radio5", "off");
        settings.put("channel5", "36");
        settings.put("dns1", "127.0.0.1");
        settings.put("dns2", "");
        settings.put("wanIp", "127.0.0.1");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Where its UPnP description is. */
    public String descriptionUrl() {
        return "http://127.0.0.1:" + port() + "/upnp/rootDesc.xml";
    }

    public void stop() {
        if (ssdp != null) ssdp.close();
        if (dns != null) dns.close();
        server.stop(0);
    }

    private void handle(HttpExchange http) throws IOException {
        String path = http.getRequestURI().getPath();
        String method = http.getRequestMethod();
        Map<String, String> form = parseForm(read(http.getRequestBody()));
        System.out.println("gateway: " + method + " " + http.getRequestURI() + (form.isEmpty() ? "" : " " + form.keySet()));
        if (path.equals("/") || path.equals("/index.html")) {
            reply(http, 200, "text/html", homepage(sessionOf(http) != null));
        } else if (path.equals("/login") && method.equals("POST")) {
            if (settings.get("username").equals(form.get("username")) && settings.get("password").equals(form.get("password"))) {
                byte[] id = new byte[16];
                new SecureRandom().nextBytes(id);
                String session = Base64.getUrlEncoder().withoutPadding().encodeToString(id);
                sessions.add(session);
                http.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/");
                reply(http, 200, "text/html", "<html><body><p id=\"status\">Login successful</p></body></html>");
            } else {
                reply(http, 401, "text/html", "<html><body><p id=\"status\">Login failed</p></body></html>");
            }
        } else if (path.startsWith("/upnp/")) {
            upnp(http, path, form);
        } else if (sessionOf(http) == null) {
            reply(http, 401, "text/html", "<html><body><p id=\"status\">Please log in</p></body></html>");
        } else if (path.equals("/logout")) {
            sessions.remove(sessionOf(http));
            reply(http, 200, "text/html", "<html><body><p id=\"status\">Logged out</p></body></html>");
        } else if (path.equals("/wireless.html")) {
            reply(http, 200, "text/html", wirelessPage());
        } else if (path.equals("/settings") && method.equals("POST")) {
            for (Map.Entry<String, String> value : form.entrySet()) {
                if (settings.containsKey(value.getKey()) && !value.getKey().equals("username") && !value.getKey().equals("wanIp")) {
                    settings.put(value.getKey(), value.getValue());
                }
            }
            reply(http, 200, "text/html", "<html><body><p id=\"status\">Settings saved</p></body></html>");
        } else if (path.equals("/reboot") && method.equals("POST")) {
            reboots.incrementAndGet();
            sessions.clear();
            reply(http, 200, "text/html", "<html><body><p id=\"status\">Rebooting</p></body></html>");
        } else {
            reply(http, 404, "text/html", "<html><body>Not found</body></html>");
        }
    }

    private String homepage(boolean loggedIn) {
        return "<!DOCTYPE html><html><head><title>Residential Gateway Login</title></head><body>"
                + "<h1>" + MAKE + " " + MODEL + " Residential Gateway</h1>"
                + (loggedIn ? "<p><a href=\"/wireless.html\">Wireless</a></p>"
                : "<form action=\"/login\" method=\"post\"><input name=\"username\"/><input type=\"password\" name=\"password\"/>"
                + "<input type=\"submit\" value=\"Login\"/></form>")
                + "</body></html>";
    }

    private String wirelessPage() {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><title>Wireless</title></head><body><form action=\"/settings\" method=\"post\">");
        for (String name : new String[]{"ssid24", "passphrase24", "radio24", "channel24", "ssid5", "passphrase5", "radio5", "channel5", "dns1", "dns2"}) {
            page.append("<input id=\"").append(name).append("\" name=\"").append(name).append("\" value=\"")
                    .append(escape(settings.get(name))).append("\"/>");
        }
        return page.append("</form></body></html>").toString();
    }

    // ---- UPnP ----

    private void upnp(HttpExchange http, String path, Map<String, String> form) throws IOException {
        if (path.equals("/upnp/rootDesc.xml")) {
            reply(http, 200, "text/xml", "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                    + "<specVersion><major>1</major><minor>0</minor></specVersion><device><deviceType>" + IGD + "</deviceType>"
                    + "<friendlyName>" + MAKE + " " + MODEL + "</friendlyName><manufacturer>" + MAKE + "</manufacturer>"
                    + "<modelName>" + MODEL + "</modelName><modelNumber>" + MODEL + "</modelNumber><UDN>uuid:" + MODEL + "-0001</UDN>"
                    + "<serviceList>" + service(WAN_COMMON, "WANCommonIFC1", "wancommon") + service(WAN_IP, "WANIPConn1", "wanip")
                    + "</serviceList></device></root>");
        } else if (path.equals("/upnp/wanip.xml")) {
            reply(http, 200, "text/xml", scpd(action("GetExternalIPAddress", "NewExternalIPAddress", "ExternalIPAddress")
                    + action("GetStatusInfo", "NewConnectionStatus", "ConnectionStatus", "NewUptime", "Uptime")
                    + "<action><name>ForceTermination</name></action>"));
        } else if (path.equals("/upnp/wancommon.xml")) {
            reply(http, 200, "text/xml", scpd(action("GetCommonLinkProperties", "NewWANAccessType", "WANAccessType",
                    "NewPhysicalLinkStatus", "PhysicalLinkStatus")));
        } else if (path.startsWith("/upnp/control/") && http.getRequestMethod().equals("POST")) {
            String service = path.endsWith("/wanip") ? WAN_IP : path.endsWith("/wancommon") ? WAN_COMMON : "";
            String soapAction = String.valueOf(http.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
            String action = soapAction.substring(soapAction.indexOf('#') + 1);
            Map<String, String> out = soapAction.startsWith(service + "#") ? answer(action) : null;
            if (out == null) {
                reply(http, 500, "text/xml", envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring>"
                        + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>401</errorCode>"
                        + "<errorDescription>Invalid Action</errorDescription></UPnPError></detail></s:Fault>"));
                return;
            }
            StringBuilder body = new StringBuilder("<u:" + action + "Response xmlns:u=\"" + service + "\">");
            for (Map.Entry<String, String> value : out.entrySet()) {
                body.append('<').append(value.getKey()).append('>').append(escape(value.getValue())).append("</").append(value.getKey()).append('>');
            }
            reply(http, 200, "text/xml", envelope(body.append("</u:").append(action).append("Response>").toString()));
        } else {
            reply(http, 404, "text/xml", "");
        }
    }

    /** The out arguments of a Get* action, from the gateway's state; null for an action it does not have. */
    private Map<String, String> answer(String action) {
        Map<String, String> out = new LinkedHashMap<>();
        switch (action) {
            case "GetExternalIPAddress":
                out.put("NewExternalIPAddress", settings.get("wanIp"));
                return out;
            case "GetStatusInfo":
                out.put("NewConnectionStatus", "Connected");
                out.put("NewUptime", String.valueOf((System.currentTimeMillis() - startedMillis) / 1000));
                return out;
            case "GetCommonLinkProperties":
                out.put("NewWANAccessType", "Cable");
                out.put("NewPhysicalLinkStatus", "Up");
                return out;
            default:
                return null;
        }
    }

    private static String service(String type, String id, String name) {
        return "<service><serviceType>" + type + "</serviceType><serviceId>urn:upnp-org:serviceId:" + id + "</serviceId>"
                + "<SCPDURL>/upnp/" + name + ".xml</SCPDURL><controlURL>/upnp/control/" + name + "</controlURL>"
                + "<eventSubURL>/upnp/event/" + name + "</eventSubURL></service>";
    }

    private static String scpd(String actions) {
        return "<?xml version=\"1.0\"?><scpd xmlns=\"urn:schemas-upnp-org:service-1-0\"><specVersion><major>1</major>"
                + "<minor>0</minor></specVersion><actionList>" + actions + "</actionList></scpd>";
    }

    /** An action with out arguments given as (name, related state variable) pairs. */
    private static String action(String name, String... outs) {
        StringBuilder action = new StringBuilder("<action><name>" + name + "</name><argumentList>");
        for (int i = 0; i < outs.length; i += 2) {
            action.append("<argument><name>").append(outs[i]).append("</name><direction>out</direction><relatedStateVariable>")
                    .append(outs[i + 1]).append("</relatedStateVariable></argument>");
        }
        return action.append("</argumentList></action>").toString();
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    /**
     * Answers M-SEARCH for ssdp:all, upnp:rootdevice or the IGD type with the description's location, as a device
     * does within the search's MX seconds (here at their end, at most 5).
     */
    private void startSsdp() throws IOException {
        ssdp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), SSDP_PORT));
        Thread responder = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (!ssdp.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    ssdp.receive(packet);
                    String search = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
                    Matcher target = Pattern.compile("(?im)^ST:\\s*(\\S+)").matcher(search);
                    if (!search.startsWith("M-SEARCH") || !target.find()) continue;
                    String st = target.group(1);
                    if (!st.equals("ssdp:all") && !st.equals("upnp:rootdevice") && !st.equals(IGD)) continue;
                    byte[] answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + descriptionUrl()
                            + "\r\nSERVER: Linux/3.x UPnP/1.0 " + MODEL + "\r\nST: " + (st.equals("ssdp:all") ? IGD : st)
                            + "\r\nUSN: uuid:" + MODEL + "-0001::" + IGD + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                    Matcher mx = Pattern.compile("(?im)^MX:\\s*(\\d+)").matcher(search);
                    if (mx.find()) Thread.sleep(1000L * Math.min(5, Integer.parseInt(mx.group(1))));
                    ssdp.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                } catch (IOException | InterruptedException e) {
                    if (!ssdp.isClosed()) System.out.println("gateway: SSDP " + e);
                }
            }
        }, "HomeGateway-SSDP");
        responder.setDaemon(true);
        responder.start();
    }

    /** A queries for localhost or this machine's host name get 127.0.0.1; any other name gets NXDOMAIN. */
    private void startDns() throws IOException {
        dns = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), DNS_PORT));
        Thread resolver = new Thread(() -> {
            byte[] buffer = new byte[512];
            while (!dns.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    dns.receive(packet);
                    byte[] answer = resolve(Arrays.copyOf(packet.getData(), packet.getLength()));
                    if (answer != null) dns.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                } catch (IOException e) {
                    if (!dns.isClosed()) System.out.println("gateway: DNS " + e);
                }
            }
        }, "HomeGateway-DNS");
        resolver.setDaemon(true);
        resolver.start();
    }

    private static byte[] resolve(byte[] query) throws IOException {
        if (query.length < 12 || (query[2] & 0x80) != 0) return null;
        StringBuilder name = new StringBuilder();
        int at = 12;
        while (at < query.length && query[at] != 0) {
            int length = query[at] & 0xff;
            if (at + 1 + length > query.length) return null;
            if (name.length() > 0) name.append('.');
            name.append(new String(query, at + 1, length, StandardCharsets.US_ASCII));
            at += 1 + length;
        }
        int questionEnd = at + 5;
        if (questionEnd > query.length) return null;
        int type = (query[at + 1] & 0xff) << 8 | (query[at + 2] & 0xff);
        String host = name.toString().toLowerCase(Locale.ROOT);
        boolean known = host.equals("localhost") || host.equals(InetAddress.getLocalHost().getHostName().toLowerCase(Locale.ROOT));
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        answer.write(query, 0, 2);
        answer.write(0x81);                                   // a response, recursion desired
        answer.write(known ? 0x80 : 0x83);                    // recursion available; NXDOMAIN when unknown
        answer.write(new byte[]{0, 1, 0, (byte) (known && type == 1 ? 1 : 0), 0, 0, 0, 0});
        answer.write(query, 12, questionEnd - 12);
        if (known && type == 1) {
            answer.write(new byte[]{(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 127, 0, 0, 1});
        }
        return answer.toByteArray();
    }

    // ---- plumbing ----

    private String sessionOf(HttpExchange http) {
        String cookies = http.getRequestHeaders().getFirst("Cookie");
        if (cookies == null) return null;
        Matcher session = Pattern.compile("(?:^|;\\s*)session=([^;]+)").matcher(cookies);
        return session.find() && sessions.contains(session.group(1)) ? session.group(1) : null;
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        if (body.isEmpty() || body.startsWith("<")) return form;
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return form;
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange http, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        http.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        http.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(bytes);
        }
    }
}

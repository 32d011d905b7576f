/*
 * Stand-in for the network SDK's backend (ai.milera.sdk.api.WixiApi and the ping beside it), served by the
 * stand-in backend server: enrollment issues a client id and token; discovery keeps the items posted under each
 * discover id; insights derives devices (asking the SDK to inspect the gateway's web page until it posts what it
 * found there) and health from those items, and tips from all that one scan (one go id: a snap's discovery and
 * health) sent; geoip answers from the "geoip" section of the configuration file; /ndt/download and /ndt/upload
 * are the speed test server the measurement-kit stand-in (io.ooni.mk.MKTask) measures against.
 */
package backend;

import static backend.BackendServer.error;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class NetworkSdkBackend {
    /** The batch keys of BatchDiscoveryRequest by the item types a single DiscoveryRequest names. */
    private static final Map<String, String> BATCH_KEYS = new HashMap<>();

    static {
        String[] pairs = {"PING", "tech1", "UPNP", "tech2", "BONJOUR", "tech3", "NETBIOSINFO", "tech4",
                "LLMNRINFO", "tech5", "LOCALCLIENT", "tech6", "ROUTER", "tech7", "WANINFO", "tech8", "REVERSEDNS", "tech9",
                "INSPECT", "tech11", "BLUETOOTH", "tech12", "NETWORKSPEED", "healthtech1", "TCPCONNECTIONTIME", "healthtech2",
                "DNSLATENCY", "healthtech3", "ISPINFO", "healthtech4"};
        for (int i = 0; i < pairs.length; i += 2) BATCH_KEYS.put(pairs[i], pairs[i + 1]);
    }

    /** What one download sends: the client times how long it takes. */
    private static final int DOWNLOAD_BYTES = 8 * 1024 * 1024;

    private final BackendServer server;
    /** Client id by the auth token enrollment issued. */
    private final Map<String, String> clients = new ConcurrentHashMap<>();
    /** The discover ids (discovery and health sessions) of each scan, by its go id. */
    private final Map<String, Set<String>> scans = new ConcurrentHashMap<>();

    NetworkSdkBackend(BackendServer server) {
        this.server = server;
    }

    void addRoutes() {
        server.route("GET", "/ping", call -> new Reply(200, "healthy", "text/plain; charset=utf-8"));
        server.route("POST", "/v2/enrollment", this::enroll);
        server.route("POST", "/v2/discovery", this::discovery);
        server.route("GET", "/v2/insights/([^/]+)", this::insights);
        server.route("GET", "/v2/geoip", this::geoip);
    }

    /** GET /ndt/download streams DOWNLOAD_BYTES; POST /ndt/upload reads the body and answers its length. */
    static void ndt(HttpExchange http) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        long bytes = 0;
        try (InputStream in = http.getRequestBody(); OutputStream out = http.getResponseBody()) {
            if (http.getRequestURI().getPath().equals("/ndt/download") && http.getRequestMethod().equals("GET")) {
                http.sendResponseHeaders(200, DOWNLOAD_BYTES);
                for (; bytes < DOWNLOAD_BYTES; bytes += buffer.length) out.write(buffer);
            } else if (http.getRequestURI().getPath().equals("/ndt/upload") && http.getRequestMethod().equals("POST")) {
                for (int n; (n = in.read(buffer)) > 0; ) bytes += n;
                byte[] reply = String.valueOf(bytes).getBytes(StandardCharsets.UTF_8);
                http.sendResponseHeaders(200, reply.length);
                out.write(reply);
            } else {
                http.sendResponseHeaders(404, -1);
            }
        }
    }

    private Reply enroll(Call call) {
        JsonElement body = call.json();
        JsonObject partner = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String partnerId = BackendServer.member(partner, "partnerId");
        String partnerAppId = BackendServer.member(partner, "partnerAppId");
        if (partnerId == null || partnerId.isEmpty() || partnerAppId == null || partnerAppId.isEmpty()) {
            return error(400, "partnerId and partnerAppId are required");
        }
        byte[] secret = new byte[32];
        new SecureRandom().nextBytes(secret);
        String authToken = Base64.getUrlEncoder().withoutPadding().encodeToString(secret);
        String clientId = UUID.randomUUID().toString();
        clients.put(authToken, clientId);
        server.kept.put("sdk/enrollments/" + clientId, partner);
        JsonObject enrollment = new JsonObject();
        enrollment.addProperty("clientId", clientId);
        enrollment.addProperty("authToken", authToken);
        return Reply.json(enrollment);
    }

    /** The client the call's app token (or auth token header) was issued to, or null. */
    private String client(Call call) {
        for (String header : new String[]{"X-WXAppToken", "X-WXAuthToken"}) {
            String token = call.headers.getFirst(header);
            if (token != null && clients.containsKey(token)) return clients.get(token);
        }
        return null;
    }

    private Reply discovery(Call call) {
        String clientId = client(call);
        if (clientId == null) return error(401, "unknown app token");
        String discoverId = call.headers.getFirst("X-WXDiscoverID");
        JsonElement body = call.json();
        if (discoverId == null || discoverId.isEmpty() || body == null || !body.isJsonObject()) {
            return error(400, "a discover id and items are required");
        }
        JsonObject request = body.getAsJsonObject();
        String goId = call.headers.getFirst("X-WXGoID");
        if (goId != null) scans.computeIfAbsent(goId, key -> ConcurrentHashMap.newKeySet()).add(discoverId);
        JsonObject session = (JsonObject) server.kept.computeIfAbsent("sdk/discovery/" + discoverId, key -> new JsonObject());
        synchronized (session) {
            if (request.has("itemType")) {
                String itemType = request.get("itemType").getAsString();
                add(session, BATCH_KEYS.getOrDefault(itemType, itemType), JsonParser.parseString(request.get("itemJson").getAsString()));
                return Reply.json(itemKey(call, clientId, discoverId, itemType));
            }
            for (Map.Entry<String, JsonElement> list : request.entrySet()) {
                if (list.getValue().isJsonArray()) {
                    for (JsonElement item : list.getValue().getAsJsonArray()) add(session, list.getKey(), item);
                }
            }
        }
        return Reply.empty();
    }

    private static void add(JsonObject session, String key, JsonElement item) {
        if (!session.has(key)) session.add(key, new JsonArray());
        session.getAsJsonArray(key).add(item);
    }

    private Reply insights(Call call) {
        String clientId = client(call);
        if (clientId == null) return error(401, "unknown app token");
        String discoverId = call.headers.getFirst("X-WXDiscoverID");
        JsonObject session = (JsonObject) server.kept.get("sdk/discovery/" + discoverId);
        JsonObject items = new JsonObject();
        if (session != null) {
            synchronized (session) {
                items = session.deepCopy();
            }
        }
        String type = call.group(1).toLowerCase(Locale.ROOT).replaceAll("s$", "");
        List<JsonObject> found;
        if (type.equals("device")) found = devices(items);
        else if (type.equals("health")) found = health(items, discoverId);
        else if (type.equals("tip")) found = tips(scanItems(call.headers.getFirst("X-WXGoID"), items), discoverId);
        else return error(404, "unknown insights type");
        JsonArray resources = new JsonArray();
        for (JsonObject item : found) {
            JsonObject key = itemKey(call, clientId, discoverId, call.group(1));
            JsonObject meta = key.deepCopy();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            meta.addProperty("createdAt", format.format(new Date()));
            meta.addProperty("createdAtFormat", "ISO8601");
            meta.addProperty("createdAtTimezone", "UTC");
            meta.addProperty("log", "");
            item.add("meta", meta);
            JsonObject resource = new JsonObject();
            resource.add("itemKey", key);
            resource.add("itemJson", item);
            resources.add(resource);
        }
        JsonObject reply = new JsonObject();
        reply.add("resources", resources);
        return Reply.json(reply);
    }

    private static JsonObject itemKey(Call call, String clientId, String discoverId, String itemType) {
        JsonObject key = new JsonObject();
        key.addProperty("clientId", clientId);
        key.addProperty("goId", call.headers.getFirst("X-WXGoID"));
        key.addProperty("discoverId", discoverId);
        key.addProperty("discoveryId", discoverId);
        key.addProperty("itemType", itemType);
        key.addProperty("logStreamName", clientId + "/" + discoverId);
        return key;
    }

    /** One device per address the items name; the router's (tech7, tech8) is the gateway and parent of the rest. */
    private static List<JsonObject> devices(JsonObject items) {
        Map<String, JsonObject> byIp = new LinkedHashMap<>();
        String gatewayIp = null;
        for (JsonObject item : list(items, "tech7", "tech8")) {
            String ip = text(item, "ip") == null ? null : text(item, "ip").replaceFirst("^[a-z]+://", "");
            if (ip == null) continue;
            String name = ((text(item, "make") == null ? "" : text(item, "make")) + " " + (text(item, "model") == null ? "" : text(item, "model"))).trim();
            describe(device(byIp, ip), name, text(item, "make"), text(item, "model"));
            device(byIp, ip).addProperty("deviceType", "Gateway");
            gatewayIp = ip;
        }
        for (JsonObject item : list(items, "tech1")) {
            if (text(item, "ip") != null && text(item, "mac") != null) param(device(byIp, text(item, "ip")), "mac", text(item, "mac"));
            else if (text(item, "ip") != null) device(byIp, text(item, "ip"));
        }
        for (JsonObject item : list(items, "tech2")) {
            String xml = text(item, "xml") == null ? "" : text(item, "xml");
            if (text(item, "ip") != null) describe(device(byIp, text(item, "ip")), tag(xml, "friendlyName"), tag(xml, "manufacturer"), tag(xml, "modelName"));
        }
        for (JsonObject item : list(items, "tech4", "tech5")) {
            String ip = text(item, "netbiosIp") != null ? text(item, "netbiosIp") : text(item, "llmnrIp");
            if (ip != null) describe(device(byIp, ip), text(item, "host"), null, null);
        }
        for (JsonObject item : list(items, "tech9")) {
            JsonArray hostnames = item.has("hostnames") && item.get("hostnames").isJsonArray() ? item.getAsJsonArray("hostnames") : new JsonArray();
            if (text(item, "ip") != null && hostnames.size() > 0) describe(device(byIp, text(item, "ip")), hostnames.get(0).getAsString(), null, null);
        }
        for (JsonObject item : list(items, "tech6")) {
            String ip = text(item, "localIp") != null ? text(item, "localIp") : text(item, "ip");
            if (ip == null) continue;
            JsonObject device = device(byIp, ip);
            describe(device, text(item, "name"), text(item, "make"), text(item, "model"));
            device.addProperty("deviceType", "Mobile");
            for (String name : new String[]{"operatingSystem", "osVersion", "ssid", "bssid", "signalStrength"}) param(device, name, text(item, name));
        }
        // What the SDK found inspecting a device (tech11: the pages it fetched) names its web page; the gateway's
        // page is to be inspected until then.
        for (JsonObject item : list(items, "tech11")) {
            JsonArray pages = item.has("data") && item.get("data").isJsonArray() ? item.getAsJsonArray("data") : new JsonArray();
            if (text(item, "sourceIp") != null && pages.size() > 0) param(device(byIp, text(item, "sourceIp")), "webPage", tag(pages.get(0).getAsString(), "title"));
        }
        if (gatewayIp != null && !byIp.get(gatewayIp).getAsJsonObject("operatingParameters").has("webPage")) {
            JsonObject directive = new JsonObject();
            directive.addProperty("method", "GET");
            directive.addProperty("protocolType", "http");
            directive.addProperty("responseCode", 200);
            directive.addProperty("responseType", "text/html");
            directive.addProperty("url", "http://" + gatewayIp + "/");
            byIp.get(gatewayIp).getAsJsonArray("inspect").add(directive);
        }
        String gatewayId = gatewayIp == null ? "" : byIp.get(gatewayIp).get("deviceId").getAsString();
        List<JsonObject> devices = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : byIp.entrySet()) {
            entry.getValue().addProperty("parentDeviceId", entry.getKey().equals(gatewayIp) ? "" : gatewayId);
            devices.add(entry.getValue());
        }
        return devices;
    }

    private static JsonObject device(Map<String, JsonObject> byIp, String ip) {
        return byIp.computeIfAbsent(ip, key -> {
            JsonObject device = new JsonObject();
            device.addProperty("deviceId", UUID.nameUUIDFromBytes(ip.getBytes()).toString());
            device.addProperty("deviceName", ip);
            device.addProperty("deviceMake", "");
            device.addProperty("deviceModel", "");
            device.addProperty("deviceType", "Unknown");
            JsonObject params = new JsonObject();
            params.addProperty("ip", ip);
            device.add("operatingParameters", params);
            device.add("inspect", new JsonArray());
            return device;
        });
    }

    /** Fills name, make and model where they are still unknown. */
    private static void describe(JsonObject device, String name, String make, String model) {
        if (name != null && !name.trim().isEmpty() && device.get("deviceName").getAsString().equals(text(device.getAsJsonObject("operatingParameters"), "ip"))) {
            device.addProperty("deviceName", name.trim());
        }
        if (make != null && device.get("deviceMake").getAsString().isEmpty()) device.addProperty("deviceMake", make);
        if (model != null && device.get("deviceModel").getAsString().isEmpty()) device.addProperty("deviceModel", model);
    }

    private static void param(JsonObject device, String name, String value) {
        if (value != null) device.getAsJsonObject("operatingParameters").addProperty(name, value);
    }

    /**
     * The health document of the items healthtech1-4: site scores from the TCP connect times (100 up to
     * 100 ms, 0 from 1000 ms), mean connect time and DNS latency, speed figures and the ISP's parameters.
     */
    private static List<JsonObject> health(JsonObject items, String discoverId) {
        List<JsonObject> health = new ArrayList<>();
        if (list(items, "healthtech1", "healthtech2", "healthtech3", "healthtech4").isEmpty()) return health;
        JsonObject siteScores = new JsonObject();
        JsonObject internetHealth = new JsonObject();
        JsonObject capabilities = new JsonObject();
        JsonObject ispParameters = new JsonObject();
        List<Double> connectTimes = new ArrayList<>();
        for (JsonObject item : list(items, "healthtech2")) {
            double mean = mean(item, "tcpConnectionTimes");
            if (text(item, "host") != null) siteScores.addProperty(text(item, "host"), mean > 0 ? Math.max(0, Math.min(100, 100 * (1000 - mean) / 900)) : 0);
            if (mean > 0) connectTimes.add(mean);
        }
        List<Double> dnsLatencies = new ArrayList<>();
        for (JsonObject item : list(items, "healthtech3")) {
            double mean = mean(item, "dnsLatencies");
            if (mean > 0) dnsLatencies.add(mean);
        }
        if (!connectTimes.isEmpty()) internetHealth.addProperty("tcpConnectionTime", average(connectTimes));
        if (!dnsLatencies.isEmpty()) internetHealth.addProperty("dnsLatency", average(dnsLatencies));
        for (JsonObject item : list(items, "healthtech1")) {
            // The measurement's figures (kbit/s): test_keys.simple's download and upload.
            JsonElement speed = parse(text(item, "networkSpeed"));
            JsonElement testKeys = speed != null && speed.isJsonObject() ? speed.getAsJsonObject().get("test_keys") : null;
            JsonElement simple = testKeys != null && testKeys.isJsonObject() ? testKeys.getAsJsonObject().get("simple") : null;
            if (simple != null && simple.isJsonObject()) {
                for (Map.Entry<String, JsonElement> figure : simple.getAsJsonObject().entrySet()) {
                    if (figure.getValue().isJsonPrimitive() && figure.getValue().getAsJsonPrimitive().isNumber()) internetHealth.add(figure.getKey(), figure.getValue());
                }
            }
        }
        for (JsonObject item : list(items, "healthtech4")) {
            JsonElement isp = parse(text(item, "ispData"));
            if (isp != null && isp.isJsonObject()) {
                for (Map.Entry<String, JsonElement> value : isp.getAsJsonObject().entrySet()) {
                    if (value.getValue().isJsonPrimitive()) ispParameters.addProperty(value.getKey(), value.getValue().getAsString());
                }
            } else if (text(item, "ispData") != null) {
                ispParameters.addProperty("ispData", text(item, "ispData"));
            }
        }
        capabilities.addProperty("internet", !connectTimes.isEmpty());
        capabilities.addProperty("dns", !dnsLatencies.isEmpty());
        List<Double> scores = new ArrayList<>();
        for (Map.Entry<String, JsonElement> score : siteScores.entrySet()) scores.add(score.getValue().getAsDouble());
        JsonObject document = new JsonObject();
        document.addProperty("healthId", discoverId);
        document.addProperty("healthScore", scores.isEmpty() ? 0 : average(scores));
        document.add("siteScores", siteScores);
        document.add("capabilities", capabilities);
        document.add("ispParameters", ispParameters);
        document.add("internetHealth", internetHealth);
        health.add(document);
        return health;
    }

    /** The items of every session of the scan with the go id, or the given items when it has none. */
    private JsonObject scanItems(String goId, JsonObject items) {
        Set<String> sessions = goId == null ? null : scans.get(goId);
        if (sessions == null) return items;
        JsonObject all = new JsonObject();
        for (String id : sessions) {
            JsonObject session = (JsonObject) server.kept.get("sdk/discovery/" + id);
            if (session == null) continue;
            synchronized (session) {
                for (Map.Entry<String, JsonElement> list : session.entrySet()) {
                    for (JsonElement item : list.getValue().getAsJsonArray()) add(all, list.getKey(), item.deepCopy());
                }
            }
        }
        return all;
    }

    /**
     * Tips from a scan's items: from its health document no connection, slow DNS (over 200 ms), sites scoring
     * under 50; from its discovery a gateway whose UPnP control (tech8) answers anyone on the network.
     */
    private static List<JsonObject> tips(JsonObject items, String discoverId) {
        List<JsonObject> tips = new ArrayList<>();
        Set<String> upnpGateways = new HashSet<>();
        for (JsonObject item : list(items, "tech8")) {
            String name = ((text(item, "make") == null ? "" : text(item, "make")) + " " + (text(item, "model") == null ? "" : text(item, "model"))).trim();
            if (text(item, "ip") == null || !upnpGateways.add(text(item, "ip"))) continue;
            tips.add(tip("upnp-open-" + text(item, "ip"), "UPnP is on at your gateway", "Your gateway " + name + " (" + text(item, "ip")
                    + ") takes UPnP requests from any device on your network, which can open ports on it without a password."));
        }
        for (JsonObject document : health(items, discoverId)) {
            JsonObject internetHealth = document.getAsJsonObject("internetHealth");
            // No connection once connect times came in and none succeeded.
            if (!document.getAsJsonObject("capabilities").get("internet").getAsBoolean() && document.getAsJsonObject("siteScores").size() > 0) {
                tips.add(tip("no-internet", "No internet connection", "None of the test sites could be reached."));
            }
            if (internetHealth.has("dnsLatency") && internetHealth.get("dnsLatency").getAsDouble() > 200) {
                tips.add(tip("slow-dns", "Slow name lookups", "Your DNS server takes " + Math.round(internetHealth.get("dnsLatency").getAsDouble()) + " ms to answer."));
            }
            for (Map.Entry<String, JsonElement> site : document.getAsJsonObject("siteScores").entrySet()) {
                if (site.getValue().getAsDouble() < 50) {
                    tips.add(tip("slow-site-" + site.getKey(), "Slow connection to " + site.getKey(), "Connecting to " + site.getKey() + " is slow."));
                }
            }
        }
        return tips;
    }

    private static JsonObject tip(String id, String title, String description) {
        JsonObject tip = new JsonObject();
        tip.addProperty("tipId", id);
        tip.addProperty("tipTitle", title);
        tip.addProperty("tipShortDescription", description);
        tip.addProperty("tipLongDescription", description);
        tip.addProperty("tipIcon", "");
        tip.addProperty("moreInfo", "");
        tip.addProperty("actionId", "");
        return tip;
    }

    private Reply geoip(Call call) throws Exception {
        if (client(call) == null) return error(401, "unknown app token");
        JsonObject response = server.configuration().getAsJsonObject("geoip").deepCopy();
        if (!response.has("ext_ip")) response.addProperty("ext_ip", call.remoteAddress);
        if (call.query.get("dns_resolver") != null) response.addProperty("dns_server", call.query.get("dns_resolver"));
        JsonObject reply = new JsonObject();
        reply.add("response", response);
        return Reply.json(reply);
    }

    private static List<JsonObject> list(JsonObject items, String... keys) {
        List<JsonObject> list = new ArrayList<>();
        for (String key : keys) {
            if (!items.has(key) || !items.get(key).isJsonArray()) continue;
            for (JsonElement item : items.getAsJsonArray(key)) if (item.isJsonObject()) list.add(item.getAsJsonObject());
        }
        return list;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static String tag(String xml, String name) {
        Matcher matcher = Pattern.compile("<" + name + ">\\s*([^<]*?)\\s*</" + name + ">").matcher(xml);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static JsonElement parse(String json) {
        try {
            return json == null ? null : JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double mean(JsonObject item, String name) {
        List<Double> values = new ArrayList<>();
        if (item.has(name) && item.get(name).isJsonArray()) {
            for (JsonElement value : item.getAsJsonArray(name)) if (value.getAsDouble() > 0) values.add(value.getAsDouble());
        }
        return values.isEmpty() ? 0 : average(values);
    }

    private static double average(List<Double> values) {
        double sum = 0;
        for (double value : values) sum += value;
        return sum / values.size();
    }
}

/*
 * Stand-in for the maker's backend servers that the app talks to (device registration and identification,
 * push token, get started, registration issue, account proxy, configuration service, device API, location
 * service, notification response, telemetry listener, conversation API, analytics listener, logging and
 * monitoring APIs, app key registration and the OAuth token endpoint; the network SDK's backend is added by
 * NetworkSdkBackend), none of which can be reached here. One plain JDK HTTP server on 127.0.0.1 (port 18080 by
 * default; 0 picks a free one): it keeps what it is sent and answers from what it keeps, takes configuration
 * values from its configuration file (re-read on every request), prints each request and answers 404 to
 * anything it does not know. It also serves the speed test of measurement-kit's stand-in (/ndt/). Run it alone
 * with `java backend.BackendServer [port] [configuration file] [PKCS12 key store [password]]`.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.util.Base64URL;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {
    public static final int DEFAULT_PORT = 18080;
    public static final String DEFAULT_CONFIGURATION_FILE = "stubs/backend/configuration.json";
    public static final String TOKEN_PATH = "/oauth2/token";

    /** One request as it arrived, with the status it got. */
    public static final class Exchange {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        public final int status;

        Exchange(String method, String path, String query, String body, int status) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.status = status;
        }
    }

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private HttpServer server;
    private final SSLContext tls;
    private final int port;
    private final ExecutorService executor;
    private final Path configurationFile;
    private final List<Route> routes = new ArrayList<>();
    private final List<Exchange> exchanges = new CopyOnWriteArrayList<>();
    /** What the app sent, by "kind/key" (e.g. "devices/{deviceId}", "telemetry/{deviceId}/{type}"). */
    final Map<String, JsonElement> kept = new ConcurrentHashMap<>();
    private final Map<String, AppKey> appKeys = new ConcurrentHashMap<>();
    private final Map<String, IssuedToken> tokens = new ConcurrentHashMap<>();

    /** The key and sync key an app registered; the sync key moves on with every token it is given. */
    private static final class AppKey {
        final RSAPublicKey publicKey;
        long syncKey;

        AppKey(RSAPublicKey publicKey, long syncKey) {
            this.publicKey = publicKey;
            this.syncKey = syncKey;
        }
    }

    private static final class IssuedToken {
        final String appId;
        final long expiresAtMillis;

        IssuedToken(String appId, long expiresAtMillis) {
            this.appId = appId;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path configuration = Paths.get(args.length > 1 ? args[1] : DEFAULT_CONFIGURATION_FILE);
        // A third argument, a PKCS12 key store (e.g. stubs/backend/localhost.p12, password "localhost", or the
        // fourth argument), serves HTTPS, as the network SDK needs.
        SSLContext tls = args.length > 2 ? tls(Paths.get(args[2]), (args.length > 3 ? args[3] : "localhost").toCharArray()) : null;
        BackendServer backend = start(port, configuration, tls);
        System.out.println("backend: listening on " + backend.baseUrl() + ", configuration " + configuration.toAbsolutePath());
    }

    public static BackendServer start(int port, Path configurationFile) throws IOException {
        return start(port, configurationFile, null);
    }

    /** A TLS context serving the key (and certificate) of a PKCS12 key store. */
    public static SSLContext tls(Path keyStoreFile, char[] password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStoreFile)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        return tls;
    }

    /** With a TLS context it answers over HTTPS (the network SDK's backend is reached so). */
    public static BackendServer start(int port, Path configurationFile, SSLContext tls) throws IOException {
        BackendServer backend = new BackendServer(port, configurationFile, tls);
        backend.server.start();
        return backend;
    }

    private BackendServer(int port, Path configurationFile, SSLContext tls) throws IOException {
        this.configurationFile = configurationFile;
        this.tls = tls;
        executor = Executors.newCachedThreadPool();
        server = listen(port);
        this.port = server.getAddress().getPort();
        addRoutes();
    }

    private HttpServer listen(int port) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        HttpServer server;
        if (tls == null) {
            server = HttpServer.create(address, 0);
        } else {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            server = https;
        }
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.createContext("/ndt/", NetworkSdkBackend::ndt);
        return server;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** An outage: the server stops listening, so connections are refused; what it keeps stays for up(). */
    public synchronized void down() {
        server.stop(0);
    }

    /** Back from an outage, on the same port. */
    public synchronized void up() throws IOException {
        server = listen(port);
        server.start();
    }

    public int port() {
        return port;
    }

    /** "http://localhost:PORT" (https with TLS), the form of the app's base URLs (without a trailing slash). */
    public String baseUrl() {
        return (server instanceof HttpsServer ? "https" : "http") + "://localhost:" + port();
    }

    public List<Exchange> exchanges() {
        return new ArrayList<>(exchanges);
    }

    /**
     * What was last kept under "kind/key", or null. Keys: devices, identifications, pushTokens, getStarted,
     * registrationIssues, accounts, notificationResponses (each "/{deviceId}"), telemetry/{deviceId}/{type},
     * analytics/{eventId}; lists "logs" and "authenticationStatus"; sdk/enrollments/{clientId} and
     * sdk/discovery/{discoverId} (items by batch key, e.g. "tech1").
     */
    public JsonElement kept(String key) {
        return kept.get(key);
    }

    // ---- endpoints ----

    private void addRoutes() {
        route("POST", "/api/v1/registerdevice", call -> keepByDevice("devices", call));
        route("POST", "/api/identification/complete", call -> {
            String deviceId = call.query.get("deviceId");
            String identificationToken = call.query.get("identificationToken");
            if (deviceId == null || !kept.containsKey("devices/" + deviceId)) return error(404, "unknown device");
            if (identificationToken == null || identificationToken.isEmpty()) return error(400, "no identificationToken");
            kept.put("identifications/" + deviceId, GSON.toJsonTree(identificationToken));
            return Reply.empty();
        });
        route("POST", "/api/v2/pushnotification", call -> keepByDevice("pushTokens", call));
        route("POST", "/api/v1/deviceacceptedeula", call -> keepByDevice("getStarted", call));
        route("POST", "/api/v1/technicianView/registrationIssue", call -> keepByDevice("registrationIssues", call));
        route("POST", "/api/v2/account", call -> keepByDevice("accounts", call));
        route("POST", "/api/v3/account", call -> call.tokenAppId == null ? error(401, "bearer token required") : keepByDevice("accounts", call));
        route("POST", "/v1/notification-response", call -> keepByDevice("notificationResponses", call));
        route("POST", "/api/v2/telemetry/android/single/([^/]+)/([^/]+)", call -> {
            JsonElement telemetry = call.json();
            if (telemetry == null) return error(400, "no telemetry");
            kept.put("telemetry/" + call.group(1) + "/" + call.group(2), telemetry);
            return Reply.empty();
        });
        route("GET", "/api/v3/configuration/([^/]+)/([^/]+)", call -> {
            JsonObject namespace = configuration().getAsJsonObject("configuration").getAsJsonObject(call.group(1));
            if (namespace == null) return error(404, "unknown configuration namespace");
            if (call.group(2).equals("_")) return Reply.json(namespace);
            JsonElement value = namespace.get(call.group(2));
            return value == null ? error(404, "unknown configuration key") : Reply.json(GSON.toJsonTree(value.getAsString()));
        });
        route("GET", "/api/v4/device/friendlyname/([^/]+)", call -> {
            JsonElement name = configuration().getAsJsonObject("friendlyNames").get(call.group(1));
            return name == null ? error(404, "unknown model") : Reply.json(name);
        });
        route("GET", "/api/v1/countrycode", call -> {
            JsonElement countryCode = configuration().get("countryCode");
            JsonObject reply = new JsonObject();
            reply.addProperty("status", countryCode == null ? "fail" : "success");
            if (countryCode != null) reply.add("countryCode", countryCode);
            return Reply.json(reply);
        });
        route("GET", "/api/v1/device/([^/]+)/unreadNotificationsCount", call -> {
            JsonElement count = configuration().getAsJsonObject("unreadNotificationsCount").get(call.group(1));
            return Reply.json(GSON.toJsonTree(count == null ? 0 : count.getAsInt()));
        });
        route("POST", "/api/v1/analytics/event", call -> {
            JsonElement event = call.json();
            String eventId = event != null && event.isJsonObject() ? member(event.getAsJsonObject(), "EventId") : null;
            if (eventId == null || member(event.getAsJsonObject(), "Name") == null) return error(400, "Name and EventId are required");
            kept.put("analytics/" + eventId, event);   // an event sent again under its id is kept once
            return Reply.empty();
        });
        route("POST", "/api/v1/logs", call -> append("logs", call));
        route("POST", "/api/v1/monitoring/authenticationstatus", call -> append("authenticationStatus", call));
        route("POST", "/api/v3/app/register/([^/]+)", this::registerAppKey);
        route("POST", TOKEN_PATH, this::issueToken);
        new NetworkSdkBackend(this).addRoutes();
    }

    private Reply keepByDevice(String kind, Call call) {
        JsonElement body = call.json();
        String deviceId = body != null && body.isJsonObject() ? member(body.getAsJsonObject(), "deviceId") : null;
        if (deviceId == null) return error(400, "no device id");
        kept.put(kind + "/" + deviceId, body);
        return Reply.empty();
    }

    /** Adds the body (a JSON object) to the list kept under the kind. */
    private Reply append(String kind, Call call) {
        JsonElement body = call.json();
        if (body == null || !body.isJsonObject()) return error(400, "a JSON object is required");
        synchronized (kept) {
            JsonArray list = kept.containsKey(kind) ? kept.get(kind).getAsJsonArray() : new JsonArray();
            list.add(body);
            kept.put(kind, list);
        }
        return Reply.empty();
    }

    /** Body {PublicKey: RSA JWK as a string, OldSyncKey, NewSyncKey}; registering again replaces the key. */
    private Reply registerAppKey(Call call) throws Exception {
        JsonElement body = call.json();
        if (body == null || !body.isJsonObject()) return error(400, "no registration");
        String publicKey = member(body.getAsJsonObject(), "PublicKey");
        String newSyncKey = member(body.getAsJsonObject(), "NewSyncKey");
        if (publicKey == null || newSyncKey == null) return error(400, "PublicKey and NewSyncKey are required");
        appKeys.put(call.group(1), new AppKey(RSAKey.parse(publicKey).toRSAPublicKey(), Long.parseLong(newSyncKey)));
        return Reply.empty();
    }

    /**
     * OAuth password grant: username is the app id, password a JWS (RS256, header ModulusHash = base64url of
     * SHA-256 of the modulus bytes) over {oldSyncKey, newSyncKey}. It must be signed with the registered key and
     * its oldSyncKey must be the sync key the server holds; its newSyncKey then becomes the one to hold, so a
     * password is good once. Refusals are OAuth errors with status 400.
     */
    private Reply issueToken(Call call) throws Exception {
        Map<String, String> form = parseQuery(call.body);
        if (!"password".equals(form.get("grant_type"))) return oauthError("unsupported_grant_type");
        String appId = form.get("username");
        AppKey appKey = appId == null ? null : appKeys.get(appId);
        if (appKey == null || form.get("password") == null) return oauthError("invalid_grant");
        synchronized (appKey) {
            JWSObject password;
            try {
                password = JWSObject.parse(form.get("password"));
            } catch (java.text.ParseException e) {
                return oauthError("invalid_request");
            }
            byte[] modulusHash = MessageDigest.getInstance("SHA-256").digest(appKey.publicKey.getModulus().toByteArray());
            if (!JWSAlgorithm.RS256.equals(password.getHeader().getAlgorithm())
                    || !Base64URL.encode(modulusHash).toString().equals(String.valueOf(password.getHeader().getCustomParam("ModulusHash")))
                    || !password.verify(new RSASSAVerifier(appKey.publicKey))) {
                return oauthError("invalid_grant");
            }
            JsonObject payload = JsonParser.parseString(password.getPayload().toString()).getAsJsonObject();
            String oldSyncKey = member(payload, "oldSyncKey");
            String newSyncKey = member(payload, "newSyncKey");
            if (oldSyncKey == null || newSyncKey == null) return oauthError("invalid_request");
            // The app moves its sync keys on after any reply, a refusal too, so a signed assertion always
            // tells the next key; only one that follows on from the held key earns a token.
            boolean followsOn = Long.parseLong(oldSyncKey) == appKey.syncKey;
            appKey.syncKey = Long.parseLong(newSyncKey);
            if (!followsOn) return oauthError("invalid_grant");
        }
        JsonElement lifetime = configuration().get("tokenLifetimeSeconds");
        long expiresIn = lifetime == null ? 3600 : lifetime.getAsLong();
        byte[] secret = new byte[32];
        RANDOM.nextBytes(secret);
        String accessToken = Base64.getUrlEncoder().withoutPadding().encodeToString(secret);
        tokens.put(accessToken, new IssuedToken(appId, System.currentTimeMillis() + expiresIn * 1000));
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", accessToken);
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("expires_in", expiresIn);
        if (form.get("scope") != null) reply.addProperty("scope", form.get("scope"));
        return Reply.json(reply);
    }

    private static Reply oauthError(String error) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        return new Reply(400, GSON.toJson(reply));
    }

    // ---- plumbing ----

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    static final class Call {
        Matcher matcher;
        Map<String, String> query;
        String body;
        String tokenAppId;
        Headers headers;
        String remoteAddress;

        String group(int group) {
            return matcher.group(group);
        }

        JsonElement json() {
            try {
                JsonElement json = JsonParser.parseString(body);
                return json.isJsonNull() ? null : json;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    static final class Reply {
        final int status;
        final String body;
        final String contentType;

        Reply(int status, String body) {
            this(status, body, "application/json; charset=utf-8");
        }

        Reply(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Reply empty() {
            return new Reply(200, "");
        }

        static Reply json(JsonElement json) {
            return new Reply(200, GSON.toJson(json));
        }
    }

    static Reply error(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", status);
        reply.addProperty("message", message);
        return new Reply(status, GSON.toJson(reply));
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    private void handle(HttpExchange http) throws IOException {
        String method = http.getRequestMethod();
        // "//" in a request (a base URL's slash before the path's own) reads as one slash.
        URI uri = URI.create(http.getRequestURI().toString().replaceFirst("^/{2,}", "/"));
        String path = uri.getPath().replaceAll("//+", "/");
        String rawQuery = uri.getRawQuery();
        Call call = new Call();
        // The network SDK gzips its request bodies.
        call.body = read("gzip".equals(http.getRequestHeaders().getFirst("Content-Encoding"))
                ? new GZIPInputStream(http.getRequestBody()) : http.getRequestBody());
        call.query = parseQuery(rawQuery);
        call.headers = http.getRequestHeaders();
        call.remoteAddress = http.getRemoteAddress().getAddress().getHostAddress();
        Reply reply;
        try {
            reply = dispatch(http, method, path, call);
        } catch (Exception e) {
            reply = error(500, String.valueOf(e));
        }
        exchanges.add(new Exchange(method, path, rawQuery, call.body, reply.status));
        System.out.println("backend: " + method + " " + path + (rawQuery == null ? "" : "?" + rawQuery)
                + (call.body.isEmpty() ? "" : " " + call.body) + " -> " + reply.status);
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 0) http.getResponseHeaders().set("Content-Type", reply.contentType);
        http.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange http, String method, String path, Call call) throws Exception {
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (!route.method.equals(method) || !matcher.matches()) continue;
            // A bearer token, where one is sent, must be one this server issued and still valid.
            String authorization = http.getRequestHeaders().getFirst("Authorization");
            if (authorization != null && authorization.startsWith("Bearer ")) {
                IssuedToken token = tokens.get(authorization.substring("Bearer ".length()).trim());
                if (token == null || token.expiresAtMillis < System.currentTimeMillis()) return error(401, "invalid bearer token");
                call.tokenAppId = token.appId;
            }
            call.matcher = matcher;
            return route.handler.handle(call);
        }
        return error(404, "not found");
    }

    /** The configuration file as it is now; missing sections read as empty objects. */
    JsonObject configuration() throws IOException {
        JsonObject configuration = Files.exists(configurationFile)
                ? JsonParser.parseString(new String(Files.readAllBytes(configurationFile), StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
        for (String section : new String[]{"configuration", "friendlyNames", "unreadNotificationsCount", "geoip"}) {
            if (!configuration.has(section)) configuration.add(section, new JsonObject());
        }
        return configuration;
    }

    /** A member by name, whatever its case (the app's models write deviceId, DeviceId), as a string. */
    static String member(JsonObject object, String name) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && !(entry.getValue() instanceof JsonNull)) {
                return entry.getValue().getAsString();
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        if (query == null || query.isEmpty()) return values;
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            values.put(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return values;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}

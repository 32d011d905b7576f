/*
 * Stand-in for the remote-call library's com.remote.RemoteCall (no registry serves the library): one call
 * from the other side of a bridge to a named service's method. A call with isCancelled set cancels the
 * running call that has the same correlation id.
 */
package com.remote;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class RemoteCall {
    private static final Gson GSON = new Gson();

    public final String service;
    public final String method;
    public final List<Object> arguments;
    public final String correlationId;
    public final boolean isCancelled;

    public RemoteCall(String service, String method, List<Object> arguments, String correlationId, boolean isCancelled) {
        this.service = service;
        this.method = method;
        this.arguments = arguments != null ? arguments : new ArrayList<Object>();
        this.correlationId = correlationId;
        this.isCancelled = isCancelled;
    }

    /** Reads a call written as {"service", "method", "arguments": [...], "correlationId", "isCancelled"}. */
    public static RemoteCall fromJson(String json) {
        JsonObject o = GSON.fromJson(json, JsonObject.class);
        JsonArray arguments = o.has("arguments") ? o.getAsJsonArray("arguments") : new JsonArray();
        List<Object> values = GSON.fromJson(arguments, new TypeToken<List<Object>>() {}.getType());
        return new RemoteCall(text(o, "service"), text(o, "method"), values, text(o, "correlationId"),
                o.has("isCancelled") && o.get("isCancelled").getAsBoolean());
    }

    /** Writes a response to this call: type is onNext (with value), onCompleted or onError (with the error's message). */
    public String toResponseJson(String type, Object value, Throwable error) {
        JsonObject o = new JsonObject();
        o.addProperty("service", service);
        o.addProperty("method", method);
        o.addProperty("correlationId", correlationId);
        o.addProperty("type", type);
        if ("onNext".equals(type)) {
            o.add("value", GSON.toJsonTree(value));
        }
        if (error != null) {
            o.addProperty("error", String.valueOf(error.getMessage()));
        }
        return GSON.toJson(o);
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}

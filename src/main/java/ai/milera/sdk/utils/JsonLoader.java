/*
 * Reads JSON into objects with Gson, registering an adapter so CharSequence fields can be read and
 * written as plain JSON strings. loadTestConfiguration opens a primary asset and, if opening or
 * parsing it fails for any reason, falls back to a backup asset. The stream overload closes its
 * reader and lets parse errors reach the caller, while the string overload logs failures and
 * returns null instead.
 */
package ai.milera.sdk.utils;

import ai.milera.sdk.api.TestConfiguration;
import ai.milera.sdk.discovery.utils.SdkLogs;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public class JsonLoader {
    private static final String TEST_CONFIG_SDK_BACKUP_JSON_FILE = "test_configuration_sdkbackup.json";
    private static final String DNS_LIST_JSON_FILE = "dns_list.json";
    private static final String TAG = "JsonLoader";

    private static final String TEST_CONFIG_JSON_FILE = "test_configuration.json";

    /**
     * Gson cannot build an interface such as CharSequence on its own, so this reads any value as a
     * string (giving a String instance) and writes it back through toString.
     */
    private static class CharSequenceAdapter implements JsonDeserializer<CharSequence>, JsonSerializer<CharSequence>
    {
        @Override
        public CharSequence deserialize(JsonElement jsonElement, Type typeOfT,
                                        JsonDeserializationContext context)
                throws JsonParseException
        {
            return jsonElement.getAsString();
        }

        @Override
        public JsonElement serialize(CharSequence src, Type typeOfSrc, JsonSerializationContext context)
        {
            JsonPrimitive prim = new JsonPrimitive(src.toString());
            return prim;
        }
    }

    /**
     * The catch covers both a missing primary asset and a parse error in it; failures while
     * opening or parsing the backup are not caught and reach the caller.
     */
    public static TestConfiguration loadTestConfiguration(Context context) throws IOException {
        TestConfiguration testConfig = null;
        try {
            testConfig = load(
                    context.getAssets().open(TEST_CONFIG_JSON_FILE),
                    TestConfiguration.class);
        } catch (Exception e) {
            SdkLogs.Companion.i("Loading testConfiguration = TEST_CONFIG_SDK_BACKUP_JSON_FILE");
            testConfig = load(
                    context.getAssets().open(TEST_CONFIG_SDK_BACKUP_JSON_FILE),
                    TestConfiguration.class
            );
        }
        return testConfig;
    }

    /**
     * A new Gson is built on every call. Parse exceptions propagate, but the finally block still
     * closes the reader, which also closes the stream; a failed close is only logged.
     */
    public static <T> T load(InputStream json, Class<T> classType) {
        final InputStreamReader reader = new InputStreamReader(json);
        T obj = null;
        try {
            final GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(CharSequence.class, new CharSequenceAdapter());
            final Gson gson = builder.create();
            obj = (T) gson.fromJson(reader, classType);
            SdkLogs.Companion.i(TAG, "Loaded " + gson.toJson(obj));

        } finally {
            try {
                reader.close();
            } catch (final Exception e) {
                SdkLogs.Companion.i(TAG, "Failed to close reader");
            }
        }
        return obj;
    }

    /**
     * Unlike the stream overload, any failure is logged together with the whole input string and
     * the method returns null, so callers must check for null.
     */
    public static <T> T load(String json, Class<T> classType) {
        T obj = null;
        try {
            final GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(CharSequence.class, new CharSequenceAdapter());
            final Gson gson = builder.create();
            obj = (T) gson.fromJson(json, classType);
            SdkLogs.Companion.i(TAG, "Loaded " + gson.toJson(obj));
        }
        catch (Exception e) {
            SdkLogs.Companion.i(TAG, "Failed to parse string: " + json);
        }
        return obj;
    }
}

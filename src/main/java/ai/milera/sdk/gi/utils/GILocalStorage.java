/*
 * Holds process-wide gateway state: a key-value cache, header and cookie maps, and two flags.
 * updateGlobalCache is the write path after an action's response. It copies cookie pairs from the
 * headers into GICOOKIES, trims the response text by the action's removeFirst and removeLast
 * counts, and passes the text to ResponseParser with the first Url's attributes. clear empties the
 * maps and resets homepageRetried.
 */
package ai.milera.sdk.gi.utils;

import ai.milera.sdk.discovery.utils.SdkLogs;
import ai.milera.sdk.gi.model.config.Action;
import ai.milera.sdk.gi.model.config.GetAttrs;
import ai.milera.sdk.gi.model.config.Url;
import ai.milera.sdk.gi.model.response.config.WixiConfigResponse;
import ai.milera.sdk.gi.responseparsers.ResponseParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GILocalStorage {
    /**
     * Collections.synchronizedMap makes each single call synchronized, but iterating a map
     * requires the caller to lock it.
     */
    public static final Map<String, String> GIGlobalKeyValueCache;
    private static final Map<String, String> GIHEADERS;
    public static final Map<String, String> GICOOKIES;
    public static volatile boolean ran_before_login;
    public static volatile boolean homepageRetried;
    private static final String TAG = "GILocalStorage";

    static {
        // Global cache
        GIGlobalKeyValueCache = Collections.synchronizedMap(new HashMap<>());
        GIHEADERS = Collections.synchronizedMap(new HashMap<>());
        GICOOKIES = Collections.synchronizedMap(new HashMap<>());
        GILocalStorage.ran_before_login = false;
        GILocalStorage.homepageRetried = false;
    }

    /**
     * ran_before_login is left unchanged here.
     */
    public static void clear() {
        GIGlobalKeyValueCache.clear();
        GILocalStorage.GIHEADERS.clear();
        GILocalStorage.GICOOKIES.clear();
        GILocalStorage.homepageRetried = false;
    }

    public static void updateGlobalCache(final Action accessedAction,
                                         final WixiConfigResponse response, final boolean updateErrorUrls) {
        // collect cookies from the response headers
        Map<String, String> hdrs = response.getHeaders();

        if (hdrs != null && hdrs.size() > 0) {
            for (String key : hdrs.keySet()) {
                // Header names are compared case-insensitively, and a failure while parsing one
                // cookie header is logged without stopping the loop.
                if (key.toLowerCase().equals("cookie") ||
                        key.toLowerCase().equals("set-cookie")) {
                    try {
                        parseRawCookie(hdrs.get(key));
                    } catch (Exception e) {
                        SdkLogs.Companion.e(TAG, "encountered exception", e);
                    }
                }

            }
        }

        // Only the first Url of the action is used, so the action needs at least one Url entry.
        List<GetAttrs> extractableUrls = ((Url) accessedAction.getUrls().get(0)).getGetAttrs();
        // trim the response text before parsing it

        String responseText = response.getResponseText();
        final int removeFirst = accessedAction.getRemoveFirst();
        final int removeLast = accessedAction.getRemoveLast();

        if (!GiUtils.isEmpty(responseText)
                && (removeFirst > 0 || removeLast > 0)) {
            try {
                // Example: "abcdef" with removeFirst 1 and removeLast 2 becomes "bcd". If the
                // counts exceed the length, substring throws, the exception is ignored and the
                // untrimmed text is parsed.
                responseText = responseText.substring(removeFirst,
                        (responseText.length() - removeLast));
            } catch (Exception e) {
            }
        }

        new ResponseParser(extractableUrls, responseText).parse();

        if (updateErrorUrls) {
            ResponseParser responseParser = new ResponseParser(
                    ((Url) accessedAction.getUrls().get(0)).getGetErrorAttrs(), responseText);
            responseParser.parse();
        }
    }

    /**
     * Example: "sid=abc; Path=/; HttpOnly" stores sid=abc and Path=/. HttpOnly has no "=", and a
     * value containing "=" splits into three parts, so both are skipped; a repeated key overwrites
     * the earlier value.
     */
    private static void parseRawCookie(String setCookieHeader) {
        String[] cookieHeaders = setCookieHeader.split(";");
        for (String header : cookieHeaders) {
            String[] segregated = header.split("=");
            if (segregated.length == 2) {
                String key = segregated[0].trim();
                String value = segregated[1].trim();
                GICOOKIES.put(key, value);
            }

        }
    }
}

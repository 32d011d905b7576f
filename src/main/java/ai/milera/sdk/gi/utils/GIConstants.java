package ai.milera.sdk.gi.utils;

import android.util.Pair;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gateway fingerprints used by classification when a homepage's title, links and headers did not
 * name the model.
 */
public final class GIConstants {

    /**
     * Homepage marker to the path that holds the real homepage; the homepage is fetched once more
     * with that path when the marker is found. No shipped gateway needs one yet.
     */
    public static final Map<String, String> sTokenRetryMap = Collections.emptyMap();

    /**
     * Text found in a homepage (matched without regard to case) to (make, model), for the gateways
     * whose configuration ships (see AllConfig). More specific tokens come first, since the first
     * match wins.
     */
    public static final Map<String, Pair<String, String>> tokenMakeModelList;

    static {
        Map<String, Pair<String, String>> tokens = new LinkedHashMap<>();
        tokens.put("TG1682G", new Pair<>("arris", "tg1682g"));
        tokens.put("F@ST3864V3HP", new Pair<>("sagemcom", "f@st3864v3hp"));
        tokens.put("F@ST3864V3OP", new Pair<>("sagemcom", "f@st3864v3op"));
        tokens.put("F@ST3864V3AC", new Pair<>("sagemcom", "f@st3864v3ac"));
        tokens.put("F@ST3864AC", new Pair<>("sagemcom", "f@st3864ac"));
        tokens.put("F@ST3864V2", new Pair<>("sagemcom", "f@st3864v2"));
        tokens.put("F@ST5366 TN", new Pair<>("sagemcom", "f@st5366 tn"));
        tokens.put("TL-WR841N", new Pair<>("tp_link", "tl_wr841n"));
        tokens.put("D-Link", new Pair<>("dlink", ""));
        tokenMakeModelList = Collections.unmodifiableMap(tokens);
    }

    private GIConstants() {
    }
}

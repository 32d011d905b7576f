package com.renratro.solutohome;

import java.util.HashMap;
import java.util.Map;

public final class MapExtensions {

    private MapExtensions() {
    }

    /**
     * The same entries with each value as its string (null stays null), for places that take only
     * strings, such as log extra data.
     */
    public static Map<String, String> stringifyMap(Map<String, ?> map) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            result.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        return result;
    }
}

/*
 * Converts the extras of an Android Intent or Bundle into an ExtraData object, turning each value
 * into its string form; fromIntent only pulls the extras and passes them to fromBundle.
 */
package com.renratro.solutohome.exceptions;

import android.content.Intent;
import android.os.Bundle;

import com.dramelin.exceptionEnrichment.ExtraData;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtraDataCreator {
    private static Logger logger = LoggerFactory.getLogger(ExtraDataCreator.class);

    static public ExtraData fromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        return fromBundle(extras);
    }

    static public ExtraData fromBundle(Bundle extras) {
        try {
            HashMap<String, String> mapData = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Null values stay null instead of becoming the text "null"; any other value keeps
                // its toString form, so an int 5 becomes "5".
                mapData.put(key, value != null ? value.toString() : null);
            }

            ExtraData extraData = ExtraData.create();
            extraData.mergeWith(mapData);

            return extraData;
        }
        catch (Throwable e) {
            logger.warn("Failed creating extra data from intent", e);
            return ExtraData.create();
        }
    }
}

/*
 * Reports whether the value for a key is new, changed or unchanged since the previous check. The
 * last value for each key is kept in a private SharedPreferences file. Each check also stores the
 * new value, so repeating the same pair returns NONE.
 */
package com.renratro.solutohome.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PersistentChangeDetector {
    public static enum Change {
        NEW,
        UPDATE,
        NONE
    }

    private static final Logger logger = LoggerFactory.getLogger(PersistentChangeDetector.class);
    private SharedPreferences _sharedPreferences;

    public PersistentChangeDetector(Context context){
        String ValueChangeDetectorTag = "ValueChangeDetector";
        _sharedPreferences = context.getSharedPreferences(ValueChangeDetectorTag, Context.MODE_PRIVATE);
    }

    public Change checkChange(String key, String value){
        // check if old value exists
        String oldValueKey = key;
        // Because of this sentinel, a stored value equal to ValueNotFound is read as missing and
        // reported as NEW.
        String oldValueNotFound = "ValueNotFound";
        String previousVersion = _sharedPreferences.getString(oldValueKey, oldValueNotFound);

        // insert new value
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.putString(oldValueKey, value);
        // commit writes synchronously. A failure is only logged, and the comparison still uses the
        // value read before the write.
        if (!editor.commit()){
            logger.error("Failed writing to shared preferences");
        }

        // compare values
        if (previousVersion.equals(oldValueNotFound))
            return Change.NEW;

        if (previousVersion.equals(value))
            return Change.NONE;

        return Change.UPDATE;
    }
}

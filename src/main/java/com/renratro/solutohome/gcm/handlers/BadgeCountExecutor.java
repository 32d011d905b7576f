/*
 * Sets or clears the launcher icon badge through ShortcutBadger and gives callers only a boolean.
 * Any exception becomes a false result, and every false result is logged at info level.
 */
package com.renratro.solutohome.gcm.handlers;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BadgeCountExecutor {
    private Logger logger = LoggerFactory.getLogger(BadgeCountExecutor.class);

    /**
     * A thrown exception and a plain false return from the library end up the same way: false is
     * returned and the same log line is written.
     */
    public boolean applyCount(Context context, int badgeCount) {
        boolean result = false;
        try {
            result = ShortcutBadger.applyCount(context, badgeCount);
        } catch (Exception ignore) { }
        if (!result) {
            logger.info("Unable to update badge count");
        }
        return result;
    }

    public boolean removeCount(Context context) {
        boolean result = false;
        try {
            result = ShortcutBadger.removeCount(context);
        } catch (Exception ignore) {}
        if (!result) {
            logger.info("Unable to remove badge count");
        }
        return result;
    }
}

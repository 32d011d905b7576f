package com.renratro.solutohome.gcm;

import android.content.Context;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.constants.ConfigurationKeys;
import com.renratro.solutohome.gcm.badgeCalculators.NotificationBadgeCalculator;
import com.renratro.solutohome.gcm.handlers.BadgeCountExecutor;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

/**
 * Sets the launcher badge to the sum of what the calculators count. A calculator that fails
 * counts 0 so the others still show.
 */
public class NotificationBadgeCountHandler {
    private static final Logger logger = LoggerFactory.getLogger(NotificationBadgeCountHandler.class);

    private final Context mContext;
    private final ConfigurationSet mConfigurationSet;
    private final BadgeCountExecutor mBadgeCountExecutor;
    private final List<NotificationBadgeCalculator> mCalculators;

    public NotificationBadgeCountHandler(Context context, ConfigurationSet configurationSet,
                                         BadgeCountExecutor badgeCountExecutor, List<NotificationBadgeCalculator> calculators) {
        mContext = context;
        mConfigurationSet = configurationSet;
        mBadgeCountExecutor = badgeCountExecutor;
        mCalculators = calculators;
    }

    public boolean isBadgeCountEnabled() {
        return mConfigurationSet.getBoolean(ConfigurationKeys.notificationBadgeIsEnabled, false);
    }

    public void updateBadgeCount() {
        Observable.from(mCalculators)
                .flatMap(calculator -> calculator.getBadgeCount()
                        .onErrorReturn(e -> {
                            logger.warn("badge calculator " + calculator.getClass().getSimpleName() + " failed", e);
                            return 0;
                        }))
                .reduce(0, (sum, count) -> sum + count)
                .subscribe(count -> {
                    if (count > 0) {
                        mBadgeCountExecutor.applyCount(mContext, count);
                    } else {
                        mBadgeCountExecutor.removeCount(mContext);
                    }
                }, e -> logger.warn("failed to update badge count", e));
    }

    public void removeCount() {
        mBadgeCountExecutor.removeCount(mContext);
    }
}

package com.renratro.solutohome.gcm.badgeCalculators;

import rx.Observable;

/**
 * Counts one kind of unread item for the launcher badge.
 */
public interface NotificationBadgeCalculator {
    Observable<Integer> getBadgeCount();
}

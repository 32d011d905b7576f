/*
 * Records that the user pressed get started. The flag is saved to AppStorage first and a
 * GetStartedClickedEvent is published afterwards, so a subscriber that calls hasGetStartedClicked
 * already sees true. Each further click rewrites the flag and publishes another event.
 */
package com.renratro.solutohome.getStarted;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.GetStartedClickedEvent;
import com.renratro.solutohome.storage.AppStorage;

public class GetStartedClickedController {
	private PublishSubjectAppEventBus mPublishSubjectAppEventBus;
	private AppStorage mAppStorage;

	public GetStartedClickedController(PublishSubjectAppEventBus publishSubjectAppEventBus, AppStorage appStorage) {
		mPublishSubjectAppEventBus = publishSubjectAppEventBus;
		mAppStorage = appStorage;
	}

	public void getStartedClicked() {
		mAppStorage.putBoolean("getStartedClicked", true);
		mPublishSubjectAppEventBus.getGetStartedClickedEventObservable().onNext(new GetStartedClickedEvent());
	}

	public boolean hasGetStartedClicked() {
		// Returns false until the first click has been recorded.
		return mAppStorage.getBoolean("getStartedClicked", false);
	}
}

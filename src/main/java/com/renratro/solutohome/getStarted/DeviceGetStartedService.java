/*
 * Android service that runs the get-started request on each start. It skips the request if it has
 * already succeeded, unless the intent carries the forced-start extra. injectService fills the
 * fields from the application's component. On completion the subscriber stops the service, stores
 * the success flag and publishes a GetStartedSucceededEvent. On error it only logs and stops.
 */
package com.renratro.solutohome.getStarted;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.renratro.diframework.InjectingService;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.GetStartedSucceededEvent;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.util.restAdapterWrappers.NoInternetConnectivityException;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;

public class DeviceGetStartedService extends InjectingService {
	private static final Logger logger = LoggerFactory.getLogger(DeviceGetStartedService.class);

	@Inject
	DeviceGetStartedHandler mDeviceGetStartedHandler;

	@Inject
	AppStorage mAppStorage;

	@Inject
	PublishSubjectAppEventBus mPublishSubjectAppEventBus;

	/**
	 * onNext is empty because the Observable carries Void; only onCompleted counts as success.
	 */
	private Subscriber mExecutionSubscriber = new Subscriber() {
		@Override
		public void onCompleted() {
			logger.debug("DeviceGetStartedService completed successfully");
			// stopSelf only requests the stop, so the flag write and the event below still run.
			stopSelf();
			mAppStorage.putBoolean("deviceGetStartedSucceeded", true);
			mPublishSubjectAppEventBus.getGetStartedSucceededEventObservable().onNext(new GetStartedSucceededEvent());
		}

		@Override
		public void onError(Throwable e) {
			// Lost connectivity is logged as a warning and other failures as errors. In both cases
			// the flag stays unset, so the next normal start tries again.
			if (e instanceof NoInternetConnectivityException) {
				logger.warn("No internet connectivity in device Get Started", e);
			} else {
				logger.error("Failure in device Get Started", e);
			}
			stopSelf();
		}

		@Override
		public void onNext(Object o) {

		}
	};

	@Override
	protected void injectService() {
		((DramelinHomeApp)getApplication()).getAppComponent().inject(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (isForcedStart(intent) || !mDeviceGetStartedHandler.hasDeviceGetStartedSucceeded()) {
			// retry(3) resubscribes up to three more times after an error, so the request can go
			// out four times before onError runs.
			DoDeviceGetStarted().retry(3).subscribe(mExecutionSubscriber);
		}
		// The system will not recreate the service after killing it, so an interrupted attempt
		// waits for the next explicit start.
		return Service.START_NOT_STICKY;
	}

	private Observable<Void> DoDeviceGetStarted() {
		return mDeviceGetStartedHandler.deviceGetStarted();
	}

	private boolean isForcedStart(Intent intent) {
		// A null intent counts as not forced.
		return intent != null && intent.getBooleanExtra("isServiceForceStart", false);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service works only through start commands.
		return null;
	}
}

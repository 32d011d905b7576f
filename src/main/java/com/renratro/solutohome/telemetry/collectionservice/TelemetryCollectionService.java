/*
 * Runs one collection-and-send pass per intent handled by the intent service. It reads the
 * telemetry types from the intent, collects each type through the executor, and sends every
 * resulting item together with the stored device id. A failure while collecting or sending a
 * single item is logged and swallowed, so the rest of the batch still goes through. The handler
 * blocks until the stream ends and then releases the wakeful intent, on both completion and error.
 * injectService fills the injected fields from the app component.
 */
package com.renratro.solutohome.telemetry.collectionservice;

import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.diframework.InjectingIntentService;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.telemetry.TelemetrySender;
import com.renratro.solutohome.util.restAdapterWrappers.NoInternetConnectivityException;
import com.renratro.telemetrycollection.collectors.TelemetryCollectionExecutor;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TelemetryCollectionService extends InjectingIntentService {

    private static final Logger logger = LoggerFactory.getLogger(TelemetryCollectionService.class);

    @Inject
    TelemetryCollectionExecutor mTelemetryCollectionExecutor;

    @Inject
    AppStorage mAppStorage;

    @Inject
    TelemetrySender mTelemetrySender;

    @Inject
    TelemetryCollectionServiceAdapter mTelemetryCollectionServiceAdapter;

    @Inject
    ConfigurationSet mConfigurationSet;

    public TelemetryCollectionService() {
        super(TelemetryCollectionService.class.getSimpleName());
    }

    @Override
    protected void injectService() {
        ((DramelinHomeApp) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Makes each type's collection error-tolerant: a failed collector is logged with its type and
     * replaced by an empty stream. It then yields no items instead of ending the whole pass.
     */
    private Func1<TelemetryType, Observable<Telemetry>> collectTelemetry = new Func1<TelemetryType, Observable<Telemetry>>() {
        @Override
        public Observable<Telemetry> call(final TelemetryType telemetryType) {
            logger.info("Collecting " + telemetryType.toString());
            return mTelemetryCollectionExecutor.collect(telemetryType).onErrorResumeNext(new Func1<Throwable, Observable<? extends Telemetry>>() {
                @Override
                public Observable<? extends Telemetry> call(Throwable throwable) {
                    logger.error("Telemetry collection failed on single telemetry: " + telemetryType.toString(), throwable);
                    return Observable.empty();
                }
            });
        }
    };

    /**
     * Builds the send step for one item. client appears only in log text. The device id is read
     * from storage for every item and is null if it was never stored; that null is passed to the
     * sender unchanged.
     */
    private Func1<Telemetry, Observable<Void>> sendTelemetry(final String client) {
        return new Func1<Telemetry, Observable<Void>>() {
            @Override
            public Observable<Void> call(final Telemetry telemetry) {
                final String deviceId = mAppStorage.get("deviceId", null);
                Observable<Void> outcome = mTelemetrySender.send(deviceId, telemetry).onErrorResumeNext(new Func1<Throwable, Observable<? extends Void>>() {
                    @Override
                    public Observable<? extends Void> call(Throwable throwable) {
                        // A missing connection is expected, so it is not logged. Every send error,
                        // that one included, becomes an empty stream, so later items are still
                        // sent.
                        if (!(throwable instanceof NoInternetConnectivityException)) {
                            logger.error("Telemetry sending failed with client: " + client + " on single telemetry: " + telemetry.toString(), throwable);
                        }
                        return Observable.empty();
                    }
                });
                return outcome;
            }
        };
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        ArrayList<TelemetryType> types = mTelemetryCollectionServiceAdapter.getTelemetryTypes(intent);
        logger.info("Starting telemetry collection");
        // Reads the "AndroidClient" setting, defaulting to "OkClient"; in this class it only
        // labels error logs.
        final String client = mConfigurationSet.getString("AndroidClient", "OkClient");
        // flatMap merges the per-type collections, so items from different types can interleave,
        // while concatMap sends items one at a time in arrival order. The outer onErrorResumeNext
        // catches errors that escape the per-item handlers. The work runs on a new thread, but
        // toBlocking().lastOrDefault(null) keeps onHandleIntent waiting until the stream ends. The
        // null default covers a pass that emits nothing.
        Observable.from(types)
                .flatMap(collectTelemetry)
                .concatMap(sendTelemetry(client))
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Void>>() {
                    @Override
                    public Observable<? extends Void> call(Throwable throwable) {
                        logger.error("Telemetry service failed with client: " + client, throwable);
                        return Observable.empty();
                    }
                }).finallyDo(new Action0() {
            @Override
            public void call() {
                // Releases the wake lock held for this intent if it was started through
                // WakefulBroadcastReceiver.
                WakefulBroadcastReceiver.completeWakefulIntent(intent);
            }
        }).subscribeOn(Schedulers.newThread()).toBlocking().lastOrDefault(null);

    }
}

/*
 * Runs the collector for a telemetry type and emits its results as an RxJava Observable. As each
 * item is emitted, its AgentVersion is set to the host package's version name.
 */
package com.renratro.telemetrycollection.collectors;

import android.content.Context;

import com.renratro.telemetrycollection.collectors.factory.TelemetryCollectorFactory;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action1;

public class TelemetryCollectionExecutor {
    private final Logger logger = LoggerFactory.getLogger(TelemetryCollectionExecutor.class);

    private TelemetryCollectorFactory mTelemetryCollectorFactory;
    private Context mContext;

    public TelemetryCollectionExecutor(TelemetryCollectorFactory telemetryCollectorFactory,
                                       Context context){
        mContext = context;
        mTelemetryCollectorFactory = telemetryCollectorFactory;
    }

    public Observable<Telemetry> collect(TelemetryType type) {
        try {
            // The collector is created and run here, before anyone subscribes, so a failure in
            // either step comes back as an error Observable instead of being thrown to the caller.
            TelemetryCollector collector = mTelemetryCollectorFactory.create(type);
            return Observable.from(collector.collect()).doOnNext(new Action1<Telemetry>() {
                @Override
                public void call(Telemetry telemetry) {
                    telemetry.AgentVersion = getVersion();
                }
            });
        } catch(Exception e){
            return Observable.error(e);
        }
    }

    /**
     * Runs once per emitted item and reads versionName from this context's own package info. Any
     * failed lookup is logged as a warning and returns null, so AgentVersion is left null and the
     * stream does not fail.
     */
    private String getVersion(){
        try{
            String packageName = mContext.getPackageName();
            return mContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch(Exception e) {
            logger.warn("failed getting agent version",e);
        }
        return null;
    }
}

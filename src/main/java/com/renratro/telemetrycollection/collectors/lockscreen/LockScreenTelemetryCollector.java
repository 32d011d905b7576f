/*
 * Reports whether the device's lock screen is secured, wrapping the answer in a one-element
 * telemetry list keyed as LockScreen.
 */
package com.renratro.telemetrycollection.collectors.lockscreen;

import android.app.KeyguardManager;
import android.content.Context;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.renratro.telemetrycollection.entities.lockscreen.LockScreenTelemetry;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LockScreenTelemetryCollector implements TelemetryCollector{
	private static final Logger logger = LoggerFactory.getLogger(LockScreenTelemetryCollector.class);
	public Context mContext;

	public LockScreenTelemetryCollector(Context context) {
		mContext = context;
	}

	@Override
	public ArrayList<Telemetry> collect() throws Exception {
		ArrayList<Telemetry> telemetryList = new ArrayList<Telemetry>();
		LockScreenTelemetry telemetry = new LockScreenTelemetry();
		// A failed keyguard query yields false here, so false means either no secure lock or an
		// error that was only logged.
		telemetry.IsLockEnabled = deviceHasPasscode();
		telemetryList.add(telemetry);
		return telemetryList;
	}

	@Override
	public TelemetryType getKey() {
		return TelemetryType.LockScreen;
	}
	
	public boolean deviceHasPasscode() {
	    try {
	        // If the context is null or the service lookup returns null, the resulting
	        // NullPointerException is caught below and the method returns false.
	        KeyguardManager myKM = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
	        return (myKM.isKeyguardSecure());
	    } catch(Exception e) {
	    	logger.error("Failed to get ScreenLockSettings", e);
	    	return false;
	    }
	}
}

/*
 * Answers a liveness push message. It reads the message id from the bundle's "Data" JSON and
 * collects the user's notification settings where the API level allows. It sends both to
 * analytics, then hands an authentication status check to the JobExecutor. Expired messages take a
 * separate path that only reports the message id and the expiration date. Both paths report
 * "Unknown" as the id when the payload parses to null.
 */
package com.renratro.solutohome.gcm.handlers;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.authentication.CheckAuthenticationStatusJob;
import com.renratro.solutohome.gcm.GcmExpiredRequestHandler;
import com.renratro.solutohome.gcm.GcmIntentService;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.renratro.solutohome.jobExecution.JobExecutor;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GcmValidationRequestHandler implements GcmRequestHandler, GcmExpiredRequestHandler {
	private static final Logger logger = LoggerFactory.getLogger(GcmValidationRequestHandler.class);
	private final Context mContext;
	private final AnalyticsDispatcher mAnalyticsDispatcher;
	private JobExecutor jobExecutor;

	@Inject
	public GcmValidationRequestHandler(Context context, AnalyticsDispatcher analyticsDispatcher, JobExecutor jobExecutor) {
		this.mContext = context;
		this.mAnalyticsDispatcher = analyticsDispatcher;
		this.jobExecutor = jobExecutor;
	}

	public void handleRequest(Bundle data) {
		String json = data.getString("Data");
		Gson gson = new Gson();
		GcmValidationRequest gcmValidationRequest = gson.fromJson(json, GcmValidationRequest.class);

		// These stay "unknown" below API level 22, or when reading the settings throws, so the
		// event still carries both extras.
		String userSpecifiedNotificationsEnabled = "unknown";
		String userSpecifiedNotificationsImportance = "unknown";

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			try {
				NotificationManagerCompat mNotificationManagerCompat = NotificationManagerCompat.from(mContext);
				userSpecifiedNotificationsEnabled = Boolean.toString(mNotificationManagerCompat.areNotificationsEnabled());
				// Both settings are recorded as text, e.g. true becomes "true".
				userSpecifiedNotificationsImportance = Integer.toString(mNotificationManagerCompat.getImportance());
			} catch (Exception e) {
				logger.info("Failed getting Notification Manager Compatibility for retrieving push notifications settings", e);
			}
		}

		AnalyticsBuilder.from(mAnalyticsDispatcher)
			.withIdentity("MessageId", gcmValidationRequest !=null ? gcmValidationRequest.MessageId : "Unknown")
			.withExtra("AreNotificationsEnabled", userSpecifiedNotificationsEnabled)
			.withExtra("UserSpecifiedNotificationsImportance", userSpecifiedNotificationsImportance)
			.dispatch("IsAliveNotification_AgentResponse");

		// Only the live path starts this job; handleExpiredRequest starts none.
		jobExecutor.executeJob(new CheckAuthenticationStatusJob());
	}

	@Override
	public void handleExpiredRequest(Bundle data) {
		// Parsing and dispatch both sit inside the catch-all. A malformed payload or an analytics
		// failure is therefore logged as a warning instead of reaching the caller, whereas
		// handleRequest has no such guard.
		try {
			String json = data.getString("Data");
			Gson gson = new Gson();
			GcmValidationRequest gcmValidationRequest = gson.fromJson(json, GcmValidationRequest.class);

			AnalyticsBuilder.from(mAnalyticsDispatcher)
				.withIdentity("MessageId", gcmValidationRequest != null ? gcmValidationRequest.MessageId : "Unknown")
				.withExtra("ExpirationDate", GcmIntentService.ExtractExpirationDateOrNullFromExtras(data))
				.dispatch("IsAliveNotification_Expired");
		} catch (Throwable t) {
			logger.warn("Failed to handle expired is alive notification", t);
		}
	}
}

package com.renratro.solutohome.applications;

import android.content.Intent;
import android.net.Uri;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.diframework.InjectingIntentService;
import com.renratro.solutohome.DramelinHomeApp;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstallAppService extends InjectingIntentService {
    private final static Logger logger = LoggerFactory.getLogger(InstallAppService.class);
    @Inject AnalyticsDispatcher mAnalyticsDispatcher;

    public InstallAppService() {
        super(InstallAppService.class.getName());
    }

    /**
     * The cast requires the Application to be a DramelinHomeApp.
     */
    @Override
    protected void injectService() {
        ((DramelinHomeApp) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String packageID = intent.getStringExtra("applicationId");

        String url = String.format("market://details?id=%s", packageID);
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        logger.info("install suggestion clicked " + packageID);

        // NEW_TASK is required to start an activity from a Service context. The + combines these
        // distinct flag bits the same way | would.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(viewIntent);

        if(mAnalyticsDispatcher == null){
            logger.error("Analytics dispatcher on InstallAppService injected with null");
        }
        else {
            try{
                AnalyticsBuilder.from(mAnalyticsDispatcher)
                        .withExtra("applicationId", packageID)
                        .dispatch("InstallAppFromTechnicianNotification_Click");
            }
            catch(Exception e){
                logger.error("writing analytics of InstallAppFromTechnicianNotification_Click failed ", e);
            }
        }
    }
}

/*
 * Starts AccountDetailsService in response to three event-bus streams. App creation and MDN set
 * events start it normally, and a force-send-registration event naming "AccountDetails" starts it
 * with a force flag. Every start is skipped while the app is not in the foreground, so events
 * arriving in the background produce nothing and are not queued.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import android.content.Context;
import android.content.Intent;

import com.renratro.solutohome.account.AccountDetailsService;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.AppCreatedEvent;
import com.renratro.solutohome.eventBus.events.ForceSendRegistrationInfoEvent;
import com.renratro.solutohome.eventBus.events.MDNSetEvent;
import com.renratro.solutohome.util.AppState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

public class AccountDetailsServiceLifecycleTrigger implements FeatureLifecycleTrigger {
    private static final Logger logger = LoggerFactory.getLogger(AccountDetailsServiceLifecycleTrigger.class);
    /**
     * Used both for the foreground check and as the context that starts the service.
     */
    Context mContext;

    public AccountDetailsServiceLifecycleTrigger(Context context) {
        this.mContext = context;
    }

    @Override
    public void registerToAppEvent(PublishSubjectAppEventBus eventBus) {
        // The returned Subscriptions are discarded, so nothing here unsubscribes; calling
        // registerToAppEvent twice doubles every start.
        eventBus.getAppCreatedEventObservable().subscribe(new Action1<AppCreatedEvent>() {
            @Override
            public void call(AppCreatedEvent appCreatedEvent) {
                startAccountDetailsService();
            }
        });

        eventBus.getMDNSetEventObservable().subscribe(new Action1<MDNSetEvent>() {
            @Override
            public void call(MDNSetEvent mdnSetEvent) {
                startAccountDetailsService();
            }
        });

        eventBus.getForceSendRegistrationInfoSubject().subscribe(new Action1<ForceSendRegistrationInfoEvent>() {
            @Override
            public void call(ForceSendRegistrationInfoEvent forceSendRegistrationInfoEvent) {
                // Events naming any other info are ignored; getInfoToSend must be non-null or
                // equals throws.
                if (forceSendRegistrationInfoEvent.getInfoToSend().equals("AccountDetails")) {
                    forceStartAccountDetailsService();
                }
            }
        });

    }


    private void startAccountDetailsService() {
        if (AppState.isAppOnForeground(mContext)) {
            logger.debug("Start AccountDetailsService");
            Intent serviceIntent = new Intent(mContext, AccountDetailsService.class);
            mContext.startService(serviceIntent);
        }
    }

    private void forceStartAccountDetailsService() {
        if (AppState.isAppOnForeground(mContext)) {
            logger.debug("Force Start AccountDetailsService");
            Intent serviceIntent = new Intent(mContext, AccountDetailsService.class);
            // The only difference from a normal start is the isServiceForceStart extra set to
            // true.
            serviceIntent.putExtra("isServiceForceStart", true);
            mContext.startService(serviceIntent);
        }
    }
}

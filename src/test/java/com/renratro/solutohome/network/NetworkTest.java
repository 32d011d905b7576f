package com.renratro.solutohome.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.MDNSetEvent;
import com.renratro.solutohome.storage.SharedPrefStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingTheMdnStoresItForEveryProviderAndPublishesMdnSet() {
        PublishSubjectAppEventBus bus = new PublishSubjectAppEventBus();
        TestSubscriber<MDNSetEvent> mdnSet = new TestSubscriber<>();
        bus.getMDNSetEventObservable().subscribe(mdnSet);

        new MdnProvider(app, new SharedPrefStorage(app), bus).set("0541234567");

        assertEquals("0541234567", new MdnProvider(app, new SharedPrefStorage(app), bus).get());
        assertEquals(1, mdnSet.getOnNextEvents().size());
    }

    @Test
    public void connectivityInfoTellsTheNetworkClassOnlyWhenConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityInfoFetcher fetcher = new ConnectivityInfoFetcher();

        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        ConnectivityInfo mobile = fetcher.fetchConnectivityInfo(app);
        assertTrue(mobile.IsConnected);
        assertEquals(ConnectivityInfo.NetworkClassType.Mobile4G, mobile.NetworkClass);

        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        assertFalse(fetcher.fetchConnectivityInfo(app).IsConnected);
    }
}

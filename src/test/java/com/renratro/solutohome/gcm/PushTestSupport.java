package com.renratro.solutohome.gcm;

import android.os.Bundle;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.analytics.AnalyticsEventModel;
import com.renratro.analytics.AnalyticsEventModelFactory;
import com.renratro.analytics.DefaultAnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.configuration.DefaultConfigurationSet;
import com.renratro.configuration.getter.ConfigurationGetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/** What push tests share: the push's data map as the service hands it on, configuration, sent analytics. */
public class PushTestSupport {

    /** The Bundle GcmIntentService.onMessageReceived(RemoteMessage) makes from a push's data map. */
    public static Bundle push(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }

    public static ConfigurationSet configuration(String... keysAndValues) {
        final Map<String, String> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new DefaultConfigurationSet(new ConfigurationGetter(Collections.singletonList(() -> values), null));
    }

    /** The app's dispatcher over a writer that keeps the events instead of uploading them. */
    public static class SentAnalytics {
        public final List<AnalyticsEventModel> events = Collections.synchronizedList(new ArrayList<>());
        public final AnalyticsDispatcher dispatcher = new DefaultAnalyticsDispatcher(model -> {
            events.add(model);
            return Observable.empty();
        }, new AnalyticsEventModelFactory());

        public List<String> names() {
            List<String> names = new ArrayList<>();
            for (AnalyticsEventModel event : events) {
                names.add(event.Name);
            }
            return names;
        }
    }
}

package com.reactlibrary;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RNAndroidPackagemanagerPackageTest {
    @Test
    public void answersAnApksPackageAndVersionAndRejectsAFileThatIsNoApk() {
        RNAndroidPackagemanagerModule module = (RNAndroidPackagemanagerModule) new RNAndroidPackagemanagerPackage()
                .createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication())).get(0);
        final List<Object[]> answers = new ArrayList<>();
        Promise promise = (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[]{Promise.class},
                (proxy, method, args) -> {
                    answers.add(new Object[]{method.getName(), args[0]});
                    return null;
                });

        // the resource APK that the build makes
        module.getPackageInfo("target/resources.ap_", promise);
        module.getPackageInfo("pom.xml", promise);

        assertEquals("resolve", answers.get(0)[0]);
        ReadableMap info = (ReadableMap) answers.get(0)[1];
        assertEquals("com.renratro.solutohome", info.getString("package"));
        assertEquals("5.156.0", info.getString("versionName"));
        assertEquals(5156000, info.getDouble("versionCode"), 0);
        assertEquals("reject", answers.get(1)[0]);
    }
}

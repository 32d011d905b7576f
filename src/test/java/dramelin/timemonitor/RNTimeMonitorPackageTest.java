package dramelin.timemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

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
public class RNTimeMonitorPackageTest {
    @Test
    public void measuresFromStartToStopAndAnswersMinusOneForAnUnknownName() throws Exception {
        RNTimeMonitorModule module = (RNTimeMonitorModule) new RNTimeMonitorPackage()
                .createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication())).get(0);
        assertEquals("TimeMonitor", module.getName());
        final List<Object> resolved = new ArrayList<>();
        Promise promise = (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[]{Promise.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("resolve")) resolved.add(args[0]);
                    return null;
                });

        module.start("load", promise);
        Thread.sleep(20);
        module.stop("load", promise);
        module.stop("never-started", promise);

        assertEquals(3, resolved.size());
        assertTrue((Integer) resolved.get(1) >= 20);
        assertEquals(-1, resolved.get(2));
    }
}

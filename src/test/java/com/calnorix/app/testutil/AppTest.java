package com.calnorix.app.testutil;

import android.os.Looper;

import com.calnorix.app.LQApplication;
import com.loopj.android.http.AsyncHttpClient;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.yx.android.httpframework.HttpManager;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.StubServer;
import backend.TestBackend;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh stub backend per test, the app's process-wide state reset after it. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    private static Path sdcard;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.fresh();
        // one external storage for the whole run, as on a device: AppPaths keeps the first path it sees
        if (sdcard == null) {
            sdcard = Files.createTempDirectory("sdcard");
        }
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
    }

    @After
    public void resetProcessState() throws Exception {
        // HTTP answers still on their way would reach the next test's main looper: let them arrive here, where
        // the looper's reset after the test drops them.
        Field client = HttpManager.class.getDeclaredField("client");
        client.setAccessible(true);
        ThreadPoolExecutor http = (ThreadPoolExecutor) ((AsyncHttpClient) client.get(HttpManager.getInstance())).getThreadPool();
        for (long end = System.currentTimeMillis() + 15000; http.getActiveCount() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        LQApplication.logout();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // A click's debounce is lifted by a task on the main looper, which the test's end drops.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from background threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package com.jaltenor.videomaker.humvideo;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.jaltenor.videomaker.humvideo.download.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;
import stubhost.StubApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each test: a fresh stub web API behind Utils.ads_path and the app's statics as a new process has them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    StubApiServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
        Utils.first_app = Utils.old_path;
        HumVideoMainActivity.selectedCat = "1";
        AppHumVIdeo.Click = false;
        HumVideoEditActivity.flag_video = false;
    }

    @After
    public void stopServer() {
        server.stop();
        Glide.tearDown();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        assertTrue(AppHost.idleUntil(condition));
    }

    HumVideoMainActivity openMain() throws InterruptedException {
        HumVideoMainActivity main = Robolectric.buildActivity(HumVideoMainActivity.class).setup().get();
        await(() -> HumVideoMainActivity.all_category.getAdapter() != null && main.videoAdapter != null);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }
}

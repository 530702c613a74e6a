/*
 * Every test extends this base for Robolectric setup, looper helpers, an optional HTTP 500 server
 * and a helper that opens the main screen fully loaded.
 */
package com.jaltenor.videomaker.humvideo;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.jaltenor.videomaker.humvideo.download.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import stubhost.AppHost;
import stubhost.StubApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each test: a fresh stub web API behind Utils.ads_path and the app's statics as a new process has them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * server comes from AppHost for every test; errorServer exists only after answerErrors.
     */
    StubApiServer server;
    HttpServer errorServer;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
        // Static state survives between tests in one JVM, so the video URL, category, tap gate and
        // video flag are reset here.
        Utils.video_url = Utils.old_path;
        HumVideoMainActivity.selectedCat = "1";
        AppHumVIdeo.Click = false;
        HumVideoEditActivity.flag_video = false;
    }

    @After
    public void stopServer() {
        server.stop();
        if (errorServer != null) {
            errorServer.stop(0);
        }
        // Clears the Glide singleton so image requests from one test do not reach the next.
        Glide.tearDown();
    }

    static void idle() {
        // Runs every task queued on the main looper, such as Retrofit callbacks already posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The test fails here if AppHost.idleUntil gives up before the condition holds.
        assertTrue(AppHost.idleUntil(condition));
    }

    /** Points the app's web API at a server that answers every request with HTTP 500; counts the requests. */
    AtomicInteger answerErrors() throws IOException {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the OS pick a free loopback port, read back below.
        errorServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        errorServer.createContext("/", exchange -> {
            requests.incrementAndGet();
            // A length of -1 sends the 500 status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        errorServer.start();
        // The trailing slash is required because Retrofit rejects a base URL that does not end in
        // "/".
        Utils.ads_path = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + errorServer.getAddress().getPort() + "/";
        return requests;
    }

    HumVideoMainActivity openMain() throws InterruptedException {
        HumVideoMainActivity main = Robolectric.buildActivity(HumVideoMainActivity.class).setup().get();
        // Waits until both the category list and the video adapter exist, which means the first
        // loads finished.
        await(() -> HumVideoMainActivity.all_category.getAdapter() != null && main.videoAdapter != null);
        // Drops intents started during setup so each test sees only those its own actions start.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }
}

/*
 * Checks the splash screen's timing, the main screen's lists, and how ad views behave when no ad
 * is served, with data loaded by AppTestBase helpers such as openMain and answerErrors. The splash
 * test depends on the interstitial failing, so only the splash's three-second timer can move on.
 * The browse test reads static fields of HumVideoMainActivity, which always point at the most
 * recently created main screen.
 */
package com.jaltenor.videomaker.humvideo;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaltenor.videomaker.humvideo.Retrofit.HumVideo_Model;
import com.jaltenor.videomaker.humvideo.download.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashAndBrowseTest extends AppTestBase {

    @Test
    public void splashOpensMainWhenItsTimerEndsAfterTheInterstitialReportedNoAd() {
        HumSplash_Activity splash = Robolectric.buildActivity(HumSplash_Activity.class).setup().get();
        idle();
        // adFailed is already true after the first idle, so the failed interstitial did not start
        // anything and the timer stays the only route to the main screen.
        assertTrue(splash.adFailed);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Idling exactly 3 s must reach the timer's delay. A splash that waited longer would fail
        // this assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HumVideoMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second splash that is left with back and destroyed before its timer runs must start no
        // activity once the same 3 s pass.
        ActivityController<HumSplash_Activity> left = Robolectric.buildActivity(HumSplash_Activity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void mainShowsCategoriesAndVideosWithAnAdSlotAfterEveryFiveAndRewrittenThumbnails() throws Exception {
        HumVideoMainActivity main = openMain();
        // The count, the ad type and video_url all come from the api.php answer; video_url is the
        // server's base URL plus "videodata/".
        assertEquals(3, HumVideoMainActivity.all_category.getAdapter().getItemCount());
        assertEquals("admob", Admob_Utils.appAdType);
        assertEquals(server.baseUrl() + "videodata/", Utils.video_url);

        ArrayList<HumVideo_Model> videos = main.videoList;
        assertEquals("Balloon Party", videos.get(0).getVname());
        // After five videos the list holds a null as an ad slot, so the sixth video sits at index
        // 6.
        assertNull(videos.get(5));
        assertEquals("Party Hats", videos.get(6).getVname());
        // A bare thumbnail name from the data is rewritten to an absolute URL under video_url.
        assertEquals(server.baseUrl() + "videodata/thumb_orange.png", videos.get(0).getVthumb());

        // With every request answered by an error, a new main screen must hide its video list and
        // show the no-data view. The static fields now point at this new activity's views.
        answerErrors();
        Robolectric.buildActivity(HumVideoMainActivity.class).setup();
        await(() -> HumVideoMainActivity.all_videos.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, HumVideoMainActivity.noDataView.getVisibility());
    }

    @Test
    public void adStandInsAnswerNoAdAndTheCodesFallbacksShow() throws Exception {
        HumVideoMainActivity main = openMain();
        // The advertise label stays visible when no ad loads.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_advertise).getVisibility());

        HumShare_Win share = Robolectric.buildActivity(HumShare_Win.class).setup().get();
        idle();
        RelativeLayout container = share.findViewById(R.id.banner_container);
        // The banner container keeps the AdView as its first child but must hide itself once that
        // ad reports no fill.
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.GONE, container.getVisibility());
    }
}

/*
 * Drives the main screen against the stub API. The tests cover paging on scroll, category
 * switching and offline taps, the promo and update dialogs, menu and button intents, double back,
 * and the tile tap gate. Some tests change the stub server's data before openMain to change what
 * the app receives.
 */
package com.jaltenor.videomaker.humvideo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaltenor.videomaker.humvideo.download.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    /**
     * Returns the laid-out row's view; it throws if that position has no holder yet.
     */
    static View tile(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void scrollingToTheEndAppendsOnePageAtATimeUntilTheServerAnswersNextpageZero() throws Exception {
        HumVideoMainActivity main = openMain();
        // Each scroll to the last row must add exactly one page: first to 14 items, then to 15.
        for (int items : new int[]{14, 15}) {
            HumVideoMainActivity.all_videos.scrollToPosition(main.videoList.size() - 1);
            await(() -> main.videoList.size() >= items);
            assertEquals(items, main.videoList.size());
        }
        assertEquals("Golden Age", main.videoList.get(14).getVname());
        // After the last page the server's nextpage value "0" is kept.
        assertEquals("0", main.nextPage);

        // Nothing can be awaited when no load should happen, so a short sleep and idle give a
        // request time to appear; the size stays 15.
        HumVideoMainActivity.all_videos.scrollToPosition(14);
        Thread.sleep(300);
        idle();
        assertEquals(15, main.videoList.size());

        HumVideoMainActivity again = openMain();
        int shown = again.videoList.size();
        // The error server is swapped in after the screen has loaded, so the next page request
        // reaches it; one request, a hidden loading frame and an unchanged list are expected.
        AtomicInteger requests = answerErrors();
        HumVideoMainActivity.all_videos.scrollToPosition(shown - 1);
        await(() -> requests.get() == 1 && again.loadingFrame.getVisibility() == View.GONE);
        assertEquals(shown, again.videoList.size());
    }

    @Test
    public void tappingACategoryLoadsItsVideosAndMarksItsTileButOfflineOnlyToasts() throws Exception {
        HumVideoMainActivity main = openMain();
        RecyclerView categories = HumVideoMainActivity.all_category;
        // Tile 1 selects category "2" (setup starts at "1"), and its four videos replace the list.
        tile(categories, 1).performClick();
        assertEquals("2", HumVideoMainActivity.selectedCat);
        await(() -> "Heart Frames".equals(main.videoList.get(0).getVname()));
        assertEquals(4, main.videoList.size());
        // Idling lets the category rows rebind before their selection markers are checked.
        idle();
        assertEquals(View.VISIBLE, tile(categories, 1).findViewById(R.id.selected1).getVisibility());
        assertEquals(View.GONE, tile(categories, 0).findViewById(R.id.selected1).getVisibility());

        // With no active network, tapping another category only shows a toast.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tile(categories, 2).performClick();
        assertEquals("Please Connect to Internet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promoDialogShowsForNormalAndButtonOpensItsUrl() throws Exception {
        HumVideoMainActivity main = openMain();
        // The promo dialog arrives asynchronously after the API answers.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New templates", ((TextView) dialog.findViewById(R.id.appname)).getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.yes).getVisibility());

        // The rate button opens the promo URL and dismisses the dialog.
        dialog.findViewById(R.id.rate).performClick();
        assertEquals("https://templates.example/festival", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateDialogShowsOnlyForAnotherVersionAndMustFalseKeepsItOpen() throws Exception {
        // The type is changed to update without a newversionname, and no dialog is expected.
        JsonObject promo = server.data.getAsJsonObject("dialog");
        promo.addProperty("type", "update");
        openMain();
        // Absence cannot be awaited, so a short sleep and idle allow any dialog to appear first.
        Thread.sleep(300);
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        // With newversionname "2.0" the update dialog shows, yet it cannot be cancelled and its
        // yes button is hidden even though must is "false".
        promo.addProperty("newversionname", "2.0");
        promo.addProperty("must", "false");
        openMain();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.yes).getVisibility());
    }

    @Test
    public void menuAndButtonsSendTheirIntentsAndBackTwiceLeaves() throws Exception {
        HumVideoMainActivity main = openMain();
        ShadowActivity shadow = shadowOf(main);
        main.findViewById(R.id.more_pop).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener menu = shadowOf(popup).getOnMenuItemClickListener();
        String[] expected = {"https://sites.google.com/view/sample-studio/home",
                "http://play.google.com/store/apps/details?id=" + main.getPackageName(),
                "market://search?q=pub:" + main.getString(R.string.account_name)};
        // Item ids are listed in the same order as the expected URLs above.
        int[] items = {R.id.privacy, R.id.rate_app, R.id.more};
        for (int i = 0; i < items.length; i++) {
            assertTrue(menu.onMenuItemClick(popup.getMenu().findItem(items[i])));
            assertEquals(expected[i], shadow.getNextStartedActivity().getDataString());
        }
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.share_app));
        // The share item wraps its intent in a chooser, which carries the ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        main.findViewById(R.id.iv_insta).performClick();
        assertEquals("https://www.instagram.com/sample_studio/", shadow.getNextStartedActivity().getDataString());
        main.findViewById(R.id.creation).performClick();
        assertEquals(HumAlbum_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ivNavigation).performClick();
        assertEquals(Humvideocraetor_AboutActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The first back only shows a toast; the second back finishes the activity.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tappingATileOpensTheEditorOnceUntilMainResumes() throws Exception {
        HumVideoMainActivity main = openMain();
        idle();
        tile(HumVideoMainActivity.all_videos, 1).performClick();
        assertEquals("Cake Countdown", Utils.static_video_model_data.getVname());
        assertEquals(HumVideoEditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The second tap is ignored because the tap gate is still set, so no activity starts.
        tile(HumVideoMainActivity.all_videos, 0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // onResume clears the gate, after which tile 0 opens its template.
        main.onResume();
        tile(HumVideoMainActivity.all_videos, 0).performClick();
        assertEquals("Balloon Party", Utils.static_video_model_data.getVname());
    }
}

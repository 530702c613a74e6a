/*
 * Drives four features through Robolectric against the server object inherited from AppTestBase:
 * the share-task screen with its payout form, the About screen's how-to video dialog, the
 * push-message service, and the rating dialog. Each test builds its own activities or service and
 * checks the outcome through shadows: the next started intent, the latest toast, the posted
 * notifications and the latest alert dialog. The share test also reads server.requests, which
 * StubApiServer.payoutRequest fills only on an accepted request. rateAndSubmit is the shared
 * helper for the rating test.
 */
package com.jaltenor.videomaker.humvideo;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareAboutPushTest extends AppTestBase {

    @Test
    public void fiveSharesThenSubmitPostsTheFormAndToastsTheServersAnswer() throws Exception {
        HumVideoMainActivity main = openMain();
        main.findViewById(R.id.share_win).performClick();
        HumShare_Win share = Robolectric.buildActivity(HumShare_Win.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // Submitting before any share must be refused; the five group clicks below are what change
        // this answer later.
        share.findViewById(R.id.submit_data).performClick();
        assertEquals("Please First Complete Your Task.", ShadowToast.getTextOfLatestToast());
        int[] groups = {R.id.cv_group1, R.id.cv_group2, R.id.cv_group3, R.id.cv_group4, R.id.cv_group5};
        for (int i = 0; i < groups.length; i++) {
            share.findViewById(groups[i]).performClick();
            // Each group click must start a chooser for a result with request code 111, and the
            // chooser's wrapped intent must target one fixed package. peek leaves the intent
            // queued, so the getNextStartedActivity call below consumes that same intent.
            Intent chooser = shadowOf(share).peekNextStartedActivityForResult().intent;
            assertEquals(111, shadowOf(share).peekNextStartedActivityForResult().requestCode);
            assertEquals("com.whatsapp", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
            // Results alternate by index: i = 0, 2, 4 give RESULT_CANCELED and i = 1, 3 give
            // RESULT_OK. The screen must therefore count a share as done whatever result comes
            // back.
            int result = i % 2 == 0 ? HumShare_Win.RESULT_CANCELED : HumShare_Win.RESULT_OK;
            shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivity(), result, null);
        }
        // Group 3 got RESULT_CANCELED (i = 2) yet now answers "Already Share..", which confirms
        // that a canceled result still marks the group done.
        share.findViewById(R.id.cv_group3).performClick();
        assertEquals("Already Share..", ShadowToast.getTextOfLatestToast());

        // With every group shared but the name and number fields empty, submit stops at field
        // validation and posts nothing.
        share.findViewById(R.id.submit_data).performClick();
        assertEquals("Please Correct Name & PayTM Number", ShadowToast.getTextOfLatestToast());
        ((TextView) share.findViewById(R.id.name)).setText("Asha");
        ((TextView) share.findViewById(R.id.paytm_number)).setText("9876543210");
        share.findViewById(R.id.submit_data).performClick();
        // Waiting until isFinishing holds, rather than idling once, gives the network post time to
        // finish. The toast must then equal the message StubApiServer.payoutRequest builds for
        // this name.
        await(share::isFinishing);
        assertEquals("Thank you Asha, your request is recorded", ShadowToast.getTextOfLatestToast());
        // The first recorded request must carry the typed number under "mobile" and also an "imei"
        // key that the screen adds itself.
        assertEquals("9876543210", server.requests.get(0).get("mobile").getAsString());
        assertTrue(server.requests.get(0).has("imei"));
    }

    @Test
    public void aboutShowsTheHowToVideoAndCloseGoesToMain() {
        Humvideocraetor_AboutActivity about = Robolectric.buildActivity(Humvideocraetor_AboutActivity.class).setup().get();
        idle();
        // The About screen shows the dialog on its own during setup. If it used a different tag,
        // this lookup returns null and the next line throws.
        DialogFragment dialog = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag(HumFullScreenDialog.TAG);
        assertTrue(dialog.getDialog().isShowing());
        // The player view is read as a TextView here, so the test expects it to show the video id
        // and a start position of 0.0 s as text.
        assertEquals("Playing video foeNHbYjMs0 from 0.0 s",
                ((TextView) dialog.getView().findViewById(R.id.youtube_player_view)).getText().toString());

        // Closing the dialog must both start the main screen and finish About.
        dialog.getView().findViewById(R.id.iv_close).performClick();
        assertEquals(HumVideoMainActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }

    @Test
    public void pushMessageToTheManifestsServicePostsANotificationThatOpensTheSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The service is found through the manifest's MESSAGING_EVENT filter, not by class name,
        // so the test fails unless exactly one handler in this package declares that filter.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        assertEquals(1, services.size());
        // setupService creates and attaches the resolved class. asSubclass throws
        // ClassCastException if that class does not extend FirebaseMessagingService.
        FirebaseMessagingService service = Robolectric.setupService(
                Class.forName(services.get(0).serviceInfo.name).asSubclass(FirebaseMessagingService.class));
        Map<String, String> data = new HashMap<>();
        data.put("title", "New festival templates");
        data.put("custom", "order-42");
        // A data-only message: "title" must end up as the notification text, and "custom" as the
        // order extra on the tap intent.
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification title comes from app_name, not from the message.
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New festival templates", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent reads the intent inside the PendingIntent, so the checks below see what a
        // tap would launch.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HumSplash_Activity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("isOrderArrived", false));
        assertEquals("order-42", tap.getStringExtra("mOrder"));
    }

    /**
     * Builds and shows a new dialog from builder, sets the stars on child 0 of the dialog's custom
     * view, and presses the positive button. It returns that view so a caller can fill the text
     * field at child 1. Both child positions are assumptions about the dialog's layout.
     */
    static ViewGroup rateAndSubmit(HumRatingDialog.Builder builder, float stars) {
        builder.build().show();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        ((RatingBar) form.getChildAt(0)).setRating(stars);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return form;
    }

    @Test
    public void ratingDialogOpensTheStoreForHighRatingsAndAsksFeedbackForLowOnes() throws Exception {
        HumVideoMainActivity main = openMain();
        final String[] feedback = new String[1];
        // A one-slot array lets the lambda store the submitted text.
        HumRatingDialog.Builder builder = new HumRatingDialog.Builder(main).title("Rate us")
                .playstoreUrl("https://store.example/app").onRatingBarFormSumbit(text -> feedback[0] = text);
        // Five stars must open the store URL given to playstoreUrl.
        rateAndSubmit(builder, 5);
        assertEquals("https://store.example/app", shadowOf(main).getNextStartedActivity().getDataString());

        // Two stars must start no activity. The same dialog must then take feedback: a second
        // positive press passes the text to the callback and dismisses the dialog.
        ViewGroup form = rateAndSubmit(builder, 2);
        assertNull(shadowOf(main).getNextStartedActivity());
        ((EditText) form.getChildAt(1)).setText("More love templates");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("More love templates", feedback[0]);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}

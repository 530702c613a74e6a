/*
 * Exercises the editor, trimmer, album and permission flow on the main screen. Real ffmpeg and
 * ffprobe processes create a test clip and measure the trimmer's output. A TemporaryFolder holds
 * the clip, and the static handoffs from AppTestBase start cleared in each test.
 */
package com.jaltenor.videomaker.humvideo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditorTest extends AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs a command with stderr merged into stdout, returns only the first output line, and fails
     * unless the exit code is 0.
     */
    static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Closing stdin keeps the tool from waiting on input.
        process.getOutputStream().close();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        assertEquals(0, process.waitFor());
        return line;
    }

    File clip() throws Exception {
        File clip = new File(folder.getRoot(), "clip.mp4");
        // Generates a 4 second 320x240 clip at 10 frames per second; -g 1 makes every frame a
        // keyframe so a cut can start on any frame.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=4:size=320x240:rate=10",
                "-g", "1", "-pix_fmt", "yuv420p", clip.getPath());
        return clip;
    }

    HumTrim_Video openTrimmer(File clip) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HumTrim_Video.class)
                .putExtra("EXTRA_VIDEO_PATH", clip.getPath()).putExtra("duration", "2").putExtra("video_resolution", "160:120");
        HumTrim_Video trimmer = Robolectric.buildActivity(HumTrim_Video.class, intent).setup().get();
        ((ViewGroup) trimmer.findViewById(R.id.timeLine)).getChildAt(1).performClick();
        return trimmer;
    }

    @Test
    public void editorFillsSlotsPicksAnImageAndAVideoAndShowsTheResizedClip() throws Exception {
        HumVideoMainActivity main = openMain();
        // Tile 1 is a template with three image slots, as the next assertion shows.
        MainScreenTest.tile(HumVideoMainActivity.all_videos, 1).performClick();
        HumVideoEditActivity editor = Robolectric.buildActivity(HumVideoEditActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.img_list)).getAdapter().getItemCount());
        // The blank image must already exist in the cache, copied there by the main screen.
        assertTrue(new File(editor.imagePaths[2]).exists());
        assertEquals(new File(editor.getCacheDir(), "blankimage.jpg").getPath(), editor.imagePaths[2]);

        // Idling lets the RecyclerView lay out its holders before one is looked up by position.
        idle();
        ((RecyclerView) editor.findViewById(R.id.img_list)).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals("image/*", pick.getType());
        // receiveResult routes the picked image to onActivityResult with the request code of the
        // picker intent.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/photo/7")));
        assertEquals("content://media/photo/7", editor.imagePaths[2]);

        editor.findViewById(R.id.pick_video).performClick();
        pick = shadowOf(editor).getNextStartedActivity();
        File clip = clip();
        // Equal lengths below show the picked file was copied byte for byte into the cache before
        // the trimmer was started.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        Intent trim = shadowOf(editor).getNextStartedActivity();
        assertEquals(HumTrim_Video.class.getName(), trim.getComponent().getClassName());
        assertEquals(clip.length(), new File(trim.getStringExtra("EXTRA_VIDEO_PATH")).length());
        assertEquals("30", trim.getStringExtra("duration"));
        assertEquals("720:1280", trim.getStringExtra("video_resolution"));

        // Stands in for the trimmer's handoff by setting the two statics, then calls onResume
        // directly.
        HumVideoEditActivity.flag_video = true;
        HumVideoEditActivity.resized_video_path_final = "/sdcard/resized.mp4";
        editor.onResume();
        assertEquals("/sdcard/resized.mp4", shadowOf(editor.videoView).getVideoPath());
        assertFalse(HumVideoEditActivity.flag_video);
    }

    @Test
    public void trimmerCutsAndFfmpegResizesIntoANewAppFolderThenHandsTheClipBack() throws Exception {
        HumTrim_Video trimmer = openTrimmer(clip());
        // The trimmer finishes itself once the export is done.
        await(trimmer::isFinishing);

        assertTrue(HumVideoEditActivity.flag_video);
        File resized = new File(HumVideoEditActivity.resized_video_path_final);
        // The output goes to a hidden folder inside the app folder that the album scans.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Template Video Maker/.temp_trimmer"), resized.getParentFile());
        assertEquals("160,120", run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries",
                "stream=width,height", "-of", "csv=p=0", resized.getPath()));
        // Cutting a 4 second clip to the requested 2 seconds should leave well under 3 seconds.
        assertTrue(Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", resized.getPath())) < 3);
        assertTrue(trimmer.squareProgressBar.getProgress() > 0);
        // The file at trimmer.videoPath is expected to be deleted after the export.
        assertFalse(new File(trimmer.videoPath).exists());
    }

    @Test
    public void backWhileExportingAsksFirstAndCancelInTheTrimmerFinishes() throws Exception {
        HumTrim_Video trimmer = openTrimmer(clip());
        // Waits until the export is running before pressing back.
        await(() -> trimmer.exportLayout.getVisibility() == android.view.View.VISIBLE);
        // Back during an export opens a confirmation dialog instead of finishing; its yes button
        // finishes.
        trimmer.onBackPressed();
        assertFalse(trimmer.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(trimmer.isFinishing());

        // A second trimmer without a resolution extra is opened, and its third timeLine child
        // cancels it straight away.
        Intent intent = new Intent().putExtra("EXTRA_VIDEO_PATH", trimmer.getIntent().getStringExtra("EXTRA_VIDEO_PATH")).putExtra("duration", "2");
        HumTrim_Video cancelled = Robolectric.buildActivity(HumTrim_Video.class, intent).setup().get();
        ((ViewGroup) cancelled.findViewById(R.id.timeLine)).getChildAt(2).performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void albumListsTheAppsVideosAndPlaysOneOrSaysThereAreNone() throws Exception {
        // Built before any app folder exists, so the album shows its empty view.
        HumAlbum_Activity empty = Robolectric.buildActivity(HumAlbum_Activity.class).setup().get();
        assertEquals(android.view.View.VISIBLE, empty.findViewById(R.id.album_empty).getVisibility());

        File temp = new File(Environment.getExternalStorageDirectory(), "Template Video Maker/.temp_trimmer");
        assertTrue(temp.mkdirs());
        assertTrue(new File(temp, "video_trimer_1.mp4").createNewFile());
        // A .txt file in the app folder and an .mp4 one level down show the walk recurses and
        // filters, giving exactly one row.
        assertTrue(new File(temp.getParentFile(), "notes.txt").createNewFile());
        HumAlbum_Activity album = Robolectric.buildActivity(HumAlbum_Activity.class).setup().get();
        ListView list = album.findViewById(R.id.album_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(android.view.View.GONE, album.findViewById(R.id.album_empty).getVisibility());

        shadowOf(list).performItemClick(0);
        Intent play = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(new File(temp, "video_trimer_1.mp4")), play.getData());
        assertEquals("video/mp4", play.getType());
    }

    @Test
    public void mainAsksOnlyForTheStoragePermissionsNotYetGranted() throws Exception {
        // Each openMain builds a new activity; with nothing granted both permissions are
        // requested.
        assertArrayEquals(HumPermissionUtils.STORAGE_PERMISSIONS,
                shadowOf(openMain()).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(openMain()).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both granted, no request is made, so there is no last requested permission.
        assertNull(shadowOf(openMain()).getLastRequestedPermission());
    }
}

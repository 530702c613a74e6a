/*
 * Lets the user trim a local video with K4LVideoTrimmer, then rescales the trimmed clip with
 * FFmpeg and hands the result to HumVideoEditActivity. onCreate sets up the trimmer from intent
 * extras. The trimmer's getResult shows the export overlay and starts Apply_Filer, which builds
 * the FFmpeg arguments and calls executeCommand. The FFmpeg callbacks read the clip duration in
 * onStart and turn output lines into square progress-bar percentages in onProgress. On success
 * they post FinishTrimRunnable, which publishes the output path through static fields, deletes the
 * intermediate trimmed file and finishes. While the overlay is visible, Back asks for confirmation
 * before cancelling the work.
 */
package com.jaltenor.videomaker.humvideo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import com.bumptech.glide.Glide;
import com.jaltenor.videomaker.humvideo.download.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;
import nl.bravobit.ffmpeg.FFtask;

public class HumTrim_Video extends AppCompatActivity implements OnTrimVideoListener {


    private K4LVideoTrimmer mVideoTrimmer;
    private ProgressDialog mProgressDialog;
    /**
     * Output file path. runTrimCommand sets it before FFmpeg starts, and onSuccess and
     * FinishTrimRunnable read it afterwards.
     */
    private String save_video_url;

    /**
     * Visible only while export runs; onBackPressed uses its visibility to decide whether to ask
     * before leaving.
     */
    RelativeLayout exportLayout;

    FFmpeg ffmpeg;
    private FFtask ffTask;
    private Apply_Filer asyntask;

    /**
     * The trimmed file from getResult; it is both the FFmpeg input and the file deleted on finish
     * or back.
     */
    String videoPath;
    private Animation shake;

    public SquareProgressBar squareProgressBar;

    /**
     * Intent extras: duration caps the trimmer if it is all digits; videoResolution is inserted
     * verbatim after "scale=" in the FFmpeg filter.
     */
    String duration,videoResolution;

    Handler handler = new Handler();

    Runnable finishRunnable = new FinishTrimRunnable();

    /**
     * Last computed percentage, returned again for output lines that carry no time value.
     */
    int progress = 0;


    /**
     * Matches FFmpeg progress tokens such as "time=00:01:30.00", that is, hours, minutes and
     * seconds with two decimals.
     */
    String timeRegex = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";

    /**
     * Clip length in whole seconds, set in onStart; it is the denominator of every progress
     * percentage.
     */
    long videoDurationSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.humvideocreator_trim_video);

        // A local variable holding the source video from the intent, separate from the videoPath
        // field, which stays unset until getResult.
        String videoPath = "";

        Intent intent = getIntent();
        if (intent != null) {
            videoPath = intent.getStringExtra("EXTRA_VIDEO_PATH");
            duration = intent.getStringExtra("duration");
            videoResolution = intent.getStringExtra("video_resolution");
        }

        shake = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.shake);

        // Tapping the overlay during export only plays the shake animation.
        exportLayout = (RelativeLayout) findViewById(R.id.export_video);
        exportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportLayout.startAnimation(shake);
            }
        });

        squareProgressBar = (SquareProgressBar) findViewById(R.id.subi2);


        // Uses the thumbnail of the shared video model as the image inside the progress square;
        // the isFinishing check keeps Glide off a closing activity, and any error just leaves the
        // image empty.
        try {
            if (Utils.static_video_model_data != null) {
                if(Utils.static_video_model_data.getVthumb()!=null){
                    if (!isFinishing()) {
                        Glide.with(this).load(Utils.static_video_model_data.getVthumb()).
                                into(squareProgressBar.getImageView());
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        squareProgressBar.setColor("#f05eba");
        squareProgressBar.setProgress(0);
        squareProgressBar.setRoundedCorners(true);
        squareProgressBar.setOpacity(true);
        squareProgressBar.showProgress(true);
        squareProgressBar.setWidth(6);

        // Not cancelable by the user; getResult and cancelAction close it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.trimming_progress));


        mVideoTrimmer = ((K4LVideoTrimmer) findViewById(R.id.timeLine));

        // The trimmer is wired up only when its view exists and the source path is non-blank and
        // exists on disk; otherwise the screen shows no video.
        if (mVideoTrimmer != null && videoPath != null && !videoPath.trim().isEmpty() && new File(videoPath).exists()) {

            // Example: "30" sets a 30 limit; "30.5" fails the digits-only test, and the trimmer
            // keeps its own default.
            if (duration.matches("[0-9]+")) {
                mVideoTrimmer.setMaxDuration(Integer.valueOf(duration));
            }

            mVideoTrimmer.setOnTrimVideoListener(this);

            if (new File(videoPath).exists()) {
                mVideoTrimmer.setVideoURI(Uri.fromFile(new File(videoPath)));

            } else {
                Toast.makeText(this, "File is Corrupt", Toast.LENGTH_SHORT);
            }


        }
    }

    /**
     * Runs the command and discards any exception it throws.
     */
    private void fire_Command(String[] commands) {

        try {
            executeCommand(commands);

        } catch (Exception e) {
        }
    }

    /**
     * Posted 500 ms after FFmpeg succeeds; it removes its own pending copy first so it cannot run
     * twice.
     */
    class FinishTrimRunnable implements Runnable {

        @SuppressLint("WrongConstant")
        @Override

        public void run() {
            handler.removeCallbacks(finishRunnable);

            // Static fields are the hand-off to HumVideoEditActivity, which reads them once this
            // activity finishes.
            HumVideoEditActivity.flag_video = true;
            HumVideoEditActivity.resized_video_path_final = save_video_url;
            exportLayout.setVisibility(View.GONE);

            // videoPath now points to the trimmer's intermediate output, not the source video;
            // only the rescaled copy survives.
            File file = new File(videoPath);
            if (file.exists()) {
                if (file.delete()) {
                    callBroadCast();
                }
            }

            finish();


        }

    }

    // Rescans external storage so the media library reflects deleted files
    public void callBroadCast() {

        // On newer API levels, scans the storage root with a no-op completion listener; older ones
        // get a media-mounted broadcast for the whole storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            MediaScannerConnection.scanFile(HumTrim_Video.this, new String[]{Environment.getExternalStorageDirectory().toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });

        } else {
            try {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBackPressed() {

        // During export, a confirm dialog guards leaving; otherwise the trimmed file is deleted
        // and the screen closes at once.
        if (exportLayout.getVisibility() == View.VISIBLE) {
            final Dialog dialog = new Dialog(HumTrim_Video.this);
            dialog.setContentView(R.layout.dialog_confirm_back);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            ImageView cancelBtn = (ImageView) dialog.findViewById(R.id.cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button yes = (Button) dialog.findViewById(R.id.yes);
            yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Deletes the intermediate file, cancels the AsyncTask and kills the FFmpeg
                    // task if it is running; any exception (for example nothing started yet) is
                    // printed, and finish still runs.
                    try {
                        File file = new File(videoPath);
                        if (file.exists()) {
                            if (file.delete()) {
                                callBroadCast();
                            }
                        }
                        asyntask.cancel(true);
                        if (ffmpeg.isCommandRunning(ffTask)) {
                            ffmpeg.killRunningProcesses(ffTask);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            });
            Button no = (Button) dialog.findViewById(R.id.no);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();



        } else {

            try {
                File file = new File(videoPath);
                if (file.exists()) {
                    if (file.delete()) {
                        callBroadCast();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    @Override
    public void getResult(final Uri uri) {

        mProgressDialog.cancel();


        // Posted to the UI thread, so the overlay change is safe whichever thread delivers the
        // trimmer result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exportLayout.setVisibility(View.VISIBLE);
            }
        });

        // From here on the trimmed clip, not the source, is the FFmpeg input.
        videoPath = uri.getPath();

        // Kept in a field so the Back dialog can check and kill the running task.
        ffmpeg = FFmpeg.getInstance(HumTrim_Video.this.getApplicationContext());

        asyntask = new Apply_Filer();
        asyntask.execute();


    }

    /**
     * The background work only builds the command; FFmpeg itself runs asynchronously through
     * executeCommand.
     */
    @SuppressLint("SdCardPath")
    public class Apply_Filer extends AsyncTask<Void, Integer, Void> {


        public Apply_Filer() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {


            return runTrimCommand(voids);

        }


        @SuppressLint("WrongConstant")
        protected Void runTrimCommand(Void... voids) {

            // Timestamp with second precision, so repeated exports get distinct file names unless
            // two start within the same second.
            SimpleDateFormat date = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
            String localTime = date.format(Calendar.getInstance().getTime());

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            stringBuilder.append("/");

            // A dot-prefixed folder under the app name, created on first use.
            stringBuilder.append(HumTrim_Video.this.getResources().getString(R.string.app_name)+"/.temp_trimmer");
            if (!new File(stringBuilder.toString()).exists()) {
                new File(stringBuilder.toString()).mkdirs();
            }
            stringBuilder.append("/video_trimer_");
            stringBuilder.append(localTime);
            stringBuilder.append(".mp4");
            // Tokens are joined with '&' and split, giving -i, input, -filter:v, scale=..., -c:a,
            // copy, output; the video is re-encoded at the new size while audio is copied. The
            // paths and resolution must therefore contain no '&'.
            String[] split = ("-i&" + videoPath + "&-filter:v&scale="+videoResolution+"&-c:a&copy&" + stringBuilder.toString()).split("&");

            save_video_url = stringBuilder.toString();

            if (split.length != 0) {

                executeCommand(split);
            } else {
                Toast.makeText(getApplicationContext(), "Command Empty", Toast.LENGTH_SHORT).show();
            }


            return null;
        }
    }

    public void executeCommand(String[] commands) {

        // The returned task is stored so onBackPressed can test and kill it.
        ffTask = FFmpeg.getInstance(this).execute(commands, new ExecuteBinaryResponseHandler() {

            @Override
            public void onFailure(String s) {

                Toast.makeText(getApplication(), "Fail to Resize Video. Please Go back_btn and Try Again..", Toast.LENGTH_SHORT).show();

            }


            @Override
            public void onProgress(String output) {


                long progress = progress_matcher(output);

                // Percentages above 100, such as when output time exceeds the measured duration,
                // are ignored, so the bar never overshoots.
                if (progress <= 100L) {
                    squareProgressBar.setProgress(progress);

                }

            }

            @Override
            public void onStart() {

                // Reads the trimmed clip's length before progress arrives; the milliseconds are
                // truncated, so 12 900 ms becomes 12 s.
                MediaPlayer mediaPlayer = MediaPlayer.create(HumTrim_Video.this, Uri.parse(videoPath));
                videoDurationSeconds = TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration());
                mediaPlayer.release();


            }


            @Override

            public void onSuccess(String s) {

                // Registers the new file with the media store, then delays the finish by 500 ms.
                MediaScannerConnection.scanFile(HumTrim_Video.this.getApplicationContext(), new String[]{new File(save_video_url).getAbsolutePath()}, new String[]{"mp4"}, null);
                handler.postDelayed(finishRunnable, 500);

            }

            @Override
            public void onFinish() {

            }


        });

    }

    // Parses the latest "time=" value from ffmpeg output into a percentage of the video duration
    private int progress_matcher(String output) {

        // Example: with a 120 s clip, "time=00:01:30.00" gives 0*3600 + 1*60 + 30 = 90 s, and
        // 90*100/120 = 75. When a line holds several matches, the last one wins.
        int currentProgress = 0;
        try {
            Matcher matcher = Pattern.compile(timeRegex).matcher(output);

            if (!TextUtils.isEmpty(output) && output.contains("time=")) {

                int totalVideoSec = (int) videoDurationSeconds;
                while (matcher.find()) {
                    String group = matcher.group();

                    // Keeps "HH:MM:SS.xx".
                    String temp = group.substring(group.lastIndexOf('=') + 1);


                    String[] timeParts = temp.split(":");

                    float totalSecond = (Float.valueOf(timeParts[0]) * 60 * 60) + (Float.valueOf(timeParts[1]) * 60) + Float.valueOf(timeParts[2]);
                    // The int cast truncates, so 74.9 becomes 74.
                    currentProgress = (int) ((totalSecond * 100) / totalVideoSec);


                }
                progress = currentProgress;
            } else {

                // Lines without "time=" repeat the last percentage, so the bar does not reset to
                // 0.
                currentProgress = progress;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentProgress;
    }

    /**
     * Mirrors the anonymous handler in executeCommand but reaches the screen through the activity
     * field, which must be set before any callback runs.
     */
    class Executable extends ExecuteBinaryResponseHandler {

        HumTrim_Video activity;

        @Override
        @SuppressLint("WrongConstant")

        public void onFailure(String s) {

            Toast.makeText(activity.getApplication(), "Fail to Resize Video. Please Go back_btn and Try Again..", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onProgress(String output) {


            long progress = activity.progress_matcher(output);

            if (progress <= 100L) {
                activity.squareProgressBar.setProgress(progress);

            }

        }

        @Override
        public void onStart() {

            MediaPlayer mediaPlayer = MediaPlayer.create(activity, Uri.parse(activity.videoPath));
            activity.videoDurationSeconds = TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration());
            mediaPlayer.release();



        }

        @Override
        public void onSuccess(String s) {

            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{new File(activity.save_video_url).getAbsolutePath()}, new String[]{"mp4"}, null);
            activity.handler.postDelayed(activity.finishRunnable, 500);

        }


        @Override
        public void onFinish() {
        }
    }

    @Override
    public void cancelAction() {

        // When the user cancels trimming, the dialog is closed and the trimmer's resources are
        // released before leaving.
        mProgressDialog.cancel();
        mVideoTrimmer.destroy();
        finish();
    }


}

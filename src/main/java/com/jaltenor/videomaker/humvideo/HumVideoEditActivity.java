/*
 * onCreate reads the template, sizes the image slots from vcount and shows the thumbnail and name.
 * A slot tap comes back through click_event, which remembers the slot and opens an image picker;
 * onActivityResult then stores the result. A picked video is copied into the cache and passed by
 * path to HumTrim_Video, and onResume plays the result once the flag says it is ready.
 */
package com.jaltenor.videomaker.humvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltenor.videomaker.humvideo.Retrofit.HumVideo_Model;
import com.jaltenor.videomaker.humvideo.download.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Edits the template in Utils.static_video_model_data: one image slot per vcount, each first the
 * blank image HumVideoMainActivity copied into the cache, and a video that HumTrim_Video trims and
 * resizes. HumTrim_Video hands the resized clip back through flag_video and resized_video_path_final.
 */
public class HumVideoEditActivity extends Activity implements HumOnclick {

    static final int PICK_IMAGE = 1;
    static final int PICK_VIDEO = 2;
    /**
     * Both are passed to HumTrim_Video as String extras, not numbers.
     */
    static final String VIDEO_DURATION = "30";
    static final String VIDEO_RESOLUTION = "720:1280";

    /**
     * Consumed in onResume, which clears it so the clip is loaded only once.
     */
    public static boolean flag_video = false;
    public static String resized_video_path_final;

    String[] imagePaths;
    /**
     * Holds the slot between click_event and the image result, so only one image pick can be
     * pending at a time.
     */
    int selectedSlot;
    HumImgList_Adpter imgListAdapter;
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.humvideocreator_edit_activity);

        HumVideo_Model video = Utils.static_video_model_data;
        Glide.with(this).load(video.getVthumb()).into((ImageView) findViewById(R.id.template_thumb));
        ((TextView) findViewById(R.id.template_name)).setText(video.getVname());

        // A template whose vcount is 3 gets three slots, each holding the same blank image path.
        imagePaths = new String[video.getVcount()];
        Arrays.fill(imagePaths, getCacheDir() + "/blankimage.jpg");
        imgListAdapter = new HumImgList_Adpter(this, imagePaths.length, imagePaths, this);
        RecyclerView imgList = (RecyclerView) findViewById(R.id.img_list);
        imgList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imgList.setAdapter(imgListAdapter);

        videoView = (VideoView) findViewById(R.id.video_view);
        findViewById(R.id.pick_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), PICK_VIDEO);
            }
        });
    }

    @Override
    public void click_event(View view, int position) {
        selectedSlot = position;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or results without a Uri return with no change to slots or video.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (requestCode == PICK_IMAGE) {
            imagePaths[selectedSlot] = data.getData().toString();
            // Only the chosen slot is redrawn.
            imgListAdapter.notifyItemChanged(selectedSlot);
        } else if (requestCode == PICK_VIDEO) {
            // A fixed name, so each video pick overwrites the previous copy.
            File videoFile = new File(getCacheDir(), "picked_video.mp4");
            try {
                // The copy turns a content Uri into a real file path, which is what the trimmer
                // extra carries.
                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                OutputStream outputStream = new FileOutputStream(videoFile);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                // On a read or write failure the user sees a toast and the trimmer is not started.
                Toast.makeText(this, "Could not read this video", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, HumTrim_Video.class);
            intent.putExtra("EXTRA_VIDEO_PATH", videoFile.getPath());
            intent.putExtra("duration", VIDEO_DURATION);
            intent.putExtra("video_resolution", VIDEO_RESOLUTION);
            // Started without a result code; the trimmed clip comes back through the static flag
            // read in onResume.
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before playing so later resumes do not reload the same clip.
        if (flag_video) {
            flag_video = false;
            videoView.setVideoPath(resized_video_path_final);
            videoView.start();
        }
    }
}

/*
 * Shows a full-screen dialog that plays one fixed video in an embedded YouTube player. onCreate
 * applies a full-screen theme before the dialog exists, and onStart stretches the dialog window to
 * fill the screen. onCreateView builds the layout, wires a close button that leaves for
 * HumVideoMainActivity, and starts the player, which loads the video only once it reports ready.
 * The player view is kept in a field so onDestroyView can release it.
 */
package com.jaltenor.videomaker.humvideo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

public class HumFullScreenDialog extends DialogFragment {

    public static final String TAG = "HumFullScreenDialog";
    private YouTubePlayerView youTubePlayerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run here, before the dialog is created, or the theme is not applied.
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.full_screen_dialog;

        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The host activity's inflater is used, so getActivity() must be non-null while the view
        // is built.
        final View v = getActivity().getLayoutInflater().inflate(R.layout.humvideocreator_dialog_video, container, false);
        youTubePlayerView = v.findViewById(R.id.youtube_player_view);

        ImageView iv_close = v.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close does not just dismiss the dialog: it opens a new HumVideoMainActivity and
                // finishes the host activity.
                Intent intent = new Intent(getActivity(), HumVideoMainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        youTubePlayerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(@NonNull final YouTubePlayer youTubePlayer) {
                // A video can only be loaded after onReady, so loading waits for a listener that
                // is added once initialization succeeds.
                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        String videoId = "foeNHbYjMs0";
                        youTubePlayer.loadVideo(videoId, 0);
                    }
                });
            }
        }, true);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // youTubePlayerView is set in onCreateView, so this relies on that having run for this
        // view.
        youTubePlayerView.release();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // getDialog() is null when the fragment is not shown as a dialog, so no window is sized
        // then.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}

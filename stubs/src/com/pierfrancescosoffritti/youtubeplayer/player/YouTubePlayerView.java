// Stand-in for the android-youtube-player library (not served by any registry): a plain player
// view that initialises at once, reports ready and shows the id of the video it is asked to load.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView {
    boolean released;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void initialize(final YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        post(() -> listener.onInitSuccess(new YouTubePlayer(this)));
    }

    public void release() {
        released = true;
        setText(null);
    }
}

// Stand-in for the android-youtube-player library (not served by any registry): a plain player
// view that initialises at once, reports ready and shows the id of the video it is asked to load.
package com.pierfrancescosoffritti.youtubeplayer.player;

public class YouTubePlayer {
    private final YouTubePlayerView view;

    YouTubePlayer(YouTubePlayerView view) {
        this.view = view;
    }

    public void addListener(final AbstractYouTubePlayerListener listener) {
        view.post(listener::onReady);
    }

    public void loadVideo(String videoId, float startSeconds) {
        if (!view.released) view.setText("Playing video " + videoId + " from " + startSeconds + " s");
    }
}

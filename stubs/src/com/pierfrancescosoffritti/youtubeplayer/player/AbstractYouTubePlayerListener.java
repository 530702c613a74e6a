// Stand-in for the android-youtube-player library (not served by any registry): a plain player
// view that initialises at once, reports ready and shows the id of the video it is asked to load.
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener {
    public void onReady() {
    }
}

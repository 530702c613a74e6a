package com.jaltenor.videomaker.humvideo;

import android.app.Application;

public class AppHumVIdeo extends Application {

    /** Set by the first tap on a video tile, so a double tap opens one editor; reset in HumVideoMainActivity.onResume. */
    public static boolean Click = false;
}

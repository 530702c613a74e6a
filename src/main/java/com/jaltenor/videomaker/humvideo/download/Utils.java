/*
 * Static holders for an ads API address and two video base addresses.
 */
package com.jaltenor.videomaker.humvideo.download;

import com.jaltenor.videomaker.humvideo.Retrofit.HumVideo_Model;

public class Utils {

    public static String ads_path = "https://ads.example/api/";

    public static String video_url = "http://cdn.example/videodata/";

    public static String old_path = "http://cdn.example/videodata/";

    /**
     * Null until assigned; one instance shared across the whole app.
     */
    public static HumVideo_Model static_video_model_data;
}

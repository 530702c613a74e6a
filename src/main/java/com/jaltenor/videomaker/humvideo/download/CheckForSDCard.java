/*
 * Reports whether external storage is currently mounted, by comparing the storage state with
 * MEDIA_MOUNTED.
 */
package com.jaltenor.videomaker.humvideo.download;

import android.os.Environment;

public class CheckForSDCard {

    public static boolean isSDCardPresent() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}

/*
 * Holds a single static method taking a Context; its body is empty, so calling it has no effect.
 */
package com.jaltenor.videomaker.humvideo.Retrofit;

import android.content.Context;

public class FacebookAdNew {
    public static void loadFacebookNew(final Context mContext){
    }
}

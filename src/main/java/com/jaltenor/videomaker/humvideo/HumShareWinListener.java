/*
 * Opens HumShare_Win from the activity field whether the interstitial closed or was never shown;
 * activity must be set before either callback runs.
 */
package com.jaltenor.videomaker.humvideo;

import android.content.Intent;

class HumShareWinListener implements Admob_Utils.MyListener {
    HumVideoMainActivity activity;

    @Override
    public void callback(String str){
        Intent intent = new Intent(activity, HumShare_Win.class);
        activity.startActivity(intent);
    }

    @Override
    public void callback2(String str){
        Intent intent = new Intent(activity, HumShare_Win.class);
        activity.startActivity(intent);
    }

}

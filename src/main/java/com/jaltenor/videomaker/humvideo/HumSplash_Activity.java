/*
 * Shows a full-screen splash, starts two ad SDKs and loads an interstitial, then opens
 * HumVideoMainActivity. A 3-second timer and the interstitial's listener share the timerElapsed
 * and adFailed flags, so whichever event comes second decides what happens next. If loading fails,
 * the main screen opens once both the timer and the failure have happened. If the ad loads, it is
 * shown once the timer has fired, and closing it opens the main screen. onDestroy drops any
 * pending timer callback so a destroyed splash cannot navigate.
 */
package com.jaltenor.videomaker.humvideo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class HumSplash_Activity extends Activity {

    /**
     * Set only by the timer runnable; lets an ad callback that arrives after the 3 s delay act at
     * once instead of waiting.
     */
    boolean timerElapsed = false;
    /**
     * Set when loading fails and cleared when an ad loads; tells the timer to skip the ad and
     * navigate directly.
     */
    boolean adFailed = false;
    private InterstitialAd mInterstitialAd;
    private final Handler timer = new Handler();

    private void displayFirebaseRegId() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences("SHARED_PREF", MODE_PRIVATE);
        String regId = ""+pref.getString("regId", null);

    }
    void loadInterstitialAd(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_init));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("FCDEC1BE76E1E2CCE0AB6E53BFF1A888")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("BA6A84BD72156920C1097A8901E6C712")
                .addTestDevice("5F24FF91391A29CE6D7855DCCE2C524B")
                .addTestDevice("9BE8707E2ED2397AC39B743D41D8CCFF")
                .build();
        mInterstitialAd.loadAd(adRequest);
        // The listener is the only route to the main screen on the success path: navigation
        // happens in onAdClosed, after the user dismisses the shown ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent i = new Intent(HumSplash_Activity.this, HumVideoMainActivity.class);
                startActivity(i);
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adFailed = true;
                // If the timer already fired, nothing else will navigate, so this callback does;
                // otherwise the timer sees adFailed later and navigates itself.
                if (timerElapsed) {
                    Intent i = new Intent(HumSplash_Activity.this, HumVideoMainActivity.class);
                    startActivity(i);
                    finish();
                }

            }

            @Override
            public void onAdLoaded() {
                adFailed = false;
                // Before the timer fires, this does nothing visible; the timer runnable shows the
                // loaded ad when it runs.
                if (timerElapsed) {
                    if (mInterstitialAd != null) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                }
                super.onAdLoaded();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.humvideocreator_splash_activity);
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        loadInterstitialAd();
        // After 3000 ms, either navigate (load already failed) or show the ad if ready. If the ad
        // is still loading, onAdLoaded shows it later because timerElapsed is now true.
        timer.postDelayed(new Runnable() {
            @Override
            public void run() {
                timerElapsed = true;
                // Example: the load fails at 1 s, setting adFailed; at 3 s this branch opens the
                // main screen and finishes the splash.
                if (adFailed) {

                    try {
                        Intent i = new Intent(HumSplash_Activity.this, HumVideoMainActivity.class);
                        startActivity(i);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (mInterstitialAd != null) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                }
            }


        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback on this handler, so the delayed runnable
        // cannot start the main activity after the splash is gone.
        timer.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}

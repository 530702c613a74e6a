/*
 * Static ad helpers. LoadFbIntrestitialAds keeps one Facebook interstitial in a shared static
 * field. ShowIntrestitialAds shows the Google interstitial held by HumVideoMainActivity and
 * reports the outcome to a MyListener. ShowFbBannerAds builds a Facebook banner inside a caller's
 * container, and that container's visibility follows the load result, so a failed banner takes no
 * space.
 */
package com.jaltenor.videomaker.humvideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;

public class Admob_Utils {

    static String appAdType;
    static InterstitialAd fbInterstitialAd;

    /**
     * callback runs after a shown ad is closed and callback2 when nothing could be shown;
     * HumShareWinListener opens the same screen from both.
     */
    public interface MyListener {
        void callback(String str);

        void callback2(String str);
    }

    public static void addTestDevide() {
        AdSettings.addTestDevice("5F24FF91391A29CE6D7855DCCE2C524B");
    }

    public static void LoadFbIntrestitialAds(Context context, String placementId) {
        // Each call replaces whatever instance fbInterstitialAd held before, and the load then
        // finishes asynchronously inside the SDK.
        fbInterstitialAd = new InterstitialAd(context, placementId);
        fbInterstitialAd.loadAd();
    }

    /** Shows the interstitial HumVideoMainActivity loaded: callback once it closes, callback2 when none is loaded. */
    public static void ShowIntrestitialAds(final MyListener listener) {
        com.google.android.gms.ads.InterstitialAd interstitialAd = HumVideoMainActivity.mInterstitialAd;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // The listener is attached before show() so the close is caught, and it replaces any
            // listener set earlier on this shared ad.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    listener.callback("closed");
                }
            });
            interstitialAd.show();
        } else {
            listener.callback2("not loaded");
        }
    }

    public static void ShowFbBannerAds(Activity activity, final RelativeLayout container) {
        AdView adView = new AdView(activity, activity.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // The banner is added before loading: onError hides the whole container with GONE and
        // onAdLoaded makes it VISIBLE.
        container.addView(adView);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Test device registration happens before loadAd so it applies to this request.
        addTestDevide();
        adView.loadAd();
    }
}

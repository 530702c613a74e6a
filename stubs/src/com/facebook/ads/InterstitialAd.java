// Stand-in for the Facebook Audience Network SDK (not served by any registry): no ad service runs here.
// Every load finds no ad, so nothing is ever loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
    }
}

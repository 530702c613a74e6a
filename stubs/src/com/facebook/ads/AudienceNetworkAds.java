// Stand-in for the Facebook Audience Network SDK (not served by any registry): no ad service runs here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}

// Stand-in for the Facebook Audience Network SDK (not served by any registry): no ad service runs here.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}

/*
 * Gson model for one video entry in the videonew.php reply. Each of the three URL getters returns
 * an empty string for null. Otherwise it swaps every literal occurrence of Utils.old_path for
 * Utils.video_url and stores the result back into the field, so later reads see the rewritten
 * text.
 */
package com.jaltenor.videomaker.humvideo.Retrofit;

import com.google.gson.annotations.SerializedName;
import com.jaltenor.videomaker.humvideo.download.Utils;

public class HumVideo_Model {
    @SerializedName("id")

    private String id;
    /**
     * A primitive int, so a reply without vcount leaves it at 0 rather than null.
     */
    @SerializedName("vcount")

    private int vcount;
    @SerializedName("vname")
    private String vname;
    @SerializedName("vurl")
    private String vurl;
    @SerializedName("purl")
    private String purl;
    @SerializedName("vthumb")
    private String vthumb;

    public String getId() {
        return id;
    }

    public String getPurl() {
        // The rewrite is written back into purl, so each later call works on already rewritten
        // text. For example, with old_path "a/" and video_url "b/", "a/v.mp4" becomes "b/v.mp4" on
        // the first call and stays that way.
        if (purl == null)
            return "";
        if (purl != null && !purl.isEmpty())
            purl = purl.replace(Utils.old_path, Utils.video_url);
        return purl;
    }

    public int getVcount() {
        return vcount;
    }

    public String getVname() {
        return vname;
    }

    public String getVthumb() {
        if (vthumb == null)
            return "";
        if (!vthumb.isEmpty())
            vthumb = vthumb.replace(Utils.old_path, Utils.video_url);

        return vthumb;
    }

    public String getVurl() {
        if (vurl == null)
            return "";
        if (vurl != null && !vurl.isEmpty())
            vurl = vurl.replace(Utils.old_path, Utils.video_url);
        return vurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPurl(String purl) {
        this.purl = purl;
    }

    public void setVcount(int vcount) {
        this.vcount = vcount;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public void setVthumb(String vthumb) {
        this.vthumb = vthumb;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }


}

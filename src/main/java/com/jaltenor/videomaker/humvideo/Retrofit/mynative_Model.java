/*
 * Gson model for one native-ad entry, mapping seven keys (id, addes, ads, adsicon, adstype,
 * adsurl, adtitle) onto private strings kept as raw text. Gson writes the fields directly, so only
 * the @SerializedName keys matter for parsing, while the mostly all-lowercase accessors serve
 * other code.
 */
package com.jaltenor.videomaker.humvideo.Retrofit;

import com.google.gson.annotations.SerializedName;

public class mynative_Model {

    @SerializedName("id")
    private String id;
    @SerializedName("addes")
    private String addes;
    @SerializedName("ads")
    private String ads;
    @SerializedName("adsicon")
    private String adsicon;
    /**
     * A plain string with no validation: any value the reply sends is stored as is, and an absent
     * key leaves null.
     */
    @SerializedName("adstype")
    private String adstype;
    @SerializedName("adsurl")
    private String adsurl;
    @SerializedName("adtitle")
    private String adtitle;
    public String getId() {
        return id;
    }
    public String getaddes() {
        return addes;
    }
    public String getads(){
        return ads;
    }
    public String getadsicon() {
        return adsicon;
    }
    public String getadstype() {
        return adstype;
    }
    public String getadsurl() {
        return adsurl;
    }
    public String getadtitle() {
        return adtitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setaddes(String addes) {
        this.addes = addes;
    }


    public void setads(String ads) {
        this.ads = ads;
    }

    public void setadsicon(String adsicon) {
        this.adsicon = adsicon;
    }

    public void setadstype(String adstype) {
        this.adstype = adstype;
    }



    public void setadsurl(String adsurl) {
        this.adsurl = adsurl;
    }
    public void setadtitle(String adtitle) {
        this.adtitle = adtitle;
    }

}

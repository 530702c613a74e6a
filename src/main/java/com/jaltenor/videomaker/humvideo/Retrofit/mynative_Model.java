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
    @SerializedName("adstype")
    private String adstype;;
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

    public void setaddes(String des) {
        this.addes = des;
    }


    public void setads(String des) {
        this.ads = des;
    }

    public void setadsicon(String icon_app) {
        this.adsicon = icon_app;
    }

    public void setadstype(String must) {
        this.adstype = must;
    }



    public void setadsurl(String newversionname) {
        this.adsurl = newversionname;
    }
    public void setadtitle(String packag) {
        this.adtitle = packag;
    }

}

/*
 * Gson target for the api.php reply that UserService.get_all_Category fetches. It holds a message
 * string, a list of Category_Model entries, and the strings under the ads_type and video_url keys,
 * each with a plain getter and setter.
 */
package com.jaltenor.videomaker.humvideo.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Category_Img {

    @SerializedName("ResponseMsg")
    String ResponseMsg;
    /**
     * Stays null when the reply has no ReportData key, and getReportData then returns that null.
     */
    @SerializedName("ReportData")
    ArrayList<Category_Model> ReportData;

    @SerializedName("ads_type")
    String ads_type;

    @SerializedName("video_url")
    String video_url;



    public String getAds_type() {
        return ads_type;
    }

    public ArrayList<Category_Model> getReportData() {
        return ReportData;
    }

    public String getResponseMsg() {
        return ResponseMsg;
    }

    public String getVideo_url(){
        return video_url;
    }

    public void setAds_type(String ads_type) {
        this.ads_type = ads_type;
    }

    public void setReportData(ArrayList<Category_Model> reportData) {
        this.ReportData = reportData;
    }

    public void setResponseMsg(String responseMsg) {
        this.ResponseMsg = responseMsg;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

}

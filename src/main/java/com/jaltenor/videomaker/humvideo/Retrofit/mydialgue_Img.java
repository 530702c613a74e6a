/*
 * Gson target for the mydialogue.php reply from get_all_mydialgue: a ResponseMsg string plus the
 * ReportData list of mydialgue_Model entries, each field staying null if its key is absent.
 */
package com.jaltenor.videomaker.humvideo.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class mydialgue_Img {

    @SerializedName("ResponseMsg")
    String ResponseMsg;
    @SerializedName("ReportData")
    ArrayList<mydialgue_Model> ReportData;

    public ArrayList<mydialgue_Model> getReportData() {
        return ReportData;
    }

    public String getResponseMsg() {
        return ResponseMsg;
    }
    public void setReportData(ArrayList<mydialgue_Model> reportData) {
        this.ReportData = reportData;
    }

    public void setResponseMsg(String responseMsg) {
        this.ResponseMsg = responseMsg;
    }

}

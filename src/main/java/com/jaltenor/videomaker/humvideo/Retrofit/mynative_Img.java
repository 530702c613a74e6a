/*
 * Gson target for the bottomnativeads.php reply from get_all_mynativeads: a ResponseMsg string
 * plus the ReportData list of mynative_Model entries, each field staying null if its key is
 * absent.
 */
package com.jaltenor.videomaker.humvideo.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class mynative_Img {

    @SerializedName("ResponseMsg")
    String ResponseMsg;
    @SerializedName("ReportData")
    ArrayList<mynative_Model> ReportData;

    public ArrayList<mynative_Model> getReportData() {
        return ReportData;
    }

    public String getResponseMsg() {
        return ResponseMsg;
    }

    public void setReportData(ArrayList<mynative_Model> reportData) {
        this.ReportData = reportData;
    }

    public void setResponseMsg(String responseMsg) {
        this.ResponseMsg = responseMsg;
    }


}

/*
 * Gson target for the videonew.php reply from UserService.getCat_Video; getData and setData read
 * and write the list stored under the ReportData key.
 */
package com.jaltenor.videomaker.humvideo.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Cat_Video_Resp {

    @SerializedName("ResponseMsg")
    private String ResponseMsg;
    @SerializedName("ReportData")
    ArrayList<HumVideo_Model> reportData;
    public String nextpage;


    public ArrayList<HumVideo_Model> getData() {
        return reportData;
    }

    public String getResponseMsg() {
        return ResponseMsg;
    }

    public void setData(ArrayList<HumVideo_Model> data) {
        this.reportData = data;
    }

    public void setResponseMsg(String responseMsg) {
        this.ResponseMsg = responseMsg;
    }

}

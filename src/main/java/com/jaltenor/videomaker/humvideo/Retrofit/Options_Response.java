/*
 * Gson target for the ooption.php reply from getCat_Video_ooptions; only the ReportData key is
 * mapped, into a public list of Option_Model entries.
 */
package com.jaltenor.videomaker.humvideo.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Options_Response {
    @SerializedName("ReportData")
    public ArrayList<Option_Model> ReportData;

    public ArrayList<Option_Model> getReportData() {
        return ReportData;
    }

    public void setReportData(ArrayList<Option_Model> reportData) {
        ReportData = reportData;
    }
}

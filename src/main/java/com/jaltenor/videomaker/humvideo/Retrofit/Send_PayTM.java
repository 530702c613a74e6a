/*
 * Gson target for the preq.php reply from update_contact_api, holding the ResponseMsg and Result
 * strings. The @Expose marks only matter if the Gson instance is built to require them.
 */
package com.jaltenor.videomaker.humvideo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Send_PayTM {

    @SerializedName("ResponseMsg")
    @Expose
    private String ResponseMsg;
    @SerializedName("Result")
    @Expose
    private String Result;

    public String getResponseMsg() {
        return ResponseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.ResponseMsg = responseMsg;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        this.Result = result;
    }


}

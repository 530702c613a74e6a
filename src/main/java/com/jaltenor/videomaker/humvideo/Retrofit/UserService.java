/*
 * Retrofit endpoint declarations whose paths resolve against the Retrofit instance's base URL.
 * Each method returns an unexecuted Call, and the converter maps its reply onto the named class.
 * Three POSTs send a JsonObject body with explicit JSON headers; likeVideo posts one without them
 * and keeps the raw JsonObject reply. The four GETs take no parameters.
 */
package com.jaltenor.videomaker.humvideo.Retrofit;

import com.google.gson.JsonObject;
import com.jaltenor.videomaker.humvideo.Ads;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserService {

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("preq.php")
    Call<Send_PayTM> update_contact_api(@Body JsonObject fields);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("videonew.php")
    Call<Cat_Video_Resp> getCat_Video(@Body JsonObject fields);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("ooption.php")
    Call<Options_Response> getCat_Video_ooptions(@Body JsonObject fields);

    @POST("like.php")
    Call<JsonObject> likeVideo(@Body JsonObject fields);

    @GET("api.php")
    Call<Category_Img> get_all_Category();

    @GET("test/main.php")
    Call<Ads> get_all_ads();

    @GET("bottomnativeads.php")
    Call<mynative_Img> get_all_mynativeads();

    @GET("mydialogue.php")
    Call<mydialgue_Img> get_all_mydialgue();
}

/*
 * Builds a new Retrofit client for UserService on every call. The base URL is read from
 * Utils.ads_path at that moment, so a changed ads_path affects the next client built. Responses
 * are parsed with Gson.
 */
package com.jaltenor.videomaker.humvideo.Retrofit;

import android.os.Handler;
import android.os.Looper;

import com.jaltenor.videomaker.humvideo.download.Utils;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HumAPIClient {

    public static UserService getInterface() {
        // The Handler is bound to the main looper, so getInterface itself may be called from any
        // thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(Utils.ads_path)
                // Callbacks touch views: deliver them on the main thread, whatever the host.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        mainHandler.post(runnable);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UserService.class);
    }
}

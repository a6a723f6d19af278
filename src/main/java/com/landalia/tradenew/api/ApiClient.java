package com.landalia.tradenew.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.landalia.tradenew.consts.Consts;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit every screen uses. The base URL is Consts.BASE_URL unless the system property
 * "tradenew.baseUrl" names another; callbacks are delivered on the main thread.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient(Context context) {
        String baseUrl = System.getProperty("tradenew.baseUrl", Consts.BASE_URL);
        // Built again only when the base URL setting has changed since the last call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}

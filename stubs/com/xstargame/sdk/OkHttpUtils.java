package com.xstargame.sdk;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replacement for the publisher SDK's HTTP helper: fetches the user agreement and the privacy
 * policy into {@link StringBean}.
 */
public class OkHttpUtils {
    private static final String TAG = "OkHttpUtils";
    /** Where the texts are served: this machine unless set otherwise (README). */
    public static String agreementUrl = "http://127.0.0.1:8000/";
    private static OkHttpUtils instance;
    private static OkHttpClient client;

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static synchronized void initOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    public void getYHXY() {
        fetch("yhxy.txt", true);
    }

    public void getYSZC() {
        fetch("yszc.txt", false);
    }

    private void fetch(String name, final boolean agreement) {
        client.newCall(new Request.Builder().url(agreementUrl + name).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, call.request().url() + " failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        Log.e(TAG, call.request().url() + " answered " + r.code());
                        return;
                    }
                    String text = r.body().string();
                    if (agreement) {
                        StringBean.getSingleton().setYhxy(text);
                    } else {
                        StringBean.getSingleton().setYszc(text);
                    }
                }
            }
        });
    }
}

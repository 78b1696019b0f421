package com.talronex.recide.retrofit;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a request and hands its reply, on the main thread, to the listener that was set when the
 * request was made, together with the caller's call number.
 */
public class GetResult {
    public static MyListener myListener;

    public interface MyListener {
        void callback(JsonObject result, String callNo);
    }

    public void setMyListener(MyListener listener) {
        myListener = listener;
    }

    public void callForLogin(Call<JsonObject> call, String callNo) {
        callForLogin(null, call, callNo);
    }

    /**
     * A failure is logged, and shown as a toast when a context is given.
     */
    public void callForLogin(final Context context, Call<JsonObject> call, final String callNo) {
        final MyListener listener = myListener;
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() != null) {
                    listener.callback(response.body(), callNo);
                } else {
                    onFailure(call, new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("GetResult", "call " + callNo + " failed", t);
                if (context != null) {
                    Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

/*
 * Models the general server reply to an action: a response code, a result and a message, each read
 * by Gson as a string from its annotated key and null when that key is absent.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

public class RestResponse {
    @SerializedName("ResponseCode")
    private String responseCode;
    @SerializedName("Result")
    private String result;
    @SerializedName("ResponseMsg")
    private String responseMsg;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResult() {
        return result;
    }

    public String getResponseMsg() {
        return responseMsg;
    }
}

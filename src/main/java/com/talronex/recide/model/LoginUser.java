/*
 * Models the login reply: a result string, the logged-in User nested under "user", a stage string
 * and the new-user flag, all filled by Gson from the annotated keys.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

public class LoginUser {
    @SerializedName("Result")
    private String result;
    @SerializedName("user")
    private User user;
    @SerializedName("stage")
    private String stage;
    /**
     * A primitive, so when "is_new" is absent it keeps Java's default of false rather than null.
     */
    @SerializedName("is_new")
    private boolean isNewUser;

    public String getResult() {
        return result;
    }

    /**
     * Returns the nested User, or null when the reply has no "user" object.
     */
    public User getmUser() {
        return user;
    }

    public String getStage() {
        return stage;
    }

    public boolean getisNewUser() {
        return isNewUser;
    }
}

package com.talronex.recide.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talronex.recide.model.User;

/**
 * The logged-in assistant's session, kept in SharedPreferences: string and flag values under the
 * key names below, and the User from the login reply as JSON.
 */
public class SessionManager {
    public static String assist_stage = "assist_stage";
    public static String assist_mobile = "assist_mobile";
    public static String assist_code = "assist_code";
    public static String assist_login = "assist_login";
    public static String assist_deli_status = "assist_deli_status";
    /**
     * Not a key: the prefix of the delivery code made for a new login.
     */
    public static String deli_code = "RA";
    private static final String USER = "user";

    private final SharedPreferences mPrefs;

    public SessionManager(Context context) {
        mPrefs = context.getSharedPreferences("recide_session", Context.MODE_PRIVATE);
    }

    public void setStringData(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public String getStringData(String key) {
        return mPrefs.getString(key, "");
    }

    public void setBooleanData(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanData(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public void setUserDetails(User user) {
        mPrefs.edit().putString(USER, new Gson().toJson(user)).apply();
    }

    /**
     * Null when no one has logged in.
     */
    public User getUserDetails() {
        return new Gson().fromJson(mPrefs.getString(USER, null), User.class);
    }

    public void logoutUser() {
        mPrefs.edit().clear().apply();
    }
}

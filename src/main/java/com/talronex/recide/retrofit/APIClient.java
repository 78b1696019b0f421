package com.talronex.recide.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app's server. The server's address comes from the system property
 * recide.api.url and must end with '/', as the paths in UserService are relative.
 */
public class APIClient {
    public static String baseUrl = System.getProperty("recide.api.url", "https://api.recide.example/");
    private static UserService userService;

    public static UserService getInterface() {
        if (userService == null) {
            userService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(UserService.class);
        }
        return userService;
    }
}

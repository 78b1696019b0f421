/*
 * Collects static helpers for the app's screens: links to the server's terms, privacy and refund
 * pages, a check that the API server can be reached, the phone-state permission request, a device
 * identifier, and a random six-digit number.
 */
package com.talronex.recide.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.talronex.recide.retrofit.APIClient;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.security.SecureRandom;

public class Utils {
    /**
     * Set once, when Utils is first loaded, from APIClient.baseUrl as it is at that moment, so a
     * later change to baseUrl does not change these links.
     */
    public static String terms = APIClient.baseUrl + "terms.html";
    public static String privacy = APIClient.baseUrl + "privacy.html";
    public static String refund = APIClient.baseUrl + "refund.html";

    /**
     * True when the API server accepts a connection within two seconds.
     */
    public static boolean internetChack() {
        // Try-with-resources closes the socket on success and on failure alike.
        try (Socket socket = new Socket()) {
            URL url = new URL(APIClient.baseUrl);
            // A URL with no explicit port uses its scheme's default, for example 443 for https.
            int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
            // Times out after 2000 ms, so a caller on the main thread may block for up to two
            // seconds.
            socket.connect(new InetSocketAddress(url.getHost(), port), 2000);
            return true;
        } catch (Exception e) {
            // Any failure counts as offline, including a malformed baseUrl, an unknown host, a
            // refused connection or a timeout.
            return false;
        }
    }

    public static void checkPermissions(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Passes 102 as the request code, which the Activity's permission-result callback
            // receives back.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 102);
        }
    }

    /**
     * The device IMEI where the app may read it, else the Android id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Activity activity) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // Can return null, or throw when the permission is missing or the system refuses
            // access; either case falls through to the Android id.
            String imei = telephonyManager.getDeviceId();
            if (imei != null) {
                return imei;
            }
        } catch (Exception e) {
            // Reading the IMEI is refused from Android 10 on.
        }
        // The Android id, used when no IMEI could be read.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getRandomNumber() {
        // nextInt(900000) gives 0 to 899999, so adding 100000 gives a number from 100000 to
        // 999999, which always has six digits.
        return new SecureRandom().nextInt(900000) + 100000;
    }
}

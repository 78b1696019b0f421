/*
 * Shows and hides the blocking progress dialog and the toasts for screens, and asks for storage
 * permissions. It keeps at most one dialog: each show first dismisses the one it holds and forgets
 * it. Toasts use the Activity passed in when there is one, and fall back to the context given to
 * the constructor.
 */
package com.talronex.recide.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

/**
 * The progress dialog and the toasts the screens show. The dialog is built from the Activity
 * passed in, as the context given to the constructor may be the application's.
 */
public class CustomUsage {
    /**
     * The request code passed to requestPermissions, which the Activity receives back in its
     * permission-result callback.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    Context context;
    ProgressDialog progressDialog;

    public CustomUsage(Context context) {
        this.context = context;
    }

    public void Showprogress(Activity activity) {
        show(activity, "Please wait...");
    }

    public void ShowPaymentprogress(Activity activity) {
        show(activity, "Processing payment...");
    }

    private void show(Activity activity, String message) {
        // Dismissing first means calling show twice in a row never leaves an earlier dialog on
        // screen that nothing refers to any more.
        Hideprogress(activity);
        // Building a dialog on a null or finishing Activity would fail, so in that case no dialog
        // is shown and the field stays null.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        // The user cannot dismiss the dialog with the back key, so each show must be matched by a
        // call to Hideprogress.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void Hideprogress(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so a dialog that was already dismissed is
        // not held on to.
        progressDialog = null;
    }

    public void ErrorToast(Activity activity, String message) {
        // Uses the constructor's context when the activity is null, so a toast can still appear
        // after a screen has gone.
        Toast.makeText(activity != null ? activity : context, message, Toast.LENGTH_LONG).show();
    }

    public void SuccessToast(Activity activity, String message) {
        Toast.makeText(activity != null ? activity : context, message, Toast.LENGTH_SHORT).show();
    }

    public static void verifyStoragePermissions(Activity activity) {
        // Only the write permission is checked, but when it is missing both storage permissions
        // are requested together.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}

package com.talronex.recide.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts MyService, as a foreground service from Android O on.
 */
public class ProcessMainClass {
    public void launchService(Context context) {
        Intent intent = new Intent(context, MyService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}

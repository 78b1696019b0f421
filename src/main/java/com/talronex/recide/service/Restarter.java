package com.talronex.recide.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the "com.talronex.recide.restarter" broadcast that MyService sends as it stops, and
 * starts it again.
 */
public class Restarter extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new ProcessMainClass().launchService(context);
    }
}

/*
 * Builds the ongoing notification that MyService shows while it runs as a foreground service. From
 * Android O on, it first registers the low-importance channel MyService.CHANNEL_ID, because a
 * notification posted to an unregistered channel is not shown. It then returns a notification on
 * that channel with the given title, text and small icon.
 */
package com.talronex.recide.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds MyService's foreground notification on MyService.CHANNEL_ID, creating that channel first
 * where the system has channels.
 */
public class Notification {
    public android.app.Notification setNotification(Context context, String title, String text, int icon) {
        // Channels exist only from API 26 on; on older releases the builder ignores the channel
        // id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Safe to call each time: when a channel with this id already exists, creating it
            // again leaves its settings unchanged.
            manager.createNotificationChannel(new NotificationChannel(MyService.CHANNEL_ID, "Recide Assist Service", NotificationManager.IMPORTANCE_LOW));
        }
        // setOngoing keeps the user from swiping the notification away while the service is
        // running.
        return new NotificationCompat.Builder(context, MyService.CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setOngoing(true)
                .build();
    }
}

package com.oblevan.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the daily alarm's PendingIntent, as SplashActivityTest checks by class name.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The daily alarm starts the service that posts the notification.
        context.startService(new Intent(context, NotificationService.class));
    }
}

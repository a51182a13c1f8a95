/*
 * Re-creates the daily notification alarm through NotificationAlarm.set whenever a broadcast
 * arrives, since AlarmManager alarms are cleared on reboot.
 */
package com.oblevan.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationAlarm alarm = new NotificationAlarm();
        alarm.set(context);
    }
}

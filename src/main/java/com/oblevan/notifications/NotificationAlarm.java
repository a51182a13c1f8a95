/*
 * Schedules a repeating daily broadcast to NotificationReceiver as an RTC_WAKEUP alarm, so the
 * device wakes to deliver it.
 */
package com.oblevan.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class NotificationAlarm {

    public void set(Context context) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Set the alarm to start at 17:41
        Calendar calendar = Calendar.getInstance();
        // Only the hour and minute change; the date, seconds and milliseconds keep their current
        // values.
        calendar.set(Calendar.HOUR_OF_DAY, 17);
        calendar.set(Calendar.MINUTE, 41);

        // Clears any earlier alarm for the same PendingIntent, so calling set again, as the boot
        // receiver does, re-registers the alarm rather than adding a second one.
        alarmManager.cancel(pendingIntent);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

}

/*
 * Launches SplashActivity under Robolectric and checks everything in one pass. It checks the logo
 * drawable, the filled progress bar and the scheduled alarm that targets NotificationReceiver. It
 * also checks that each checkbox click rewrites the autoNotifications preference.
 */
package com.oblevan.activities;

import android.app.AlarmManager;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.oblevan.R;
import com.oblevan.layouts.SquareImageView;
import com.oblevan.notifications.NotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launchShowsTheSplashSchedulesTheAlarmAndStoresTheChoice() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        // Three simulated seconds outlast the 2000 progress animation, so progress equals max when
        // it is checked.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertNotNull(((SquareImageView) activity.findViewById(R.id.logo)).getDrawable());
        ProgressBar progress = activity.findViewById(R.id.progress);
        assertEquals(progress.getMax(), progress.getProgress());

        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // Reads the class named by the intent inside the next alarm's PendingIntent.
        assertEquals(NotificationReceiver.class.getName(), shadowOf(alarms.getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());

        CheckBox checkBox = activity.findViewById(R.id.notifications);
        assertFalse(checkBox.isChecked());
        checkBox.performClick();
        // Each read passes the opposite default, so the assertion holds only when the click
        // actually stored the value, not when the key is absent.
        assertTrue(prefs(activity).getBoolean("autoNotifications", false));
        checkBox.performClick();
        assertFalse(prefs(activity).getBoolean("autoNotifications", true));
    }

    /**
     * Uses the same file name and mode as SplashActivity, so both read and write one store.
     */
    private static android.content.SharedPreferences prefs(SplashActivity activity) {
        return activity.getSharedPreferences(activity.getPackageName(), SplashActivity.MODE_PRIVATE);
    }
}

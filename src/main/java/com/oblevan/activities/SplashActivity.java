/*
 * Builds the splash screen. Each creation schedules the daily notification alarm, constructs the
 * ad manager, animates the progress bar to full and ties the notifications checkbox to the stored
 * autoNotifications flag.
 */
package com.oblevan.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import com.oblevan.R;
import com.oblevan.ads.AdmobManager;
import com.oblevan.layouts.ProgressBarAnimation;
import com.oblevan.notifications.NotificationAlarm;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new NotificationAlarm().set(this);
        new AdmobManager(this);

        ProgressBar progressBar = findViewById(R.id.progress);
        // Animates from the current progress to the maximum, and the duration scales with the
        // distance, so a full sweep takes 2000.
        new ProgressBarAnimation(progressBar, 2000).setProgress(progressBar.getMax());

        // NotificationService reads the same preference before posting.
        final SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        CheckBox checkBox = findViewById(R.id.notifications);
        // An unset flag reads as false, so notifications stay off until the box is ticked; each
        // later change is written back with apply.
        checkBox.setChecked(prefs.getBoolean("autoNotifications", false));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean("autoNotifications", isChecked).apply();
            }
        });
    }
}

/*
 * Runs once per start to post a notification for a random game, then stops itself. Each start
 * holds a partial wake lock and launches a PollTask. The task reads the autoNotifications flag
 * from package-named SharedPreferences and, if it is set, downloads the chosen image and posts a
 * big-picture notification, or a text-only one on IOException. onPostExecute calls stopSelf, and
 * onDestroy then releases the wake lock.
 */
package com.oblevan.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.oblevan.R;
import com.oblevan.activities.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

public class NotificationService extends Service {
    private Context context;
    private String TAG = "NotificationService";
    private PowerManager.WakeLock mWakeLock;

    private void handleIntent(Intent intent) {
        // The lock is created and acquired only on the first start; later starts reuse it until
        // onDestroy releases it.
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Service.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            mWakeLock.acquire();
        }
        // PollTask reads preferences through this field, so it must be set before the task starts.
        this.context = this;
        // The preference read and the image download run in doInBackground, off the main thread,
        // where network access is not allowed.
        new PollTask().execute();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        handleIntent(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // If the process is killed before the task finishes, the system does not restart the
        // service until the next explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWakeLock.release();
    }

    private class PollTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            SharedPreferences prefs =
                    context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);

            // Defaults to false, so nothing is posted until the flag has been stored as true.
            boolean notificationsState = prefs.getBoolean("autoNotifications", false);

            if(notificationsState){
                // Both bounds are inclusive, so every name can be chosen, and the same index then
                // selects the image URL.
                int random_index = randInt(0,NotificationData.GAMES_NAMES.length-1);
                String game_name = NotificationData.GAMES_NAMES[random_index];
                String image_link = NotificationData.GAMES_IMAGES[random_index];

                try {
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    Bitmap bitmap;
                    // The result of getContent is cast to InputStream, and the stream is closed
                    // once decoding ends.
                    try (InputStream in = (InputStream)new URL(image_link).getContent()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }

                    String text = "Tap to play.";

                    bigPictureStyle.bigPicture(bitmap);
                    bigPictureStyle.setSummaryText(text);
                    showBigPictureStyleNotification(game_name, text, bigPictureStyle);
                } catch (IOException e) {
                    showNotification(game_name, "Tap to play.");
                }
            }

            return null;
        }

        /**
         * Runs on the main thread once doInBackground returns normally, whether or not a
         * notification was posted.
         */
        @Override
        protected void onPostExecute(Void result) {
            // Close the Service
            NotificationService.this.stopSelf();
        }

    }

    /**
     * Returns a uniform value in [min, max]. For example, min 0 and max 35 call nextInt(36) and
     * add 0. Requires max >= min, since nextInt throws for a bound of zero or less, as an empty
     * names array would give.
     */
    public static int randInt(int min, int max) {

        // Usually this can be a field rather than a method variable
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }

    private void showBigPictureStyleNotification(String title, String text, NotificationCompat.BigPictureStyle bigPictureStyle) {
        Intent intent = new Intent(this, SplashActivity.class);
        // Tapping opens SplashActivity; CLEAR_TOP removes activities above an existing
        // SplashActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(bigPictureStyle);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Both notification methods use ID 0, so each new notification replaces the previous one
        // instead of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    private void showNotification(String title, String text) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(text);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

    }
}

/*
 * Drives the notification chain under Robolectric. The boot broadcast and NotificationAlarm.set
 * each leave a single daily wake-up alarm, and firing it starts NotificationService through the
 * receiver. The service posts a game notification only when autoNotifications is true. Helpers
 * store that flag, point every game image at one URL and run the service with AsyncTask work
 * inline, returning the notification posted or null.
 */
package com.oblevan.notifications;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;

import com.oblevan.R;
import com.oblevan.activities.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotification;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Test
    public void dailyAlarmIsScheduledOnceOnBootAndOnEachSet() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the boot broadcast, so the count of one comes from boot alone.
        shadowOf(app.getMainLooper()).idle();
        assertEquals(1, alarms.getScheduledAlarms().size());
        new NotificationAlarm().set(app);
        // A second set still leaves one alarm, so it replaces the boot alarm rather than adding
        // another.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Fires at 17:41 local time, repeating every day and waking the device.
        assertEquals(17, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(41, at.get(Calendar.MINUTE));
    }

    @Test
    public void alarmPostsAGameNotificationThatOpensTheSplash() throws Exception {
        prefs(true);
        // Port 1 on loopback yields no image, so the notification must still be posted, without a
        // big picture.
        fill("http://127.0.0.1:1/unreachable.png");
        new NotificationAlarm().set(app);
        // Fires the alarm's PendingIntent by hand; idling then delivers it to the receiver, which
        // starts the service.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(app.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // Checks that the service is declared in the manifest, so a real start would find it.
        assertNotNull(app.getPackageManager().resolveService(started, 0));

        Notification notification = runService(started);
        ShadowNotification shadow = shadowOf(notification);
        // Which game is picked is left open; only membership in GAMES_NAMES is checked.
        assertTrue(Arrays.asList(NotificationData.GAMES_NAMES).contains(shadow.getContentTitle().toString()));
        assertEquals("Tap to play.", shadow.getContentText());
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
        assertNull(shadow.getBigPicture());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void servedPictureIsShownInTheBigPictureStyle() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // root.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"));
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            prefs(true);
            fill("http://127.0.0.1:" + server.getAddress().getPort() + "/game.png");
            Notification notification = runService(new Intent(app, NotificationService.class));
            assertNotNull(shadowOf(notification).getBigPicture());
            assertEquals("Tap to play.", notification.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void nothingIsPostedUnlessTheUserAskedForIt() {
        // No preference is written, so the unset flag must count as false; the service still has
        // to stop itself, as runService asserts.
        assertNull(runService(new Intent(app, NotificationService.class)));
    }

    @Test
    public void aSecondStartKeepsOneWakeLockThatIsReleasedAtTheEnd() {
        // Runs AsyncTask work inline on the calling thread so it finishes before the next step.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ServiceController<NotificationService> service =
                Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        // A second start comes while the first may still hold its lock; after destroy, neither the
        // first lock nor the latest one may be held.
        service.startCommand(0, 2);
        shadowOf(app.getMainLooper()).idle();
        service.destroy();
        assertFalse(first.isHeld());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    private Notification runService(Intent intent) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ServiceController<NotificationService> service =
                Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1);
        shadowOf(app.getMainLooper()).idle();
        // The service must end itself once done, whether or not it posted anything.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertTrue(posted.size() <= 1);
        return posted.isEmpty() ? null : posted.get(0);
    }

    private void prefs(boolean autoNotifications) {
        app.getSharedPreferences(app.getPackageName(), Application.MODE_PRIVATE).edit()
                .putBoolean("autoNotifications", autoNotifications).commit();
    }

    private static void fill(String url) {
        // Overwrites every entry of the static array, so whichever game is chosen loads this URL.
        Arrays.fill(NotificationData.GAMES_IMAGES, url);
    }
}

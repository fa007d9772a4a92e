/*
 * Checks the daily alarm receiver that fetches a CSV report from a local report server and posts
 * new rows as notifications. setUp writes a three-row report, points the static report URL at the
 * server and stores "1" in the counter file. Each test launches the main screen, fires the
 * broadcast alarms it scheduled and runs the main looper. It then waits for notifications posted
 * from another thread and checks both their text and the counter file. Another test shows that a
 * report with several new rows and commas inside messages is handled across two runs, and one
 * shows that nothing is posted when notifications are switched off.
 */
package com.raltevio.app.sqlserver.android.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.raltevio.app.sqlserver.android.AppTestSupport;
import com.raltevio.app.sqlserver.android.constants.IKFileConstants;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.notifications.NotificationReportServer;

@RunWith(RobolectricTestRunner.class)
public class IKAlarmReceiverTest {
    private Application app;
    private NotificationReportServer server;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Path report = Files.createTempFile("report", ".csv");
        // Serials 1 to 3 under a header. With the counter at "1", only rows 2 and 3 are new.
        Files.write(report, "serial,message\n1,Old news\n2,Memory alerts now notify\n3,Agent jobs have a grid\n"
                .getBytes(StandardCharsets.UTF_8));
        server = new NotificationReportServer(0, report);
        IKFileConstants.notificationReportURL = server.getUrl();
        // Counter file read by the receiver: the highest serial already shown.
        Files.write(new File(app.getFilesDir(), IKFileConstants.featureNumberFile).toPath(), "1".getBytes());
    }

    @After
    public void tearDown() {
        server.close();
    }

    private String stored(String file) throws Exception {
        return new String(Files.readAllBytes(new File(app.getFilesDir(), file).toPath()), StandardCharsets.UTF_8);
    }

    /** Starts the app from its launcher and fires the daily alarm that it scheduled. */
    private void fireDailyAlarm() {
        // Launching the main screen is what schedules the alarm. Only broadcast alarms are fired,
        // and idling the main looper lets the receiver run.
        Robolectric.buildActivity(IKMain.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).isBroadcast()) {
                alarms.fireAlarm(alarm);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, for at most 10 s, until the receiver's thread has posted this many notifications. */
    private void awaitNotifications(int count) throws InterruptedException {
        for (int i = 0; i < 200 && notifications.getActiveNotifications().length < count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, notifications.getActiveNotifications().length);
    }

    @Test
    public void postsTheRowsNewerThanTheCounter() throws Exception {
        fireDailyAlarm();
        awaitNotifications(2);

        java.util.Set<String> texts = new java.util.HashSet<String>();
        for (android.service.notification.StatusBarNotification posted : notifications.getActiveNotifications()) {
            assertEquals("SQL SERVER NOTIFICATION", shadowOf(posted.getNotification()).getContentTitle().toString());
            texts.add(shadowOf(posted.getNotification()).getContentText().toString());
        }
        assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList("Memory alerts now notify", "Agent jobs have a grid")), texts);
        // After posting, the counter moves up to the highest serial in the report.
        assertEquals("3", stored(IKFileConstants.featureNumberFile));
    }

    @Test
    public void manyNewRowsComeOneARunAndMessagesKeepTheirCommas() throws Exception {
        server.close();
        Path report = Files.createTempFile("report", ".csv");
        // No header. Row 2's message contains commas, and row 3 has a serial but no message. The
        // counter starts at "0".
        Files.write(report, "1,Old news\n2,Memory, CPU and jobs\n3\n4,Agent jobs have a grid\n".getBytes(StandardCharsets.UTF_8));
        server = new NotificationReportServer(0, report);
        IKFileConstants.notificationReportURL = server.getUrl();
        Files.write(new File(app.getFilesDir(), IKFileConstants.featureNumberFile).toPath(), "0".getBytes());

        fireDailyAlarm();
        awaitNotifications(1);
        // The first run moves the counter only to 1 and leaves one notification active.
        assertEquals("1", stored(IKFileConstants.featureNumberFile));

        // The second run is started by a direct broadcast to the receiver, not by the alarm.
        app.sendBroadcast(new Intent(app, IKAlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        awaitNotifications(2);
        java.util.Set<String> texts = new java.util.HashSet<String>();
        for (android.service.notification.StatusBarNotification posted : notifications.getActiveNotifications()) {
            texts.add(shadowOf(posted.getNotification()).getContentText().toString());
        }
        // The comma in row 2's message is kept. Neither "Old news" nor the row without a message
        // is among the active notifications.
        assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList("Memory, CPU and jobs", "Agent jobs have a grid")), texts);
    }

    @Test
    public void postsNothingWhenNotificationsAreOff() throws Exception {
        // With the notification file set to "OFF", nothing is posted and the counter stays at "1".
        Files.write(new File(app.getFilesDir(), IKFileConstants.notificationFile).toPath(), "OFF".getBytes());

        fireDailyAlarm();

        assertEquals(0, shadowOf(notifications).size());
        assertEquals("1", stored(IKFileConstants.featureNumberFile));
    }
}

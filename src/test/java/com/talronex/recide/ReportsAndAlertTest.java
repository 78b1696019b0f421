/*
 * Robolectric tests for the reports tab of MainActivity and for MyService. The report tests set up
 * a session through reports() and read ten figure TextViews in a fixed order. They change the date
 * range through DatePickerDialogs, press Filter and wait until every figure matches; others open
 * the payout history list and log out. The service tests build MyService from the Intent that
 * MainActivity starts, and keep its controller in a field that the @After hook uses to stop the
 * timer task. They check the foreground notification and channel, that a pending order opens
 * RingActivity with a playing ringtone, that polling goes on after each reply, and that destroying
 * the service starts it again.
 */
package com.talronex.recide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talronex.recide.activity.InfoActivity;
import com.talronex.recide.activity.MainActivity;
import com.talronex.recide.activity.RingActivity;
import com.talronex.recide.fragment.HistoryFragment;
import com.talronex.recide.service.MyService;
import com.talronex.recide.utils.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.HashSet;
import java.util.Set;

/**
 * Reports with the payout history, and the new-order alert service.
 */
public class ReportsAndAlertTest extends AppTest {
    private ServiceController<MyService> service;

    /**
     * Runs after every test, so a started service's timer task does not keep running into the next
     * test.
     */
    @After
    public void stopService() {
        if (service != null) {
            service.get().stoptimertask();
        }
    }

    /**
     * Builds MainActivity through its whole lifecycle with setup(), then switches the bottom
     * navigation to the reports tab.
     */
    private MainActivity reports() {
        session("9876543210", "RA100001", "10");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_reports);
        // Runs main-thread work queued by the tab change, such as fragment transactions, before
        // the caller looks up report views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a date field and takes the dialog it opened as the latest one, so the field must open
     * a DatePickerDialog or the cast fails.
     */
    private static void pickDate(MainActivity main, int field, LocalDate date) {
        main.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so March (getMonthValue 3) is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the figures in the order orders, complete, cancel, sales, POD, total POD, UPI, total
     * UPI, distance, earning; every expected array in this class follows that order.
     */
    private static String[] figures(MainActivity main) {
        int[] ids = {R.id.txt_orders, R.id.txt_complete, R.id.txt_cancel, R.id.txt_sales, R.id.txt_pod, R.id.txt_total_pod,
                R.id.txt_upi, R.id.txt_total_upi, R.id.txt_distance, R.id.txt_earning};
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            values[i] = text(main, ids[i]);
        }
        return values;
    }

    private static void waitForFigures(MainActivity main, String... expected) {
        // Joining both arrays with "|" compares all ten values in one string, so the condition
        // holds only when each field matches in position.
        waitFor(() -> String.join("|", figures(main)).equals(String.join("|", expected)));
    }

    @Test
    public void todaysReportThenAFilteredRange() {
        MainActivity main = reports();
        waitForFigures(main, "6", "1", "0", "₹ 450", "1", "₹ 450", "0", "₹ 0", "3.5 km", "₹ 40");
        LocalDate today = LocalDate.now();
        pickDate(main, R.id.txt_from_date, today.minusDays(8));
        // The field shows the chosen date as dd-MM-yyyy, with the day and month zero-padded.
        assertEquals(today.minusDays(8).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(main, R.id.txt_from_date));
        main.findViewById(R.id.filter).performClick();
        waitForFigures(main, "10", "3", "2", "₹ 970", "2", "₹ 670", "1", "₹ 300", "9.7 km", "₹ 115");
    }

    @Test
    public void rangeWithNoOrdersShowsZeros() {
        MainActivity main = reports();
        waitForFigures(main, "6", "1", "0", "₹ 450", "1", "₹ 450", "0", "₹ 0", "3.5 km", "₹ 40");
        LocalDate later = LocalDate.now().plusDays(5);
        // Both ends are set to the same day five days ahead, which gives a one-day range in the
        // future.
        pickDate(main, R.id.txt_to_date, later);
        pickDate(main, R.id.txt_from_date, later);
        main.findViewById(R.id.filter).performClick();
        // Zero distance is expected as "0 km", not "0.0 km".
        waitForFigures(main, "0", "0", "0", "₹ 0", "0", "₹ 0", "0", "₹ 0", "0 km", "₹ 0");
    }

    @Test
    public void historyListsTheWeeklyPayouts() {
        MainActivity main = reports();
        main.findViewById(R.id.view_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HistoryFragment);
        // Each offset maps to the Monday that starts its week, and the set drops repeats. On a
        // Monday, the offsets 0, -1 and -8 give three different Mondays, so three rows. On a
        // Wednesday, 0 and -1 share one Monday and -8 gives the Monday before it, so two rows.
        Set<LocalDate> weeks = new HashSet<>();
        for (int day : new int[]{0, -1, -8}) {
            weeks.add(LocalDate.now().plusDays(day).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)));
        }
        ViewGroup rows = main.findViewById(R.id.lvl_history);
        waitFor(() -> rows.getChildCount() == weeks.size());
        // The last row is read as the oldest week; its settlement of -175 is earnings 45 minus
        // cash collected 220.
        ViewGroup oldest = (ViewGroup) rows.getChildAt(rows.getChildCount() - 1);
        assertEquals("1 Orders · 4.2 km · Earnings ₹ 45 · Cash collected ₹ 220", ((TextView) oldest.findViewById(R.id.txt_detail)).getText().toString());
        assertEquals("Settlement ₹ -175", ((TextView) oldest.findViewById(R.id.txt_settlement)).getText().toString());
    }

    @Test
    public void logoutFromReportsClosesTheMainScreen() {
        MainActivity main = reports();
        // Logout asks for confirmation first, so the test presses the positive button of the
        // AlertDialog that the click opened.
        main.findViewById(R.id.img_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails());
        assertTrue(main.isFinishing());
        follow(InfoActivity.class);
    }

    /**
     * MainActivity's setup is expected to start MyService itself. The recorded Intent is then
     * passed to a service controller, which runs onCreate and onStartCommand with flags 0 and
     * start id 1.
     */
    private MyService startService() {
        session("9876543210", "RA100001", "10");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return service.get();
    }

    @Test
    public void serviceRunsInTheForegroundAndAPendingOrderRings() throws Exception {
        MyService alert = startService();
        android.app.Notification notification = shadowOf(alert).getLastForegroundNotification();
        assertEquals(MyService.CHANNEL_ID, notification.getChannelId());
        assertEquals("Recide Assist is Running", shadowOf(notification).getContentTitle().toString());
        NotificationManager manager = (NotificationManager) alert.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(manager.getNotificationChannel(MyService.CHANNEL_ID) != null);

        // Registers a 30000 ms clip with no preparation delay for the default ringtone URI,
        // because ShadowMediaPlayer rejects data sources it has no media info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(30000, 0));
        // Polls once directly instead of waiting for the service's timer.
        alert.getPendingOrder();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RingActivity ring = follow(RingActivity.class);
        // Three lines: the order number, today's date in LocalDate's ISO form (yyyy-MM-dd), and
        // the name.
        assertEquals("New Order #1001\n" + LocalDate.now() + "\nSpice Garden", ((TextView) ring.findViewById(R.id.txt_order)).getText().toString());
        // mediaPlayer is private, so it is read through reflection to check that the ringtone is
        // playing.
        Field player = RingActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(ring)).isPlaying());
        ring.findViewById(R.id.btn_open).performClick();
        assertTrue(ring.isFinishing());
        follow(MainActivity.class);
    }

    @Test
    public void pollingGoesOnAfterEachReplyAndWaitsForRequestsInFlight() throws InterruptedException {
        MyService alert = startService();
        // Two polls in a row must each start RingActivity, which shows that a reply does not stop
        // later polls.
        for (int poll = 0; poll < 2; poll++) {
            alert.getPendingOrder();
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals(RingActivity.class.getName(), nextActivity().getComponent().getClassName());
        }
        // With server_temp_code set to 1, the next poll is expected to start no activity. Because
        // nothing signals when that request ends, the looper is idled ten times with 50 ms sleeps
        // (about half a second) before the check.
        InfoActivity.server_temp_code = 1;
        alert.getPendingOrder();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(nextActivity());
    }

    @Test
    public void restarterBroadcastStartsTheServiceAgain() throws Exception {
        startService();
        service.destroy();
        // timer.get(null) only works because the field is static.
        Field timer = MyService.class.getDeclaredField("timer");
        timer.setAccessible(true);
        assertNull("the destroyed service's timer is stopped", timer.get(null));
        // startService already took the first started Intent, so the next started service read
        // after idling is the restart.
        shadowOf(Looper.getMainLooper()).idle();
        Intent restarted = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyService.class.getName(), restarted.getComponent().getClassName());
    }
}

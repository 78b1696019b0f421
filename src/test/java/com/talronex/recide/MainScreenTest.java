/*
 * Exercises the logged-in screens against the test server. open stores a session, starts
 * MainActivity and selects a bottom-navigation tab. Tests then poll views until server data has
 * been bound. Pending rows are reached through row, which gives null for positions not laid out;
 * the tall screen qualifier lets all five rows lay out at once. Each action on a row or a details
 * screen is confirmed by a toast, then by the row's panels or the header count changing. The
 * session field reads the same stored session the app writes, which lets tests check duty status
 * and logout.
 */
package com.talronex.recide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talronex.recide.activity.InfoActivity;
import com.talronex.recide.activity.MainActivity;
import com.talronex.recide.activity.OrderDeliverDetailsActivity;
import com.talronex.recide.activity.OrderPendingDetailsActivity;
import com.talronex.recide.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The dashboard, pending orders, pending order details, delivered orders, and the
 * bottom navigation. The screen is tall enough to lay out every row.
 */
@Config(qualifiers = "w400dp-h4000dp")
public class MainScreenTest extends AppTest {
    /**
     * Each test instance gets its own SessionManager over the application context. It is only read
     * here, to see what the app has stored.
     */
    private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    /**
     * Idles the main looper after selecting the tab, so the fragment switch is applied before any
     * view is looked up.
     */
    private MainActivity open(String mobile, String code, int item) {
        session(mobile, code, "10");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the decor view, so ids inside the activity's fragments are found too.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * findViewHolderForAdapterPosition returns null when that position has no laid-out holder. In
     * that case row returns null instead of a view.
     */
    private static View row(Activity activity, int recycler, int position) {
        RecyclerView list = activity.findViewById(recycler);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Checks for a row before reading visibility, so the poll keeps going while the list is still
     * loading or being rebound.
     */
    private static void waitForRow(Activity activity, int position, int id, int visibility) {
        waitFor(() -> row(activity, R.id.recycle_pending, position) != null
                && row(activity, R.id.recycle_pending, position).findViewById(id).getVisibility() == visibility);
    }

    /**
     * txt_itmecount holds the header sentence, such as "You have 5 Pending Orders" or "You
     * Completed 3 Orders".
     */
    private static void waitForCount(Activity activity, String text) {
        waitFor(() -> text.equals(text(activity, R.id.txt_itmecount)));
    }

    /**
     * Expects the row to be laid out already; it does not wait for it.
     */
    private static void click(Activity activity, int position, int id) {
        row(activity, R.id.recycle_pending, position).findViewById(id).performClick();
    }

    /**
     * Clicks an item in the list of the latest AlertDialog. chooseReason(2) picks the third
     * reason.
     */
    private static void chooseReason(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
    }

    @Test
    public void dashboardShowsTheCountsAndTogglesDuty() {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_dashboard);
        waitFor(() -> text(main, R.id.txt_orders).equals("10"));
        assertEquals("Ravi Kumar", text(main, R.id.txt_name));
        assertEquals("3", text(main, R.id.txt_complete));
        assertEquals("2", text(main, R.id.txt_cancel));
        assertTrue(session.getBooleanData(SessionManager.assist_deli_status));
        main.findViewById(R.id.switch1).performClick();
        waitFor(() -> !session.getBooleanData(SessionManager.assist_deli_status));
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.switch1).performClick();
        waitFor(() -> session.getBooleanData(SessionManager.assist_deli_status));
    }

    @Test
    public void logoutAsksThenClearsTheSession() {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_dashboard);
        main.findViewById(R.id.img_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(session.getBooleanData(SessionManager.assist_login));
        main.findViewById(R.id.img_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(session.getUserDetails());
        follow(InfoActivity.class);
    }

    @Test
    public void pendingRowsShowThePanelsOfTheirState() {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_orders);
        waitForCount(main, "You have 5 Pending Orders");
        View pending = row(main, R.id.recycle_pending, 0);
        assertEquals("Received New Order", text(pending, R.id.status));
        assertEquals("You Have Received the Order from Spice Garden", text(pending, R.id.txt_shop1));
        assertEquals(View.VISIBLE, pending.findViewById(R.id.lvl_accept_reject).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.lay_otp).getVisibility());
        View accepted = row(main, R.id.recycle_pending, 1);
        assertEquals(View.GONE, accepted.findViewById(R.id.lvl_accept_reject).getVisibility());
        assertEquals("4102", text(accepted, R.id.txt_otp));
        assertEquals(View.GONE, accepted.findViewById(R.id.txt_food_taken).getVisibility());
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.txt_reach).getVisibility());
        View reached = row(main, R.id.recycle_pending, 2);
        assertEquals(View.VISIBLE, reached.findViewById(R.id.txt_food_taken).getVisibility());
        assertEquals(View.GONE, reached.findViewById(R.id.txt_reach).getVisibility());
        View taken = row(main, R.id.recycle_pending, 3);
        assertEquals(View.VISIBLE, taken.findViewById(R.id.lvl_food_take).getVisibility());
        assertEquals(View.GONE, taken.findViewById(R.id.lvl_delivery).getVisibility());
        View atCustomer = row(main, R.id.recycle_pending, 4);
        assertEquals(View.GONE, atCustomer.findViewById(R.id.lvl_food_take).getVisibility());
        assertEquals(View.VISIBLE, atCustomer.findViewById(R.id.lvl_delivery).getVisibility());
        assertEquals(View.VISIBLE, atCustomer.findViewById(R.id.lvl_route).getVisibility());
        assertEquals(View.VISIBLE, atCustomer.findViewById(R.id.lvl_click).getVisibility());
        assertEquals("Please Collect ₹ 440 from Kavya Menon", text(atCustomer, R.id.txt_cash_hint));
        assertEquals("It's Online Payment", text(accepted, R.id.txt_cash_hint));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recycledRowShowsTheButtonOfItsNextStep() {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_orders);
        waitForCount(main, "You have 5 Pending Orders");
        RecyclerView list = main.findViewById(R.id.recycle_pending);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creates one holder of row 2's view type. Each round binds it to row 2 first, then to row
        // 1 or 3. The Reach button must come back and Food Taken must hide, so nothing from row
        // 2's binding may carry over.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(2));
        for (int position : new int[]{1, 3}) {
            adapter.bindViewHolder(holder, 2);
            adapter.bindViewHolder(holder, position);
            assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.txt_reach).getVisibility());
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.txt_food_taken).getVisibility());
        }
    }

    @Test
    public void orderGoesFromAcceptToDeliveredByItsRow() {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_orders);
        waitForCount(main, "You have 5 Pending Orders");
        click(main, 0, R.id.txt_accept);
        waitForToast("Order Accepted");
        waitForRow(main, 0, R.id.lay_otp, View.VISIBLE);
        click(main, 0, R.id.txt_reach);
        waitForToast("Reached the Shop");
        waitForRow(main, 0, R.id.txt_food_taken, View.VISIBLE);
        click(main, 0, R.id.txt_food_taken);
        waitForToast("Food Taken");
        waitForRow(main, 0, R.id.txt_reach, View.VISIBLE);
        click(main, 0, R.id.txt_reach);
        waitForToast("Reached the Customer");
        waitForRow(main, 0, R.id.lvl_delivery, View.VISIBLE);
        click(main, 0, R.id.txt_deliverd);
        waitForToast("Order Delivered");
        waitForCount(main, "You have 4 Pending Orders");
    }

    @Test
    public void rejectAndNotDeliveredLeaveTheList() {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_orders);
        waitForCount(main, "You have 5 Pending Orders");
        // After the reject, the count drops from 5 to 4 and the rows shift up. The at-customer
        // order that was row 4 is then row 3, which is where Not Delivered is tapped.
        click(main, 0, R.id.txt_reject);
        waitForToast("Order Rejected");
        waitForCount(main, "You have 4 Pending Orders");
        click(main, 3, R.id.txt_not_deliverd);
        chooseReason(2);
        waitForToast("Order Not Delivered");
        waitForCount(main, "You have 3 Pending Orders");
    }

    @Test
    public void refusedChangeShowsTheRefusal() {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_orders);
        waitForCount(main, "You have 5 Pending Orders");
        // The second tap is made without waiting, while the row still offers Accept. Both the
        // success toast and the refusal naming order #1001 must appear.
        click(main, 0, R.id.txt_accept);
        click(main, 0, R.id.txt_accept);
        waitFor(() -> ShadowToast.showedToast("Order Accepted")
                && ShadowToast.showedToast("Order #1001 is accepted, it cannot be accept"));
    }

    @Test
    public void callAndRouteButtonsSendTheirIntents() {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_orders);
        waitForCount(main, "You have 5 Pending Orders");
        // Row 4 has a phone number and both coordinates, so call, route and shop route each start
        // an intent with the data shown. Row 3 lacks customer coordinates, so its route tap starts
        // nothing.
        click(main, 4, R.id.txt_call);
        assertEquals("tel:9000000005", nextActivity().getDataString());
        click(main, 4, R.id.txt_route);
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=12.9784,77.6408&travelmode=driving", nextActivity().getDataString());
        click(main, 4, R.id.txt_shop_route);
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=12.9716,77.5946&travelmode=driving", nextActivity().getDataString());
        click(main, 3, R.id.txt_route);
        assertNull("no customer coordinates, no route", nextActivity());
    }

    @Test
    public void refreshReloadsAndNoOrdersSaysSo() throws Exception {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_orders);
        waitForCount(main, "You have 5 Pending Orders");
        // Changes order 1001 on the server directly. The list only shows the drop to 4 after the
        // refresh button reloads it.
        post("r/update_order_status.php", "{\"deli_code\":\"RA100001\",\"order_id\":\"1001\",\"status\":\"reject\"}");
        main.findViewById(R.id.refresh).performClick();
        waitForCount(main, "You have 4 Pending Orders");

        // The second account has no pending orders. The header says so, and the no-data view is
        // shown.
        MainActivity other = open("9123456780", "RA100002", R.id.nav_orders);
        waitForCount(other, "No Pending Orders");
        assertEquals(View.VISIBLE, other.findViewById(R.id.txtNodata).getVisibility());
    }

    /**
     * Opens a row's details through its lvl_click area and returns the started
     * OrderPendingDetailsActivity.
     */
    private OrderPendingDetailsActivity details(MainActivity main, int position) {
        click(main, position, R.id.lvl_click);
        return follow(OrderPendingDetailsActivity.class);
    }

    @Test
    public void detailsShowTheItemsWithDiscountsAndPayment() {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_orders);
        waitForCount(main, "You have 5 Pending Orders");
        OrderPendingDetailsActivity cash = details(main, 4);
        assertEquals("#1005", text(cash, R.id.txt_orderid));
        assertEquals("Unpaid", text(cash, R.id.paid_status));
        assertEquals("Please Collect ₹ 440 from Kavya Menon", text(cash, R.id.txt_cash_hint));
        ViewGroup items = cash.findViewById(R.id.lvl_items);
        assertEquals(2, items.getChildCount());
        assertEquals("₹ 180.0", text(items.getChildAt(0), R.id.txt_price));
        TextView struck = items.getChildAt(0).findViewById(R.id.txt_pricedis);
        assertEquals("₹ 200", struck.getText().toString());
        assertTrue((struck.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("₹ 80", text(items.getChildAt(1), R.id.txt_price));
        assertEquals(View.GONE, items.getChildAt(1).findViewById(R.id.txt_pricedis).getVisibility());
        OrderPendingDetailsActivity online = details(main, 1);
        assertEquals("Paid", text(online, R.id.paid_status));
        assertEquals("It's Online Payment", text(online, R.id.txt_cash_hint));
    }

    @Test
    public void acceptFromDetailsReportsBackToTheList() {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_orders);
        waitForCount(main, "You have 5 Pending Orders");
        OrderPendingDetailsActivity order = details(main, 0);
        // Accepting from details finishes that screen. The list's row 0 must then show its OTP
        // panel.
        order.findViewById(R.id.txt_accept).performClick();
        waitForToast("Order Accepted");
        assertTrue(order.isFinishing());
        waitForRow(main, 0, R.id.lay_otp, View.VISIBLE);
    }

    @Test
    public void rejectFromDetailsTakesTheRowOffTheList() throws InterruptedException {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_orders);
        waitForCount(main, "You have 5 Pending Orders");
        details(main, 0).findViewById(R.id.txt_reject).performClick();
        // One main-thread task at a time, so the list is seen before its reload comes back.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs at most 500 rounds. Each round runs one main-thread task, or sleeps 10 ms when the
        // looper is idle, and stops once the rejection toast has been shown.
        for (int i = 0; i < 500 && !ShadowToast.showedToast("Order Rejected"); i++) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        assertTrue(ShadowToast.showedToast("Order Rejected"));
        // Read from the adapter right after the toast, so the row must already be gone at that
        // point.
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.recycle_pending)).getAdapter().getItemCount());
    }

    @Test
    public void deliveredFromDetailsReturnsToTheMainScreen() {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_orders);
        waitForCount(main, "You have 5 Pending Orders");
        OrderPendingDetailsActivity order = details(main, 4);
        // Delivering from details restarts MainActivity with FLAG_ACTIVITY_CLEAR_TASK set, instead
        // of finishing back to the list.
        order.findViewById(R.id.txt_deliverd).performClick();
        waitForToast("Order Delivered");
        Intent next = nextActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void notDeliveredFromDetailsAsksForAReason() {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_orders);
        waitForCount(main, "You have 5 Pending Orders");
        OrderPendingDetailsActivity order = details(main, 4);
        // Not Delivered asks for a reason. After the first one is picked, details finish and the
        // list drops to 4.
        order.findViewById(R.id.txt_not_deliverd).performClick();
        chooseReason(0);
        waitForToast("Order Not Delivered");
        assertTrue(order.isFinishing());
        waitForCount(main, "You have 4 Pending Orders");
    }

    /**
     * Formats today shifted by offset days as dd-MM-yyyy in the default time zone. day(-1) is
     * yesterday's date.
     */
    private static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    @Test
    public void deliveredOrdersListAndDetails() throws Exception {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_delivered);
        waitForCount(main, "You Completed 3 Orders");
        View newest = row(main, R.id.recycle_delivery, 0);
        assertEquals("#1006", text(newest, R.id.txt_oderid));
        assertEquals(day(0) + " , 12:10 pm", text(newest, R.id.txt_dateandstatus));
        assertEquals("Earnings : ₹ 40", text(newest, R.id.txt_earning));
        assertEquals("Distance : 3.5 km", text(newest, R.id.txt_distance));
        newest.findViewById(R.id.lvl_click).performClick();
        OrderDeliverDetailsActivity details = follow(OrderDeliverDetailsActivity.class);
        waitFor(() -> text(details, R.id.txt_orderid).equals("#1006"));
        assertEquals(day(0), text(details, R.id.txt_date));
        assertEquals("12:45 pm", text(details, R.id.txt_d_time));
        assertEquals("Spice Garden", text(details, R.id.txt_shop));
        assertEquals("2", text(details, R.id.txt_qty));

        post("r/update_order_status.php", "{\"deli_code\":\"RA100001\",\"order_id\":\"1005\",\"status\":\"complete\",\"d_date\":\"" + day(0) + "\",\"d_time\":\"13:00:00\"}");
        main.findViewById(R.id.refresh).performClick();
        waitForCount(main, "You Completed 4 Orders");
    }

    @Test
    public void orderTimesShowInTwelveHourFormAndDatesAsDayMonthYear() {
        MainActivity main = open("9876543210", "RA100001", R.id.nav_delivered);
        waitForCount(main, "You Completed 3 Orders");
        // Each entry holds the pickup time, delivery time and date expected for delivered rows 1
        // and 2. The second crosses midnight, from 11:40 pm to 12:15 am, and its date is eight
        // days back.
        String[][] expected = {{"08:40 am", "09:05 am", day(-1)}, {"11:40 pm", "12:15 am", day(-8)}};
        for (int i = 0; i < expected.length; i++) {
            row(main, R.id.recycle_delivery, i + 1).findViewById(R.id.lvl_click).performClick();
            OrderDeliverDetailsActivity details = follow(OrderDeliverDetailsActivity.class);
            // The details screen fills its fields after it starts, so the check waits for a
            // non-empty pickup time.
            waitFor(() -> !text(details, R.id.txt_time).isEmpty());
            assertEquals(expected[i][0], text(details, R.id.txt_time));
            assertEquals(expected[i][1], text(details, R.id.txt_d_time));
            assertEquals(expected[i][2], text(details, R.id.txt_date));
        }
    }
}

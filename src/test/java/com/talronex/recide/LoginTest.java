/*
 * Drives the login flow under Robolectric against the test server. Starting MainActivity without a
 * session leads to InfoActivity's banner screen. Get Started opens a phone dialog, and a valid
 * number makes the server record an SMS whose four-digit code is typed into the OTP sheet. The
 * helpers are used in a fixed order: openLogin, askOtp, otpSentTo, then verify. Each fetches its
 * dialog through dialog() instead of keeping a reference. After a correct code, each routing test
 * polls the shared session store until the stage or login flag changes, then checks which screen
 * follows.
 */
package com.talronex.recide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.talronex.recide.activity.InfoActivity;
import com.talronex.recide.activity.MainActivity;
import com.talronex.recide.activity.TimelineActivity;
import com.talronex.recide.activity.WebActivity;
import com.talronex.recide.fragment.DashboardFragment;
import com.talronex.recide.fragment.VerifyOneFragment;
import com.talronex.recide.fragment.VerifyThreeFragment;
import com.talronex.recide.utils.AutoScrollViewPager;
import com.talronex.recide.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start screen, phone login, the phone hint, and the OTP check with its login routing.
 */
public class LoginTest extends AppTest {
    /**
     * Builds MainActivity without calling session first. That is what leads on to InfoActivity:
     * the logged-in launcher test shows the dashboard and starts no activity.
     */
    private InfoActivity openLogin() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return follow(InfoActivity.class);
    }

    /**
     * Taps Get Started every time, so a second call starts again from the button before filling
     * the phone field of whatever dialog() returns. The returned dialog is where callers read the
     * field error.
     */
    private Dialog askOtp(InfoActivity info, String mobile) {
        info.findViewById(R.id.btn_started).performClick();
        Dialog login = dialog();
        ((EditText) login.findViewById(R.id.tx_phone)).setText(mobile);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Meant to follow askOtp, so dialog() yields the OTP sheet. The result of the Verify tap shows
     * up as a toast that the caller reads.
     */
    private Dialog verify(InfoActivity info, String otp) {
        Dialog sheet = dialog();
        ((EditText) sheet.findViewById(R.id.otp_pin)).setText(otp);
        sheet.findViewById(R.id.btn_verify).performClick();
        return sheet;
    }

    /**
     * Waits for the success toast before asking the server for the last SMS, so the lookup happens
     * after the send has been reported. The pattern takes exactly four digits after "Your OTP is",
     * so "Your OTP is 4821" yields "4821". The assertTrue fails the test when no such text is
     * found.
     */
    private String otpSentTo(String mobile) {
        waitForToast("OTP Send Successfully");
        Matcher m = Pattern.compile("Your OTP is (\\d{4})").matcher(server.lastSms(mobile));
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void launcherOpensTheLoginScreenWithPagingBanners() {
        InfoActivity info = openLogin();
        AutoScrollViewPager pager = info.findViewById(R.id.viewPager);
        TabLayout tabs = info.findViewById(R.id.tabview);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Get Started", ((TextView) info.findViewById(R.id.btn_started)).getText().toString());
        // One 3500 ms interval of fake main-looper time moves the pager from banner 0 to 1, with
        // the tab selection following.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
        // Three more intervals step from 1 through 2 and 3, then wrap to 0 because there are four
        // banners.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * 3500));
        assertEquals("cycles back to the first banner", 0, pager.getCurrentItem());
    }

    @Test
    public void launcherShowsTheMainScreenWhenLoggedIn() {
        // With a stored session, the launcher keeps MainActivity, puts the dashboard in its
        // container and starts nothing else.
        session("9876543210", "RA100001", "10");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashboardFragment);
        assertNull(nextActivity());
    }

    @Test
    public void validNumberGetsItsOtpBySmsAndOpensTheOtpSheet() throws InterruptedException {
        InfoActivity info = openLogin();
        // The gateway answers nothing until the tap has returned, or for 5 s at most.
        CountDownLatch held = new CountDownLatch(1), tapped = new CountDownLatch(1);
        // A one-element array lets the lambda set a flag that the test thread reads after join.
        // The join also makes the write visible.
        boolean[] tapWaited = new boolean[1];
        Thread gateway = new Thread(() -> {
            // The gateway thread holds the server's monitor, so any server code that synchronizes
            // on the same object is held off until it leaves.
            synchronized (server) {
                held.countDown();
                try {
                    // await returns false on timeout. The flag is therefore true only if the tap
                    // had not returned within 5 s, meaning it blocked on the server.
                    tapWaited[0] = !tapped.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        gateway.start();
        // Ensures the lock is already held before the tap, so the tap really runs while the
        // gateway is blocked.
        held.await();
        askOtp(info, "9000011111");
        // Released only after askOtp returns, which lets the gateway give up the lock and the SMS
        // go out.
        tapped.countDown();
        gateway.join();
        assertFalse("the tap waited for the gateway", tapWaited[0]);
        assertNotNull(otpSentTo("9000011111"));
        Dialog otp = dialog();
        assertNotNull(otp.findViewById(R.id.otp_pin));
        // 61 seconds of fake main-looper time must be enough for the resend link to become visible
        // on the same sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(android.view.View.VISIBLE, otp.findViewById(R.id.resend_code).getVisibility());
    }

    @Test
    public void mobileNumberValidation() {
        InfoActivity info = openLogin();
        // An empty number gets "Enter Valid Mobile No". A five-digit one gets "Invalid Mobile No",
        // and the server records no SMS for it.
        Dialog login = askOtp(info, "");
        assertEquals("Enter Valid Mobile No", ((TextInputLayout) login.findViewById(R.id.tl_phone)).getError());
        login = askOtp(info, "98765");
        assertEquals("Invalid Mobile No", ((TextInputLayout) login.findViewById(R.id.tl_phone)).getError());
        assertNull(server.lastSms("98765"));
    }

    @Test
    public void policyLinksOpenWebActivityWithTitleAndUrl() {
        InfoActivity info = openLogin();
        info.findViewById(R.id.btn_started).performClick();
        Dialog login = dialog();
        int[] links = {R.id.terms, R.id.privacy, R.id.refund};
        String[] titles = {"Terms & Conditions", "Privacy Policy", "Refund Policy"};
        String[] pages = {"terms.html", "privacy.html", "refund.html"};
        // The three arrays are parallel by index. Each link must start an intent with that title
        // and web_url = server.url() + page. WebActivity built from that same intent must show the
        // title and load the URL in its WebView.
        for (int i = 0; i < links.length; i++) {
            login.findViewById(links[i]).performClick();
            Intent web = nextActivity();
            assertEquals(titles[i], web.getStringExtra("title"));
            assertEquals(server.url() + pages[i], web.getStringExtra("web_url"));
            WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
            assertEquals(titles[i], page.getTitle().toString());
            assertEquals(server.url() + pages[i], shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void phoneHintFillsTheNumberWithoutCountryCode() {
        InfoActivity info = openLogin();
        info.findViewById(R.id.btn_started).performClick();
        EditText phone = dialog().findViewById(R.id.tx_phone);
        long now = SystemClock.uptimeMillis();
        // A touch-down on the phone field, not a click, is what starts the hint picker for a
        // result.
        phone.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertNotNull(picker);
        // The credential id "+919988776655" has 13 characters. The field must receive the last 10
        // digits, "9988776655", without the leading "+91".
        Intent data = new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("+919988776655").build());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, data);
        assertEquals("9988776655", phone.getText().toString());
    }

    @Test
    public void otpErrors() {
        InfoActivity info = openLogin();
        askOtp(info, "9000011111");
        // An empty PIN gets "Enter OTP" and a two-digit one gets "Invalid OTP", both before the
        // real code is read.
        verify(info, "");
        assertEquals("Enter OTP", ShadowToast.getTextOfLatestToast());
        verify(info, "12");
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        String otp = otpSentTo("9000011111");
        // Picks a four-digit code that cannot match the sent one: "4321" if the real code is
        // "1234", otherwise "1234".
        verify(info, otp.equals("1234") ? "4321" : "1234");
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the OTP sheet on screen.
        assertTrue(dialog().isShowing());
    }

    @Test
    public void newAssistantLogsInAndStartsRegistration() {
        InfoActivity info = openLogin();
        askOtp(info, "9000011111");
        verify(info, otpSentTo("9000011111"));
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // Polls until the stored stage is no longer "0", since the login answer is handled off the
        // test thread.
        waitFor(() -> !session.getStringData(SessionManager.assist_stage).equals("0"));
        assertEquals("1", session.getStringData(SessionManager.assist_stage));
        assertEquals("9000011111", session.getStringData(SessionManager.assist_mobile));
        String code = session.getStringData(SessionManager.assist_code);
        // The new account's code is "RA" plus six digits, and the same value is stored in the user
        // details.
        assertTrue(code.matches("RA\\d{6}"));
        assertEquals(code, session.getUserDetails().getDeliCode());
        TimelineActivity timeline = follow(TimelineActivity.class);
        // Runs pending main-thread work so the timeline's first fragment is in frame_container
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(timeline.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof VerifyOneFragment);
    }

    @Test
    public void approvedAssistantLandsOnMainScreenAndStaysLoggedIn() {
        InfoActivity info = openLogin();
        askOtp(info, "9876543210");
        verify(info, otpSentTo("9876543210"));
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // The approved account ends with assist_login set and its stored code, then MainActivity
        // follows.
        waitFor(() -> session.getBooleanData(SessionManager.assist_login));
        assertEquals("RA100001", session.getStringData(SessionManager.assist_code));
        follow(MainActivity.class);
    }

    @Test
    public void unfinishedAssistantContinuesAtTheStoredStage() {
        InfoActivity info = openLogin();
        askOtp(info, "9123456780");
        verify(info, otpSentTo("9123456780"));
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // This number's stored stage is "3", so the timeline opens at step three with assist_login
        // still false.
        waitFor(() -> session.getStringData(SessionManager.assist_stage).equals("3"));
        assertTrue(!session.getBooleanData(SessionManager.assist_login));
        TimelineActivity timeline = follow(TimelineActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(timeline.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof VerifyThreeFragment);
    }
}

package com.talronex.recide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.talronex.recide.activity.InfoActivity;
import com.talronex.recide.model.User;
import com.talronex.recide.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs each test against the stand-in server, started once per sandbox and reloaded from its data
 * file before each test; the app is pointed at it through its settings before each test, as another
 * sandbox may have pointed them at its own server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Its handlers run under its lock, so a test that holds the lock holds back its replies.
     */
    protected static StubServer server;

    @Before
    public void resetServer() throws Exception {
        if (server == null) {
            server = new StubServer(0, "stubs/data.json");
        } else {
            server.load("stubs/data.json");
        }
        server.pointApp();
        InfoActivity.server_temp_code = 0;
    }

    /**
     * ButterKnife re-arms its click debouncing through a main-looper post.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, as replies from the server arrive there.
     */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /**
     * Posts to the stand-in server as another device would.
     */
    protected static void post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The next activity started, of the given class, set up as the system would.
     */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent next = nextActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * The session as a login of this assistant of the data file leaves it.
     */
    protected static SessionManager session(String mobile, String deliCode, String stage) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setUserDetails(new Gson().fromJson("{\"id\":\"1\",\"deli_code\":\"" + deliCode + "\",\"name\":\"Ravi\",\"last_name\":\"Kumar\"}", User.class));
        session.setStringData(SessionManager.assist_mobile, mobile);
        session.setStringData(SessionManager.assist_code, deliCode);
        session.setStringData(SessionManager.assist_stage, stage);
        session.setBooleanData(SessionManager.assist_login, stage.equals("10"));
        return session;
    }
}

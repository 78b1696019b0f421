/*
 * Keeps a sticky foreground service running and counts timer ticks once a second on a Timer
 * thread, so that roughly every 30 ticks it asks the server for live orders. onCreate and
 * onStartCommand both end up in startTimer, which always replaces any running Timer. Each check
 * posts the stored user's deli_code through GetResult with call number "12", and callback opens
 * RingActivity for the first order returned. State is shared through statics: the Timer and its
 * task, the current instance, login_status, and InfoActivity.server_temp_code, which gates
 * requests. When the service is destroyed or its task is removed, it sends the restarter
 * broadcast.
 */
package com.talronex.recide.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronex.recide.R;
import com.talronex.recide.activity.InfoActivity;
import com.talronex.recide.activity.RingActivity;
import com.talronex.recide.model.PendingOrder;
import com.talronex.recide.model.User;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;
import com.talronex.recide.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MyService extends Service implements GetResult.MyListener {
    protected static final int NOTIFICATION_ID = 1337;
    public static final String CHANNEL_ID = "ForegroundServiceChannel";
    /**
     * Timer and task are static, so every instance shares them; startTimer cancels the previous
     * Timer before creating a new one.
     */
    private static Timer timer;
    private static TimerTask timerTask;
    private static MyService mCurrentService;
    /**
     * Setting this to true makes the next tick cancel the Timer, which halts polling.
     */
    public static Boolean login_status = false;
    private static String TAG = "Service";
    protected Handler handler;
    /**
     * counter counts ticks and i is the next multiple of 30 that triggers a poll; onStartCommand
     * resets them to 0 and 1.
     */
    private int counter = 0 , i = 0;
    long oldTime = 0L;

    SessionManager sessionManager;
    User user;
    CustomUsage custPrograssbar;
    private final LocalBinder mBinder = new LocalBinder();
    /**
     * Lets clients in the same process bind and get this instance directly.
     */
    public class LocalBinder extends Binder {
        public MyService getService() {
            return MyService.this;
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this service as GetResult's static listener, so responses reach callback.
        GetResult.myListener = this;
        custPrograssbar = new CustomUsage(getApplicationContext());
        sessionManager = new SessionManager(getApplicationContext());
        user = sessionManager.getUserDetails();

        // On Android O and later the foreground notification is posted right away in onCreate;
        // older versions do it from onStartCommand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            restartForeground();

        }
        mCurrentService = this;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        handler= new Handler();handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "restarting Service !!");
                        counter = 0;
                        i = 1;
                        // A null intent means the system recreated the sticky service after
                        // killing it, so the service is launched again through ProcessMainClass.
                        if (intent == null) {
                            Log.d(TAG, "Alex Service !!");
                            ProcessMainClass bck = new ProcessMainClass();
                            bck.launchService(MyService.this.getApplicationContext());
                        }
                        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O) {
                            Log.d(TAG, "Jordan Service !!");
                            restartForeground();
                        }
                        startTimer();

                    }
                });

        // START_STICKY asks the system to recreate the service after it is killed, which is how
        // the null-intent branch above is reached.
        return START_STICKY;
    }

    public void restartForeground() {
        // Below Android M this does nothing, so the service does not go into the foreground there.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            Log.i(TAG, "restarting foreground");
            try {
                Notification notification = new Notification();
                startForeground(NOTIFICATION_ID, notification.setNotification(this, "Recide Assist is Running", "App is running in background "+ String.valueOf(counter), R.drawable.r_white));
                Log.i(TAG, "restarting foreground successful");
                // Startup on O and later reaches startTimer twice, once here and once from
                // onStartCommand; the second call cancels the first Timer.
                startTimer();
            } catch (Exception e) {
                Log.e(TAG, "Error in notification " + e.getMessage());
            }
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy called");
        stoptimertask();
        mCurrentService = null;
        // Sends the restarter action when the service is destroyed; onTaskRemoved sends the same
        // broadcast.
        sendBroadcast(new Intent("com.talronex.recide.restarter"));
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.i(TAG, "onTaskRemoved called");

        sendBroadcast(new Intent("com.talronex.recide.restarter"));
    }


    public void startTimer() {

        //set a new Timer
        Log.i(TAG, "Starting timer");
        // A cancelled Timer cannot be scheduled again, so the old one is cancelled and a fresh one
        // is always built.
        stoptimertask();
        timer = new Timer();
        //initialize the TimerTask's job
        initializeTimerTask();

        //schedule the timer, after the first 1000ms the TimerTask will run every 1000ms
        Log.i(TAG, "Scheduling...");
        // The first tick runs after 1000 ms and then every 1000 ms, on the Timer's background
        // thread.
        timer.schedule(timerTask, 1000, 1000);

    }

    /**
     * sets up the task that counts seconds and polls for live orders every 30 ticks
     */
    public void initializeTimerTask() {
        Log.i(TAG, "initialising TimerTask");
        timerTask = new TimerTask() {
            public void run() {
                // The user is reloaded on every tick, so a logout or login saved in the session
                // takes effect within a second.
                user = sessionManager.getUserDetails();

                if(user != null){
                    if (login_status || user.getId() == null){
                        // cancel stops future ticks only; the rest of this run still executes.
                        stoptimertask();
                    }

                    // Integer division: with i = 1, counter 30 gives 30/30 = 1, so a poll runs and
                    // i becomes 2; the next poll comes at counter 60, then 90.
                    if(counter/30 == i){
                        i= i+1;
                        getPendingOrder();
                    }
                    if(user != null)
                            Log.i("in timer", i + " in "+ Build.MANUFACTURER +user.getId()+ " timer ++++  "+ (counter++));
                }

            }
        };
    }

    public void stoptimertask() {
        Log.i(TAG, "Stopping timer");
        //stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }



    public void getPendingOrder() {

        if (!Utils.internetChack()) {
            // This runs on the Timer thread, so the Toast is posted to the main looper, which
            // Toast requires.
            Handler h= new Handler(Looper.getMainLooper());
            h.post(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (InfoActivity.server_temp_code == 0) {
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("deli_code", user.getDeliCode());

                // The org.json object is turned into a Gson JsonObject by reparsing its string,
                // because the Retrofit method takes Gson's type.
                JsonParser parser = new JsonParser();
                Call<JsonObject> call = APIClient.getInterface().getCheckLiveOrders((JsonObject) parser.parse(jsonObject.toString()));
                GetResult getResult = new GetResult();
                getResult.setMyListener(this);
                // "12" tags the response so that callback can tell it apart from other calls.
                getResult.callForLogin(call, "12");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static MyService getmCurrentService() {
        // Holds the instance set in onCreate, or null once onDestroy has run.
        return mCurrentService;
    }

    public static void setmCurrentService(MyService mCurrentService) {
        MyService.mCurrentService = mCurrentService;
    }

    @Override
    public void callback(JsonObject result, String callNo) {
        InfoActivity.server_temp_code = 0;
        try {
            if (callNo.equalsIgnoreCase("12")) {
                PendingOrder data = new Gson().fromJson(result.toString(), PendingOrder.class);
                // Only the first order in a non-empty "true" result is shown; any further orders
                // in the reply are ignored.
                if (data.getResult().equalsIgnoreCase("true") && data.getOrderData().size() != 0) {

                    Log.i(TAG, "Casey Morgan");
                    Intent intent = new Intent(getBaseContext(), RingActivity.class);
                    intent.putExtra("order_id", data.getOrderData().get(0).getOrderid());
                    intent.putExtra("order_date", data.getOrderData().get(0).getOdate());
                    intent.putExtra("shop_name", data.getOrderData().get(0).getShop());
                    // The service is not an Activity, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);

                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

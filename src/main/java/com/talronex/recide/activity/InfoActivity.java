/*
 * Runs the entry screen: an auto-scrolling banner pager plus a phone-number login carried out in
 * two bottom-sheet dialogs. Get Started opens the login sheet, where touching the number field can
 * fill it from the Google credentials hint picker, whose result arrives in onActivityResult under
 * RC_HINT. Login validates the number, starts a 60-second countdown, sends a random four-digit
 * code by SMS on a worker thread and opens the OTP sheet. A matching code calls sendLoginData,
 * whose Retrofit reply comes back to callback tagged "2" and is stored in SessionManager before
 * routing. randomNumber, phone_number and the dialog and view fields carry state between these
 * steps.
 */
package com.talronex.recide.activity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chaos.view.PinView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronex.recide.R;
import com.talronex.recide.fragment.VerifyOneFragment;
import com.talronex.recide.model.LoginUser;
import com.talronex.recide.model.User;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.AutoScrollViewPager;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;
import com.talronex.recide.utils.Utils;
import com.onesignal.OneSignal;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class InfoActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GetResult.MyListener {
    /**
     * Request code for the hint picker; showPhoneNumber starts the picker with it and
     * onActivityResult only reads results that carry it.
     */
    private static final int RC_HINT = 1000;
    /**
     * Gates the hint picker so a touch on the phone field opens it only once. It is set back to
     * true by Get Started and by the login sheet's Cancel button.
     */
    public boolean showphone = true;
    public boolean signup_status = true;
    public static int server_temp_code;
    @BindView(R.id.tabview)
    TabLayout tabView;
    @BindView(R.id.viewPager)
    AutoScrollViewPager viewPager;
    @BindView(R.id.btn_started)
    Button btnStarted;
    /**
     * Holds the code most recently generated by sendVerificationCode, and verifyCode compares the
     * user's entry against it. It is written on the SMS worker thread and read on the UI thread.
     */
    int randomNumber;
    TextInputLayout tlPhone, tlName, tlEmail;
    User user;
    private BottomSheetBehavior mBehaviorLogin;
    private BottomSheetBehavior mBehaviorSignup;
    private BottomSheetBehavior mBehaviorOTP;
    private View bottom_sheet_login, bottom_sheet_signup, bottom_sheet_otp;
    private BottomSheetDialog mBottomSheetlogin;
    private BottomSheetDialog mBottomSheetSignup;
    private BottomSheetDialog mBottomSheetOtp;
    private GoogleApiClient mCredentialsApiClient;

    SessionManager sessionManager;
    Unbinder unbinder;
    CustomUsage customUsage;

    /**
     * Number captured when Login is pressed. It is sent to the SMS gateway and later saved as
     * assist_mobile in callback.
     */
    String phone_number;
    TextInputEditText txName, txPhone, txEmail;
    PinView pinView;
    TextView resend_code, timer;
    List<String> bannerDatumList;
    String deli_code;

    TextView txPrivacy, txRefund, txTerms;

    /**
     * These four values become the username, api_password, type and sender form fields of the SMS
     * POST body.
     */
    String user1 = "YOUR_SMS_USERNAME";
    String pwd = "YOUR_SMS_API_PASSWORD";
    String typ = "2";
    String sendr = "SMSSND";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Lifts all StrictMode thread checks for this thread, so disk or network work on the main
        // thread is not flagged or penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        unbinder = ButterKnife.bind(this);

        sessionManager = new SessionManager(this);
        customUsage = new CustomUsage(this);

        // The client is auto-managed by this activity, which connects it with the activity's
        // lifecycle. Both listener interfaces are implemented by this class.
        mCredentialsApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addConnectionCallbacks(this)
                .enableAutoManage(InfoActivity.this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();

        checkPermissions();
        // Resets the stored stage to "0" each time this screen is created. callback later
        // overwrites it with the server's stage after a successful login.
        sessionManager.setStringData(SessionManager.assist_stage, "0");

        // Both the login and the OTP behaviors wrap the same R.id.bottom_sheet view. The collapse
        // checks in both show methods therefore act on one sheet.
        bottom_sheet_login = findViewById(R.id.bottom_sheet);
        mBehaviorLogin = BottomSheetBehavior.from(bottom_sheet_login);
        bottom_sheet_otp = findViewById(R.id.bottom_sheet);
        mBehaviorOTP = BottomSheetBehavior.from(bottom_sheet_otp);


        bannerDatumList = new ArrayList<>();
        bannerDatumList.add("https://app.banner-host.example/image/dd1.jpg");
        bannerDatumList.add("https://app.banner-host.example/image/dd2.jpg");
        bannerDatumList.add("https://app.banner-host.example/image/dd3.jpg");
        bannerDatumList.add("https://app.banner-host.example/image/dd4.jpg");


        MyCustomPagerAdapter myCustomPagerAdapter = new MyCustomPagerAdapter(getApplicationContext(), bannerDatumList);
        viewPager.setAdapter(myCustomPagerAdapter);
        viewPager.startAutoScroll();
        // Pages advance every 3500 ms, wrap from the last banner to the first, and stop when the
        // user touches the pager.
        viewPager.setInterval(3500);
        viewPager.setCycle(true);
        viewPager.setStopScrollWhenTouch(true);

        // Passing true makes the tab dots refresh if the pager's adapter changes.
        tabView.setupWithViewPager(viewPager, true);

        btnStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
                showphone = true;
                showLoginBottomSheet();
            }
        });

    }

    private void checkPermissions() {
        // Asks at runtime for call and location permissions under request code 101. No
        // onRequestPermissionsResult override handles the answer here.
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        }, 101);
        Utils.checkPermissions(InfoActivity.this);
    }


    /**
     * Builds a hint request that supports phone-number identifiers and shows a cancel button, then
     * launches the picker as an IntentSender. If sending fails, the error is only logged and the
     * field stays empty for manual entry.
     */
    private void showPhoneNumber() {
        HintRequest hintRequest = new HintRequest.Builder()
                .setHintPickerConfig(new CredentialPickerConfig.Builder()
                        .setShowCancelButton(true)
                        .build())
                .setPhoneNumberIdentifierSupported(true)
                .build();

        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                mCredentialsApiClient, hintRequest);
        try {
            startIntentSenderForResult(intent.getIntentSender(),
                    RC_HINT, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            Log.e("ContentValues", "Could not start hint picker Intent", e);
        }
    }

    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            customUsage.Hideprogress(InfoActivity.this);
            if (callNo.equalsIgnoreCase("2")) {
                LoginUser user = new Gson().fromJson(result.toString(), LoginUser.class);
                Log.d("Response_test", " --> " + result.toString());
                if (user.getResult().equals("true")) {
                    sessionManager.setUserDetails(user.getmUser());
                    sessionManager.setStringData(SessionManager.assist_mobile, phone_number);
                    sessionManager.setStringData(SessionManager.assist_code, user.getmUser().getDeliCode());
                    sessionManager.setStringData(SessionManager.assist_stage, user.getStage());

                    if (user.getisNewUser()) {
                        startActivity(new Intent(getApplicationContext(), TimelineActivity.class));
                    } else {
                        if (user.getStage().equalsIgnoreCase("10")) {
                            sessionManager.setBooleanData(SessionManager.assist_login, true);
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        } else {
                            startActivity(new Intent(getApplicationContext(), TimelineActivity.class));
                        }
                    }


                } else if (user.getResult().equals("false")) {
                    customUsage.ErrorToast(InfoActivity.this, "Sorry! Try After Sometime!");
                }
            }

        } catch (Exception e) {
            Log.e("error", " --> " + e.toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-management and disconnects the credentials client whenever the activity
        // pauses.
        mCredentialsApiClient.stopAutoManage(this);
        mCredentialsApiClient.disconnect();
    }


    /**
     * Checks the OTP before verifyCode parses it. An empty entry gives "Enter OTP" and fewer than
     * 4 characters gives "Invalid OTP". For example, "123" is rejected and "1234" passes to
     * verifyCode.
     */
    public boolean validation() {
        if (pinView.getText().toString().isEmpty()) {
            customUsage.ErrorToast(InfoActivity.this, "Enter OTP");
            return false;
        } else if (pinView.getText().toString().length() < 4) {
            customUsage.ErrorToast(InfoActivity.this, "Invalid OTP");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Inflates a fresh login layout on each call and rebinds txPhone, tlPhone and the policy links
     * to it, so earlier references point at the new sheet.
     */
    private void showLoginBottomSheet() {
        if (mBehaviorLogin.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehaviorLogin.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View view = getLayoutInflater().inflate(R.layout.bottom_login, null);
        txPhone = view.findViewById(R.id.tx_phone);
        tlPhone = view.findViewById(R.id.tl_phone);
        txPrivacy = view.findViewById(R.id.privacy);
        txTerms = view.findViewById(R.id.terms);
        txRefund = view.findViewById(R.id.refund);

        txPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (showphone) {
                    showphone = false;
                    showPhoneNumber();
                }
                return false;
            }
        });

        txPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows "Enter Mobile No". A lone space is cleared, which fires
                // this watcher again with empty text and shows the same error.
                if (txPhone.getText().toString().isEmpty()) {
                    tlPhone.setErrorEnabled(true);
                    tlPhone.setError("Enter Mobile No");
                } else if (txPhone.getText().toString().equalsIgnoreCase(" ")) {
                    txPhone.setText("");
                } else {
                    tlPhone.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        txTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InfoActivity.this, WebActivity.class)
                        .putExtra("title", "Terms & Conditions")
                        .putExtra("web_url", Utils.terms));
            }
        });

        txPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InfoActivity.this, WebActivity.class)
                        .putExtra("title", "Privacy Policy")
                        .putExtra("web_url", Utils.privacy));
            }
        });

        txRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InfoActivity.this, WebActivity.class)
                        .putExtra("title", "Refund Policy")
                        .putExtra("web_url", Utils.refund));
            }
        });


        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts before the OTP sheet exists. CountDownTimer.start() posts
                // its first tick to the main looper, so onTick runs only after this handler
                // returns and showOTPBottomSheet has bound timer and resend_code.
                if (loginValidation()) {
                    startCountDownTimer();
                    phone_number = txPhone.getText().toString();
                    // Off the main thread, so a slow gateway cannot freeze the screen.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sendVerificationCode(phone_number);
                        }
                    }).start();
                    showOTPBottomSheet();
                }
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showphone = true;
                mBottomSheetlogin.dismiss();
            }
        });
        // The dialog is created after the listeners are set on its content view. The dismiss
        // listener below clears the field, so mBottomSheetlogin is null once the sheet closes.
        mBottomSheetlogin = new BottomSheetDialog(this);
        mBottomSheetlogin.setContentView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetlogin.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mBottomSheetlogin.show();

        mBottomSheetlogin.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetlogin = null;
            }
        });
    }

    /**
     * Counts 60000 ms down in 1000 ms ticks and shows the remaining whole seconds. TimeUnit
     * truncates, so 59999 ms shows "59 Seconds". At 1 second left, or on finish, the timer is
     * hidden and resend_code is shown.
     */
    private void startCountDownTimer() {
        try {
            long start_tym_millis = 60000;
            new CountDownTimer(start_tym_millis, 1000) {
                public void onTick(long millisUntilFinished) {
                    long secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                    timer.setText(secondsLeft + " Seconds");
                    if (secondsLeft == 1) {
                        resend_code.setVisibility(View.VISIBLE);
                        timer.setVisibility(View.GONE);
                    }

                }

                public void onFinish() {
                    resend_code.setVisibility(View.VISIBLE);
                    timer.setVisibility(View.GONE);

                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Generates a 4-digit OTP and posts it to the SMS gateway for the given number. Runs on a
    // worker thread, so its toasts go to the UI thread.
    private void sendVerificationCode(String mobile) {
        try {
            String username = "username=" + this.user1;
            String password = "&api_password=" + this.pwd;

            SecureRandom random = new SecureRandom();
            // nextInt(8999) returns 0 to 8998, and adding 1000 gives 1000 to 9998, so the code
            // always has four digits.
            randomNumber = random.nextInt(9000 - 1) + 1000;

            // The message text embeds the app name from resources and the generated code, and is
            // appended as the message form field.
            String message = "&message=Thank you for Downloading our " + getResources().getString(R.string.app_name) + " App." +
                    "Your OTP is " +randomNumber+".Valid for 3 minutes only. Please do not share anyone. SMSSND";

            String destination = "&destination=" + mobile;
            String type = "&type=" + this.typ;
            String sender = "&sender=" + this.sendr;
            // The gateway URL can be replaced through the recide.sms.url system property;
            // otherwise the built-in address is used.
            URL url = new URL(System.getProperty("recide.sms.url", "https://bulksms.sms-gateway.example/api/sms_api.php?"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // The body is form-style key=value pairs joined by '&'. Each part after the first
            // already starts with '&', so they concatenate directly.
            String postData = username + password + message + destination + type + sender;
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Length", Integer.toString(postData.length()));
            connection.getOutputStream().write(postData.getBytes("UTF-8"));
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuffer stringBuffer = new StringBuffer();

            // Reads the whole response to the end before reporting success. Any exception, from
            // connecting, writing or reading, is shown as an error toast with the exception text,
            // posted to the UI thread.
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    reader.close();
                    runOnUiThread(() -> customUsage.SuccessToast(InfoActivity.this, "OTP Send Successfully"));
                    return;
                }
                stringBuffer.append(line);
            }
        } catch (Exception e) {
            runOnUiThread(() -> customUsage.ErrorToast(InfoActivity.this, "ERROR SMS " + e));
        }
    }


    /**
     * Compares the entered digits as an integer with randomNumber. validation must run first so
     * the string is non-empty before Integer.parseInt. On a match it starts the server login and
     * closes both sheets, and their dismiss listeners then null the two dialog fields. On a
     * mismatch both sheets stay open.
     */
    private void verifyCode(String enterOTP, BottomSheetDialog mBottomSheetOtp, BottomSheetDialog mBottomSheetlogin) {
        if (randomNumber == Integer.parseInt(enterOTP)) {
            sendLoginData();
            mBottomSheetOtp.dismiss();
            mBottomSheetlogin.dismiss();
        } else {
            customUsage.ErrorToast(InfoActivity.this, "Invalid OTP");
        }
    }


    private void showOTPBottomSheet() {
        if (mBehaviorOTP.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehaviorOTP.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // Binds pinView, resend_code and timer to this new OTP layout. validation and the
        // countdown timer read these fields.
        View view = getLayoutInflater().inflate(R.layout.bottom_otp, null);
        pinView = view.findViewById(R.id.otp_pin);
        resend_code = view.findViewById(R.id.resend_code);
        timer = view.findViewById(R.id.timer);
        view.findViewById(R.id.btn_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation()) {
                    // Passes the current dialog fields. By the time this button can be clicked,
                    // mBottomSheetOtp has been assigned below.
                    verifyCode(pinView.getText().toString(),
                            mBottomSheetOtp,
                            mBottomSheetlogin);
                }
            }
        });


        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes only the OTP sheet, which leaves the login sheet open so the number
                // can be edited.
                mBottomSheetOtp.dismiss();
            }
        });

        mBottomSheetOtp = new BottomSheetDialog(this);
        mBottomSheetOtp.setContentView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetOtp.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mBottomSheetOtp.show();

        mBottomSheetOtp.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetOtp = null;
            }
        });
    }


    /**
     * Shows a progress dialog that callback hides when the reply arrives. The delivery code is
     * SessionManager.deli_code followed by Utils.getRandomNumber(). The mobile, IMEI, delivery
     * code and OneSignal user id are built with org.json and converted to a Gson JsonObject for
     * the Retrofit call. The "2" tag routes the reply to callback's login branch.
     */
    private void sendLoginData() {
        customUsage.Showprogress(InfoActivity.this);
        final JSONObject obj = new JSONObject();
        try {
            deli_code = SessionManager.deli_code + String.valueOf(Utils.getRandomNumber());
            final String deviceId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();

            obj.put("mobile", txPhone.getText().toString());
            obj.put("imei", Utils.getIMEI(InfoActivity.this));
            obj.put("deli_code", deli_code);
            obj.put("one_key", deviceId);


            JsonParser parser = new JsonParser();
            Call<JsonObject> call = APIClient
                    .getInterface()
                    .getAssistLogin((JsonObject) parser.parse(obj.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(this, call, "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Rejects an empty number and any number shorter than 10 characters, each with its own error.
     * For example, "987654321" (9 characters) fails and a 10-character number passes.
     */
    private boolean loginValidation() {
        if (txPhone.getText().toString().isEmpty()) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError("Enter Valid Mobile No");
            return false;
        } else if (txPhone.getText().toString().length() < 10) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError("Invalid Mobile No");
            return false;
        }else{
            return true;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful hint result fills txPhone. A cancelled picker leaves showphone false,
        // so touching the field does not reopen it until Get Started or Cancel resets the flag.
        if (requestCode == RC_HINT) {
            if (resultCode == RESULT_OK) {
                Credential cred = data.getParcelableExtra(Credential.EXTRA_KEY);
                // The picked credential's id and "+91" go through VerifyOneFragment.removeWords,
                // and the result replaces the field text, which also runs the field's TextWatcher.
                txPhone.setText(VerifyOneFragment.removeWords(String.valueOf(cred.getId()), "+91"));
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back finishes this activity and all activities below it in the task that share its
        // affinity.
        finishAffinity();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    /**
     * Supplies one page per banner URL. Each page is an inflated info_item view loaded by Glide,
     * with the logo drawable shown as a placeholder until the image arrives.
     */
    public class MyCustomPagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater layoutInflater;
        List<String> bannerDatumList;

        public MyCustomPagerAdapter(Context context, List<String> bannerDatumList) {

            this.context = context;
            this.bannerDatumList = bannerDatumList;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return bannerDatumList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough to match a view to its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = layoutInflater.inflate(R.layout.info_item, container, false);
            ImageView imageView = itemView.findViewById(R.id.imageView);

            // Glide is bound to the application context, so loads are not tied to this activity's
            // lifecycle.
            Glide.with(getApplicationContext())
                    .load(bannerDatumList.get(position))
                    .placeholder(R.drawable.logo)
                    .into(imageView);

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires info_item's root view to be a LinearLayout; any other root type
            // throws ClassCastException when a page is destroyed.
            container.removeView((LinearLayout) object);
        }
    }
}

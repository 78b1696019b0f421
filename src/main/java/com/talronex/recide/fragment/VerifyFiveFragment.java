package com.talronex.recide.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronex.recide.R;
import com.talronex.recide.activity.InfoActivity;
import com.talronex.recide.activity.TimelineActivity;
import com.talronex.recide.activity.VerifyReviewActivity;
import com.talronex.recide.model.LoginUser;
import com.talronex.recide.model.RestResponse;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;
import com.talronex.recide.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements GetResult.MyListener so that both server calls below report to callback, and the id
 * string passed to callForLogin tells them apart.
 */
public class VerifyFiveFragment extends Fragment implements GetResult.MyListener {
    public static final String EXTRA_KEY_TEST = "testKey";
    private ImageView size_chart;
    /**
     * Takes no arguments and sets no bundle, so it gives the same fragment as the public
     * constructor.
     */
    public static VerifyFiveFragment newInstance() {
        VerifyFiveFragment fragment = new VerifyFiveFragment();
        return fragment;
    }

    @BindView(R.id.tl_shirt_size)
    TextInputLayout tlShirtSize;
    @BindView(R.id.tl_work_hours)
    TextInputLayout tlWorkHours;
    @BindView(R.id.tx_shirt_size)
    AutoCompleteTextView txShirtSize;
    @BindView(R.id.tx_work_hours)
    AutoCompleteTextView txWorkHours;

    @BindView(R.id.btn_prev)
    Button btnPrev;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.txt_amount)
    TextView tx_amount;
    @BindView(R.id.rd_first)
    RadioButton rdFirst;
    @BindView(R.id.rd_second)
    RadioButton rdSecond;
    @BindView(R.id.rd_third)
    RadioButton rdThird;
    @BindView(R.id.check1)
    CheckBox check1;
    @BindView(R.id.check2)
    CheckBox check2;
    @BindView(R.id.check_declare)
    CheckBox checkdeclare;
    @BindView(R.id.check_lay)
    LinearLayout check_lay;
    SessionManager sessionManager;
    public CustomUsage customUsage;
    /**
     * Choices for the working-hours dropdown. Only "Part Time", matched ignoring case, leaves the
     * time fields open for the pickers.
     */
    String[] working_hours = {"Part Time", "Full Time"};
    /**
     * The full label, such as "M - 38", is what ends up in txShirtSize and is sent as shirt_size.
     */
    String[] tshirt_size = {"S - 36", "M - 38", "L - 40", "XL - 42", "2XL - 44", "3XL - 46"};
    /**
     * Rupee amount of the selected fee option. It is sent as the UPI "am" parameter and saved as
     * fees_amount. The radio and check listeners rewrite it, and onCreateView starts it at 1100.
     */
    private int payable_amount = 0;
    /**
     * Mirrors checkdeclare's checked state. validation refuses payment while it is false.
     */
    boolean declare_status = false;

    @BindView(R.id.tx_start_time)
    TextInputEditText txstarttime;
    @BindView(R.id.tx_end_time)
    TextInputEditText txendtime;
    @BindView(R.id.tl_start_time)
    TextInputLayout tlstarttime;
    @BindView(R.id.tl_end_time)
    TextInputLayout tlendtime;
    @BindView(R.id.time_lay)
    LinearLayout time_lay;

    @BindView(R.id.tx_pay_status)
    TextView txPayStatus;
    @BindView(R.id.im_pay_status)
    ImageView imPayStatus;

    Unbinder unbinder;

    public static final int REQUEST_CODE = 11;
    public static final int RESULT_CODE = 12;
    /**
     * Request code for the payment chooser. onActivityResult reacts only to this code.
     */
    final int UPI_PAYMENT = 0;
    public boolean edit_status=false;
    public VerifyFiveFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_five, container, false);
        // Binding has to happen before any @BindView field is touched below. Every listener set
        // here depends on it.
        unbinder = ButterKnife.bind(this, view);

        customUsage = new CustomUsage(getContext());
        sessionManager = new SessionManager(getContext());

        size_chart = view.findViewById(R.id.size_chart);

        // With a threshold of 1, suggestions appear after a single typed character.
        ArrayAdapter<String> workAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, working_hours);
        txWorkHours.setThreshold(1);
        txWorkHours.setAdapter(workAdapter);

        ArrayAdapter<String> tshirtAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, tshirt_size);
        txShirtSize.setThreshold(1);
        txShirtSize.setAdapter(tshirtAdapter);

        // Default selection is the first option at 1100. callback may change it once saved details
        // arrive.
        rdFirst.setChecked(true);
        rdSecond.setChecked(false);
        rdThird.setChecked(false);
        payable_amount = 1100;




        // An empty stored mobile number means there is no record to edit, so the flow restarts at
        // stage "0" in InfoActivity. Otherwise the fetch runs in the background and fills the form
        // later.
        if (!sessionManager.getStringData(SessionManager.assist_mobile).isEmpty()) {
            getBasicDetails(sessionManager.getStringData(SessionManager.assist_mobile));
        } else {
            sessionManager.setStringData(SessionManager.assist_stage, "0");
            Intent intent = new Intent(getContext(), InfoActivity.class);
            startActivity(intent);
        }

        txstarttime.setLongClickable(false);
        // TYPE_NULL keeps the soft keyboard from opening, and disabling long-click blocks pasting,
        // so times can only come from the picker dialogs.
        txstarttime.setInputType(InputType.TYPE_NULL);
        txstarttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartTimePicker();
            }
        });
        txendtime.setLongClickable(false);
        txendtime.setInputType(InputType.TYPE_NULL);
        txendtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndTimePicker();
            }
        });

        // Each radio listener sets all three buttons itself. That keeps exactly one checked even
        // when callback fires it with callOnClick, which only runs the listener and does not
        // toggle the button.
        rdFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdFirst.setChecked(true);
                rdSecond.setChecked(false);
                rdThird.setChecked(false);
                // The first option charges 1100, and setBasicDetails records a due amount of 0 for
                // it.
                payable_amount = 1100;
                tx_amount.setText("₹ 0");
                check_lay.setVisibility(View.GONE);
            }
        });

        rdSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdFirst.setChecked(false);
                rdSecond.setChecked(true);
                rdThird.setChecked(false);
                // The second option charges 500 now. It is the only option for which
                // setBasicDetails records due_amount 900.
                payable_amount = 500;
                tx_amount.setText("₹ 0");
                check_lay.setVisibility(View.GONE);
            }
        });

        // The third option shows check_lay and resets the pair to check1 at 250. If check1 was
        // unticked, setChecked(true) also runs check1's listener, which sets 250 again and unticks
        // check2.
        rdThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdFirst.setChecked(false);
                rdSecond.setChecked(false);
                rdThird.setChecked(true);
                check_lay.setVisibility(View.VISIBLE);
                tx_amount.setText("₹ 250");
                payable_amount = 250;
                check1.setChecked(true);
                check2.setChecked(false);
            }
        });

        // Only the flag changes here. The declaration is checked at pay time in validation.
        checkdeclare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    declare_status = true;
                } else {
                    declare_status = false;
                }
            }
        });

        // check1 and check2 behave as a pair with exactly one ticked, because each listener sets
        // the other to the opposite state. The chain ends because setChecked with an unchanged
        // state fires no listener. For example, ticking check2 sets 500 and unticks check1.
        // check1's listener then sets 500 and calls check2.setChecked(true), which is already
        // true, so nothing more runs.
        check1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tx_amount.setText("₹ 250");
                    payable_amount = 250;
                    check2.setChecked(false);
                } else {
                    tx_amount.setText("₹ 500");
                    payable_amount = 500;
                    check2.setChecked(true);
                }
            }
        });

        check2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tx_amount.setText("₹ 500");
                    payable_amount = 500;
                    check1.setChecked(false);
                } else {
                    tx_amount.setText("₹ 250");
                    payable_amount = 250;
                    check1.setChecked(true);
                }
            }
        });

        // Goes back by swapping step four into TimelineActivity's container through its static
        // instance, then moves the shared step indicator to 3.
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyFourFragment verifyFourFragment = new VerifyFourFragment();
                TimelineActivity.getInstance().openFragment(verifyFourFragment);

                TimelineActivity.indicator.setCurrentStep(3);
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment starts only if validation passes. The amount goes out as its decimal
                // string, for example 250 becomes "250".
                if (validation()) {
                    payUsingUpi(String.valueOf(payable_amount), "payee@upi.example", "Example Payee", "Recide Assist");
                }
            }
        });

        size_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChartDialog();
            }
        });

        // Any change shows time_lay. "Part Time" clears both times so the user picks them. Every
        // other value, including empty text, fills 6:00 to 22:00 and turns off clicking on both
        // fields.
        txWorkHours.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                time_lay.setVisibility(View.VISIBLE);
                if (txWorkHours.getText().toString().isEmpty()) {
                    tlWorkHours.setErrorEnabled(true);
                    tlWorkHours.setError("Update Working Hours");
                } else {
                    tlWorkHours.setErrorEnabled(false);
                }

                if (String.valueOf(s).equalsIgnoreCase("Part Time")) {
                    txstarttime.setClickable(true);
                    txendtime.setClickable(true);
                    txstarttime.setText("");
                    txendtime.setText("");
                } else {
                    txstarttime.setClickable(false);
                    txendtime.setClickable(false);
                    txstarttime.setText("6:00");
                    txendtime.setText("22:00");
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });




        txShirtSize.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                // Clears or raises the size error as the text changes, matching the check that
                // validation makes at pay time.
                if (txShirtSize.getText().toString().isEmpty()) {
                    tlShirtSize.setErrorEnabled(true);
                    tlShirtSize.setError("Update T-Shirt Size");
                } else {
                    tlShirtSize.setErrorEnabled(false);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


        return view;
    }


    /**
     * Posts the step-5 form to the server. Nothing happens when Utils.internetChack returns false.
     * due_amount is 900 only for the second option. For example, the second option sends
     * fees_amount 500 and due_amount 900, while the third option with check2 ticked sends 500 and
     * 0.
     */
    private void setBasicDetails(String mobile,String delicode) {
        if (Utils.internetChack()) {
            int due_am = 0;
            if (rdSecond.isChecked()){
                due_am = 900;
            } else {
                due_am = 0;
            }
            JSONObject Mainjsonobject = new JSONObject();
            // Progress is shown before the request and hidden at the start of callback.
            customUsage.Showprogress(getActivity());
            try {
                Mainjsonobject.put("mobile", mobile);
                Mainjsonobject.put("deli_code", delicode);
                Mainjsonobject.put("work_hours", txWorkHours.getText().toString());
                Mainjsonobject.put("start_time", txstarttime.getText().toString());
                Mainjsonobject.put("end_time", txendtime.getText().toString());
                Mainjsonobject.put("shirt_size", txShirtSize.getText().toString());
                Mainjsonobject.put("fees_amount", payable_amount);
                Mainjsonobject.put("due_amount", due_am);
                Mainjsonobject.put("stage", 5);

                // The org.json object is turned into text and parsed again into a Gson JsonObject,
                // because that is the type the Retrofit interface method takes.
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = (JsonObject) jsonParser.parse(Mainjsonobject.toString());
                Call<JsonObject> call = APIClient.getInterface().SaveAssistBasicDetails(jsonObject);
                GetResult getResult = new GetResult();
                getResult.setMyListener(this);
                // Id "2" sends the reply to the save branch of callback, which advances the stage.
                getResult.callForLogin(getActivity(), call, "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Asks for the saved step-5 details of this mobile number. The reply reaches callback under id
     * "1", which fills the form. When offline, no request is made and the form keeps its defaults.
     */
    private void getBasicDetails(String mobile) {
        if (Utils.internetChack()) {

            JSONObject Mainjsonobject = new JSONObject();
            try {
                Mainjsonobject.put("mobile", mobile);
                Mainjsonobject.put("stage", "5");

                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = (JsonObject) jsonParser.parse(Mainjsonobject.toString());
                Call<JsonObject> call = APIClient.getInterface().getAssistBasicDetails(jsonObject);
                GetResult getResult = new GetResult();
                getResult.setMyListener(this);
                getResult.callForLogin(getActivity(), call, "1");
                customUsage.Showprogress(getActivity());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    void payUsingUpi(String amount, String upiId, String name, String note) {
        // The payment progress opened here is closed by the delayed Hideprogress calls in
        // upiPaymentDataOperation.
        customUsage.ShowPaymentprogress(getActivity());
        Uri uri = Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", upiId)
                .appendQueryParameter("pn", name)
                .appendQueryParameter("tn", note)
                .appendQueryParameter("am", amount)
                .appendQueryParameter("cu", "INR")
                .build();


        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
        upiPayIntent.setData(uri);

        // will always show a dialog to user to choose an app
        Intent chooser = Intent.createChooser(upiPayIntent, "Pay with");

        // check if intent resolves
        if (null != chooser.resolveActivity(getContext().getPackageManager())) {
            // The chosen app's answer returns to onActivityResult under UPI_PAYMENT.
            startActivityForResult(chooser, UPI_PAYMENT);
        } else {
            customUsage.ErrorToast(getActivity(), "No UPI app found, please install one to continue");
        }
    }

    /**
     * Reduces every outcome to a one-element list for upiPaymentDataOperation. On RESULT_OK or
     * code 11 with data, it passes the "response" extra. In every other case it passes "nothing",
     * which the parser treats as a cancelled payment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case UPI_PAYMENT:
                if ((Activity.RESULT_OK == resultCode) || (resultCode == 11)) {
                    if (data != null) {
                        String upiResponse = data.getStringExtra("response");
                        Log.d("UPI", "onActivityResult: " + upiResponse);
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add(upiResponse);
                        upiPaymentDataOperation(dataList);
                    } else {
                        Log.d("UPI", "onActivityResult: " + "Return data is null");
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add("nothing");
                        upiPaymentDataOperation(dataList);
                    }


                } else {
                    Log.d("UPI", "onActivityResult: " + "Return data is null");
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add("nothing");
                    upiPaymentDataOperation(dataList);
                }
                break;
        }
    }

    /**
     * Reads only the first list element, which onActivityResult always supplies. A null reply
     * becomes "discard", so it parses like a cancel instead of throwing.
     */
    private void upiPaymentDataOperation(ArrayList<String> data) {
        if (isConnectionAvailable(getContext())) {
            String str = data.get(0);
            Log.d("UPIPAY", "upiPaymentDataOperation: " + str);
            String paymentCancel = "";
            if (str == null) str = "discard";
            String status = "";
            String approvalRefNo = "";
            // UPI apps answer with "key=value" pairs joined by '&'
            String response[] = str.split("&");
            // Keys are matched ignoring case, and the status value is lowercased. For example,
            // "txnId=A1&Status=SUCCESS&ApprovalRefNo=77" gives status "success" and approvalRefNo
            // "77". When both txnRef and ApprovalRefNo appear, the later one wins.
            for (int i = 0; i < response.length; i++) {
                String equalStr[] = response[i].split("=");
                if (equalStr.length >= 2) {
                    if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                        status = equalStr[1].toLowerCase();
                    } else if (equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                        approvalRefNo = equalStr[1];
                    }
                } else {
                    // Any token without '=' marks the reply as cancelled. That is how "nothing"
                    // and "discard", each a single token, end up here.
                    paymentCancel = "Payment cancelled.";
                }
            }

            // Success is tested first, so a reply carrying Status=SUCCESS counts as paid even if
            // another token lacks '='. The paid badge and the save wait 2000 ms on the main
            // thread's Handler.
            if (status.equals("success")) {
                //Code to handle successful transaction here.
                new Handler().postDelayed(() -> {
                    customUsage.Hideprogress(getActivity());
                    customUsage.SuccessToast(getActivity(), "Transaction completed");

                    imPayStatus.setImageResource(R.drawable.ic_tick);
                    txPayStatus.setText("Paid");
                    txPayStatus.setTextColor(ContextCompat.getColor(txPayStatus.getContext(), R.color.green_600));
                    txPayStatus.setBackgroundResource(R.drawable.rounded_add_green);

                    // The save uses the mobile number and assist_code held in the session, not any
                    // form field.
                    setBasicDetails(sessionManager.getStringData(SessionManager.assist_mobile),sessionManager.getStringData(SessionManager.assist_code));
                }, 2000);
                Log.d("UPI", "responseStr: " + approvalRefNo);
            } else if ("Payment cancelled.".equals(paymentCancel)) {
                new Handler().postDelayed(() -> {
                    customUsage.Hideprogress(getActivity());
                    customUsage.ErrorToast(getActivity(), "Payment Cancelled");
                }, 1000);
            } else {
                // Reached when every token is well formed but the status is not "success", for
                // example "Status=FAILURE", or when no Status key is present at all.
                new Handler().postDelayed(() -> {
                    customUsage.Hideprogress(getActivity());
                    customUsage.ErrorToast(getActivity(), "Payment Cancelled");
                }, 1000);
                customUsage.ErrorToast(getActivity(), "Transaction failed.Please try again");
            }
        } else {
            // Without a connection the reply is not parsed at all, so even a successful payment is
            // not saved from here.
            new Handler().postDelayed(() -> {
                customUsage.Hideprogress(getActivity());
                customUsage.ErrorToast(getActivity(), "Payment Cancelled");
            }, 1000);
            customUsage.ErrorToast(getActivity(), "Internet connection is not available. Please check and try again");
        }
    }

    /**
     * Returns true only when the connectivity service exists and the active network is non-null,
     * connected, connected-or-connecting, and available. It returns false in every other case.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks run in order and stop at the first empty field, so at most one field error appears
     * per attempt. The declaration toast only shows once both fields are filled. For example, with
     * hours filled and size empty, it flags size and returns false with no toast.
     */
    private boolean validation() {
        boolean validate = true;

        if (txWorkHours.getText().toString().isEmpty()) {
            tlWorkHours.setErrorEnabled(true);
            tlWorkHours.setError("Update Working Hours");
            return false;
        }
        if (txShirtSize.getText().toString().isEmpty()) {
            tlShirtSize.setErrorEnabled(true);
            tlShirtSize.setError("Update T-Shirt Size");
            return false;
        }

        if (!declare_status) {
            customUsage.ErrorToast(getActivity(), "Please Accept the Declaration");
            validate = false;
        }
        return validate;
    }

    /**
     * The picker opens at the current time in 12-hour view (the false argument). The text is
     * written in 24-hour form with an unpadded hour and a zero-padded minute: 9:05 gives "9:05"
     * and 9:30 PM gives "21:30".
     */
    private void showStartTimePicker() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), R.style.TimePickerTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                txstarttime.setText(selectedHour + ":" + (selectedMinute < 10 ? "0" : "") + selectedMinute);
            }
        }, hour, minute, false);
        mTimePicker.show();
    }

    /**
     * Same as the start picker, but writes to txendtime. No check compares the end time with the
     * start time.
     */
    private void showEndTimePicker() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), R.style.TimePickerTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                txendtime.setText(selectedHour + ":" + (selectedMinute < 10 ? "0" : "") + selectedMinute);
            }
        }, hour, minute, false);
        mTimePicker.show();
    }

    /**
     * Shows the size-chart layout in an untitled dialog with a transparent window background,
     * closable by back or by tapping outside.
     */
    private void showChartDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_shirt_size_chart);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void callback(JsonObject result,String callbackId){
        try {
            // Progress is hidden before branching, so it closes for both ids, and for any id that
            // matches neither branch.
            customUsage.Hideprogress(getActivity());
            if (callbackId.equalsIgnoreCase("1")) {
                Gson gson = new Gson();
                LoginUser mdata = gson.fromJson(result.toString(), LoginUser.class);
                Log.d("Response_test"," --> " + result.toString());
                // result is compared as the strings "true" and "false". Any other value leaves the
                // form untouched.
                if (mdata.getResult().equals("true")) {
                    edit_status = false;
                    // Work hours are set before the times on purpose. Its watcher clears or
                    // overwrites both time fields, so writing the saved times afterwards keeps
                    // them.
                    txShirtSize.setText(mdata.getmUser().getShirtSize());
                    txWorkHours.setText(mdata.getmUser().getWorkHours());
                    txstarttime.setText(mdata.getmUser().getStartTime());
                    txendtime.setText(mdata.getmUser().getEndTime());
                    // A saved record counts as an accepted declaration, so paying again needs no
                    // extra tick.
                    checkdeclare.setChecked(true);

                    // Each option's click listener sets its amount as well as the checks.
                    if (mdata.getmUser().getFeesAmount().equalsIgnoreCase("1100") && mdata.getmUser().getDueAmount().equalsIgnoreCase("0")){
                        rdFirst.callOnClick();
                    }else if ((mdata.getmUser().getFeesAmount().equalsIgnoreCase("500") || mdata.getmUser().getFeesAmount().equalsIgnoreCase("250")) && mdata.getmUser().getDueAmount().equalsIgnoreCase("0")){
                        rdThird.callOnClick();
                        check2.setChecked(mdata.getmUser().getFeesAmount().equalsIgnoreCase("500"));
                    } else {
                        rdSecond.callOnClick();
                    }

                    // A "Paid" fee status shows the paid badge and hides the pay button, so the
                    // fee cannot be charged twice from this screen.
                    if (mdata.getmUser().getFeeStatus().equalsIgnoreCase("Paid")){
                        imPayStatus.setImageResource(R.drawable.ic_tick);
                        txPayStatus.setText("Paid");
                        txPayStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.green_600));
                        txPayStatus.setBackgroundResource(R.drawable.rounded_add_green);
                        btnPay.setVisibility(View.GONE);
                    }else{
                        btnPay.setVisibility(View.VISIBLE);
                    }
                } else if (mdata.getResult().equals("false")) {
                    // "false" means no saved record exists, so the defaults from onCreateView stay
                    // in place.
                    edit_status = true;
                    customUsage.ErrorToast(getActivity(), "Fill Review Details");
                }
            } else if (callbackId.equalsIgnoreCase("2")) {
                Gson gson = new Gson();
                RestResponse mdata = gson.fromJson(result.toString(), RestResponse.class);
                if (mdata.getResult().equals("true")) {
                    // Stage "6" is stored before leaving, so the session points at the review
                    // step.
                    sessionManager.setStringData(SessionManager.assist_stage, "6");
                    Intent intent = new Intent(getContext(), VerifyReviewActivity.class);
                    startActivity(intent);
                }
            }

        }catch (Exception e){
            // Any failure, such as a missing field or unexpected JSON shape, is only logged. The
            // form stays as it was and the stage is not advanced.
            Log.e("error"," --> "+e.toString());
        }

    }
}

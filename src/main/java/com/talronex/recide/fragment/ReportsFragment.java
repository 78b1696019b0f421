/*
 * Shows a delivery earnings report for a chosen date range and lets the user pick the range, open
 * the history screen or log out. onCreateView binds the views, reads the logged-in user from
 * SessionManager, fills both date fields with today and requests the report at once; the Filter
 * button repeats the request for whatever range the fields then hold. Each date field sets
 * selDateId before opening the shared DatePickerDialog, and onDateSet uses that id to choose which
 * field to write. getAssistReport converts both dates to year-month-day and posts them with the
 * user's code, and callback fills the summary text views from the Assist response before clearing
 * InfoActivity.server_temp_code.
 */
package com.talronex.recide.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronex.recide.R;
import com.talronex.recide.activity.InfoActivity;
import com.talronex.recide.activity.MainActivity;
import com.talronex.recide.model.Assist;
import com.talronex.recide.model.User;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * One instance handles both server responses (GetResult.MyListener) and picker results
 * (OnDateSetListener).
 */
public class ReportsFragment extends Fragment implements GetResult.MyListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.txt_complete) TextView txtComplet;
    @BindView(R.id.txt_sales) TextView txtSale;
    @BindView(R.id.txt_cancel) TextView txtCencel;
    @BindView(R.id.txt_orders) TextView txtOrders;
    @BindView(R.id.txt_pod) TextView txtPod;
    @BindView(R.id.txt_upi) TextView txtUpi;
    @BindView(R.id.txt_total_pod) TextView txtTotalPod;
    @BindView(R.id.txt_total_upi) TextView txtTotalUpi;
    @BindView(R.id.txt_distance) TextView txtDistance;
    @BindView(R.id.txt_earning) TextView txtEarning;
    /**
     * Both hold dates as dd-MM-yyyy text; getAssistReport converts that text before sending it.
     */
    @BindView(R.id.txt_from_date) EditText txtFromDate;
    @BindView(R.id.txt_to_date) EditText txtToDate;
    @BindView(R.id.filter) Button filter;
    @BindView(R.id.view_history) Button viewHistory;

    User user;
    SessionManager sessionManager;
    CustomUsage custPrograssbar;
    /**
     * The last picked date, or today's, which the picker opens on; month is zero-based, as
     * Calendar and DatePicker use it.
     */
    private int year, month, day;
    /**
     * Id of the date field that opened the picker; onDateSet writes to the to-date field for any
     * value other than R.id.txt_from_date.
     */
    int selDateId;
    String todate;
    /**
     * Today's date, computed once when the instance is created; both date fields start with it.
     */
    String date = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
    /**
     * Both use the same pattern: fromFormat parses the picker's unpadded string and toFormat
     * writes it back zero-padded.
     */
    SimpleDateFormat fromFormat = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat toFormat = new SimpleDateFormat("dd-MM-yyyy");

    public ReportsFragment() {
        // Required empty public constructor
    }

    /**
     * Factory method; the parameters are not used.
     *
     * @return A new instance of fragment ReportsFragment.
     */
    public static ReportsFragment newInstance(String param1, String param2) {
        return new ReportsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_reports, container, false);
        // Must run before any bound field is used; it assigns every @BindView field and wires the
        // logout click through ReportsFragment_ViewBinding.
        ButterKnife.bind(this, view);

        sessionManager = new SessionManager(getActivity());
        custPrograssbar = new CustomUsage(getActivity());
        // The user's delivery code goes into every report request, so getUserDetails must return a
        // user here.
        user = sessionManager.getUserDetails();

        Date cd = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        todate = dateFormat.format(cd);

        // Seeds the picker with today so the first dialog opens on the current date.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        txtFromDate.setText(date);
        txtToDate.setText(date);
        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dialog is shown because onDateSet has no other way to tell which
                // field asked.
                selDateId = R.id.txt_from_date;
                showDatePicker();
            }
        });
        txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selDateId = R.id.txt_to_date;
                showDatePicker();
            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so any date chosen since the last request is
                // used.
                getAssistReport(txtFromDate.getText().toString(),txtToDate.getText().toString());
            }
        });
        viewHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryFragment historyFragment = new HistoryFragment();
                // Opened through the activity's static instance, so MainActivity must be the host.
                MainActivity.getInstance().openFragment(historyFragment);
            }
        });


        // Loads the report for today only (from and to are both today) as soon as the view exists.
        getAssistReport(txtFromDate.getText().toString(),txtToDate.getText().toString());

        return view;
    }

    // Converts dd-MM-yyyy to yyyy-MM-dd; returns null if the input can't be parsed
    public String formatdate(String fdate) {
        // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into the
        // next month instead of failing.
        Date initDate = null;
        String parsedDate = null;
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A ParseException leaves parsedDate null, and that null is what the method returns.
            initDate = formatter.parse(fdate);
            parsedDate = parser.format(initDate);
        } catch (ParseException e) {

        }
        return parsedDate;
    }

    private void showDatePicker() {
        // Passing the fragment as listener makes the result arrive in onDateSet.
        DatePickerDialog date = new DatePickerDialog(getActivity() , R.style.TimePickerTheme, this, year, month, day);
        date.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Stored so the next picker reopens on this date, whichever field opens it.
        this.year=year;
        this.month=month;
        this.day=dayOfMonth;

        try {
            // month is zero-based, hence +1, and the string is unpadded: day 5 with month index 2
            // gives "5-3-" followed by the year.
            String datestr = day + "-" + (month+1) + "-" +year;
            Date init = fromFormat.parse(datestr);
            // The parse accepts single digits and the format pads them, so "5-3-" plus year
            // becomes "05-03-" plus year.
            String datestr1 =  toFormat.format(init);
            if(selDateId != R.id.txt_from_date) {
                txtToDate.setText(datestr1);
            } else {
                txtFromDate.setText(datestr1);
            }

        } catch (Exception ex) {
        }

    }

    private void getAssistReport(String fromdate, String todate) {
        // Stays 1 while this request is in flight; callback sets it back to 0 after handling the
        // response.
        InfoActivity.server_temp_code=1;
        // The progress shown here is hidden in callback.
        custPrograssbar.Showprogress(getActivity());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deli_code", user.getDeliCode());
            // If formatdate returns null, org.json's put removes the key, so the request goes out
            // without that date.
            jsonObject.put("from_date", formatdate(fromdate));
            jsonObject.put("to_date", formatdate(todate));

            JsonParser jsonParser = new JsonParser();
            // The body is built with org.json and then re-parsed into a Gson JsonObject because
            // the Retrofit interface takes the Gson type.
            Call<JsonObject> call = APIClient.getInterface().getAssistReport((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            // The "1" tag is what callback checks in callNo to recognise this response.
            getResult.callForLogin(call, "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void orderStatus() {
        custPrograssbar.Showprogress(getActivity());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rid", user.getId());
            JsonParser jsonParser = new JsonParser();
            Call<JsonObject> call = APIClient.getInterface().getStatus((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(call, "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            // Hidden first so the spinner goes away even if the parsing below fails.
            custPrograssbar.Hideprogress(getActivity());
            if (callNo.equalsIgnoreCase("1")) {
                // Any exception in this block, such as a missing orderData or an amount that is
                // not a number, is caught below; views already set keep their new values.
                Assist assist = new Gson().fromJson(result.toString(), Assist.class);
                txtComplet.setText(assist.getOrderData().getTotalCompleteOrder());
                // Amounts are parsed as float and rounded to whole rupees, so "1234.5" shows as "₹
                // 1235"; the earning below is shown exactly as received.
                txtSale.setText("₹ " + Math.round(Float.parseFloat(assist.getOrderData().getTotalSale())));
                txtCencel.setText(assist.getOrderData().getTotalRejectOrder());
                txtOrders.setText(assist.getOrderData().getTotalOrders());
                txtTotalPod.setText("₹ " + Math.round(Float.parseFloat(assist.getOrderData().getmTotalCODAmount())));
                txtPod.setText(assist.getOrderData().getmTotalCODOrder());
                txtUpi.setText(assist.getOrderData().getmTotalUPIOrder());
                txtTotalUpi.setText("₹ " + Math.round(Float.parseFloat(assist.getOrderData().getmTotaUPIAmount())));
                txtDistance.setText(assist.getOrderData().getmTotalDistance() + " km");
                txtEarning.setText("₹ " + assist.getOrderData().getmTotalEarning());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the flag is cleared even when the response fails to parse.
        InfoActivity.server_temp_code=0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Wired by ReportsFragment_ViewBinding through a debouncing listener, not by a listener set in
     * onCreateView.
     */
    @OnClick(R.id.img_logout)
    public void onClick(View view) {
        if (view.getId() == R.id.img_logout) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Logout")
                    .setMessage("Are you sure you want to logout ?")
                    .setIcon(R.drawable.ic_power)
                    .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            // The session is cleared before InfoActivity starts; finishing the
                            // host activity takes this screen off the back stack.
                            sessionManager.logoutUser();
                            startActivity(new Intent(getActivity(), InfoActivity.class));
                            getActivity().finish();
                        }})
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }
}

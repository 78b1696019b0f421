/*
 * Shows one order passed in through intent extras and lets the delivery person act on it: accept
 * or reject a pending order, or mark a taken order as delivered or not delivered. onCreate fills
 * the views from the PendingOrderItem and its product list, picks which action row and contact
 * buttons appear from the order's status, and wires the buttons to orderStatus, orderCancel
 * (through the reason dialog) and orderComplete. Each of these posts to updateOrderStatus with its
 * own call tag. callback switches on that tag to toast the server message, report the outcome
 * through the static listener, and then either close the screen or restart MainActivity. The
 * caller must assign listener before a reply to tag "1" or "2" arrives.
 */
package com.talronex.recide.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronex.recide.R;
import com.talronex.recide.model.PendingOrderItem;
import com.talronex.recide.model.Productinfo;
import com.talronex.recide.model.RestResponse;
import com.talronex.recide.model.User;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class OrderPendingDetailsActivity extends AppCompatActivity implements GetResult.MyListener {
    @BindView(R.id.txt_orderid)
    TextView txtOrderid;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_shop)
    TextView txtShop;
    @BindView(R.id.txt_qty)
    TextView txtQty;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_paymode)
    TextView txtPaymode;
    @BindView(R.id.lvl_items)
    LinearLayout lvlItems;
    @BindView(R.id.lvl_accept_reject)
    LinearLayout lvlAcceptReject;
    @BindView(R.id.txt_accept)
    TextView txtAccept;
    @BindView(R.id.txt_reject)
    TextView txtReject;
    @BindView(R.id.lvl_dilevry)
    LinearLayout lvlDilevry;
    @BindView(R.id.txt_deliverd)
    TextView txtDeliverd;
    @BindView(R.id.txt_not_deliverd)
    TextView txtunDeliverd;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_cash_hint)
    TextView txtCashHint;
    @BindView(R.id.paid_status)
    TextView paidStatus;
    @BindView(R.id.phone_call)
    ImageView phone_call;
    @BindView(R.id.location)
    ImageView locationn;
    /**
     * Read from the "MyClass" parcelable extra. Every click handler and request reads the id,
     * contact details and coordinates from it.
     */
    PendingOrderItem order;
    /**
     * Read from the "MyList" extra and kept apart from order. callback attaches it to order before
     * handing order to the listener.
     */
    ArrayList<Productinfo> productinfoArrayList;
    SessionManager sessionManager;
    User user;
    CustomUsage custPrograssbar;
    /**
     * Static, so it is shared by all instances and assigned from outside this class. callback
     * reports accept, reject and cancel results through it.
     */
    public static PenddingFragment listener;
    /**
     * Filled only by orderComplete with the device's date and time when the order is marked
     * delivered.
     */
    String currentDate, currentTime;
    // The status orderStatus last sent, "accept" or "reject".
    String sentStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        String permission = Manifest.permission.CALL_PHONE;
        String permission2 = Manifest.permission.ACCESS_COARSE_LOCATION;
        // The phone and coarse-location permissions are requested together under request code 1.
        // requestPermissions is the API 23+ activity method.
        requestPermissions(new String[]{permission, permission2}, 1);
        sessionManager = new SessionManager(this);
        user = sessionManager.getUserDetails();
        custPrograssbar = new CustomUsage(this);
        order = getIntent().getParcelableExtra("MyClass");
        productinfoArrayList = getIntent().getParcelableArrayListExtra("MyList");
        // The item rows are built from the separate extra list before any header field is filled.
        setProductList(lvlItems, productinfoArrayList);
        txtOrderid.setText("" + order.getOrderid());
        txtTotal.setText("₹ " + order.getTotal());
        txtTime.setText(changeTime(order.getTimesloat()));
        txtShop.setText(order.getShop());
        // This "#"-prefixed text replaces the plain id set a few lines above, so it is what
        // appears on screen.
        txtOrderid.setText("#" + order.getOrderid());
        // The date text is set only on API 26 and above; on older devices it keeps whatever the
        // layout holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            txtDate.setText(changeDate(order.getOdate()));
        }
        txtQty.setText("" + productinfoArrayList.size());
        txtAddress.setText("" + order.getDelivery());
        txtPaymode.setText("" + order.getPMethod());
        // The branch compares the displayed text, so only the label "Pay on Delivery" (in any
        // case) shows the collect-cash hint and "Unpaid". Every other method is shown as paid
        // online.
        if (txtPaymode.getText().toString().equalsIgnoreCase("Pay on Delivery")) {
            txtCashHint.setText("Please Collect ₹ " + order.getTotal() + " from " + order.getName());
            paidStatus.setText("Unpaid");
            paidStatus.setTextColor(getResources().getColor(R.color.red_500));
            paidStatus.setBackground(ContextCompat.getDrawable(this, R.color.red_100));
        } else {
            paidStatus.setText("Paid");
            txtCashHint.setText("It's Online Payment");
            txtCashHint.setTextColor(getResources().getColor(R.color.green_500));
            txtCashHint.setBackground(ContextCompat.getDrawable(this, R.color.green_100));
            paidStatus.setTextColor(getResources().getColor(R.color.green_500));
            paidStatus.setBackground(ContextCompat.getDrawable(this, R.color.green_100));
        }
        txtName.setText("" + order.getName());
        // "pending" shows accept/reject and hides the contact buttons; "food taken" shows the
        // delivery row with the call and map buttons. Any other status leaves the visibility set
        // in the layout.
        if (order.getAstatus().equalsIgnoreCase("pending")) {
            phone_call.setVisibility(View.GONE);
            locationn.setVisibility(View.GONE);
            lvlAcceptReject.setVisibility(View.VISIBLE);
            lvlDilevry.setVisibility(View.GONE);
        } else if (order.getAstatus().equalsIgnoreCase("food taken")) {
            phone_call.setVisibility(View.VISIBLE);
            locationn.setVisibility(View.VISIBLE);
            lvlAcceptReject.setVisibility(View.GONE);
            lvlDilevry.setVisibility(View.VISIBLE);
        }
        phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                callIntent.setData(Uri.parse("tel:" + order.getMobile()));
                startActivity(callIntent);
            }
        });
        locationn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both coordinates must be non-empty strings, or the tap does nothing.
                if (order.getUserLatitude().length() > 0 && order.getUserLongitude().length() > 0) {
                    // Builds a Google Maps directions URL to the customer's coordinates in driving
                    // mode, then opens it with a view intent.
                    String uri = "https://www.google.com/maps/dir/?api=1&destination=" + order.getUserLatitude() + "," + order.getUserLongitude() + "&travelmode=driving";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(intent);
                }

            }
        });
        txtAccept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                orderStatus("accept");
            }
        });
        txtReject.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                orderStatus("reject");
            }
        });
        txtDeliverd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Marks the order delivered at once, with no confirmation step.
                orderComplete();

            }
        });
        txtunDeliverd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // "Not delivered" goes through a reason picker, which then sends the cancellation.
                showSingleChoiceDialog();

            }
        });
    }

    // Converts "HH:mm:ss" into a 12-hour "h:mm am/pm" string
    private String changeTime(String Time) {
        String ampm = "";
        if (!Time.equalsIgnoreCase("")) {
            StringTokenizer tk = new StringTokenizer(Time, ":");
            String hours = tk.nextToken();
            String minute = tk.nextToken();
            String sec = tk.nextToken();
            int hour = Integer.parseInt(hours);
            if (hour < 12) {
                ampm = hours.equalsIgnoreCase("00") ? "12:" + minute + " am" : hours + ":" + minute + " am";
            } else if (hours.equalsIgnoreCase("12")) {
                ampm = hours + ":" + minute + " pm";
            } else {
                int hours_12 = hour - 12;
                ampm = hours_12 + ":" + minute + " pm";
            }
        }
        return ampm;
    }


    // Reverses the order of the three "-"-separated date parts
    private String changeDate(String Date) {
        StringTokenizer st = new StringTokenizer(Date, "-");
        String year = st.nextToken();
        String month = st.nextToken();
        String date = st.nextToken();
        return String.join("-", date, month, year);
    }

    /**
     * Reason labels for the not-delivered dialog. The chosen label is sent verbatim as the cancel
     * comment.
     */
    private static final String[] ORDERS = new String[]{
            "Issue with an ongoing order", "Payment issue with my order", "Address wrong", "Other"
    };

    private void showSingleChoiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.TimePickerTheme));
        builder.setTitle("Choose Reason");
        builder.setCancelable(true);
        // -1 preselects nothing. Tapping any reason sends the cancellation immediately and closes
        // the dialog, with no separate confirm button.
        builder.setSingleChoiceItems(ORDERS, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedType = ORDERS[which];
                orderCancel(selectedType);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.order, menu);
        return true;
    }


    private void setProductList(LinearLayout lnrView, ArrayList<Productinfo> productItems) {
        lnrView.removeAllViews();
        for (int i = 0; i < productItems.size(); i++) {
            Productinfo rtItem = productItems.get(i);
            LayoutInflater inflater = LayoutInflater.from(this);

            View view = inflater.inflate(R.layout.pending_order_item, null);
            ImageView imageView = view.findViewById(R.id.imageView);
            TextView txtTitle = view.findViewById(R.id.txt_title);
            TextView txtItems = view.findViewById(R.id.txt_items);
            TextView txtWeight = view.findViewById(R.id.txt_wight);
            TextView txtPrice = view.findViewById(R.id.txt_price);
            TextView txtPricedis = view.findViewById(R.id.txt_pricedis);
            // Here the image path is appended to APIClient.baseUrl before loading. The discount
            // branch below works as a percentage: price 200 and discount 10 show "₹ 180.0" next to
            // a struck-through "₹ 200".
            Glide.with(this).load(APIClient.baseUrl + rtItem.getProductImage()).placeholder(R.drawable.r_assist).into(imageView);
            txtTitle.setText("" + rtItem.getProductName());
            txtItems.setText(rtItem.getProductQty());
            txtWeight.setText(" " + rtItem.getProductWeight());
            if (Double.parseDouble(rtItem.getDiscount()) == 0) {
                txtPricedis.setVisibility(View.GONE);
                txtPrice.setText("₹ " + (rtItem.getProductPrice()));
            } else {
                double price = Double.parseDouble(rtItem.getProductPrice());
                double discount = price * Double.parseDouble(rtItem.getDiscount()) / 100;
                txtPrice.setText("₹ " + (price - discount));
                txtPricedis.setPaintFlags(txtPricedis.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                txtPricedis.setText("₹ " + (rtItem.getProductPrice()));
            }
            lnrView.addView(view);
        }
    }

    /**
     * Geocodes a free-text address, asking for up to five matches and using the first.
     * Locale.ENGLISH keeps "." as the decimal separator inside the geo URI. It returns false when
     * there is no match and true after launching the map view.
     */
    public boolean getLocationFromAddress(String strAddress) {
        Geocoder coder = new Geocoder(this);
        List<Address> address;
        Address location;
        try {
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null || address.isEmpty()) {
                return false;
            }
            location = address.get(0);
            String format = String.format(Locale.ENGLISH, "geo:%f,%f", location.getLatitude(), location.getLongitude());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(format));
            startActivity(intent);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Accept and reject share call code "1"; callback tells them apart by sentStatus.
     */
    private void orderStatus(String status) {
        // Recorded before the request so callback can tell an accept reply from a reject reply;
        // both arrive with the same tag.
        sentStatus = status;
        custPrograssbar.Showprogress(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deli_code", user.getDeliCode());
            jsonObject.put("order_id", order.getOrderid());
            jsonObject.put("status", status);
            JsonParser jsonParser = new JsonParser();
            Call<JsonObject> call = APIClient.getInterface().updateOrderStatus((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(call, "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends status "cancel" with the chosen reason as the comment, under tag "2".
     */
    private void orderCancel(String comment) {
        custPrograssbar.Showprogress(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deli_code", user.getDeliCode());
            jsonObject.put("order_id", order.getOrderid());
            jsonObject.put("status", "cancel");
            jsonObject.put("comment", comment);
            JsonParser jsonParser = new JsonParser();
            Call<JsonObject> call = APIClient.getInterface().updateOrderStatus((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(call, "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void orderComplete() {
        custPrograssbar.Showprogress(this);
        // Both stamps come from the device clock in its default locale: the date as dd-MM-yyyy and
        // the time as 24-hour HH:mm:ss.
        currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deli_code", user.getDeliCode());
            jsonObject.put("order_id", order.getOrderid());
            jsonObject.put("status", "complete");
            jsonObject.put("d_date", currentDate);
            jsonObject.put("d_time", currentTime);
            JsonParser jsonParser = new JsonParser();
            Call<JsonObject> call = APIClient.getInterface().updateOrderStatus((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            // Tag "3" sends callback to the completion branch.
            getResult.callForLogin(call, "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            custPrograssbar.Hideprogress(this);
            // The product list is attached again so the order handed to the listener carries its
            // items.
            order.setProductinfo(productinfoArrayList);
            if (callNo.equalsIgnoreCase("1")) {
                RestResponse restResponse = new Gson().fromJson(result, RestResponse.class);
                Toast.makeText(this, restResponse.getResponseMsg(), Toast.LENGTH_SHORT).show();
                // Accept and reject share code "1". A true result reports an accept as
                // "processing" and a reject as "reject"; anything else is reported as "reject".
                if (restResponse.getResult().equalsIgnoreCase("true")) {
                    listener.onClickItem(sentStatus.equals("reject") ? "reject" : "processing", order);
                    finish();
                    // finish() only schedules the close, so these lines still run and switch the
                    // closing screen to the delivery layout.
                    lvlAcceptReject.setVisibility(View.GONE);
                    lvlDilevry.setVisibility(View.VISIBLE);
                    phone_call.setVisibility(View.VISIBLE);
                    locationn.setVisibility(View.VISIBLE);
                } else {
                    listener.onClickItem("reject", order);
                    finish();
                }

            } else if (callNo.equalsIgnoreCase("2")) {
                // A cancel is reported to the listener only when the result is "true", and it is
                // reported as "reject". On any other result the screen stays open, showing the
                // toast.
                RestResponse restResponse2 = new Gson().fromJson(result, RestResponse.class);
                Toast.makeText(this, restResponse2.getResponseMsg(), Toast.LENGTH_SHORT).show();
                if (restResponse2.getResult().equalsIgnoreCase("true")) {
                    listener.onClickItem("reject", order);
                    finish();
                }

            } else if (callNo.equalsIgnoreCase("3")) {
                RestResponse restResponse = new Gson().fromJson(result.toString(), RestResponse.class);
                Toast.makeText(getApplicationContext(), restResponse.getResponseMsg(), Toast.LENGTH_SHORT).show();
                if (restResponse.getResult().equalsIgnoreCase("true")) {
                    // On success MainActivity starts as the root of a fresh task, and the two
                    // flags clear the back stack, including this screen. On failure only the toast
                    // appears.
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback to the screen that opened this one. It receives "processing" after a successful
     * accept and "reject" for a reject, a failed accept or reject, or a successful cancel,
     * together with the order and its products.
     */
    public interface PenddingFragment {
        void onClickItem(String status, PendingOrderItem orderItem);
    }
}

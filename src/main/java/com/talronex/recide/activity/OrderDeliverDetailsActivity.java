/*
 * Shows the full details of one delivered order, fetched from the server by the "order_id" extra
 * of the launching intent. onCreate binds the views, hides the whole layout and calls
 * getOrderDetails, which posts the id and registers this activity as the reply listener. callback
 * parses the reply as a PendingOrder and, only when its result is "true", fills the header fields
 * from the first entry of its order list, formats time and date through changeTime and changeDate,
 * and builds one row per product with setProductList. InfoActivity.server_temp_code is 1 while the
 * request is outstanding and is reset to 0 at the end of callback.
 */
package com.talronex.recide.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronex.recide.R;
import com.talronex.recide.model.CompleteOrderItem;
import com.talronex.recide.model.PendingOrder;
import com.talronex.recide.model.Productinfo;
import com.talronex.recide.model.User;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class OrderDeliverDetailsActivity extends AppCompatActivity implements GetResult.MyListener{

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
    /**
     * Root container. onCreate sets it to GONE and only a successful reply makes it VISIBLE, so a
     * failed or erroring request leaves the screen blank.
     */
    @BindView(R.id.full_lay)
    LinearLayout layFull;
    SessionManager sessionManager;
    User user;
    /**
     * Built with the application context, while Showprogress and Hideprogress are handed the
     * activity itself.
     */
    CustomUsage custPrograssbar;
    @BindView(R.id.txt_earning)
    TextView txtEarn;
    @BindView(R.id.txt_distance)
    TextView txtDistance;
    @BindView(R.id.txt_d_time)
    TextView txtDtime;
    @BindView(R.id.txt_name)
    TextView txtName;

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The toolbar's home arrow closes this screen; every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_deliver_details);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        user = sessionManager.getUserDetails();
        custPrograssbar = new CustomUsage(getApplicationContext());
        layFull.setVisibility(View.GONE);
        getOrderDetails(getIntent().getStringExtra("order_id"));
    }

    private void getOrderDetails(String orderid){
        // Raised before the request goes out and lowered at the very end of callback, whatever the
        // outcome.
        InfoActivity.server_temp_code = 1;
        custPrograssbar.Showprogress(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderid);
            JsonParser jsonParser = new JsonParser();
            // The request body is built as an org.json object and then reparsed into a Gson
            // JsonObject, the type the Retrofit interface takes.
            Call<JsonObject> call = APIClient.getInterface().getOrderDetails((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            // Tag "1" is the value callback matches against callNo before it parses the reply.
            getResult.callForLogin(call, "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Converts "HH:mm:ss" into a 12-hour "h:mm am/pm" string
    private String changeTime(String Time) {
        String ampm = "";
        // An empty string returns "" unchanged. Input with fewer than three ":"-separated parts
        // makes nextToken throw, and a non-numeric hour makes parseInt throw.
        if (!Time.equalsIgnoreCase("")) {
            StringTokenizer tk = new StringTokenizer(Time, ":");
            String hours = tk.nextToken();
            String minute = tk.nextToken();
            String sec = tk.nextToken();
            int hour = Integer.parseInt(hours);
            // Worked cases: "00:30:00" gives "12:30 am"; "09:15:00" gives "09:15 am" with the
            // leading zero kept; "12:05:00" gives "12:05 pm"; "14:05:00" gives 14 − 12 = "2:05
            // pm". The seconds token is read but never used.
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
    private String changeDate(String Date){
        // For example, "a-b-c" becomes "c-b-a". Any parts past the third are ignored, and fewer
        // than three parts make nextToken throw.
        StringTokenizer st = new StringTokenizer(Date,"-");
        String year = st.nextToken();
        String month = st.nextToken();
        String date = st.nextToken();
        return String.join("-",date,month,year);
    }


    private void setProductList(LinearLayout lnrView, ArrayList<Productinfo> productItems) {
        // Clearing first means a repeated call replaces the rows instead of appending duplicates.
        lnrView.removeAllViews();
        for (int i = 0; i < productItems.size(); i++) {
            Productinfo rtItem = productItems.get(i);
            LayoutInflater inflater = LayoutInflater.from(this);

            View view = inflater.inflate(R.layout.pending_order_item, null);
            ImageView imageView =  view.findViewById(R.id.imageView);
            TextView txtTitle =  view.findViewById(R.id.txt_title);
            TextView txtItems =  view.findViewById(R.id.txt_items);
            TextView txtWeight =  view.findViewById(R.id.txt_wight);
            TextView txtPrice = view.findViewById(R.id.txt_price);
            TextView txtPricedis = view.findViewById(R.id.txt_pricedis);
            // The product image string is loaded as given, with a placeholder drawable shown until
            // it arrives.
            Glide.with(this).load(rtItem.getProductImage()).placeholder(R.drawable.r_assist).into(imageView);
            txtTitle.setText("" + rtItem.getProductName());
            txtItems.setText(rtItem.getProductQty());
            txtWeight.setText(" " + rtItem.getProductWeight());
            // The discount is read as a percentage. For example, price 200 and discount 10 give
            // 200 × 10 / 100 = 20, so the row shows "₹ 180.0" with "₹ 200" struck through beside
            // it. A non-numeric discount or price throws.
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



    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            custPrograssbar.Hideprogress(this);
            if (callNo.equalsIgnoreCase("1")) {
                PendingOrder pendingOrder = new Gson().fromJson(result.toString(), PendingOrder.class);
                if (pendingOrder.getResult().equalsIgnoreCase("true")) {
                    layFull.setVisibility(View.VISIBLE);
                    // Every field reads entry 0 of getComOrderData. An empty list throws here, and
                    // the catch below absorbs it, so the layout stays hidden.
                    txtOrderid.setText("#"+pendingOrder.getComOrderData().get(0).getOrderid());
                    txtTotal.setText("₹ "+pendingOrder.getComOrderData().get(0).getTotal());
                    txtTime.setText(changeTime(pendingOrder.getComOrderData().get(0).getTimesloat()));
                    txtDate.setText(changeDate(pendingOrder.getComOrderData().get(0).getOdate()));
                    // The quantity shown is the number of product lines, not the sum of their
                    // quantities.
                    txtQty.setText(""+pendingOrder.getComOrderData().get(0).getProductinfo().size());
                    txtAddress.setText(""+pendingOrder.getComOrderData().get(0).getDelivery());
                    txtDtime.setText(changeTime(pendingOrder.getComOrderData().get(0).getDtime()));
                    txtPaymode.setText(""+pendingOrder.getComOrderData().get(0).getPMethod());
                    txtName.setText(""+pendingOrder.getComOrderData().get(0).getName());
                    txtEarn.setText("Earnings : ₹ "+pendingOrder.getComOrderData().get(0).getTotalEarn());
                    txtDistance.setText("Distance : "+pendingOrder.getComOrderData().get(0).getDistance()+" km");
                    txtShop.setText(pendingOrder.getComOrderData().get(0).getShop());
                    setProductList(lvlItems, pendingOrder.getComOrderData().get(0).getProductinfo());
                }

            }
        } catch (Exception e) {
            e.toString();
        }
        // Placed after the try/catch so the flag is cleared on success and on error alike.
        InfoActivity.server_temp_code = 0;
    }
}

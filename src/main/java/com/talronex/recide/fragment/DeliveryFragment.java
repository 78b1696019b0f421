/*
 * Lists the orders the signed-in user has completed. onCreateView reads the user from
 * SessionManager and calls getCumpletOrder, which posts the user's delivery code; the same call
 * runs again each time the refresh icon is tapped. The reply arrives in callback under tag "1" and
 * either shows the no-data text or builds a new PendingAdepter over the returned list. Each row of
 * that adapter formats one CompleteOrderItem with changeDate and changeTime, and opens
 * OrderDeliverDetailsActivity with that order's id when tapped.
 */
package com.talronex.recide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronex.recide.R;
import com.talronex.recide.activity.InfoActivity;
import com.talronex.recide.activity.OrderDeliverDetailsActivity;
import com.talronex.recide.model.CompleteOrderItem;
import com.talronex.recide.model.PendingOrder;
import com.talronex.recide.model.User;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class DeliveryFragment extends Fragment implements GetResult.MyListener {
    @BindView(R.id.recycle_delivery)
    RecyclerView recycleDelivery;
    SessionManager sessionManager;
    CustomUsage custPrograssbar;
    User user;

    PendingAdepter myOrderAdepter;
    /**
     * Replaced rather than filled on each successful load; the adapter holds this same list
     * object.
     */
    List<CompleteOrderItem> pendinglistMain = new ArrayList<>();
    @BindView(R.id.txt_itmecount)
    TextView txtItmecount;
    @BindView(R.id.txt_nodata)
    TextView txtNodata;
    @BindView(R.id.refresh)
    ImageView im_refresh;

    public DeliveryFragment() {
        // Required empty public constructor
    }

    public static DeliveryFragment newInstance(String param1, String param2) {
        DeliveryFragment fragment = new DeliveryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_delivery, container, false);
        ButterKnife.bind(this, view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycleDelivery.setLayoutManager(mLayoutManager);
        custPrograssbar = new CustomUsage(getActivity());
        sessionManager = new SessionManager(getActivity());
        user = sessionManager.getUserDetails();

        // Refresh repeats the initial request; each reply builds a fresh adapter instead of
        // updating the old one.
        im_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCumpletOrder();
            }
        });
        getCumpletOrder();
        return view;
    }

    /**
     * Sends {"deli_code": ...}, reparsed into a Gson JsonObject for the API call; tag "1" is the
     * only one callback handles.
     */
    private void getCumpletOrder() {
        // Set to 1 while the request is outstanding and reset to 0 at the end of callback.
        InfoActivity.server_temp_code = 1;
        custPrograssbar.Showprogress(getActivity());
        JSONObject obj = new JSONObject();
        try {

            obj.put("deli_code", user.getDeliCode());
            JsonParser parser = new JsonParser();
            Call<JsonObject> mCall = APIClient.getInterface().getCompleteOrders((JsonObject) parser.parse(obj.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(mCall, "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            custPrograssbar.Hideprogress(getActivity());
            if (callNo.equalsIgnoreCase("1")) {
                PendingOrder res = new Gson().fromJson(result.toString(), PendingOrder.class);
                if (res.getResult().equalsIgnoreCase("true")) {
                    // With three items the text reads "You Completed 3 Orders"; the count line is
                    // hidden again below when the list is empty.
                    txtItmecount.setText("You Completed " + res.getComOrderData().size() + " Orders");
                    if (res.getComOrderData().size() == 0) {
                        txtNodata.setVisibility(View.VISIBLE);
                        txtItmecount.setVisibility(View.GONE);
                        recycleDelivery.setVisibility(View.GONE);
                    } else {
                        txtNodata.setVisibility(View.GONE);
                        txtItmecount.setVisibility(View.VISIBLE);
                        recycleDelivery.setVisibility(View.VISIBLE);
                        // The response's own list becomes both the field and the adapter's data.
                        pendinglistMain = res.getComOrderData();
                        myOrderAdepter = new PendingAdepter(pendinglistMain);
                        recycleDelivery.setAdapter(myOrderAdepter);
                    }
                } else {
                    // A result other than "true" shows the no-data text and hides the count, but
                    // leaves the list's visibility as it was.
                    txtNodata.setVisibility(View.VISIBLE);
                    txtItmecount.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.toString();
        }
        // Reset after the try block, so it happens even when parsing or a view update throws.
        InfoActivity.server_temp_code = 0;
    }

    /**
     * Holds the list it is given rather than copying it, so getItemCount reports that list's
     * current size.
     */
    public class PendingAdepter extends RecyclerView.Adapter<PendingAdepter.ViewHolder> {
        private List<CompleteOrderItem> completelist;

        public PendingAdepter(List<CompleteOrderItem> pendinglist) {
            this.completelist = pendinglist;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_oderid)
            TextView txtOderid;
            @BindView(R.id.txt_pricetotla)
            TextView txtPricetotla;
            @BindView(R.id.txt_dateandstatus)
            TextView txtDateandstatus;
            @BindView(R.id.txt_type)
            TextView txtType;
            @BindView(R.id.txt_status)
            TextView txtStatus;
            @BindView(R.id.txt_earning)
            TextView txtEarn;
            @BindView(R.id.txt_distance)
            TextView txtDistance;
            @BindView(R.id.lvl_click)
            LinearLayout lvlClick;
            @BindView(R.id.img_right)
            ImageView imgRight;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public PendingAdepter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.deliveri_item, parent, false);
            return new PendingAdepter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PendingAdepter.ViewHolder holder, int position) {
            Log.e("position", "" + position);
            CompleteOrderItem completeOrderItem = completelist.get(position);
            holder.txtOderid.setText("#" + completeOrderItem.getOrderid());
            holder.txtStatus.setText(completeOrderItem.getShop() + " Order is " + completeOrderItem.getStatus());
            // Shown as "DD-MM-YYYY , h:mm am/pm"; both helpers throw NoSuchElementException if a
            // value has fewer parts than they read, and this runs during binding, outside
            // callback's try.
            holder.txtDateandstatus.setText(changeDate(completeOrderItem.getOdate()) + " , " + changeTime(completeOrderItem.getTimesloat()));
            // Concatenating with "" turns a null payment method into the text "null" instead of
            // throwing.
            holder.txtType.setText("" + completeOrderItem.getPMethod());
            holder.txtPricetotla.setText("₹ " + completeOrderItem.getTotal());
            holder.txtEarn.setText("Earnings : ₹ " + completeOrderItem.getTotalEarn());
            holder.txtDistance.setText("Distance : " + completeOrderItem.getDistance() + " km");
            // The listener captures this row's item, so each row opens the details screen for its
            // own order id.
            holder.lvlClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), OrderDeliverDetailsActivity.class).putExtra("order_id", completeOrderItem.getOrderid()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return completelist.size();
        }
    }

    /**
     * Splits on '-' and reorders the first three parts, so "YYYY-MM-DD" becomes "DD-MM-YYYY";
     * parts after the third are dropped, and fewer than three throws NoSuchElementException.
     */
    private String changeDate(String Date) {
        StringTokenizer tokens = new StringTokenizer(Date, "-");
        String year = tokens.nextToken();
        String month = tokens.nextToken();
        String date = tokens.nextToken();
        return String.join("-", date, month, year);
    }

    /**
     * Converts a 24-hour "HH:MM:SS" value to 12-hour text and drops the seconds; an empty string
     * returns an empty string. Otherwise three colon-separated parts are needed and the hour must
     * parse as an int.
     */
    private String changeTime(String Time) {
        String changetime = "";
        if (!Time.equalsIgnoreCase("")) {
            StringTokenizer tokens = new StringTokenizer(Time, ":");
            String hours = tokens.nextToken();
            String minute = tokens.nextToken();
            String sec = tokens.nextToken();
            // Hours below 12 are morning: "00:30:00" gives "12:30 am", and "09:05:00" keeps its
            // leading zero as "09:05 am".
            if (Integer.parseInt(hours) < 12) {
                if (hours.equalsIgnoreCase("00")) {
                    changetime = "12" + ":" + minute + " am";
                } else {
                    changetime = hours + ":" + minute + " am";
                }

            } else if (hours.equalsIgnoreCase("12")) {
                // Noon stays at 12: "12:15:00" gives "12:15 pm".
                changetime = hours + ":" + minute + " pm";
            } else {
                // Later hours have 12 subtracted and lose any leading zero: "18:40:00" gives "6:40
                // pm".
                int hours_12 = Integer.parseInt(hours) - 12;
                changetime = hours_12 + ":" + minute + " pm";
            }
        }

        return changetime;
    }
}

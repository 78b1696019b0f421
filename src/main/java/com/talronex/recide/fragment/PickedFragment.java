/*
 * Shows the delivery user's pending orders and sends their status changes to the server.
 * getPendingOrders posts the user's deli_code; the reply comes back to callback with call number
 * "1", which fills the RecyclerView through PendingAdepter. The row buttons call orderStatus with
 * a status string; its reply comes back with call number "2", which shows a toast and reloads the
 * list. The details activity reports changes through onClickItem, which edits the local list and
 * reloads too. The showProgress flag is shared by a request and its reply and decides whether the
 * progress indicator is shown and hidden.
 */
package com.talronex.recide.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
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
import com.talronex.recide.activity.OrderPendingDetailsActivity;
import com.talronex.recide.model.PendingOrder;
import com.talronex.recide.model.PendingOrderItem;
import com.talronex.recide.model.RestResponse;
import com.talronex.recide.model.User;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;
import com.kofigyan.stateprogressbar.StateProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements GetResult.MyListener to receive both server replies, and
 * OrderPendingDetailsActivity.PenddingFragment so the details screen can report changes back
 * through its static listener field.
 */
public class PickedFragment extends Fragment implements GetResult.MyListener, OrderPendingDetailsActivity.PenddingFragment {


    /**
     * Choices for the "Undelivered Reason" dialog; the tapped index selects the string sent as the
     * cancel comment.
     */
    private static final String[] ORDERS = new String[]{
            "Issue with an ongoing order", "Payment issue with my order", "Address wrong", "Other"
    };
    /**
     * Static, so every instance shares it. It goes up by one each time a row whose astatus is
     * "pending" is bound, which includes rebinding while scrolling. Refresh and onClickItem set it
     * back to 0.
     */
    public static int isalert = 0;
    Handler handler;
    /**
     * The list the current adapter shows. onClickItem edits it in place, so the
     * notifyDataSetChanged calls there work only while the adapter holds this same list.
     */
    List<PendingOrderItem> pendinglistMain = new ArrayList<>();
    @BindView(R.id.txt_itmecount)
    TextView txtItmecount;
    @BindView(R.id.refresh)
    ImageView refresh;
    @BindView(R.id.txtNodata)
    LinearLayout txtNodata;
    /**
     * Set true by user actions just before a request and set back to false once a reply is
     * handled. The first load runs with it false, so no indicator appears.
     */
    private boolean showProgress = false;

    String selected_reason, currentDate, currentTime;
    SessionManager sessionManager;
    CustomUsage custPrograssbar;
    User user;
    MediaPlayer mediaPlayer;
    @BindView(R.id.recycle_pending)
    RecyclerView recyclePending;
    PendingAdepter myOrderAdepter;

    public PickedFragment() {
        // Required empty public constructor
    }


    public static PickedFragment newInstance(String param1, String param2) {
        PickedFragment fragment = new PickedFragment();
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
        View view = inflater.inflate(R.layout.fragment_pendding, container, false);

        // Views must be bound before anything below touches recyclePending or refresh. Registering
        // this fragment as the static listener means the most recently created view is the one the
        // details activity calls back.
        ButterKnife.bind(this, view);
        OrderPendingDetailsActivity.listener = this;
        custPrograssbar = new CustomUsage(getActivity());
        sessionManager = new SessionManager(getActivity());
        // The stored user supplies the deli_code sent in every request, so it must be read before
        // the first getPendingOrders call at the end of this method.
        user = sessionManager.getUserDetails();


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclePending.setLayoutManager(linearLayoutManager);

        // A manual refresh shows the indicator and resets the pending-row counter before
        // reloading.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isalert = 0;
                showProgress = true;
                getPendingOrders();
            }
        });
        // The first load runs with showProgress still false, so it is silent.
        getPendingOrders();
        return view;
    }

    /**
     * Sends the deli_code and leaves the reply to callback with call number "1". server_temp_code
     * is set to 1 here and set back to 0 at the end of callback.
     */
    private void getPendingOrders() {
        InfoActivity.server_temp_code = 1;
        if (showProgress) {
            custPrograssbar.Showprogress(getActivity());
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deli_code", user.getDeliCode());
            // The request takes Gson's JsonObject, so the org.json object is turned into text and
            // parsed again into the Gson type.
            JsonParser jsonParser = new JsonParser();
            Call<JsonObject> call = APIClient.getInterface()
                    .getPendingOrders((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(call, "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one status change for an order; the possible strings are "accept", "reject", "reach",
     * "taken", "complete" and "cancel". The comment is empty except for "cancel", which carries
     * the chosen reason. The reply arrives at callback with call number "2".
     */
    private void orderStatus(String status, PendingOrderItem orderData, String comment) {
        InfoActivity.server_temp_code = 1;
        if (showProgress) {
            custPrograssbar.Showprogress(getActivity());
        }
        JSONObject jsonObject = new JSONObject();
        // Both values are taken from the device clock at send time, as day-month-four-digit-year
        // and a 24-hour clock, in the default locale.
        currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        try {
            jsonObject.put("deli_code", user.getDeliCode());
            jsonObject.put("order_id", orderData.getOrderid());
            jsonObject.put("status", status);
            jsonObject.put("comment", comment);
            // Only a "complete" request carries the delivery date and time; every other status
            // sends just the four basic fields.
            if (status.equalsIgnoreCase("complete")) {
                jsonObject.put("d_date", currentDate);
                jsonObject.put("d_time", currentTime);
            }
            JsonParser jsonParser = new JsonParser();
            Call<JsonObject> call = APIClient.getInterface()
                    .updateOrderStatus((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(call, "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles replies to both requests, told apart by the call number each one passed to
     * callForLogin.
     */
    @Override
    public void callback(JsonObject result, String callNo) {
        // Hides the indicator only when the request showed one; the flag is still true at this
        // point because it is cleared further down.
        if (showProgress) {
            custPrograssbar.Hideprogress(getActivity());
        }
        try {
            if (callNo.equalsIgnoreCase("1")) {
                Gson gson = new Gson();
                PendingOrder pendingOrder = gson.fromJson(result.toString(), PendingOrder.class);
                // The server reports success with the string "true", compared ignoring case; any
                // other value is shown as an empty list.
                if (pendingOrder.getResult().equalsIgnoreCase("true")) {
                    // An empty order list switches to the no-data view. Otherwise a reply with
                    // three orders, for example, shows "You have 3 Pending Orders".
                    if (pendingOrder.getOrderData().size() == 0) {
                        txtNodata.setVisibility(View.VISIBLE);
                        txtItmecount.setText("No Pending Orders");
                        recyclePending.setVisibility(View.GONE);
                    } else {
                        txtItmecount.setText("You have " + pendingOrder.getOrderData().size() + " Pending Orders");
                        txtNodata.setVisibility(View.GONE);
                        recyclePending.setVisibility(View.VISIBLE);
                        // Each successful load replaces the list and makes a new adapter around
                        // it, so the adapter and pendinglistMain share the same list.
                        pendinglistMain = pendingOrder.getOrderData();
                        myOrderAdepter = new PendingAdepter(pendinglistMain);
                        recyclePending.setAdapter(myOrderAdepter);
                    }
                } else {
                    recyclePending.setVisibility(View.GONE);
                    txtItmecount.setText("No Pending Orders");
                    txtNodata.setVisibility(View.VISIBLE);
                }
                showProgress = false;
            } else if (callNo.equalsIgnoreCase("2")) {
                Gson gson = new Gson();
                RestResponse response = gson.fromJson(result, RestResponse.class);
                if (response.getResult().equalsIgnoreCase("true")) {
                    custPrograssbar.SuccessToast(getActivity(), response.getResponseMsg());
                } else {
                    custPrograssbar.ErrorToast(getActivity(), response.getResponseMsg());
                }
                showProgress = false;
                // After any status reply, success or not, the list is fetched again so the rows
                // match the server's current state.
                getPendingOrders();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        InfoActivity.server_temp_code = 0;
    }

    /**
     * Called from the details activity when the user acts on an order there. It finds the row by
     * order id, compared ignoring case. "reject" removes the row; any other status marks it
     * "processing". The list is then fetched again, which replaces these local edits. If no id
     * matches, nothing changes locally.
     */
    @Override
    public void onClickItem(String status, PendingOrderItem pendingOrderItem) {
        for (int i = 0; i < pendinglistMain.size(); i++) {
            if (pendinglistMain.get(i).getOrderid().equalsIgnoreCase(pendingOrderItem.getOrderid())) {
                if (status.equalsIgnoreCase("reject")) {
                    pendinglistMain.remove(i);
                    myOrderAdepter.notifyDataSetChanged();
                } else {
                    pendingOrderItem.setStatus("processing");
                    pendinglistMain.set(i, pendingOrderItem);
                    myOrderAdepter.notifyDataSetChanged();
                }
                // Only the first matching order is changed; stopping here also keeps the index
                // valid after a removal.
                break;
            }
        }
        isalert = 0;
        getPendingOrders();
    }

    public void alertDialog() {

    }

    /**
     * Reorders a dash-separated date from year-month-day to day-month-year, so "YYYY-MM-DD"
     * becomes "DD-MM-YYYY". Tokens after the third are dropped, and fewer than three tokens throws
     * NoSuchElementException from nextToken.
     */
    private String changeDate(String Date) {
        StringTokenizer st = new StringTokenizer(Date, "-");
        String year = st.nextToken();
        String month = st.nextToken();
        String date = st.nextToken();
        return String.join("-", date, month, year);
    }

    /**
     * Opens with nothing selected (-1). Tapping a reason sends the request at once with the reason
     * as its comment and closes the dialog. Cancelling the dialog sends nothing.
     */
    private void showSingleChoiceDialog(String status, PendingOrderItem pendingOrderItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.TimePickerTheme));
        builder.setTitle("Undelivered Reason");
        builder.setCancelable(true);
        builder.setSingleChoiceItems(ORDERS, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selected_reason = ORDERS[which];
                showProgress = true;
                orderStatus(status, pendingOrderItem, selected_reason);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Draws one card per pending order and wires its buttons to the fragment's request methods.
     */
    public class PendingAdepter extends RecyclerView.Adapter<PendingAdepter.ViewHolder> {
        private List<PendingOrderItem> pendinglist;

        public PendingAdepter(List<PendingOrderItem> pendinglist) {
            // Holds the list it is given rather than a copy, so the fragment's edits to that list
            // show after a notify call.
            this.pendinglist = pendinglist;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pending_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Log.e("position", "" + position);
            // Labels for the four stages of the progress bar; the branches below set which stage
            // is current.
            String[] descriptionData = {"Received", "Accepted", "Taken", "Delivered"};
            final PendingOrderItem orderItem = pendinglist.get(position);
            holder.txtOderid.setText("#" + orderItem.getOrderid());
            holder.txtDateandstatus.setText(changeDate(orderItem.getOdate()));
            holder.status.setText(" " + orderItem.getStatus());
            holder.txtType.setText("" + orderItem.getPMethod());
            holder.txtPricetotla.setText("₹ " + orderItem.getTotal());

            // The comparison ignores case. Pay-on-delivery orders show the amount to collect in
            // red; every other method is shown in green as online.
            if (orderItem.getPMethod().equalsIgnoreCase("Pay on Delivery")) {
                holder.txtCashHint.setText("Please Collect ₹ " + orderItem.getTotal() + " from " + orderItem.getName());
                holder.txtType.setTextColor(ContextCompat.getColor(getContext(), R.color.red_500));
                holder.txtType.setBackground(ContextCompat.getDrawable(getContext(), R.color.red_100));
            } else {
                holder.txtCashHint.setText("It's Online Payment");
                holder.txtCashHint.setTextColor(getResources().getColor(R.color.green_500));
                holder.txtCashHint.setBackground(ContextCompat.getDrawable(getContext(), R.color.green_100));
                holder.txtType.setTextColor(ContextCompat.getColor(getContext(), R.color.green_500));
                holder.txtType.setBackground(ContextCompat.getDrawable(getContext(), R.color.green_100));
            }

            // A new order shows only the accept and reject buttons. The progress bar is placed at
            // stage one, and the shared counter is incremented.
            if (orderItem.getAstatus().equalsIgnoreCase("pending")) {
                holder.lvlClick.setVisibility(View.GONE);
                holder.lvlCash.setVisibility(View.GONE);
                holder.lvlPros.setVisibility(View.GONE);
                holder.lvlOtp.setVisibility(View.GONE);
                holder.txtShop1.setText("You Have Received the Order from " + orderItem.getShop());
                holder.status.setText("Received New Order");
                holder.lvlRoute.setVisibility(View.GONE);
                holder.lvlDelivery.setVisibility(View.GONE);
                holder.lvlfoodTake.setVisibility(View.GONE);
                holder.lvlAcceptReject.setVisibility(View.VISIBLE);
                holder.status.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_500));
                holder.status.setBackground(ContextCompat.getDrawable(getContext(), R.color.orange_100));
                holder.txt_condition.setVisibility(View.VISIBLE);
                holder.timeView.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                isalert++;
            } else if (orderItem.getAstatus().equalsIgnoreCase("")) {
                holder.txt_condition.setVisibility(View.GONE);
                holder.timeView.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
            } else {
                // After acceptance the OTP panel and the reach button are shown, while the
                // food-taken button stays hidden.
                if (orderItem.getAstatus().equalsIgnoreCase("accepted")) {
                    holder.lvlClick.setVisibility(View.GONE);
                    holder.lvlCash.setVisibility(View.GONE);
                    holder.lvlPros.setVisibility(View.GONE);
                    holder.lvlOtp.setVisibility(View.VISIBLE);
                    holder.txtShop.setText(orderItem.getShop());
                    holder.txtOtp.setText(orderItem.getOtp());
                    holder.status.setText("Delivered Soon");
                    holder.lvlRoute.setVisibility(View.GONE);
                    holder.lvlfoodTake.setVisibility(View.VISIBLE);
                    holder.txtFoodTaken.setVisibility(View.GONE);
                    holder.txtReach.setVisibility(View.VISIBLE);
                    holder.lvlClick.setVisibility(View.GONE);
                    holder.lvlDelivery.setVisibility(View.GONE);
                    holder.lvlAcceptReject.setVisibility(View.GONE);
                    holder.status.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_500));
                    holder.status.setBackground(ContextCompat.getDrawable(getContext(), R.color.blue_100));
                    holder.txt_condition.setVisibility(View.GONE);
                    holder.timeView.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                } else if (orderItem.getAstatus().equalsIgnoreCase("reached")) {
                    holder.lvlClick.setVisibility(View.GONE);
                    holder.lvlCash.setVisibility(View.GONE);
                    holder.lvlPros.setVisibility(View.GONE);
                    holder.lvlOtp.setVisibility(View.VISIBLE);
                    holder.txtShop.setText(orderItem.getShop());
                    holder.txtOtp.setText(orderItem.getOtp());
                    holder.status.setText("Delivered Soon");
                    holder.lvlRoute.setVisibility(View.GONE);
                    holder.lvlfoodTake.setVisibility(View.VISIBLE);
                    holder.txtFoodTaken.setVisibility(View.VISIBLE);
                    holder.txtReach.setVisibility(View.GONE);
                    holder.lvlClick.setVisibility(View.GONE);
                    holder.lvlDelivery.setVisibility(View.GONE);
                    holder.lvlAcceptReject.setVisibility(View.GONE);
                    holder.status.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_500));
                    holder.status.setBackground(ContextCompat.getDrawable(getContext(), R.color.blue_100));
                    holder.txt_condition.setVisibility(View.GONE);
                    holder.timeView.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                } else if (orderItem.getAstatus().equalsIgnoreCase("food taken")) {
                    if (orderItem.getReach().equalsIgnoreCase("1")) {
                        holder.lvlClick.setVisibility(View.VISIBLE);
                        holder.lvlCash.setVisibility(View.VISIBLE);
                        holder.lvlPros.setVisibility(View.GONE);
                        holder.lvlOtp.setVisibility(View.VISIBLE);
                        holder.txtShop.setText(orderItem.getShop());
                        holder.txtOtp.setText(orderItem.getOtp());
                        holder.status.setText("Delivered Soon");
                        holder.lvlRoute.setVisibility(View.VISIBLE);
                        holder.lvlfoodTake.setVisibility(View.GONE);
                        holder.lvlDelivery.setVisibility(View.VISIBLE);
                    } else {
                        holder.lvlClick.setVisibility(View.GONE);
                        holder.lvlCash.setVisibility(View.GONE);
                        holder.lvlPros.setVisibility(View.GONE);
                        holder.lvlOtp.setVisibility(View.VISIBLE);
                        holder.txtShop.setText(orderItem.getShop());
                        holder.txtOtp.setText(orderItem.getOtp());
                        holder.status.setText("Delivered Soon");
                        holder.lvlRoute.setVisibility(View.GONE);
                        holder.lvlfoodTake.setVisibility(View.VISIBLE);
                        holder.txtFoodTaken.setVisibility(View.GONE);
                        holder.txtReach.setVisibility(View.VISIBLE);
                        holder.lvlClick.setVisibility(View.GONE);
                        holder.lvlDelivery.setVisibility(View.GONE);
                    }
                    holder.lvlAcceptReject.setVisibility(View.GONE);
                    holder.status.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_500));
                    holder.status.setBackground(ContextCompat.getDrawable(getContext(), R.color.blue_100));
                    holder.txt_condition.setVisibility(View.GONE);
                    holder.timeView.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                }
            }
            // Runs for every astatus, including values that match no branch above; those rows get
            // only the stage labels and the previous progress state.
            holder.timeView.checkStateCompleted(true);
            holder.timeView.setStateDescriptionData(descriptionData);

            // Listeners are attached again on every bind so each one captures the order currently
            // at this position rather than an order from a recycled row.
            holder.txtCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + orderItem.getMobile()));
                    startActivity(intent);
                }
            });

            holder.txtRoute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Directions open only when both coordinates are non-empty; otherwise the tap
                    // does nothing.
                    if (orderItem.getUserLatitude().length() > 0 && orderItem.getUserLongitude().length() > 0) {
                        String uri = "https://www.google.com/maps/dir/?api=1&destination=" + orderItem.getUserLatitude() + "," + orderItem.getUserLongitude() + "&travelmode=driving";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);
                    }
                }
            });

            holder.txtShopRoute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same check for the shop's coordinates, so the route goes to the pickup point
                    // instead of the customer.
                    if (orderItem.getShopLatitude().length() > 0 && orderItem.getShopLongitude().length() > 0) {
                        String uri = "https://www.google.com/maps/dir/?api=1&destination=" + orderItem.getShopLatitude() + "," + orderItem.getShopLongitude() + "&travelmode=driving";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);
                    }
                }
            });

            holder.txtFoodTaken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each action button sets showProgress so the indicator shows while its status
                    // string is sent.
                    showProgress = true;
                    orderStatus("taken", orderItem, "");
                }
            });

            // Accept, reject, delivered and reach each send their own status string with an empty
            // comment. Only "complete" adds the delivery date and time in orderStatus.
            holder.txtAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress = true;
                    orderStatus("accept", orderItem, "");
                }
            });

            holder.txtReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress = true;
                    orderStatus("reject", orderItem, "");
                }
            });

            holder.txtDelivered.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress = true;
                    orderStatus("complete", orderItem, "");
                }
            });

            holder.txtReach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress = true;
                    orderStatus("reach", orderItem, "");
                }
            });

            holder.txtNotDelivered.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Not-delivered goes through the reason dialog, which sends "cancel" with the
                    // chosen reason instead of an empty comment.
                    showSingleChoiceDialog("cancel", orderItem);
                }
            });

            holder.lvlClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details screen receives the order and its product list as extras.
                    // putParcelableArrayListExtra needs getProductinfo to return an ArrayList of
                    // Parcelable items.
                    startActivity(new Intent(getActivity(), OrderPendingDetailsActivity.class)
                            .putExtra("MyClass", orderItem).putParcelableArrayListExtra("MyList", orderItem.getProductinfo()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the held list directly, so removals from the shared list change the count
            // after a notify call.
            return pendinglist.size();
        }

        /**
         * Holds the views of one card; the constructor fills every field from the inflated row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_oderid)
            TextView txtOderid;
            @BindView(R.id.status)
            TextView status;
            @BindView(R.id.txt_pricetotla)
            TextView txtPricetotla;
            @BindView(R.id.txt_dateandstatus)
            TextView txtDateandstatus;
            @BindView(R.id.txt_type)
            TextView txtType;
            @BindView(R.id.lvl_click)
            LinearLayout lvlClick;
            @BindView(R.id.txt_condition)
            LinearLayout txt_condition;
            @BindView(R.id.img_right)
            ImageView imgRight;
            @BindView(R.id.time_view)
            StateProgressBar timeView;
            @BindView(R.id.lvl_accept_reject)
            LinearLayout lvlAcceptReject;
            @BindView(R.id.txt_accept)
            TextView txtAccept;
            @BindView(R.id.txt_reject)
            TextView txtReject;
            @BindView(R.id.lvl_delivery)
            LinearLayout lvlDelivery;
            @BindView(R.id.txt_deliverd)
            TextView txtDelivered;
            @BindView(R.id.txt_not_deliverd)
            TextView txtNotDelivered;
            @BindView(R.id.lvl_route)
            LinearLayout lvlRoute;
            @BindView(R.id.txt_call)
            TextView txtCall;
            @BindView(R.id.txt_route)
            TextView txtRoute;
            @BindView(R.id.txt_cash_hint)
            TextView txtCashHint;
            @BindView(R.id.lay_otp)
            LinearLayout lvlOtp;
            @BindView(R.id.lay_pros)
            LinearLayout lvlPros;
            @BindView(R.id.lay_cash)
            LinearLayout lvlCash;
            @BindView(R.id.txt_shop)
            TextView txtShop;
            @BindView(R.id.txt_shop_route)
            TextView txtShopRoute;
            @BindView(R.id.txt_reach)
            TextView txtReach;
            @BindView(R.id.txt_shop1)
            TextView txtShop1;
            @BindView(R.id.txt_otp)
            TextView txtOtp;
            @BindView(R.id.txt_food_taken)
            TextView txtFoodTaken;
            @BindView(R.id.lvl_food_take)
            LinearLayout lvlfoodTake;

            public ViewHolder(View inflate) {
                super(inflate);
                // ButterKnife.bind fills the annotated fields through the matching ViewBinding
                // class and throws if a required id is missing from the row layout.
                ButterKnife.bind(this, inflate);
            }
        }
    }


}

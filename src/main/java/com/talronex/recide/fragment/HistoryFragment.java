/*
 * Requests the payout history when the view is built, sending only the session's delivery code,
 * and draws one inflated row per payout into a plain LinearLayout. The reply reaches callback,
 * which hides the progress dialog, rebuilds the rows and toggles the empty-state text.
 * InfoActivity.server_temp_code is 1 while the request runs and is set back to 0 after callback's
 * try block, even when drawing fails.
 */
package com.talronex.recide.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronex.recide.R;
import com.talronex.recide.activity.InfoActivity;
import com.talronex.recide.model.HistoryPayout;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Lists the assistant's weekly payouts from get_history.php, one row each.
 */
public class HistoryFragment extends Fragment implements GetResult.MyListener {
    LinearLayout lvlHistory;
    TextView txtNodata;
    CustomUsage custPrograssbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        lvlHistory = view.findViewById(R.id.lvl_history);
        txtNodata = view.findViewById(R.id.txt_nodata);
        custPrograssbar = new CustomUsage(getActivity());
        InfoActivity.server_temp_code = 1;
        custPrograssbar.Showprogress(getActivity());
        JSONObject obj = new JSONObject();
        try {
            obj.put("deli_code", new SessionManager(getActivity()).getUserDetails().getDeliCode());
            // The body is built with org.json and then reparsed into a Gson JsonObject, because
            // that is the type the API call takes.
            Call<JsonObject> call = APIClient.getInterface().getNewHistory((JsonObject) new JsonParser().parse(obj.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(call, "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            custPrograssbar.Hideprogress(getActivity());
            // A reply without a "history" key gives null here. The rows are then removed before
            // the length check throws, so the list ends empty and the error is only logged.
            HistoryPayout[] payouts = new Gson().fromJson(result.get("history"), HistoryPayout[].class);
            lvlHistory.removeAllViews();
            txtNodata.setVisibility(payouts.length == 0 ? View.VISIBLE : View.GONE);
            for (HistoryPayout payout : payouts) {
                // Inflating against lvlHistory with attach set to false keeps history_item's
                // layout params. For example, a payout with 12 orders over 35.5 km reads "12
                // Orders · 35.5 km · Earnings ₹ …".
                View row = getLayoutInflater().inflate(R.layout.history_item, lvlHistory, false);
                ((TextView) row.findViewById(R.id.txt_dates)).setText(payout.getStartDate() + " to " + payout.getEndDate() + " · " + payout.getPaymentName());
                ((TextView) row.findViewById(R.id.txt_detail)).setText(payout.getOrders() + " Orders · " + payout.getDistance() + " km · Earnings ₹ "
                        + payout.getTotalEarn() + " · " + payout.getChargesDesc());
                ((TextView) row.findViewById(R.id.txt_settlement)).setText("Settlement ₹ " + payout.getSettlementAmount());
                lvlHistory.addView(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        InfoActivity.server_temp_code = 0;
    }
}

/*
 * Shows the signed-in user's dashboard: their name from the stored session, counts of total,
 * completed and rejected orders, and an on/off availability switch. When the view is built, the
 * fragment reads the user from SessionManager and posts that user's delivery code to the
 * assist-status endpoint; the reply (call tag "2") fills the counts and sets the switch. Toggling
 * the switch posts the new status ("1" or "0") under call tag "1", and that reply sets the switch
 * and the stored assist_deli_status flag again. Both requests go through GetResult with this
 * fragment as the listener, so callback must branch on the tag. The logout icon asks for
 * confirmation before clearing the session and opening InfoActivity.
 */
package com.talronex.recide.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronex.recide.R;
import com.talronex.recide.activity.InfoActivity;
import com.talronex.recide.model.Assiststatus;
import com.talronex.recide.model.RestResponse;
import com.talronex.recide.model.User;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class DashboardFragment extends Fragment implements GetResult.MyListener {
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.img_logout)
    ImageView imgLogout;
    @BindView(R.id.txt_cancel)
    TextView txtCencel;
    @BindView(R.id.txt_orders)
    TextView txtOrders;
    @BindView(R.id.txt_complete)
    TextView txtComplet;
    @BindView(R.id.switch1)
    LabeledSwitch switch1;
    SessionManager sessionManager;
    CustomUsage custPrograssbar;
    /**
     * Loaded once in onCreateView; both requests read its delivery code, so it must be set before
     * either one is sent.
     */
    User user;

    public DashboardFragment() {

    }

    public static DashboardFragment newInstance(String param1, String param2) {
        DashboardFragment fragment = new DashboardFragment();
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
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Binding has to happen before any annotated view below is touched, or those fields would
        // still be null.
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(getActivity());
        custPrograssbar = new CustomUsage(getActivity());
        user = sessionManager.getUserDetails();
        txtName.setText(user.getName() + " " + user.getLastName());
        // Maps the switch position to the status string sent to the server: on sends "1", off
        // sends "0".
        switch1.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                if (isOn) {
                    setDeliveryStatus("1");
                } else {
                    setDeliveryStatus("0");
                }
            }
        });
        // Sent last, once user and the progress helper exist, so the reply can fill the counts and
        // set the switch to the server's stored status.
        AssistStatus(user.getDeliCode());
        return view;
    }

    /**
     * Builds {"deli_code": ..., "status": key} with org.json, then reparses its text into a Gson
     * JsonObject because the API call takes that type. Tag "1" routes the reply to the first
     * branch of callback.
     */
    private void setDeliveryStatus(String key) {
        // Set to 1 while a request is outstanding; callback sets it back to 0 after handling the
        // reply.
        InfoActivity.server_temp_code = 1;
        custPrograssbar.Showprogress(getActivity());
        JSONObject obj = new JSONObject();
        try {

            obj.put("deli_code", user.getDeliCode());
            obj.put("status", key);
            JsonParser parser = new JsonParser();
            Call<JsonObject> mCall = APIClient.getInterface().setAssistStatus((JsonObject) parser.parse(obj.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(mCall, "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same request shape as setDeliveryStatus but carrying only the delivery code, tagged "2" so
     * callback parses the reply as an Assiststatus.
     */
    private void AssistStatus(String delicode) {
        InfoActivity.server_temp_code = 1;
        custPrograssbar.Showprogress(getActivity());
        JSONObject obj = new JSONObject();
        try {

            obj.put("deli_code", delicode);
            JsonParser parser = new JsonParser();
            Call<JsonObject> mCall = APIClient.getInterface().getAssistStatus((JsonObject) parser.parse(obj.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(mCall, "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            // The progress indicator is hidden before parsing, so it goes away even if the reply
            // fails to parse; any exception in this block is printed and ignored.
            custPrograssbar.Hideprogress(getActivity());
            if (callNo.equalsIgnoreCase("1")) {
                RestResponse restResponse = new Gson().fromJson(result.toString(), RestResponse.class);
                // Only a "200" response code changes anything; a result of "true" turns the switch
                // on and stores true in the session, and any other value turns it off and stores
                // false.
                if (restResponse.getResponseCode().equalsIgnoreCase("200")) {
                    if (restResponse.getResult().equalsIgnoreCase("true")) {
                        switch1.setOn(true);
                        sessionManager.setBooleanData(SessionManager.assist_deli_status, true);
                    } else {
                        switch1.setOn(false);
                        sessionManager.setBooleanData(SessionManager.assist_deli_status, false);
                    }
                }
            } else if (callNo.equalsIgnoreCase("2")) {
                Assiststatus res = new Gson().fromJson(result.toString(), Assiststatus.class);
                // The counts are shown as the strings the server sends; a deli status of "1" means
                // on, anything else off, and the session flag is kept in step with the switch.
                if (res.getResult().equalsIgnoreCase("true")) {

                    txtCencel.setText(res.getTotalRejectOrder());
                    txtComplet.setText(res.getTotalCompleteOrder());
                    txtOrders.setText(res.getTotalOrders());


                    if (res.getDeliStatus().equalsIgnoreCase("1")) {
                        switch1.setOn(true);
                        sessionManager.setBooleanData(SessionManager.assist_deli_status, true);
                    } else {
                        switch1.setOn(false);
                        sessionManager.setBooleanData(SessionManager.assist_deli_status, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the try block, so the flag is reset even when parsing throws.
        InfoActivity.server_temp_code = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the logout icon is bound to this handler, so the switch has one case.
     */
    @OnClick({R.id.img_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_logout:
                new AlertDialog.Builder(getActivity(), R.style.TimePickerTheme).setTitle("Logout")
                        .setMessage("Are you sure you want to logout ?")
                        .setIcon(R.drawable.ic_power)
                        .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                // The session is cleared before InfoActivity is started.
                                sessionManager.logoutUser();
                                startActivity(new Intent(getActivity(), InfoActivity.class));
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                break;
        }
    }
}

/*
 * Handles the address step of registration. On open it asks the server for the saved address of
 * the session's mobile number and fills the four fields when one exists. Next either sends the
 * typed fields or, when an address was loaded, moves straight on. edit_status is the switch shared
 * by these paths, and a successful save records stage "3" in the session before showing the third
 * step.
 */
package com.talronex.recide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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
import com.talronex.recide.model.LoginUser;
import com.talronex.recide.model.RestResponse;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;
import com.talronex.recide.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Second step of the timeline flow, for the address. It loads saved details on open (callNo "1")
 * and saves what is entered (callNo "2"), as VerifyThreeFragment does for the documents.
 */
public class VerifyTwoFragment extends Fragment implements GetResult.MyListener {
    Unbinder unbinder;
    @BindView(R.id.tx_address1)
    TextInputEditText txAddress1;
    @BindView(R.id.tl_address1)
    TextInputLayout tlAddress1;
    @BindView(R.id.tx_address2)
    TextInputEditText txAddress2;
    @BindView(R.id.tl_address2)
    TextInputLayout tlAddress2;
    @BindView(R.id.tx_city)
    TextInputEditText txCity;
    @BindView(R.id.tl_city)
    TextInputLayout tlCity;
    @BindView(R.id.tx_pincode)
    TextInputEditText txPincode;
    @BindView(R.id.tl_pincode)
    TextInputLayout tlPincode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_prev)
    Button btnPrev;
    SessionManager sessionManager;
    public CustomUsage customUsage;
    /**
     * Starts true, so Next saves unless the load reply said an address exists. It stays true when
     * there is no network, the load fails or the reply's result is neither "true" nor "false".
     */
    public boolean edit_status = true;

    public VerifyTwoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_two, container, false);
        unbinder = ButterKnife.bind(this, view);
        customUsage = new CustomUsage(getContext());
        sessionManager = new SessionManager(getContext());
        // Without a stored mobile number there is nothing to load by, so the stage is reset to "0"
        // and InfoActivity is started. This fragment stays and its buttons are still wired below.
        if (!sessionManager.getStringData(SessionManager.assist_mobile).isEmpty()) {
            getBasicDetails(sessionManager.getStringData(SessionManager.assist_mobile));
        } else {
            sessionManager.setStringData(SessionManager.assist_stage, "0");
            startActivity(new Intent(getContext(), InfoActivity.class));
        }

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back swaps in a new VerifyOneFragment and leaves the session stage unchanged.
                TimelineActivity.getInstance().openFragment(new VerifyOneFragment());
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation()) {
                    if (edit_status) {
                        // The mobile number and assist_code are read from the session at tap time,
                        // not when the fragment opened.
                        setBasicDetails(sessionManager.getStringData(SessionManager.assist_mobile), sessionManager.getStringData(SessionManager.assist_code));
                    } else {
                        // With a loaded address (edit_status false), the typed fields are
                        // validated but not sent, and the stage is not advanced here.
                        openNextStep();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Indicator steps are zero-based, so 2 marks the third step, matching TimelineActivity's index
     * for stage "3".
     */
    private void openNextStep() {
        TimelineActivity.getInstance().openFragment(new VerifyThreeFragment());
        TimelineActivity.indicator.setCurrentStep(2);
    }

    private void setBasicDetails(String mobile, String delicode) {
        // Without a connection nothing is sent and no progress dialog appears, so the tap has no
        // visible effect.
        if (Utils.internetChack()) {
            JSONObject obj = new JSONObject();
            customUsage.Showprogress(getActivity());
            try {
                obj.put("mobile", mobile);
                obj.put("deli_code", delicode);
                obj.put("address1", txAddress1.getText().toString());
                obj.put("address2", txAddress2.getText().toString());
                obj.put("city", txCity.getText().toString());
                obj.put("pincode", txPincode.getText().toString());
                // stage goes as the number 2 here but as the string "2" in getBasicDetails. The
                // reply reaches callback tagged "2".
                obj.put("stage", 2);
                Call<JsonObject> call = APIClient.getInterface().SaveAssistBasicDetails((JsonObject) new JsonParser().parse(obj.toString()));
                GetResult getResult = new GetResult();
                getResult.setMyListener(this);
                getResult.callForLogin(getActivity(), call, "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void getBasicDetails(String mobile) {
        if (Utils.internetChack()) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("mobile", mobile);
                obj.put("stage", "2");
                Call<JsonObject> call = APIClient.getInterface().getAssistBasicDetails((JsonObject) new JsonParser().parse(obj.toString()));
                GetResult getResult = new GetResult();
                getResult.setMyListener(this);
                getResult.callForLogin(getActivity(), call, "1");
                // Shown after the request is handed to GetResult and hidden at the start of
                // callback.
                customUsage.Showprogress(getActivity());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops at the first empty field; the pincode needs 6 digits.
     */
    public boolean validation() {
        if (txAddress1.getText().toString().trim().isEmpty()) {
            tlAddress1.setErrorEnabled(true);
            tlAddress1.setError("Enter Address");
            return false;
        } else if (txAddress2.getText().toString().trim().isEmpty()) {
            tlAddress2.setErrorEnabled(true);
            tlAddress2.setError("Enter Area / Street");
            return false;
        } else if (txCity.getText().toString().trim().isEmpty()) {
            tlCity.setErrorEnabled(true);
            tlCity.setError("Enter City");
            return false;
        } else if (txPincode.getText().toString().length() < 6) {
            tlPincode.setErrorEnabled(true);
            tlPincode.setError("Invalid Pincode");
            return false;
        }
        return true;
    }

    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            // Hidden first, so a parse failure below, which is only logged, still dismisses the
            // dialog.
            customUsage.Hideprogress(getActivity());
            if (callNo.equalsIgnoreCase("1")) {
                LoginUser user = new Gson().fromJson(result.toString(), LoginUser.class);
                // Only "true" and "false" are acted on; any other result leaves the fields and
                // edit_status as they were.
                if (user.getResult().equals("true")) {
                    edit_status = false;
                    txAddress1.setText(user.getmUser().getAddress1());
                    txAddress2.setText(user.getmUser().getAddress2());
                    txCity.setText(user.getmUser().getCity());
                    txPincode.setText(user.getmUser().getPincode());
                } else if (user.getResult().equals("false")) {
                    edit_status = true;
                    customUsage.ErrorToast(getActivity(), "Fill Address Details");
                }
            } else if (callNo.equalsIgnoreCase("2")) {
                RestResponse response = new Gson().fromJson(result.toString(), RestResponse.class);
                if (response.getResult().equals("true")) {
                    // Storing stage "3" before moving on makes a later TimelineActivity start at
                    // index 2, the third step. A result other than "true" shows nothing.
                    sessionManager.setStringData(SessionManager.assist_stage, "3");
                    openNextStep();
                }
            }
        } catch (Exception e) {
            // Any failure, including a null result, is logged under tag "error" and the screen
            // stays as it was.
            Log.e("error", " --> " + e.toString());
        }
    }
}

/*
 * Runs the first step of a multi-step form, collecting a selfie, phone number, first and last name
 * and email. It then either saves the entry or moves straight to the second step. onCreateView
 * wires the views, requests any details the server holds for the stored mobile number (tag "1")
 * and attaches listeners; GetResult reports each reply through callback, which branches on that
 * tag. The load reply sets edit_status and image_url, which decide what Next does and whether
 * validation accepts the selfie. A camera result fills photo and its Base64 form selfie_photo,
 * which the save request (tag "2") sends, and a successful save stores stage "2" and opens
 * VerifyTwoFragment.
 */
package com.talronex.recide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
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
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class VerifyOneFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, GetResult.MyListener {

    Unbinder unbinder;
    @BindView(R.id.tx_first_name)
    TextInputEditText txFirstname;
    @BindView(R.id.tl_first_name)
    TextInputLayout tlFirstname;
    @BindView(R.id.tx_last_name)
    TextInputEditText txLastname;
    @BindView(R.id.tl_last_name)
    TextInputLayout tlLastname;
    @BindView(R.id.tx_email)
    TextInputEditText txEmail;
    @BindView(R.id.tl_email)
    TextInputLayout tlEmail;
    @BindView(R.id.tx_phone)
    TextInputEditText txPhone;
    @BindView(R.id.tl_phone)
    TextInputLayout tlPhone;

    @BindView(R.id.btn_next)
    Button btnNext;

    private TextView lblPage;

    private GoogleApiClient mCredentialsApiClient;
    private static final int RC_HINT = 1000;
    private static final int REQUEST_READ_PHONE_STATE = 13;

    public boolean showphone = true;

    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    public CustomUsage customUsage;

    SessionManager sessionManager;

    CircularImageView click_image_id;

    /**
     * Set from the server's selfie address when saved details load; either this or photo being
     * non-null satisfies the selfie rule in validation.
     */
    String image_url = null;
    /**
     * Camera thumbnail; non-null means a selfie was taken on this screen.
     */
    public Bitmap photo = null;
    /**
     * Request code passed with the camera intent and matched in onActivityResult to recognise its
     * reply.
     */
    private static final int pic_id = 123;
    TextView tx_camera_open, tx_remove;

    /**
     * Starts true and is changed only by callback when the load reply arrives.
     */
    public boolean edit_status = true;
    /**
     * Base64 text of the captured PNG, sent as the selfie field when saving.
     */
    String selfie_photo;

    public static VerifyOneFragment newInstance() {
        return new VerifyOneFragment();
    }

    public VerifyOneFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_one, container, false);
        // Binding must come before any bound field such as txPhone or btnNext is used below.
        unbinder = ButterKnife.bind(this, view);

        customUsage = new CustomUsage(getContext());

        sessionManager = new SessionManager(getContext());

        lblPage = view.findViewById(R.id.lbl_page);
        tx_camera_open = view.findViewById(R.id.txt_camera);
        tx_remove = view.findViewById(R.id.txt_remove);
        click_image_id = view.findViewById(R.id.click_image);

        lblPage.setText("Basic Details for Entering RECIDE");

        // With a stored mobile number the phone field is prefilled and saved details are
        // requested. Without one the stage is reset to "0" and InfoActivity is started, while
        // setup of this view still runs to the end.
        if (!sessionManager.getStringData(SessionManager.assist_mobile).isEmpty()){
            txPhone.setText(sessionManager.getStringData(SessionManager.assist_mobile));
            getBasicDetails(sessionManager.getStringData(SessionManager.assist_mobile));
        } else {
            sessionManager.setStringData(SessionManager.assist_stage,"0");
            startActivity(new Intent(getContext(),InfoActivity.class));
        }

        // Marks the first step on the hosting timeline's static indicator.
        TimelineActivity.indicator.setCurrentStep(0);

        tx_camera_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No output file is supplied, so the camera app returns only a small Bitmap in the
                // result extras under "data", which onActivityResult reads.
                Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(camera_intent, pic_id);

            }
        });

        tx_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing photo and image_url makes validation ask for a new selfie.
                photo = null;
                image_url = null;
                click_image_id.setImageDrawable(null);
                // The logo placeholder replaces the cleared image, and the camera label comes back
                // so a new selfie can be taken.
                click_image_id.setImageResource(R.drawable.logo);
                tx_camera_open.setVisibility(View.VISIBLE);
                tx_remove.setVisibility(View.GONE);
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // edit_status becomes false only when the server reports saved details, and then
                // Next goes straight to step two. It starts true, so a click before the load reply
                // arrives, or with no load made, saves the entry first.
                if (validation()){

                    if (edit_status){

                        setBasicDetails(sessionManager.getStringData(SessionManager.assist_mobile),sessionManager.getStringData(SessionManager.assist_code));
                    } else {
                        VerifyTwoFragment verifyTwoFragment = new VerifyTwoFragment();

                        // getInstance gives the hosting activity, which swaps in the second step;
                        // the indicator then moves to step 1.
                        TimelineActivity.getInstance().openFragment(verifyTwoFragment);
                        TimelineActivity.indicator.setCurrentStep(1);
                    }


                }
            }
        });

        // Each watcher rechecks its field on every edit: empty text shows the error, a lone space
        // is wiped, and anything else clears the error. Wiping calls setText(""), which re-enters
        // onTextChanged with empty text, so typing " " ends with an empty field and "Enter First
        // Name" shown.
        txFirstname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (txFirstname.getText().toString().isEmpty()) {
                    tlFirstname.setErrorEnabled(true);
                    tlFirstname.setError("Enter First Name");
                } else if (txFirstname.getText().toString().equalsIgnoreCase(" ")){
                    txFirstname.setText("");
                } else {
                    tlFirstname.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule as the first name watcher, with the last name message.
        txLastname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (txLastname.getText().toString().isEmpty())
                {
                    tlLastname.setErrorEnabled(true);
                    tlLastname.setError("Enter Last Name");
                } else if (txLastname.getText().toString().equalsIgnoreCase(" ")){
                    txLastname.setText("");
                } else {
                    tlLastname.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule again; the email text is only checked for emptiness here and in validation.
        txEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (txEmail.getText().toString().isEmpty())
                {
                    tlEmail.setErrorEnabled(true);
                    tlEmail.setError("Enter Email");
                } else if (txEmail.getText().toString().equalsIgnoreCase(" ")){
                    txEmail.setText("");
                } else {
                    tlEmail.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Returning false lets the field handle the touch as usual (focus, cursor); the listener
        // only turns showphone off on the first touch.
        txPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (showphone) {
                    showphone = false;
                }

                return false;
            }
        });

        // Same rule as the name watchers; the ten-character minimum is checked only when Next runs
        // validation.
        txPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (txPhone.getText().toString().isEmpty()) {
                    tlPhone.setErrorEnabled(true);
                    tlPhone.setError("Enter Phone No");
                } else if (txPhone.getText().toString().equalsIgnoreCase(" ")){
                    txPhone.setText("");
                } else {
                    tlPhone.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    private void getBasicDetails(String mobile) {

        // Without a connection the method returns quietly: no request is made, no progress is
        // shown, and the fields stay as they are.
        if (Utils.internetChack()) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("mobile",mobile);
                jsonObject.put("stage","1");

                // The org.json object is rebuilt as a Gson JsonObject by parsing its text, because
                // the API call takes Gson's type.
                JsonParser parser = new JsonParser();
                Call<JsonObject> call = APIClient.getInterface().getAssistBasicDetails((JsonObject) parser.parse(jsonObject.toString()));
                GetResult getResult = new GetResult();
                getResult.setMyListener(this);
                // Tag "1" routes the reply to the load branch of callback, which also hides the
                // progress shown next.
                getResult.callForLogin(getActivity(), call, "1");
                customUsage.Showprogress(getActivity());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setBasicDetails(String mobile,String delicode) {
        if (Utils.internetChack()) {
            JSONObject jsonObject = new JSONObject();
            // Progress is shown before the body is built; callback hides it when the reply
            // arrives.
            customUsage.Showprogress(getActivity());
            try {
                jsonObject.put("mobile",mobile);
                // The code is read from the session value assist_code, not from any field on this
                // screen.
                jsonObject.put("deli_code",delicode);
                jsonObject.put("name",txFirstname.getText().toString());
                jsonObject.put("last_name",txLastname.getText().toString());
                jsonObject.put("email",txEmail.getText().toString());
                jsonObject.put("selfie",selfie_photo);
                jsonObject.put("stage",1);

                JsonParser parser = new JsonParser();
                // Built the same way as the load request: the org.json body is turned into a Gson
                // JsonObject by parsing its text.
                Call<JsonObject> call = APIClient.getInterface().SaveAssistBasicDetails((JsonObject) parser.parse(jsonObject.toString()));
                GetResult getResult = new GetResult();
                getResult.setMyListener(this);
                // Tag "2" sends the reply to the save branch of callback.
                getResult.callForLogin(getActivity(), call, "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Removes every occurrence, not just a prefix: removeWords("+919876543210", "+91") gives
     * "9876543210".
     */
    public static String removeWords(String s, String todrop){
        return s.replace(todrop, "");
    }

    /**
     * Checks stop at the first failure, so one click shows at most one error, in this order:
     * selfie, phone, first name, last name, email. The phone only needs ten or more characters:
     * "98765" gets "Invalid Phone No", while "9876543210" passes.
     */
    public boolean validation() {

        if (photo == null && image_url == null) {
            customUsage.ErrorToast(getActivity(), "Please upload Selfie");
            return false;
        }else if (txPhone.getText().toString().isEmpty()) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError("Enter Phone No");
            return false;
        } else if (txPhone.getText().toString().length() < 10) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError("Invalid Phone No");
            return false;
        } else if (txFirstname.getText().toString().isEmpty()) {
            tlFirstname.setErrorEnabled(true);
            tlFirstname.setError("Enter First Name");
            return false;
        } else if (txLastname.getText().toString().isEmpty()) {
            tlLastname.setErrorEnabled(true);
            tlLastname.setError("Enter Last Name");
            return false;
        } else if (txEmail.getText().toString().isEmpty()) {
            tlEmail.setErrorEnabled(true);
            tlEmail.setError("Enter Email");
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A reply without data or extras lands in the error branch. It resets the camera and
        // remove labels but leaves any earlier photo and selfie_photo in place.
        if (requestCode == pic_id) {
            if (data != null && data.getExtras() != null){
                photo = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 90 does not change the bytes written.
                photo.compress(Bitmap.CompressFormat.PNG, 90, baos);

                byte[] thumb_byte_arr = baos.toByteArray();
                // The DEFAULT flag wraps the encoded text into lines, and this string is sent
                // unchanged as the selfie field.
                selfie_photo = Base64.encodeToString(thumb_byte_arr, Base64.DEFAULT);
                click_image_id.setImageBitmap(photo);
                tx_camera_open.setVisibility(View.GONE);
                tx_remove.setVisibility(View.VISIBLE);
            } else {
                tx_camera_open.setVisibility(View.VISIBLE);
                tx_remove.setVisibility(View.GONE);
                customUsage.ErrorToast(getActivity(), "Photo Error");
            }
        }

        if (requestCode == RC_HINT) {
            if (resultCode == Activity.RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                // The credential id goes into the phone field with every "+91" removed, as in the
                // removeWords example.
                txPhone.setText(removeWords(String.valueOf(credential.getId()),"+91"));
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            // Progress is hidden first for both tags. Any exception after that, such as a missing
            // value in the reply, is logged and swallowed.
            customUsage.Hideprogress(getActivity());
            if (callNo.equalsIgnoreCase("1")) {
                LoginUser user = new Gson().fromJson(result.toString(), LoginUser.class);
                Log.d("Response_test", " --> " + result.toString());

                // Only the exact strings "true" and "false" are handled; any other result leaves
                // edit_status unchanged.
                if (user.getResult().equals("true")) {

                    edit_status = false;
                    txEmail.setText(user.getmUser().getEmail());
                    txFirstname.setText(user.getmUser().getName());
                    txLastname.setText(user.getmUser().getLastName());
                    // Setting image_url lets validation accept the stored selfie without a new
                    // photo, and Glide loads it into the circular image.
                    image_url = user.getmUser().getSelfie();
                    Glide.with(this).load(user.getmUser().getSelfie()).into(click_image_id);

                } else if (user.getResult().equals("false")) {

                    edit_status = true;
                    customUsage.ErrorToast(getActivity(), "Fill Basic Details");

                }
            } else if (callNo.equalsIgnoreCase("2")) {

                RestResponse restResponse = new Gson().fromJson(result.toString(), RestResponse.class);
                // The server's message is shown whatever the result; only "true" records stage "2"
                // and opens the second step.
                customUsage.SuccessToast(getActivity(),restResponse.getResponseMsg());

                if (restResponse.getResult().equals("true")) {
                    sessionManager.setStringData(SessionManager.assist_stage,"2");
                    VerifyTwoFragment verifyTwoFragment = new VerifyTwoFragment();
                    TimelineActivity.getInstance().openFragment(verifyTwoFragment);
                    TimelineActivity.indicator.setCurrentStep(1);
                }

            }
        } catch (Exception e) {
            Log.e("error"," --> "+e.toString());
        }
    }
}

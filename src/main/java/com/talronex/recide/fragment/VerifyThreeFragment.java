/*
 * Collects identity numbers, vehicle details and two document images for one onboarding step,
 * fills in any values already saved on the server, and sends the form back to the server.
 * onCreateView binds the views and then acts on the session's assist_mobile: if it is set, it
 * requests saved details; if it is empty, it resets assist_stage to "0" and opens InfoActivity.
 * Both network calls go through GetResult with this fragment as listener, and callback tells them
 * apart by the tag "1" (lookup) or "2" (save). A picked image is kept twice: as a Bitmap for
 * validation and as a Base64 string for upload. A loaded image is tracked by its URL, and either
 * form satisfies the upload check.
 */
package com.talronex.recide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class VerifyThreeFragment extends Fragment implements GetResult.MyListener {
    /**
     * Handle returned by ButterKnife.bind; its unbind() nulls every bound view field, and a second
     * call throws IllegalStateException.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_prev)
    Button btnPrev;
    @BindView(R.id.pan_image)
    ImageView panImage;
    @BindView(R.id.dl_image)
    ImageView dlImage;
    @BindView(R.id.pan_upload)
    TextView panUpload;
    @BindView(R.id.pan_remove)
    TextView panRemove;
    @BindView(R.id.dl_upload)
    TextView dlUpload;
    @BindView(R.id.dl_remove)
    TextView dlRemove;
    @BindView(R.id.tx_pan)
    TextInputEditText txPan;
    @BindView(R.id.tx_aadhar)
    TextInputEditText txAadhar;
    @BindView(R.id.tx_driving_license)
    TextInputEditText txDrivingLicense;
    @BindView(R.id.tx_vehicle_no)
    TextInputEditText txVehicleNo;
    @BindView(R.id.tx_vehicle_model)
    TextInputEditText txVehicleModel;
    @BindView(R.id.tl_pan)
    TextInputLayout tlPan;
    @BindView(R.id.tl_aadhar)
    TextInputLayout tlAadhar;
    @BindView(R.id.tl_driving_license)
    TextInputLayout tlDrivingLicense;
    @BindView(R.id.tl_vehicle_no)
    TextInputLayout tlVehicleNo;
    @BindView(R.id.tl_vehicle_model)
    TextInputLayout tlVehicleModel;
    /**
     * Source of assist_mobile and assist_code for both requests, and where assist_stage is written
     * on reset ("0") and after a successful save ("4").
     */
    SessionManager sessionManager;
    /**
     * Shows and hides the progress dialog around requests and shows error toasts; it is created
     * again each time the view is inflated.
     */
    public CustomUsage customUsage;
    /**
     * Request code that onActivityResult compares against to know the result belongs to the PAN
     * image picker.
     */
    private static final int PAN_PICK_IMAGE_REQUEST = 9544;
    /**
     * Content Uri of the most recent pick; each pick overwrites it, whichever picker it came from.
     */
    Uri selectedImage;
    /**
     * Request code for the driving licence picker; it must differ from PAN_PICK_IMAGE_REQUEST so
     * onActivityResult can route results.
     */
    private static final int DL_PICK_IMAGE_REQUEST = 9545;

    /**
     * Takes no arguments, so the fragment reads everything it needs from SessionManager rather
     * than from a Bundle.
     */
    public static VerifyThreeFragment newInstance() {
        return new VerifyThreeFragment();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_verify_three, container, false);
        // Must run before any bound field below is touched, otherwise they are still null.
        unbinder = ButterKnife.bind(this, view);
        customUsage = new CustomUsage(getContext());
        sessionManager = new SessionManager(getContext());
        // The lookup is keyed on the stored mobile. Without it, the user is sent back to
        // InfoActivity, but the listeners below are still attached.
        if (!sessionManager.getStringData(SessionManager.assist_mobile).isEmpty()) {
            getBasicDetails(sessionManager.getStringData(SessionManager.assist_mobile));
        }else{
            sessionManager.setStringData(SessionManager.assist_stage,"0");
            startActivity(new Intent(getContext(), InfoActivity.class));

        }

        // Prev discards nothing and saves nothing; it swaps in a new VerifyTwoFragment and moves
        // the step indicator to 1.
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyTwoFragment fragment = new VerifyTwoFragment();
                TimelineActivity.getInstance().openFragment(fragment);
                TimelineActivity.indicator.setCurrentStep(1);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validation()){
                    // edit_status starts true and callback sets it false when saved details were
                    // loaded. Only then does Next move on without sending; otherwise it saves.
                    if(edit_status){
                        // The save request takes its mobile and delivery code from the session
                        // rather than from the form.
                        setBasicDetails(sessionManager.getStringData(SessionManager.assist_mobile),sessionManager.getStringData(SessionManager.assist_code));
                    }else{
                        VerifyFourFragment fragment = new VerifyFourFragment();
                        TimelineActivity.getInstance().openFragment(fragment);
                        TimelineActivity.indicator.setCurrentStep(3);
                    }
                }
            }
        });

        panUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for storage permission, then opens a chooser limited to image MIME types;
                // the picked image returns to onActivityResult tagged with PAN_PICK_IMAGE_REQUEST.
                CustomUsage.verifyStoragePermissions(getActivity());
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Open Gallery"), PAN_PICK_IMAGE_REQUEST);
            }
        });

        dlUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the PAN picker, tagged with DL_PICK_IMAGE_REQUEST so the result
                // fills the licence image.
                CustomUsage.verifyStoragePermissions(getActivity());
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Open Gallery"), DL_PICK_IMAGE_REQUEST);
            }
        });

        dlRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the Bitmap is cleared; dl_image and dl_url keep their values, so
                // validation() still passes when a saved licence URL was loaded.
                dlimage = null;
                dlImage.setImageDrawable(null);
                // Clearing the drawable and then setting the placeholder resource shows the dummy
                // licence image again, and the Upload link returns in place of Remove.
                dlImage.setImageResource(R.drawable.dummy_dl);
                dlRemove.setVisibility(View.GONE);
                dlUpload.setVisibility(View.VISIBLE);
            }
        });

        panRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the licence Remove handler: panimage is cleared but pan_image and
                // pan_url are kept.
                panimage = null;
                panImage.setImageDrawable(null);
                panImage.setImageResource(R.drawable.dummy_pan);
                panRemove.setVisibility(View.GONE);
                panUpload.setVisibility(View.VISIBLE);
            }
        });

        txPan.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Runs on every edit. An empty field shows the error, text of exactly one space is
            // cleared, and anything else hides the error. Example: typing " " calls setText(""),
            // which fires this method again with empty text and shows "Enter PAN Card No".
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(txPan.getText().toString().isEmpty()){
                    tlPan.setErrorEnabled(true);
                    tlPan.setError("Enter PAN Card No");
                }else if(txPan.getText().toString().equalsIgnoreCase(" ")){
                    txPan.setText("");
                } else{
                    tlPan.setErrorEnabled(false);
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        // Same three-way rule as the PAN watcher, applied to the Aadhaar field.
        txAadhar.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(txAadhar.getText().toString().isEmpty()){
                    tlAadhar.setErrorEnabled(true);
                    tlAadhar.setError("Enter Aadhaar No");
                }else if(txAadhar.getText().toString().equalsIgnoreCase(" ")){
                    txAadhar.setText("");
                } else{
                    tlAadhar.setErrorEnabled(false);
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        // Same three-way rule, applied to the driving licence field.
        txDrivingLicense.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(txDrivingLicense.getText().toString().isEmpty()){
                    tlDrivingLicense.setErrorEnabled(true);
                    tlDrivingLicense.setError("Enter Driving License No");
                }else if(txDrivingLicense.getText().toString().equalsIgnoreCase(" ")){
                    txDrivingLicense.setText("");
                } else{
                    tlDrivingLicense.setErrorEnabled(false);
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        // Same three-way rule, applied to the vehicle number field.
        txVehicleNo.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(txVehicleNo.getText().toString().isEmpty()){
                    tlVehicleNo.setErrorEnabled(true);
                    tlVehicleNo.setError("Enter Vehicle No");
                }else if(txVehicleNo.getText().toString().equalsIgnoreCase(" ")){
                    txVehicleNo.setText("");
                } else{
                    tlVehicleNo.setErrorEnabled(false);
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        // Same three-way rule, applied to the vehicle model field.
        txVehicleModel.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(txVehicleModel.getText().toString().isEmpty()){
                    tlVehicleModel.setErrorEnabled(true);
                    tlVehicleModel.setError("Enter Vehicle Model");
                }else if(txVehicleModel.getText().toString().equalsIgnoreCase(" ")){
                    txVehicleModel.setText("");
                } else{
                    tlVehicleModel.setErrorEnabled(false);
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        return view;
    }

    /**
     * Builds the save request from the five text fields, both Base64 images and a numeric stage 3,
     * and sends it with tag "2". The response arrives in callback, which moves on only when the
     * result is "true".
     */
    private void setBasicDetails(String mobile, String delicode) {
        // When Utils.internetChack() is false, the method returns without a request, a progress
        // dialog or any message.
        if(Utils.internetChack()){
            JSONObject obj = new JSONObject();
            // The dialog is shown before the request is built, and callback hides it when the
            // response arrives.
            customUsage.Showprogress(getActivity());
            try {
                obj.put("mobile", mobile);
                obj.put("deli_code", delicode);
                obj.put("pan_no", txPan.getText().toString());
                obj.put("aadhar_no", txAadhar.getText().toString());
                obj.put("dl_no", txDrivingLicense.getText().toString());
                obj.put("vehicle_no", txVehicleNo.getText().toString());
                obj.put("vehicle_model", txVehicleModel.getText().toString());
                // org.json's put removes the key when the value is null, so an image not picked in
                // this session is left out of the request instead of being sent as null.
                obj.put("pan_image", pan_image);
                obj.put("dl_image", dl_image);
                obj.put("stage", 3);

                // The API interface takes a Gson JsonObject, so the org.json object is turned into
                // text and parsed again.
                JsonParser jsonParser = new JsonParser();
                Call<JsonObject> call = APIClient.getInterface().SaveAssistBasicDetails((JsonObject) jsonParser.parse(obj.toString()));
                GetResult getResult = new GetResult();
                getResult.setMyListener(this);
                getResult.callForLogin(getActivity(), call, "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server for details already saved for this mobile, with stage "3" sent as a string
     * here. The response is tagged "1" so callback can fill the form.
     */
    private void getBasicDetails(String mobile) {
        if(Utils.internetChack()){
            JSONObject obj = new JSONObject();
            try {
                obj.put("mobile", mobile);
                obj.put("stage", "3");

                JsonParser jsonParser = new JsonParser();
                Call<JsonObject> call = APIClient.getInterface().getAssistBasicDetails((JsonObject) jsonParser.parse(obj.toString()));
                GetResult getResult = new GetResult();
                getResult.setMyListener(this);
                getResult.callForLogin(getActivity(), call, "1");
                // The progress dialog is shown after the call is handed to GetResult; callback
                // hides it on any response.
                customUsage.Showprogress(getActivity());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure, so only one error shows at
     * a time. Lengths are only minimums: PAN at least 10, Aadhaar at least 12 and vehicle number
     * at least 10, while the licence number and model only need to be non-empty. Example: PAN
     * "ABC" has length 3 < 10 and gives "Invalid PAN Card" before Aadhaar is checked.
     */
    public boolean validation() {
        if(txPan.getText().toString().isEmpty()) {

                tlPan.setErrorEnabled(true);
                tlPan.setError("Enter PAN Card No");
            return false;
        }  else if (txPan.getText().toString().length() < 10){
            tlPan.setErrorEnabled(true);
            tlPan.setError("Invalid PAN Card");
            return false;
        }else if(txAadhar.getText().toString().isEmpty()) {

            tlAadhar.setErrorEnabled(true);
            tlAadhar.setError("Enter Aadhaar No");
            return false;
        }  else if (txAadhar.getText().toString().length() < 12){
            tlAadhar.setErrorEnabled(true);
            tlAadhar.setError("Invalid Aadhaar");
            return false;
        }else if(txDrivingLicense.getText().toString().isEmpty()) {

            tlDrivingLicense.setErrorEnabled(true);
            tlDrivingLicense.setError("Enter Driving License No");
            return false;
        }else if(txVehicleNo.getText().toString().isEmpty()) {

            tlVehicleNo.setErrorEnabled(true);
            tlVehicleNo.setError("Enter Vehicle No");
            return false;
        } else if (txVehicleNo.getText().toString().length() < 10){
            tlVehicleNo.setErrorEnabled(true);
            tlVehicleNo.setError("Invalid Vehicle No");
            return false;
        }else if(txVehicleModel.getText().toString().isEmpty()) {

            tlVehicleModel.setErrorEnabled(true);
            tlVehicleModel.setError("Enter Vehicle Model");
            return false;
        }else if(panimage == null && pan_url == null){

            customUsage.ErrorToast(getActivity(),"Upload Pan Card");
            return false;

        }else if(dlimage == null && dl_url == null){

            customUsage.ErrorToast(getActivity(),"Upload Driving License");
            return false;

        }
        return true;
    }
    /**
     * Bitmaps from the pickers; null means no image was picked since the view was created, or it
     * was removed.
     */
    public Bitmap panimage = null, dlimage = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == PAN_PICK_IMAGE_REQUEST) {
                selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().
                        query(selectedImage, filePathColumn, null, null, null);

                // The image is only loaded, shown and its links swapped when the content resolver
                // returns a cursor for the Uri; the cursor itself is closed straight away.
                if (cursor != null) {
                    cursor.moveToFirst();
                    cursor.close();
                    try {
                        panimage = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so Android ignores the quality value of 90;
                        // Base64.DEFAULT also inserts line breaks into the encoded string.
                        panimage.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        pan_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    panImage.setImageBitmap(panimage);
                    panUpload.setVisibility(View.GONE);
                    panRemove.setVisibility(View.VISIBLE);
                }
            }
            if (requestCode == DL_PICK_IMAGE_REQUEST) {
                selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().
                        query(selectedImage, filePathColumn, null, null, null);

                // Same handling as the PAN branch, filling dlimage, dl_image and the licence image
                // view.
                if (cursor != null) {
                    cursor.moveToFirst();
                    cursor.close();
                    try {
                        dlimage = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        dlimage.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        dl_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    dlImage.setImageBitmap(dlimage);
                    dlUpload.setVisibility(View.GONE);
                    dlRemove.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * pan_image and dl_image hold the Base64 payloads sent on save. pan_url and dl_url hold the
     * image URLs from the lookup, and a non-null URL satisfies validation().
     */
    String pan_image, dl_image,pan_url = null,dl_url = null;
    /**
     * False only after the lookup reports saved details. It decides whether Next saves or just
     * moves on.
     */
    public boolean edit_status = true;
    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            customUsage.Hideprogress(getActivity());
            if (callNo.equalsIgnoreCase("1")) {
                Gson gson = new Gson();
                LoginUser user = gson.fromJson(result.toString(), LoginUser.class);
                Log.d("Response_test"," --> "+result.toString());

                // On "true", each setText fires its field's watcher, which clears the error for
                // non-empty values. The URLs are stored for validation, and Glide loads them into
                // the image views, while the Upload/Remove links stay as they were.
                if(user.getResult().equals("true")){
                    edit_status = false;
                    txPan.setText(user.getmUser().getPanNo());
                    txAadhar.setText(user.getmUser().getAadharNo());
                    txDrivingLicense.setText(user.getmUser().getDrivingLicense());
                    txVehicleNo.setText(user.getmUser().getVehicleNo());
                    txVehicleModel.setText(user.getmUser().getVehicleModel());
                    pan_url = user.getmUser().getPanImage();
                    dl_url = user.getmUser().getDlImage();
                    Glide.with(this).load(user.getmUser().getPanImage()).into(panImage);
                    Glide.with(this).load(user.getmUser().getDlImage()).into(dlImage);
                }else if(user.getResult().equals("false")){
                    edit_status = true;
                    customUsage.ErrorToast(getActivity(),"Fill Document Details");

                }
            } else if (callNo.equalsIgnoreCase("2")) {
                Gson gson = new Gson();
                RestResponse response = gson.fromJson(result.toString(), RestResponse.class);
                // Only on "true" does the stage become "4" and the flow open VerifyFourFragment at
                // indicator step 3. Any other result leaves the user here with no message.
                if(response.getResult().equals("true")){
                    sessionManager.setStringData(SessionManager.assist_stage,"4");
                    VerifyFourFragment fragment = new VerifyFourFragment();
                    TimelineActivity.getInstance().openFragment(fragment);
                    TimelineActivity.indicator.setCurrentStep(3);
                }
            }
        } catch (Exception e) {
            Log.e("error", " --> " + e.toString());
        }
    }
}

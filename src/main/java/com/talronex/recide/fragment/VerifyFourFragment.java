/*
 * Step four of a multi-step verification flow hosted by TimelineActivity, collecting bank details
 * and a bank-proof image. When the view is created it loads saved details for the session's assist
 * mobile (callNo "1"). A "true" reply fills the form and clears edit_status, so Next only moves
 * on. Otherwise Next validates the form and posts it with the picked image as base64 (callNo "2"),
 * and a "true" reply sets assist_stage to "5" and opens step five. Typing an 11-character IFSC
 * code starts a background HTTP lookup that fills bank name and branch.
 */
package com.talronex.recide.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class VerifyFourFragment extends Fragment implements GetResult.MyListener {

    Unbinder unbinder;
    public CustomUsage customUsage;
    SessionManager sessionManager;

    Uri selectedImage;
    /**
     * Request code for the gallery chooser, matched in onActivityResult so other results are
     * ignored.
     */
    private static final int PASS_PICK_IMAGE_REQUEST = 9546;
    /**
     * bank_url is the proof URL from the load reply. bank_image is the base64 PNG of a newly
     * picked image, sent as bank_proof. If no image was picked it stays null, and org.json's put
     * with a null value removes the key, so bank_proof is left out of the request.
     */
    String bank_url = null, bank_image;
    /**
     * A non-null value means a new proof was picked this session; validation accepts it in place
     * of bank_url.
     */
    public Bitmap passimage = null;
    /**
     * Starts true so Next saves the form unless the load reply says details already exist.
     */
    public boolean edit_status = true;

    @BindView(R.id.tl_acc_holder_name)
    TextInputLayout tlAccHolderName;
    @BindView(R.id.tx_acc_holder_name)
    TextInputEditText txAccHolderName;
    @BindView(R.id.tl_acc_no)
    TextInputLayout tlAccNo;
    @BindView(R.id.tx_acc_no)
    TextInputEditText txAccNo;
    @BindView(R.id.tl_con_acc_no)
    TextInputLayout tlConAccNo;
    @BindView(R.id.tx_con_acc_no)
    TextInputEditText txConAccNo;
    @BindView(R.id.tl_ifsc_code)
    TextInputLayout tlIfscCode;
    @BindView(R.id.tx_ifsc_code)
    TextInputEditText txIfscCode;
    @BindView(R.id.tl_bank_name)
    TextInputLayout tlBankName;
    @BindView(R.id.tx_bank_name)
    TextInputEditText txBankName;
    @BindView(R.id.tl_branch)
    TextInputLayout tlBranch;
    @BindView(R.id.tx_branch)
    TextInputEditText txBranch;
    @BindView(R.id.btn_prev)
    Button btnPrev;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.pass_upload)
    TextView passUpload;
    @BindView(R.id.pass_remove)
    TextView passRemove;
    @BindView(R.id.pass_book)
    ImageView passBook;

    public static VerifyFourFragment newInstance() {
        return new VerifyFourFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_verify_four, container, false);
        unbinder = ButterKnife.bind(this, v);

        customUsage = new CustomUsage(getContext());
        sessionManager = new SessionManager(getContext());

        // With no assist mobile in the session there is nothing to load, so the stage is reset to
        // "0" and InfoActivity is opened. The listeners below are still wired on this path.
        if (!sessionManager.getStringData(SessionManager.assist_mobile).isEmpty()) {
            getBasicDetails(sessionManager.getStringData(SessionManager.assist_mobile));
        } else {
            sessionManager.setStringData(SessionManager.assist_stage, "0");
            startActivity(new Intent(getContext(), InfoActivity.class));
        }

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VerifyThreeFragment fragment = new VerifyThreeFragment();
                TimelineActivity.getInstance().openFragment(fragment);
                // Indicator indexes are zero-based: step three is index 2, and step five below is
                // index 4.
                TimelineActivity.indicator.setCurrentStep(2);
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validation()) {
                    // edit_status is false only after the load reply was "true", meaning details
                    // are saved. Then Next moves on without sending anything.
                    if (edit_status) {
                        setBasicDetails(sessionManager.getStringData(SessionManager.assist_mobile), sessionManager.getStringData(SessionManager.assist_code));
                    } else {
                        VerifyFiveFragment fragment = new VerifyFiveFragment();
                        TimelineActivity.getInstance().openFragment(fragment);
                        TimelineActivity.indicator.setCurrentStep(4);
                    }
                }
            }
        });

        passUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser result comes back to onActivityResult under PASS_PICK_IMAGE_REQUEST,
                // where the image is decoded and encoded.
                CustomUsage.verifyStoragePermissions(getActivity());
                Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                photoPickerIntent.setType("image/*");
                startActivityForResult(Intent.createChooser(photoPickerIntent, "Open Gallery"), PASS_PICK_IMAGE_REQUEST);
            }
        });

        passRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the new image is dropped. bank_url is left as is, so a proof loaded from
                // the server still satisfies validation after Remove.
                passimage = null;
                passBook.setImageDrawable(null);
                passBook.setImageResource(R.drawable.dummy_bank);
                passRemove.setVisibility(View.GONE);
                passUpload.setVisibility(View.VISIBLE);
            }
        });

        txAccHolderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each watcher below follows the same pattern. Empty text shows an error, a lone
                // space is wiped, and anything else clears the error. Wiping " " calls
                // setText(""), which fires onTextChanged again with empty text, so the error
                // appears at once.
                if (txAccHolderName.getText().toString().isEmpty()) {
                    tlAccHolderName.setErrorEnabled(true);
                    tlAccHolderName.setError("Enter Account Holder Name");
                } else if (txAccHolderName.getText().toString().equalsIgnoreCase(" ")) {
                    txAccHolderName.setText("");
                } else {
                    tlAccHolderName.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        txAccNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (txAccNo.getText().toString().isEmpty()) {
                    tlAccNo.setErrorEnabled(true);
                    tlAccNo.setError("Enter Account No");
                } else if (txAccNo.getText().toString().equalsIgnoreCase(" ")) {
                    txAccNo.setText("");
                } else {
                    tlAccNo.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        txConAccNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (txConAccNo.getText().toString().isEmpty()) {
                    tlConAccNo.setErrorEnabled(true);
                    tlConAccNo.setError("Enter Confirm Account No");
                } else if (txConAccNo.getText().toString().equalsIgnoreCase(" ")) {
                    txConAccNo.setText("");
                } else if (!txConAccNo.getText().toString().equalsIgnoreCase(txAccNo.getText().toString())) {
                    tlConAccNo.setErrorEnabled(true);
                    tlConAccNo.setError("Account No Mismatch");
                } else {
                    tlConAccNo.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        txIfscCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (txIfscCode.getText().toString().isEmpty()) {
                    tlIfscCode.setErrorEnabled(true);
                    tlIfscCode.setError("Enter IFSC Code");
                } else if (txIfscCode.getText().toString().equalsIgnoreCase(" ")) {
                    txIfscCode.setText("");
                } else if (txIfscCode.getText().toString().length() < 11) {
                    tlIfscCode.setErrorEnabled(false);
                    txBankName.setText("");
                    txBranch.setText("");
                } else if (txIfscCode.getText().toString().length() == 11) {
                    tlIfscCode.setErrorEnabled(false);

                    // Full IFSC entered: hide the keyboard and look up bank and branch
                    InputMethodManager manager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // v is the fragment's root view, captured from onCreateView; its window token
                    // identifies the window whose keyboard is hidden.
                    manager.hideSoftInputFromWindow(v.getWindowToken(),0);

                    ifscCodeCheck(txIfscCode.getText().toString());
                } else {
                    // Over 11 characters: no error and no lookup, so bank and branch keep whatever
                    // they held; validation also lets this length through.
                    tlIfscCode.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return v;
    }

    /**
     * Sends the form with the mobile and deli_code from the session. Nothing is sent and no
     * progress is shown when Utils.internetChack() is false. The reply arrives in callback with
     * callNo "2". stage goes as the number 4 here, while the load request sends the string "4".
     */
    private void setBasicDetails(String mobile, String deli_code) {
        if (Utils.internetChack()) {
            JSONObject object = new JSONObject();
            customUsage.Showprogress(getActivity());
            try {
                object.put("mobile", mobile);
                object.put("deli_code", deli_code);
                object.put("account_name", txAccHolderName.getText().toString());
                object.put("account_no", txAccNo.getText().toString());
                object.put("ifsc_code", txIfscCode.getText().toString());
                object.put("bank_name", txBankName.getText().toString());
                object.put("branch_name", txBranch.getText().toString());
                object.put("bank_proof", bank_image);
                object.put("stage", 4);

                JsonParser jsonParser = new JsonParser();
                // The Retrofit method takes a Gson JsonObject, so the org.json object is converted
                // by printing it to a string and parsing it back.
                Call<JsonObject> call = APIClient.getInterface().SaveAssistBasicDetails((JsonObject) jsonParser.parse(object.toString()));
                GetResult getResult = new GetResult();
                getResult.setMyListener(this);
                getResult.callForLogin(getActivity(), call, "2");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server for stage-four details saved for this mobile; callback handles the reply
     * under callNo "1".
     */
    private void getBasicDetails(String mobile) {
        if (Utils.internetChack()) {
            JSONObject object = new JSONObject();
            try {
                object.put("mobile", mobile);
                object.put("stage", "4");

                JsonParser jsonParser = new JsonParser();
                Call<JsonObject> call = APIClient.getInterface().getAssistBasicDetails((JsonObject) jsonParser.parse(object.toString()));
                GetResult getResult = new GetResult();
                getResult.setMyListener(this);
                getResult.callForLogin(getActivity(), call, "1");
                // Progress is shown after the call is handed to GetResult; callback hides it when
                // the reply arrives.
                customUsage.Showprogress(getActivity());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void ifscCodeCheck(String ifsc_code) {
        // The request URL is the base (system property recide.ifsc.url, or the default shown)
        // followed directly by the code, so the base must end with a slash.
        new GetIFSCCode().execute(System.getProperty("recide.ifsc.url", "https://ifsc.razorpay.com/") + ifsc_code);
    }

    /**
     * Inner, not static, so onPostExecute, which runs on the UI thread, can write to the
     * fragment's fields and customUsage.
     */
    public class GetIFSCCode extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {
            // Reads the whole body line by line, joining lines with "\n". HttpURLConnection throws
            // IOException from getInputStream for error statuses such as 404, so an unknown code
            // returns null rather than an error body.
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(urls[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();

                InputStream stream = urlConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuffer buffer = new StringBuffer();
                String line = "";

                while ((line = reader.readLine()) != null) {
                    buffer.append(line + "\n");
                    Log.d("Response: ", "> " + line);
                }

                String data = buffer.toString();

                return data;


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs after the return in the try block too, so the connection is disconnected
                // and the reader closed on success and on failure alike.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached only after an exception was caught; onPostExecute treats null as a failed
            // lookup.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A success needs both BANK and BRANCH keys. A missing key or a non-JSON body throws
            // JSONException and takes the same path as a null result: both fields cleared and an
            // error toast.
            if (result!=null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String bank_name = jsonObject.getString("BANK");
                    String branch_name = jsonObject.getString("BRANCH");

                    txBankName.setText(bank_name);
                    txBranch.setText(branch_name);

                } catch (JSONException e) {
                    txBankName.setText("");
                    txBranch.setText("");
                    customUsage.ErrorToast(getActivity(), "IFSC Code Error");
                    e.printStackTrace();
                }
            } else {
                txBankName.setText("");
                txBranch.setText("");
                customUsage.ErrorToast(getActivity(), "IFSC Code Error");
            }
        }
    }

    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            customUsage.Hideprogress(getActivity());
            if (callNo.equalsIgnoreCase("1")) {
                LoginUser login = new Gson().fromJson(result.toString(), LoginUser.class);
                Log.d("Response_test", " --> " + result.toString());
                // Only the exact strings "true" and "false" are handled; any other result leaves
                // the form and edit_status unchanged.
                if (login.getResult().equals("true")) {
                    edit_status = false;
                    txAccHolderName.setText(login.getmUser().getAccountHolderName());
                    txAccNo.setText(login.getmUser().getBankAccountNo());
                    // The confirm field gets the same number, so the mismatch check passes without
                    // retyping.
                    txConAccNo.setText(login.getmUser().getBankAccountNo());
                    // Setting the IFSC text fires its watcher. An 11-character code starts the
                    // lookup that fills bank name and branch, which this reply does not set
                    // directly.
                    txIfscCode.setText(login.getmUser().getIfscCode());
                    // Recording the URL lets validation pass without a new image.
                    bank_url = login.getmUser().getBankProof();
                    Glide.with(this).load(login.getmUser().getBankProof()).into(passBook);

                } else if (login.getResult().equals("false")) {
                    edit_status = true;
                    customUsage.ErrorToast(getActivity(), "Fill Bank Details");
                }
            } else if (callNo.equalsIgnoreCase("2")) {
                final RestResponse login = new Gson().fromJson(result.toString(), RestResponse.class);
                // On a "true" reply the stage advances to "5" before step five opens. Any other
                // result keeps the user on this step with no message.
                if (login.getResult().equals("true")) {
                    sessionManager.setStringData(SessionManager.assist_stage, "5");
                    VerifyFiveFragment fragment = new VerifyFiveFragment();
                    TimelineActivity.getInstance().openFragment(fragment);
                    TimelineActivity.indicator.setCurrentStep(4);
                }
            }
        } catch (Exception e) {
            Log.e("error", " --> " + e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PASS_PICK_IMAGE_REQUEST) {
                selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                // The cursor is only checked for null and then closed; the bitmap is read from the
                // content URI itself. A null cursor skips decoding and the preview update.
                if (cursor != null) {
                    cursor.moveToFirst();
                    cursor.close();
                    try {
                        passimage = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument 90 has no effect.
                        // Base64.DEFAULT wraps the output with line breaks.
                        passimage.compress(Bitmap.CompressFormat.PNG, 90, baos);
                        bank_image = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    passBook.setImageBitmap(passimage);
                    // Upload is hidden and Remove shown, so only one of the two is visible at a
                    // time.
                    passUpload.setVisibility(View.GONE);
                    passRemove.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Checks fields in form order and stops at the first failure, so only one error shows at a
     * time. The confirm number must match the account number, an IFSC code under 11 characters is
     * invalid, and proof is either a newly picked image or the loaded bank_url.
     */
    public boolean validation() {
        if (txAccHolderName.getText().toString().isEmpty()) {
            tlAccHolderName.setErrorEnabled(true);
            tlAccHolderName.setError("Enter Account Holder Name");
            return false;

        } else if (txAccNo.getText().toString().isEmpty()) {
            tlAccNo.setErrorEnabled(true);
            tlAccNo.setError("Enter Account No");
            return false;

        } else if (txConAccNo.getText().toString().isEmpty()) {
            tlConAccNo.setErrorEnabled(true);
            tlConAccNo.setError("Enter Confirm Account No");
            return false;

        } else if (!txConAccNo.getText().toString().equalsIgnoreCase(txAccNo.getText().toString())) {
            tlConAccNo.setErrorEnabled(true);
            tlConAccNo.setError("Account No Mismatch");
            return false;

        } else if (txIfscCode.getText().toString().isEmpty()) {
            tlIfscCode.setErrorEnabled(true);
            tlIfscCode.setError("Enter IFSC Code");
            return false;

        } else if (txIfscCode.getText().toString().length() < 11) {
            tlIfscCode.setErrorEnabled(true);
            tlIfscCode.setError("Invalid IFSC Code");
            return false;
        } else if (passimage == null && bank_url == null) {
            customUsage.ErrorToast(getActivity(), "Upload Bank Proof");
            return false;
        } else {
            return true;
        }
    }

}

/*
 * Walks the five registration steps in TimelineActivity and the review screen that follows them.
 * open stores a session at a given stage and starts the timeline; step reads the fragment in
 * frame_container. A completed step shows as the next fragment appearing and the stored stage
 * rising by one. Uploads go through the Gallery provider installed before each test, with camera
 * and picker results injected through receiveResult. Images loaded back are checked by one pixel.
 * Step five's fee goes through a chooser intent for a UPI app that tests add to the package
 * manager, and the app's response string is fed back.
 */
package com.talronex.recide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.talronex.recide.activity.TimelineActivity;
import com.talronex.recide.activity.VerifyReviewActivity;
import com.talronex.recide.fragment.VerifyFiveFragment;
import com.talronex.recide.fragment.VerifyFourFragment;
import com.talronex.recide.fragment.VerifyOneFragment;
import com.talronex.recide.fragment.VerifyThreeFragment;
import com.talronex.recide.fragment.VerifyTwoFragment;
import com.talronex.recide.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The five registration steps and the review screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistrationTest extends AppTest {
    /**
     * The gallery's provider: it knows every image asked for. Robolectric's MediaStore then gives a
     * blank 100x100 bitmap for it.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Answers every query with one row whose value is the URI's path, whatever the selection.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Types every URI as a PNG image.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported here: insert returns null, delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void installGallery() {
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
    }

    /**
     * The stage string decides which step the timeline opens on. The idle lets that first fragment
     * be committed before the test looks at it.
     */
    private TimelineActivity open(String mobile, String code, String stage) {
        session(mobile, code, stage);
        TimelineActivity timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return timeline;
    }

    /**
     * Returns whatever fragment is in frame_container, or null when there is none.
     */
    private static Fragment step(TimelineActivity timeline) {
        return timeline.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static void waitForStep(TimelineActivity timeline, Class<? extends Fragment> type) {
        waitFor(() -> type.isInstance(step(timeline)));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static CharSequence error(Activity activity, int id) {
        return ((TextInputLayout) activity.findViewById(id)).getError();
    }

    /**
     * The idle after Next makes validation errors and toasts readable at once. A server save can
     * finish later, which is why tests use waitForStep for the move to the next step.
     */
    private static void next(Activity activity) {
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A fresh SessionManager each time, so the value read is the one currently stored.
     */
    private static String stage() {
        return new SessionManager(RuntimeEnvironment.getApplication()).getStringData(SessionManager.assist_stage);
    }

    /**
     * Takes the intent the upload tap started for a result and answers it with RESULT_OK and a
     * gallery URI.
     */
    private static void pick(Activity activity, int uploadId) {
        activity.findViewById(uploadId).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/image.png")));
    }

    /**
     * Samples pixel (5, 5), so the bitmap must be at least 6 by 6. The red selfie is 40 by 40; the
     * blank picked images are 100 by 100 and transparent.
     */
    private static void waitForImage(Activity activity, int id, int color) {
        ImageView view = activity.findViewById(id);
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(5, 5) == color);
    }

    @Test
    public void stepOneSendsTheSelfieAndDetailsAndLoadsThemBack() {
        TimelineActivity timeline = open("9000000101", "RA100003", "1");
        waitForToast("Fill Basic Details");
        timeline.findViewById(R.id.txt_camera).performClick();
        // The camera result carries a Bitmap in the "data" extra. The phone field is prefilled
        // from the session's mobile number.
        Intent camera = shadowOf(timeline).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap selfie = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        selfie.eraseColor(Color.RED);
        shadowOf(timeline).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", selfie));
        assertEquals("9000000101", text(timeline, R.id.tx_phone));
        type(timeline, R.id.tx_first_name, "Suresh");
        type(timeline, R.id.tx_last_name, "Babu");
        type(timeline, R.id.tx_email, "suresh@example.com");
        next(timeline);
        waitForStep(timeline, VerifyTwoFragment.class);
        assertEquals("2", stage());

        // Going back reloads step one. The typed names and a red pixel in click_image show the
        // saved details and selfie came back.
        timeline.findViewById(R.id.btn_prev).performClick();
        waitFor(() -> step(timeline) instanceof VerifyOneFragment && "Suresh".equals(text(timeline, R.id.tx_first_name)));
        assertEquals("Babu", text(timeline, R.id.tx_last_name));
        waitForImage(timeline, R.id.click_image, Color.RED);
    }

    @Test
    public void stepOneValidationOrder() {
        TimelineActivity timeline = open("9000000101", "RA100003", "1");
        waitForToast("Fill Basic Details");
        // Checks run in a fixed order: selfie by toast, then phone, first name, last name and
        // email. Each field error appears only once the earlier ones pass, so an invalid phone
        // leaves the first name without an error.
        next(timeline);
        assertEquals("Please upload Selfie", ShadowToast.getTextOfLatestToast());
        Bitmap selfie = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        timeline.findViewById(R.id.txt_camera).performClick();
        shadowOf(timeline).receiveResult(shadowOf(timeline).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", selfie));
        type(timeline, R.id.tx_phone, "98765");
        next(timeline);
        assertEquals("Invalid Phone No", error(timeline, R.id.tl_phone));
        assertNull(error(timeline, R.id.tl_first_name));
        type(timeline, R.id.tx_phone, "9000000101");
        next(timeline);
        assertEquals("Enter First Name", error(timeline, R.id.tl_first_name));
        type(timeline, R.id.tx_first_name, "Suresh");
        next(timeline);
        assertEquals("Enter Last Name", error(timeline, R.id.tl_last_name));
        type(timeline, R.id.tx_last_name, "Babu");
        next(timeline);
        assertEquals("Enter Email", error(timeline, R.id.tl_email));
        assertTrue(step(timeline) instanceof VerifyOneFragment);
    }

    @Test
    public void stepTwoSavesTheAddressAndPrevGoesBack() {
        TimelineActivity timeline = open("9000000101", "RA100003", "2");
        waitForToast("Fill Address Details");
        type(timeline, R.id.tx_address1, "9, Ring Road");
        type(timeline, R.id.tx_address2, "Hebbal");
        type(timeline, R.id.tx_city, "Bengaluru");
        // A four-digit pincode is rejected and a six-digit one accepted. The first Prev from step
        // three returns to the saved address, and a second Prev reaches step one.
        type(timeline, R.id.tx_pincode, "5600");
        next(timeline);
        assertEquals("Invalid Pincode", error(timeline, R.id.tl_pincode));
        type(timeline, R.id.tx_pincode, "560024");
        next(timeline);
        waitForStep(timeline, VerifyThreeFragment.class);
        assertEquals("3", stage());
        timeline.findViewById(R.id.btn_prev).performClick();
        waitFor(() -> "Hebbal".equals(text(timeline, R.id.tx_address2)));
        timeline.findViewById(R.id.btn_prev).performClick();
        waitForStep(timeline, VerifyOneFragment.class);
    }

    @Test
    public void stepThreeSendsTheDocumentsWithTheirImages() {
        TimelineActivity timeline;
        // The server answers nothing until Next is tapped, so the lookup of saved documents has
        // not come back by then.
        synchronized (server) {
            timeline = open("9000000101", "RA100003", "3");
            // PAN "ABCDE" is rejected while a ten-character one passes. An eight-digit Aadhaar is
            // rejected and a twelve-digit one passes. "KA01" is rejected as a vehicle number. Only
            // the PAN and driving-license uploads are asked for before Next goes through.
            type(timeline, R.id.tx_pan, "ABCDE");
            next(timeline);
            assertEquals("Invalid PAN Card", error(timeline, R.id.tl_pan));
            type(timeline, R.id.tx_pan, "ABCDE1234F");
            type(timeline, R.id.tx_aadhar, "12341234");
            next(timeline);
            assertEquals("Invalid Aadhaar", error(timeline, R.id.tl_aadhar));
            type(timeline, R.id.tx_aadhar, "123412341234");
            type(timeline, R.id.tx_driving_license, "KA0120190001234");
            type(timeline, R.id.tx_vehicle_no, "KA01");
            next(timeline);
            assertEquals("Invalid Vehicle No", error(timeline, R.id.tl_vehicle_no));
            type(timeline, R.id.tx_vehicle_no, "KA01AB1234");
            type(timeline, R.id.tx_vehicle_model, "Activa");
            next(timeline);
            assertEquals("Upload Pan Card", ShadowToast.getTextOfLatestToast());
            pick(timeline, R.id.pan_upload);
            assertEquals(View.VISIBLE, timeline.findViewById(R.id.pan_remove).getVisibility());
            next(timeline);
            assertEquals("Upload Driving License", ShadowToast.getTextOfLatestToast());
            pick(timeline, R.id.dl_upload);
            next(timeline);
        }
        // Leaving the synchronized block lets the server answer, so the save completes and step
        // four appears.
        waitForStep(timeline, VerifyFourFragment.class);
        assertEquals("4", stage());

        timeline.findViewById(R.id.btn_prev).performClick();
        waitFor(() -> "KA01AB1234".equals(text(timeline, R.id.tx_vehicle_no)));
        // The blank picked images come back in place of the opaque placeholders.
        waitForImage(timeline, R.id.pan_image, Color.TRANSPARENT);
        waitForImage(timeline, R.id.dl_image, Color.TRANSPARENT);
    }

    @Test
    public void stepFourLooksUpTheIfscAndSendsTheBankDetails() {
        TimelineActivity timeline = open("9000000104", "RA100004", "4");
        waitForToast("Fill Bank Details");
        // An account-number mismatch is reported before the IFSC is checked. Typing a code starts
        // a lookup without Next: a bad code gives "IFSC Code Error" and leaves the bank name
        // empty. A ten-character code is rejected on Next. The eleven-character code fills bank
        // and branch, and the bank proof upload is then required.
        type(timeline, R.id.tx_acc_holder_name, "Anil Joshi");
        type(timeline, R.id.tx_acc_no, "1234567890");
        type(timeline, R.id.tx_con_acc_no, "1234567809");
        next(timeline);
        assertEquals("Account No Mismatch", error(timeline, R.id.tl_con_acc_no));
        assertNull(error(timeline, R.id.tl_ifsc_code));
        type(timeline, R.id.tx_con_acc_no, "1234567890");
        type(timeline, R.id.tx_ifsc_code, "ABCD0000000");
        waitForToast("IFSC Code Error");
        assertEquals("", text(timeline, R.id.tx_bank_name));
        type(timeline, R.id.tx_ifsc_code, "SBIN000123");
        next(timeline);
        assertEquals("Invalid IFSC Code", error(timeline, R.id.tl_ifsc_code));
        type(timeline, R.id.tx_ifsc_code, "SBIN0001234");
        waitFor(() -> text(timeline, R.id.tx_bank_name).equals("State Bank of India"));
        assertEquals("MG Road", text(timeline, R.id.tx_branch));
        next(timeline);
        assertEquals("Upload Bank Proof", ShadowToast.getTextOfLatestToast());
        pick(timeline, R.id.pass_upload);
        next(timeline);
        waitForStep(timeline, VerifyFiveFragment.class);
        assertEquals("5", stage());
    }

    /**
     * Choosing "Full Time" fills 6:00 to 22:00 by itself. The declaration is checked and the plan
     * is left at its default.
     */
    private TimelineActivity fillStepFive() {
        TimelineActivity timeline = open("9000000105", "RA100005", "5");
        waitForToast("Fill Review Details");
        type(timeline, R.id.tx_work_hours, "Full Time");
        assertEquals("6:00", text(timeline, R.id.tx_start_time));
        assertEquals("22:00", text(timeline, R.id.tx_end_time));
        type(timeline, R.id.tx_shirt_size, "M - 38");
        ((android.widget.CheckBox) timeline.findViewById(R.id.check_declare)).setChecked(true);
        return timeline;
    }

    /**
     * Makes chooser intents resolve to a fake payment app; without it, paying ends in the no-UPI
     * toast.
     */
    private static void installUpiApp() {
        ResolveInfo upi = new ResolveInfo();
        upi.activityInfo = new ActivityInfo();
        upi.activityInfo.packageName = "test.upi";
        upi.activityInfo.name = "test.upi.Pay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), upi);
    }

    @Test
    public void stepFiveFormControls() {
        TimelineActivity timeline = open("9000000105", "RA100005", "5");
        waitForToast("Fill Review Details");
        timeline.findViewById(R.id.btn_pay).performClick();
        assertEquals("Update Working Hours", error(timeline, R.id.tl_work_hours));
        type(timeline, R.id.tx_work_hours, "Part Time");
        assertEquals("", text(timeline, R.id.tx_start_time));
        timeline.findViewById(R.id.tx_start_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 5);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("9:05", text(timeline, R.id.tx_start_time));
        timeline.findViewById(R.id.btn_pay).performClick();
        assertEquals("Update T-Shirt Size", error(timeline, R.id.tl_shirt_size));
        type(timeline, R.id.tx_shirt_size, "L - 40");
        timeline.findViewById(R.id.size_chart).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        timeline.findViewById(R.id.rd_third).performClick();
        assertEquals(View.VISIBLE, timeline.findViewById(R.id.check_lay).getVisibility());
        assertEquals("₹ 250", text(timeline, R.id.txt_amount));
        timeline.findViewById(R.id.check2).performClick();
        assertEquals("₹ 500", text(timeline, R.id.txt_amount));
        timeline.findViewById(R.id.rd_second).performClick();
        assertEquals(View.GONE, timeline.findViewById(R.id.check_lay).getVisibility());
        timeline.findViewById(R.id.btn_pay).performClick();
        assertEquals("Please Accept the Declaration", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stepFiveWithoutUpiAppSaysSo() {
        TimelineActivity timeline = fillStepFive();
        timeline.findViewById(R.id.btn_pay).performClick();
        assertEquals("No UPI app found, please install one to continue", ShadowToast.getTextOfLatestToast());
        assertEquals("5", stage());
    }

    @Test
    public void paidFeeSavesStepFiveAndOpensTheReview() {
        installUpiApp();
        TimelineActivity timeline = fillStepFive();
        timeline.findViewById(R.id.rd_second).performClick();
        // With the second plan the UPI URI carries am=500. A SUCCESS response marks the fee Paid,
        // saves stage 6 and opens the review screen. Its first content child's first child holds
        // the "under review" message.
        timeline.findViewById(R.id.btn_pay).performClick();
        Intent chooser = shadowOf(timeline).getNextStartedActivityForResult().intent;
        Uri upi = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("500", upi.getQueryParameter("am"));
        shadowOf(timeline).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=T1&Status=SUCCESS&ApprovalRefNo=A1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Paid", text(timeline, R.id.tx_pay_status));
        waitFor(() -> stage().equals("6"));
        VerifyReviewActivity review = follow(VerifyReviewActivity.class);
        View message = ((ViewGroup) ((ViewGroup) review.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(((TextView) message).getText().toString().contains("under review"));
    }

    @Test
    public void paidFeeIsSavedWhenTheScreenIsRebuiltBeforeTheSave() {
        installUpiApp();
        TimelineActivity timeline = fillStepFive();
        timeline.findViewById(R.id.btn_pay).performClick();
        Intent chooser = shadowOf(timeline).getNextStartedActivityForResult().intent;
        shadowOf(timeline).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=T3&Status=SUCCESS&ApprovalRefNo=A3"));
        // The activity is rebuilt after the payment result but before the main looper runs. The
        // save must still reach stage 6.
        timeline.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> stage().equals("6"));
    }

    @Test
    public void stepFiveRestoresTheSavedPlanWithItsAmount() throws Exception {
        // Stores step five on the server with a fee of 250. On reopening, the third plan and
        // check1 come back checked with "₹ 250", the same amount the third plan shows alone.
        post("r/save_assist_basic_details.php", "{\"mobile\":\"9000000105\",\"deli_code\":\"RA100005\",\"stage\":5,\"work_hours\":\"Full Time\","
                + "\"start_time\":\"6:00\",\"end_time\":\"22:00\",\"shirt_size\":\"M - 38\",\"fees_amount\":250,\"due_amount\":0}");
        TimelineActivity timeline = open("9000000105", "RA100005", "5");
        waitFor(() -> text(timeline, R.id.tx_shirt_size).equals("M - 38"));
        assertTrue(((CompoundButton) timeline.findViewById(R.id.rd_third)).isChecked());
        assertTrue(((CompoundButton) timeline.findViewById(R.id.check1)).isChecked());
        assertEquals("₹ 250", text(timeline, R.id.txt_amount));
    }

    @Test
    public void failedOrCancelledPaymentSavesNothing() {
        installUpiApp();
        TimelineActivity timeline = fillStepFive();
        timeline.findViewById(R.id.btn_pay).performClick();
        Intent chooser = shadowOf(timeline).getNextStartedActivityForResult().intent;
        // A FAILURE status and a cancelled result each give their toast. Neither marks the fee
        // paid or moves the stage past 5.
        shadowOf(timeline).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=T2&Status=FAILURE"));
        assertEquals("Transaction failed.Please try again", ShadowToast.getTextOfLatestToast());
        timeline.findViewById(R.id.btn_pay).performClick();
        chooser = shadowOf(timeline).getNextStartedActivityForResult().intent;
        shadowOf(timeline).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Payment Cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("Unpaid", text(timeline, R.id.tx_pay_status));
        assertEquals("5", stage());
    }

    @Test
    public void timelineOpensTheStepOfTheStoredStage() {
        // Stage "0" opens step one, and stage "6" skips the steps and goes to the review screen.
        assertEquals(VerifyOneFragment.class, step(open("9000000101", "RA100003", "0")).getClass());
        open("9000000101", "RA100003", "6");
        follow(VerifyReviewActivity.class);
    }
}

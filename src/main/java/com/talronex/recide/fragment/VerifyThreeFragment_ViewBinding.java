/*
 * Connects each @BindView field of VerifyThreeFragment to its view by id, and later clears them
 * again. The constructor looks up every id in the inflated layout and assigns the typed view to
 * the matching field. unbind() nulls the same fields and drops the reference to the fragment.
 * ButterKnife.bind in onCreateView creates this object and hands it back as the fragment's
 * Unbinder.
 */
package com.talronex.recide.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talronex.recide.R;

public class VerifyThreeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null marks the bindings as cleared.
     */
    private VerifyThreeFragment target;

    @UiThread
    public VerifyThreeFragment_ViewBinding(VerifyThreeFragment target, View source) {
        this.target = target;

        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.btnPrev = Utils.findRequiredViewAsType(source, R.id.btn_prev, "field 'btnPrev'", Button.class);
        target.panImage = Utils.findRequiredViewAsType(source, R.id.pan_image, "field 'panImage'", ImageView.class);
        target.dlImage = Utils.findRequiredViewAsType(source, R.id.dl_image, "field 'dlImage'", ImageView.class);
        target.panUpload = Utils.findRequiredViewAsType(source, R.id.pan_upload, "field 'panUpload'", TextView.class);
        target.panRemove = Utils.findRequiredViewAsType(source, R.id.pan_remove, "field 'panRemove'", TextView.class);
        target.dlUpload = Utils.findRequiredViewAsType(source, R.id.dl_upload, "field 'dlUpload'", TextView.class);
        target.dlRemove = Utils.findRequiredViewAsType(source, R.id.dl_remove, "field 'dlRemove'", TextView.class);
        target.txPan = Utils.findRequiredViewAsType(source, R.id.tx_pan, "field 'txPan'", TextInputEditText.class);
        target.txAadhar = Utils.findRequiredViewAsType(source, R.id.tx_aadhar, "field 'txAadhar'", TextInputEditText.class);
        target.txDrivingLicense = Utils.findRequiredViewAsType(source, R.id.tx_driving_license, "field 'txDrivingLicense'", TextInputEditText.class);
        target.txVehicleNo = Utils.findRequiredViewAsType(source, R.id.tx_vehicle_no, "field 'txVehicleNo'", TextInputEditText.class);
        target.txVehicleModel = Utils.findRequiredViewAsType(source, R.id.tx_vehicle_model, "field 'txVehicleModel'", TextInputEditText.class);
        target.tlPan = Utils.findRequiredViewAsType(source, R.id.tl_pan, "field 'tlPan'", TextInputLayout.class);
        target.tlAadhar = Utils.findRequiredViewAsType(source, R.id.tl_aadhar, "field 'tlAadhar'", TextInputLayout.class);
        target.tlDrivingLicense = Utils.findRequiredViewAsType(source, R.id.tl_driving_license, "field 'tlDrivingLicense'", TextInputLayout.class);
        target.tlVehicleNo = Utils.findRequiredViewAsType(source, R.id.tl_vehicle_no, "field 'tlVehicleNo'", TextInputLayout.class);
        target.tlVehicleModel = Utils.findRequiredViewAsType(source, R.id.tl_vehicle_model, "field 'tlVehicleModel'", TextInputLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and this.target set to null before the fields are cleared, so a
        // second unbind() throws instead of running twice.
        VerifyThreeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every view field of the fragment is null, so listeners or callbacks that
        // touch them must not run after unbinding.
        target.btnNext = null;
        target.btnPrev = null;
        target.panImage = null;
        target.dlImage = null;
        target.panUpload = null;
        target.panRemove = null;
        target.dlUpload = null;
        target.dlRemove = null;
        target.txPan = null;
        target.txAadhar = null;
        target.txDrivingLicense = null;
        target.txVehicleNo = null;
        target.txVehicleModel = null;
        target.tlPan = null;
        target.tlAadhar = null;
        target.tlDrivingLicense = null;
        target.tlVehicleNo = null;
        target.tlVehicleModel = null;
    }
}

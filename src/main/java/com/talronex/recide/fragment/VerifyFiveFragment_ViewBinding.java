/*
 * Assigns VerifyFiveFragment's 21 view fields from an inflated layout and clears them again on
 * unbind. The constructor resolves each id in the source view with a required, type-checked
 * lookup, and unbind nulls the same fields and throws if called twice. No click listeners are set
 * here, so unbind has nothing to detach.
 */
package com.talronex.recide.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talronex.recide.R;

public class VerifyFiveFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind and is null afterwards.
     */
    private VerifyFiveFragment target;

    /**
     * Runs on the UI thread since it touches views; source must be the layout root that contains
     * every id below.
     */
    @UiThread
    public VerifyFiveFragment_ViewBinding(VerifyFiveFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, so the
        // layout and these types must change together.
        target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
        target.btnPrev = Utils.findRequiredViewAsType(source, R.id.btn_prev, "field 'btnPrev'", Button.class);
        // Each TextInputLayout is bound alongside the text field inside it: tlWorkHours with
        // txWorkHours and tlShirtSize with txShirtSize.
        target.tlWorkHours = Utils.findRequiredViewAsType(source, R.id.tl_work_hours, "field 'tlWorkHours'", TextInputLayout.class);
        target.tlShirtSize = Utils.findRequiredViewAsType(source, R.id.tl_shirt_size, "field 'tlShirtSize'", TextInputLayout.class);
        // These two are AutoCompleteTextView, while the start and end time fields below are
        // TextInputEditText.
        target.txWorkHours = Utils.findRequiredViewAsType(source, R.id.tx_work_hours, "field 'txWorkHours'", AutoCompleteTextView.class);
        target.txShirtSize = Utils.findRequiredViewAsType(source, R.id.tx_shirt_size, "field 'txShirtSize'", AutoCompleteTextView.class);
        // Three RadioButton fields are bound separately; no RadioGroup is bound here.
        target.rdFirst = Utils.findRequiredViewAsType(source, R.id.rd_first, "field 'rdFirst'", RadioButton.class);
        target.rdSecond = Utils.findRequiredViewAsType(source, R.id.rd_second, "field 'rdSecond'", RadioButton.class);
        target.rdThird = Utils.findRequiredViewAsType(source, R.id.rd_third, "field 'rdThird'", RadioButton.class);
        target.imPayStatus = Utils.findRequiredViewAsType(source, R.id.im_pay_status, "field 'imPayStatus'", ImageView.class);
        target.txPayStatus = Utils.findRequiredViewAsType(source, R.id.tx_pay_status, "field 'txPayStatus'", TextView.class);
        // The time fields follow the same pairing, txstarttime with tlstarttime and txendtime with
        // tlendtime.
        target.txstarttime = Utils.findRequiredViewAsType(source, R.id.tx_start_time, "field 'txstarttime'", TextInputEditText.class);
        target.tlstarttime = Utils.findRequiredViewAsType(source, R.id.tl_start_time, "field 'tlstarttime'", TextInputLayout.class);
        target.txendtime = Utils.findRequiredViewAsType(source, R.id.tx_end_time, "field 'txendtime'", TextInputEditText.class);
        target.tlendtime = Utils.findRequiredViewAsType(source, R.id.tl_end_time, "field 'tlendtime'", TextInputLayout.class);
        target.checkdeclare = Utils.findRequiredViewAsType(source, R.id.check_declare, "field 'checkdeclare'", CheckBox.class);
        target.check1 = Utils.findRequiredViewAsType(source, R.id.check1, "field 'check1'", CheckBox.class);
        target.check2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'check2'", CheckBox.class);
        // Field names need not match ids: tx_amount is bound to R.id.txt_amount.
        target.tx_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'tx_amount'", TextView.class);
        // Both containers are bound as LinearLayout, so changing their class in the layout would
        // make these lookups throw.
        target.check_lay = Utils.findRequiredViewAsType(source, R.id.check_lay, "field 'check_lay'", LinearLayout.class);
        target.time_lay = Utils.findRequiredViewAsType(source, R.id.time_lay, "field 'time_lay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyFiveFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same 21 fields, in the order the constructor set them.
        target.btnPay = null;
        target.btnPrev = null;
        target.tlWorkHours = null;
        target.tlShirtSize = null;
        target.txWorkHours = null;
        target.txShirtSize = null;
        target.rdFirst = null;
        target.rdSecond = null;
        target.rdThird = null;
        target.imPayStatus = null;
        target.txPayStatus = null;
        target.txstarttime = null;
        target.tlstarttime = null;
        target.txendtime = null;
        target.tlendtime = null;
        target.checkdeclare = null;
        target.check1 = null;
        target.check2 = null;
        target.tx_amount = null;
        target.check_lay = null;
        target.time_lay = null;
    }
}

/*
 * Connects a VerifyFourFragment to its inflated layout. The constructor looks up seventeen views
 * by resource ID and stores each in the matching fragment field, and unbind later sets those same
 * fields back to null. The views are two buttons, an image with upload and remove labels, and six
 * text inputs, each paired with its TextInputLayout. The constructor needs a source view that
 * already holds the layout, and unbind may run only once per binding.
 */
package com.talronex.recide.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talronex.recide.R;

public class VerifyFourFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null marks the binding as cleared.
   */
  private VerifyFourFragment target;

  public VerifyFourFragment_ViewBinding(VerifyFourFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or the view has another type, and the
    // message names the quoted field, so a layout change fails here rather than leaving a null
    // field to fail later.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnPrev = Utils.findRequiredViewAsType(source, R.id.btn_prev, "field 'btnPrev'", Button.class);
    target.passBook = Utils.findRequiredViewAsType(source, R.id.pass_book, "field 'passBook'", ImageView.class);
    target.passUpload = Utils.findRequiredViewAsType(source, R.id.pass_upload, "field 'passUpload'", TextView.class);
    target.passRemove = Utils.findRequiredViewAsType(source, R.id.pass_remove, "field 'passRemove'", TextView.class);
    target.txAccHolderName = Utils.findRequiredViewAsType(source, R.id.tx_acc_holder_name, "field 'txAccHolderName'", TextInputEditText.class);
    target.txAccNo = Utils.findRequiredViewAsType(source, R.id.tx_acc_no, "field 'txAccNo'", TextInputEditText.class);
    target.txConAccNo = Utils.findRequiredViewAsType(source, R.id.tx_con_acc_no, "field 'txConAccNo'", TextInputEditText.class);
    target.txIfscCode = Utils.findRequiredViewAsType(source, R.id.tx_ifsc_code, "field 'txIfscCode'", TextInputEditText.class);
    target.txBankName = Utils.findRequiredViewAsType(source, R.id.tx_bank_name, "field 'txBankName'", TextInputEditText.class);
    target.txBranch = Utils.findRequiredViewAsType(source, R.id.tx_branch, "field 'txBranch'", TextInputEditText.class);
    target.tlAccHolderName = Utils.findRequiredViewAsType(source, R.id.tl_acc_holder_name, "field 'tlAccHolderName'", TextInputLayout.class);
    target.tlAccNo = Utils.findRequiredViewAsType(source, R.id.tl_acc_no, "field 'tlAccNo'", TextInputLayout.class);
    target.tlConAccNo = Utils.findRequiredViewAsType(source, R.id.tl_con_acc_no, "field 'tlConAccNo'", TextInputLayout.class);
    target.tlIfscCode = Utils.findRequiredViewAsType(source, R.id.tl_ifsc_code, "field 'tlIfscCode'", TextInputLayout.class);
    target.tlBankName = Utils.findRequiredViewAsType(source, R.id.tl_bank_name, "field 'tlBankName'", TextInputLayout.class);
    target.tlBranch = Utils.findRequiredViewAsType(source, R.id.tl_branch, "field 'tlBranch'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    VerifyFourFragment target = this.target;
    // A second unbind throws instead of clearing the fields of a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected while the fragment object itself
    // lives on.
    target.btnNext = null;
    target.btnPrev = null;
    target.passBook = null;
    target.passUpload = null;
    target.passRemove = null;
    target.txAccHolderName = null;
    target.txAccNo = null;
    target.txConAccNo = null;
    target.txIfscCode = null;
    target.txBankName = null;
    target.txBranch = null;
    target.tlAccHolderName = null;
    target.tlAccNo = null;
    target.tlConAccNo = null;
    target.tlIfscCode = null;
    target.tlBankName = null;
    target.tlBranch = null;
  }
}

/*
 * Attaches the views of a VerifyTwoFragment layout to that fragment's fields, and detaches them
 * again. The constructor looks up ten views in the inflated source view: four address and location
 * input fields with their wrapping layouts, plus two navigation buttons. unbind nulls the same ten
 * fields so the fragment stops holding the views.
 */
package com.talronex.recide.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talronex.recide.R;

public class VerifyTwoFragment_ViewBinding implements Unbinder {
  private VerifyTwoFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong class makes the Butterknife Utils
   * helper throw, and the quoted field name is used in that error message.
   */
  public VerifyTwoFragment_ViewBinding(VerifyTwoFragment target, View source) {
    this.target = target;

    target.txAddress1 = Utils.findRequiredViewAsType(source, R.id.tx_address1, "field 'txAddress1'", TextInputEditText.class);
    target.tlAddress1 = Utils.findRequiredViewAsType(source, R.id.tl_address1, "field 'tlAddress1'", TextInputLayout.class);
    target.txAddress2 = Utils.findRequiredViewAsType(source, R.id.tx_address2, "field 'txAddress2'", TextInputEditText.class);
    target.tlAddress2 = Utils.findRequiredViewAsType(source, R.id.tl_address2, "field 'tlAddress2'", TextInputLayout.class);
    target.txCity = Utils.findRequiredViewAsType(source, R.id.tx_city, "field 'txCity'", TextInputEditText.class);
    target.tlCity = Utils.findRequiredViewAsType(source, R.id.tl_city, "field 'tlCity'", TextInputLayout.class);
    target.txPincode = Utils.findRequiredViewAsType(source, R.id.tx_pincode, "field 'txPincode'", TextInputEditText.class);
    target.tlPincode = Utils.findRequiredViewAsType(source, R.id.tl_pincode, "field 'tlPincode'", TextInputLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnPrev = Utils.findRequiredViewAsType(source, R.id.btn_prev, "field 'btnPrev'", Button.class);
  }

  @Override
  public void unbind() {
    VerifyTwoFragment target = this.target;
    // The bindings can be cleared only once; calling unbind a second time fails fast here instead
    // of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so the instance is already marked as
    // unbound while the clearing runs.
    this.target = null;

    target.txAddress1 = null;
    target.tlAddress1 = null;
    target.txAddress2 = null;
    target.tlAddress2 = null;
    target.txCity = null;
    target.tlCity = null;
    target.txPincode = null;
    target.tlPincode = null;
    target.btnNext = null;
    target.btnPrev = null;
  }
}

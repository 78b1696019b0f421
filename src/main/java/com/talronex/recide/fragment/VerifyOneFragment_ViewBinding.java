/*
 * Connects a VerifyOneFragment to its inflated layout. The constructor looks up the Next button
 * and four text inputs, each with its TextInputLayout, by resource ID and stores them in the
 * fragment's fields, and unbind sets those fields back to null. Other views of that fragment, such
 * as the page label and camera controls, are found by the fragment itself and are not handled
 * here.
 */
package com.talronex.recide.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talronex.recide.R;

public class VerifyOneFragment_ViewBinding implements Unbinder {
  private VerifyOneFragment target;

  public VerifyOneFragment_ViewBinding(VerifyOneFragment target, View source) {
    this.target = target;

    // A missing ID or a view of another type makes the lookup throw, naming the quoted field.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.txFirstname = Utils.findRequiredViewAsType(source, R.id.tx_first_name, "field 'txFirstname'", TextInputEditText.class);
    target.tlFirstname = Utils.findRequiredViewAsType(source, R.id.tl_first_name, "field 'tlFirstname'", TextInputLayout.class);
    target.txLastname = Utils.findRequiredViewAsType(source, R.id.tx_last_name, "field 'txLastname'", TextInputEditText.class);
    target.tlLastname = Utils.findRequiredViewAsType(source, R.id.tl_last_name, "field 'tlLastname'", TextInputLayout.class);
    target.txEmail = Utils.findRequiredViewAsType(source, R.id.tx_email, "field 'txEmail'", TextInputEditText.class);
    target.tlEmail = Utils.findRequiredViewAsType(source, R.id.tl_email, "field 'tlEmail'", TextInputLayout.class);
    target.txPhone = Utils.findRequiredViewAsType(source, R.id.tx_phone, "field 'txPhone'", TextInputEditText.class);
    target.tlPhone = Utils.findRequiredViewAsType(source, R.id.tl_phone, "field 'tlPhone'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    VerifyOneFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.txFirstname = null;
    target.tlFirstname = null;
    target.txLastname = null;
    target.tlLastname = null;
    target.txEmail = null;
    target.tlEmail = null;
    target.txPhone = null;
    target.tlPhone = null;
  }
}

/*
 * Connects ReportsFragment's fields to the views of its inflated layout and later releases them.
 * The constructor looks up each bound id in the source view, assigns it to the matching field and
 * routes clicks on the logout image to target.onClick. unbind reverses both steps and can run only
 * once.
 */
package com.talronex.recide.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talronex.recide.R;

public class ReportsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private ReportsFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View viewImgLogout;

  @UiThread
  public ReportsFragment_ViewBinding(final ReportsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.txtComplet = Utils.findRequiredViewAsType(source, R.id.txt_complete, "field 'txtComplet'", TextView.class);
    target.txtSale = Utils.findRequiredViewAsType(source, R.id.txt_sales, "field 'txtSale'", TextView.class);
    target.txtCencel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCencel'", TextView.class);
    target.txtOrders = Utils.findRequiredViewAsType(source, R.id.txt_orders, "field 'txtOrders'", TextView.class);
    target.txtPod = Utils.findRequiredViewAsType(source, R.id.txt_pod, "field 'txtPod'", TextView.class);
    target.txtUpi = Utils.findRequiredViewAsType(source, R.id.txt_upi, "field 'txtUpi'", TextView.class);
    target.txtTotalPod = Utils.findRequiredViewAsType(source, R.id.txt_total_pod, "field 'txtTotalPod'", TextView.class);
    target.txtTotalUpi = Utils.findRequiredViewAsType(source, R.id.txt_total_upi, "field 'txtTotalUpi'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    target.txtEarning = Utils.findRequiredViewAsType(source, R.id.txt_earning, "field 'txtEarning'", TextView.class);
    target.txtFromDate = Utils.findRequiredViewAsType(source, R.id.txt_from_date, "field 'txtFromDate'", EditText.class);
    target.txtToDate = Utils.findRequiredViewAsType(source, R.id.txt_to_date, "field 'txtToDate'", EditText.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", Button.class);
    target.viewHistory = Utils.findRequiredViewAsType(source, R.id.view_history, "field 'viewHistory'", Button.class);
    view = Utils.findRequiredView(source, R.id.img_logout, "method 'onClick'");
    viewImgLogout = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so one tap opens one
    // logout dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportsFragment target = this.target;
    // A second call fails loudly instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a destroyed layout.
    target.txtComplet = null;
    target.txtSale = null;
    target.txtCencel = null;
    target.txtOrders = null;
    target.txtPod = null;
    target.txtUpi = null;
    target.txtTotalPod = null;
    target.txtTotalUpi = null;
    target.txtDistance = null;
    target.txtEarning = null;
    target.txtFromDate = null;
    target.txtToDate = null;
    target.filter = null;
    target.viewHistory = null;

    // Removing the listener drops the view's reference back to target.
    viewImgLogout.setOnClickListener(null);
    viewImgLogout = null;
  }
}

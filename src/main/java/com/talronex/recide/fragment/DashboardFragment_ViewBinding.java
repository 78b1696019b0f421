/*
 * Attaches DashboardFragment's views to its fields and routes clicks on the logout icon to the
 * fragment's onClick; unbind detaches both. The logout view is kept in its own field so its
 * listener can still be removed after the fragment's reference is cleared.
 */
package com.talronex.recide.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.talronex.recide.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  private View viewImgLogout;

  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // One lookup serves both the field and the listener, so the description names both for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.img_logout, "field 'imgLogout' and method 'onClick'");
    target.imgLogout = Utils.castView(view, R.id.img_logout, "field 'imgLogout'", ImageView.class);
    viewImgLogout = view;
    // DebouncingOnClickListener drops clicks that arrive before a posted reset runs, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtCencel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCencel'", TextView.class);
    target.txtOrders = Utils.findRequiredViewAsType(source, R.id.txt_orders, "field 'txtOrders'", TextView.class);
    target.txtComplet = Utils.findRequiredViewAsType(source, R.id.txt_complete, "field 'txtComplet'", TextView.class);
    // switch1 must be a LabeledSwitch in the layout, or the cast fails here.
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", LabeledSwitch.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgEdit = null;
    target.txtName = null;
    target.imgLogout = null;
    target.txtCencel = null;
    target.txtOrders = null;
    target.txtComplet = null;
    target.switch1 = null;

    viewImgLogout.setOnClickListener(null);
    viewImgLogout = null;
  }
}

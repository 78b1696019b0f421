/*
 * Connects each view field of DeliveryFragment.PendingAdepter.ViewHolder to the view with the
 * matching id inside one list row, and releases those references again on unbind.
 */
package com.talronex.recide.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talronex.recide.R;

public class DeliveryFragment$PendingAdepter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryFragment.PendingAdepter.ViewHolder target;

  /**
   * Every lookup is required: ButterKnife's Utils throws if the id is missing from source or the
   * view is not of the given class, and the quoted field name goes into that error message.
   */
  public DeliveryFragment$PendingAdepter$ViewHolder_ViewBinding(DeliveryFragment.PendingAdepter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtOderid = Utils.findRequiredViewAsType(source, R.id.txt_oderid, "field 'txtOderid'", TextView.class);
    target.txtPricetotla = Utils.findRequiredViewAsType(source, R.id.txt_pricetotla, "field 'txtPricetotla'", TextView.class);
    target.txtDateandstatus = Utils.findRequiredViewAsType(source, R.id.txt_dateandstatus, "field 'txtDateandstatus'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtEarn = Utils.findRequiredViewAsType(source, R.id.txt_earning, "field 'txtEarn'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    target.lvlClick = Utils.findRequiredViewAsType(source, R.id.lvl_click, "field 'lvlClick'", LinearLayout.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeliveryFragment.PendingAdepter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
    target.txtOderid = null;
    target.txtPricetotla = null;
    target.txtDateandstatus = null;
    target.txtType = null;
    target.txtStatus = null;
    target.txtEarn = null;
    target.txtDistance = null;
    target.lvlClick = null;
    target.imgRight = null;
  }
}

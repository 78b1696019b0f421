/*
 * Connects the pending-order details layout to OrderPendingDetailsActivity through twenty fields,
 * and unbind nulls the same twenty. Among them are two groups of controls, accept/reject and
 * delivered/not delivered, each a LinearLayout with two TextViews, plus two ImageViews under the
 * ids phone_call and location. No listeners are attached here.
 */
package com.talronex.recide.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talronex.recide.R;

public class OrderPendingDetailsActivity_ViewBinding implements Unbinder {
  private OrderPendingDetailsActivity target;

  public OrderPendingDetailsActivity_ViewBinding(OrderPendingDetailsActivity target, View source) {
    // The first nine lookups use the same ids, fields and classes as
    // OrderDeliverDetailsActivity_ViewBinding, so both activities' layouts must define those ids
    // with those view classes.
    this.target = target;

    target.txtOrderid = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderid'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtShop = Utils.findRequiredViewAsType(source, R.id.txt_shop, "field 'txtShop'", TextView.class);
    target.txtQty = Utils.findRequiredViewAsType(source, R.id.txt_qty, "field 'txtQty'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtPaymode = Utils.findRequiredViewAsType(source, R.id.txt_paymode, "field 'txtPaymode'", TextView.class);
    target.lvlItems = Utils.findRequiredViewAsType(source, R.id.lvl_items, "field 'lvlItems'", LinearLayout.class);
    // Each group's LinearLayout is bound alongside its two TextViews, giving the activity both the
    // container and the individual controls.
    target.lvlAcceptReject = Utils.findRequiredViewAsType(source, R.id.lvl_accept_reject, "field 'lvlAcceptReject'", LinearLayout.class);
    target.txtAccept = Utils.findRequiredViewAsType(source, R.id.txt_accept, "field 'txtAccept'", TextView.class);
    target.txtReject = Utils.findRequiredViewAsType(source, R.id.txt_reject, "field 'txtReject'", TextView.class);
    target.lvlDilevry = Utils.findRequiredViewAsType(source, R.id.lvl_dilevry, "field 'lvlDilevry'", LinearLayout.class);
    target.txtDeliverd = Utils.findRequiredViewAsType(source, R.id.txt_deliverd, "field 'txtDeliverd'", TextView.class);
    // The field name does not follow the id txt_not_deliverd. Lookups go by id, so only the id
    // must exist in the layout.
    target.txtunDeliverd = Utils.findRequiredViewAsType(source, R.id.txt_not_deliverd, "field 'txtunDeliverd'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtCashHint = Utils.findRequiredViewAsType(source, R.id.txt_cash_hint, "field 'txtCashHint'", TextView.class);
    target.paidStatus = Utils.findRequiredViewAsType(source, R.id.paid_status, "field 'paidStatus'", TextView.class);
    // These two lookups are the only ones here that expect ImageView.
    target.phone_call = Utils.findRequiredViewAsType(source, R.id.phone_call, "field 'phone_call'", ImageView.class);
    target.locationn = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationn'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderPendingDetailsActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrderid = null;
    target.txtTotal = null;
    target.txtTime = null;
    target.txtDate = null;
    target.txtShop = null;
    target.txtQty = null;
    target.txtAddress = null;
    target.txtPaymode = null;
    target.lvlItems = null;
    target.lvlAcceptReject = null;
    target.txtAccept = null;
    target.txtReject = null;
    target.lvlDilevry = null;
    target.txtDeliverd = null;
    target.txtunDeliverd = null;
    target.txtName = null;
    target.txtCashHint = null;
    target.paidStatus = null;
    target.phone_call = null;
    target.locationn = null;
  }
}

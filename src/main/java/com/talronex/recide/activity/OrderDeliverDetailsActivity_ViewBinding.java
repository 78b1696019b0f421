/*
 * Connects fourteen views of the delivered-order details layout to OrderDeliverDetailsActivity's
 * fields and disconnects them on unbind. No click listeners are set here.
 */
package com.talronex.recide.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talronex.recide.R;

public class OrderDeliverDetailsActivity_ViewBinding implements Unbinder {
  private OrderDeliverDetailsActivity target;

  /**
   * Each lookup throws IllegalStateException naming the field when the id is absent from source or
   * the found view is not of the stated class. A renamed id or changed widget type in the layout
   * must therefore be matched here. Ids and field names differ in places, such as full_lay for
   * layFull and txt_earning for txtEarn.
   */
  public OrderDeliverDetailsActivity_ViewBinding(OrderDeliverDetailsActivity target, View source) {
    this.target = target;

    target.txtOrderid = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderid'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtShop = Utils.findRequiredViewAsType(source, R.id.txt_shop, "field 'txtShop'", TextView.class);
    target.txtQty = Utils.findRequiredViewAsType(source, R.id.txt_qty, "field 'txtQty'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtPaymode = Utils.findRequiredViewAsType(source, R.id.txt_paymode, "field 'txtPaymode'", TextView.class);
    // lvlItems and layFull are the two LinearLayouts; the other twelve bindings are TextViews.
    target.lvlItems = Utils.findRequiredViewAsType(source, R.id.lvl_items, "field 'lvlItems'", LinearLayout.class);
    target.layFull = Utils.findRequiredViewAsType(source, R.id.full_lay, "field 'layFull'", LinearLayout.class);
    target.txtEarn = Utils.findRequiredViewAsType(source, R.id.txt_earning, "field 'txtEarn'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    target.txtDtime = Utils.findRequiredViewAsType(source, R.id.txt_d_time, "field 'txtDtime'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDeliverDetailsActivity target = this.target;
    // The guard and the nulling of this.target make unbind single-use. The fields are then cleared
    // so the activity keeps no references to the views.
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
    target.layFull = null;
    target.txtEarn = null;
    target.txtDistance = null;
    target.txtDtime = null;
    target.txtName = null;
  }
}

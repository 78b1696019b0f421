/*
 * Fills the view fields of a PickedFragment.PendingAdepter.ViewHolder from one inflated row and
 * later clears them. The constructor looks up each field's view by resource id inside the row's
 * root view and casts it to the declared type. unbind() releases every field and drops the
 * reference to the holder. It can run only once per binding; a second call throws.
 */
package com.talronex.recide.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talronex.recide.R;
import com.kofigyan.stateprogressbar.StateProgressBar;

/**
 * Holds the single holder it filled, so unbind() knows which fields to clear; constructing it
 * fills the holder as a side effect.
 */
public class PickedFragment$PendingAdepter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind(), which is the only thing that sets
   * it back to null.
   */
  private PickedFragment.PendingAdepter.ViewHolder target;

  /**
   * The source view must be the inflated row root that contains every id listed below.
   * findRequiredViewAsType throws as soon as one id is missing or its view is not the requested
   * class, and then the remaining fields stay unset.
   */
  public PickedFragment$PendingAdepter$ViewHolder_ViewBinding(
      PickedFragment.PendingAdepter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field and only appears in the error raised when the lookup fails.
    // Each requested class matches the declared type of the holder field it fills.
    target.txtOderid = Utils.findRequiredViewAsType(source, R.id.txt_oderid, "field 'txtOderid'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.txtPricetotla = Utils.findRequiredViewAsType(source, R.id.txt_pricetotla, "field 'txtPricetotla'", TextView.class);
    target.txtDateandstatus = Utils.findRequiredViewAsType(source, R.id.txt_dateandstatus, "field 'txtDateandstatus'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.lvlClick = Utils.findRequiredViewAsType(source, R.id.lvl_click, "field 'lvlClick'", LinearLayout.class);
    target.txt_condition = Utils.findRequiredViewAsType(source, R.id.txt_condition, "field 'txt_condition'", LinearLayout.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", StateProgressBar.class);
    target.lvlAcceptReject = Utils.findRequiredViewAsType(source, R.id.lvl_accept_reject, "field 'lvlAcceptReject'", LinearLayout.class);
    target.txtAccept = Utils.findRequiredViewAsType(source, R.id.txt_accept, "field 'txtAccept'", TextView.class);
    target.txtReject = Utils.findRequiredViewAsType(source, R.id.txt_reject, "field 'txtReject'", TextView.class);
    target.lvlDelivery = Utils.findRequiredViewAsType(source, R.id.lvl_delivery, "field 'lvlDelivery'", LinearLayout.class);
    target.txtDelivered = Utils.findRequiredViewAsType(source, R.id.txt_deliverd, "field 'txtDelivered'", TextView.class);
    target.txtNotDelivered = Utils.findRequiredViewAsType(source, R.id.txt_not_deliverd, "field 'txtNotDelivered'", TextView.class);
    target.lvlRoute = Utils.findRequiredViewAsType(source, R.id.lvl_route, "field 'lvlRoute'", LinearLayout.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
    target.txtRoute = Utils.findRequiredViewAsType(source, R.id.txt_route, "field 'txtRoute'", TextView.class);
    target.txtCashHint = Utils.findRequiredViewAsType(source, R.id.txt_cash_hint, "field 'txtCashHint'", TextView.class);
    target.lvlOtp = Utils.findRequiredViewAsType(source, R.id.lay_otp, "field 'lvlOtp'", LinearLayout.class);
    target.lvlPros = Utils.findRequiredViewAsType(source, R.id.lay_pros, "field 'lvlPros'", LinearLayout.class);
    target.lvlCash = Utils.findRequiredViewAsType(source, R.id.lay_cash, "field 'lvlCash'", LinearLayout.class);
    target.txtShop = Utils.findRequiredViewAsType(source, R.id.txt_shop, "field 'txtShop'", TextView.class);
    target.txtShopRoute = Utils.findRequiredViewAsType(source, R.id.txt_shop_route, "field 'txtShopRoute'", TextView.class);
    target.txtReach = Utils.findRequiredViewAsType(source, R.id.txt_reach, "field 'txtReach'", TextView.class);
    target.txtShop1 = Utils.findRequiredViewAsType(source, R.id.txt_shop1, "field 'txtShop1'", TextView.class);
    target.txtOtp = Utils.findRequiredViewAsType(source, R.id.txt_otp, "field 'txtOtp'", TextView.class);
    target.txtFoodTaken = Utils.findRequiredViewAsType(source, R.id.txt_food_taken, "field 'txtFoodTaken'", TextView.class);
    target.lvlfoodTake = Utils.findRequiredViewAsType(source, R.id.lvl_food_take, "field 'lvlfoodTake'", LinearLayout.class);
  }

  /**
   * Nulls every view reference so the holder no longer pins the row's views; after this the
   * holder's fields must not be used.
   */
  @Override
  public void unbind() {
    PickedFragment.PendingAdepter.ViewHolder target = this.target;
    // A second call is rejected here because the first call already nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so a repeat call fails even if something
    // below goes wrong.
    this.target = null;

    target.txtOderid = null;
    target.status = null;
    target.txtPricetotla = null;
    target.txtDateandstatus = null;
    target.txtType = null;
    target.lvlClick = null;
    target.txt_condition = null;
    target.imgRight = null;
    target.timeView = null;
    target.lvlAcceptReject = null;
    target.txtAccept = null;
    target.txtReject = null;
    target.lvlDelivery = null;
    target.txtDelivered = null;
    target.txtNotDelivered = null;
    target.lvlRoute = null;
    target.txtCall = null;
    target.txtRoute = null;
    target.txtCashHint = null;
    target.lvlOtp = null;
    target.lvlPros = null;
    target.lvlCash = null;
    target.txtShop = null;
    target.txtShopRoute = null;
    target.txtReach = null;
    target.txtShop1 = null;
    target.txtOtp = null;
    target.txtFoodTaken = null;
    target.lvlfoodTake = null;
  }
}

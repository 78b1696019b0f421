/*
 * Binds DeliveryFragment's list, item count, empty-state text and refresh icon, and nulls them on
 * unbind. No listeners are set here.
 */
package com.talronex.recide.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.talronex.recide.R;

public class DeliveryFragment_ViewBinding implements Unbinder {
  private DeliveryFragment target;

  public DeliveryFragment_ViewBinding(DeliveryFragment target, View source) {
    this.target = target;

    target.recycleDelivery = Utils.findRequiredViewAsType(source, R.id.recycle_delivery, "field 'recycleDelivery'", RecyclerView.class);
    target.txtItmecount = Utils.findRequiredViewAsType(source, R.id.txt_itmecount, "field 'txtItmecount'", TextView.class);
    target.txtNodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txtNodata'", TextView.class);
    // The icon sits under id refresh but is stored in im_refresh, while PickedFragment_ViewBinding
    // binds the same id to a field named refresh.
    target.im_refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'im_refresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeliveryFragment target = this.target;
    // Unbinding twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleDelivery = null;
    target.txtItmecount = null;
    target.txtNodata = null;
    target.im_refresh = null;
  }
}

/*
 * Binds PickedFragment's item count, refresh icon, empty-state view and pending-order list, and
 * nulls them on unbind. No listeners are attached.
 */
package com.talronex.recide.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.talronex.recide.R;

public class PickedFragment_ViewBinding implements Unbinder {
  private PickedFragment target;

  public PickedFragment_ViewBinding(PickedFragment target, View source) {
    this.target = target;

    target.txtItmecount = Utils.findRequiredViewAsType(source, R.id.txt_itmecount, "field 'txtItmecount'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageView.class);
    // Unlike DeliveryFragment's txtNodata, this one is a LinearLayout found under id txtNodata,
    // not txt_nodata.
    target.txtNodata = Utils.findRequiredViewAsType(source, R.id.txtNodata, "field 'txtNodata'", LinearLayout.class);
    target.recyclePending = Utils.findRequiredViewAsType(source, R.id.recycle_pending, "field 'recyclePending'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickedFragment target = this.target;
    // A second unbind throws here, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtItmecount = null;
    target.refresh = null;
    target.txtNodata = null;
    target.recyclePending = null;
  }
}

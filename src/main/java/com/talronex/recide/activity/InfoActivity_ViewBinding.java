/*
 * Binds InfoActivity's tab strip, auto-scrolling pager and start button from the layout into its
 * fields, and clears them on unbind. Each lookup throws if the id is missing from source or holds
 * a view of another class.
 */
package com.talronex.recide.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talronex.recide.R;
import com.talronex.recide.utils.AutoScrollViewPager;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  public InfoActivity_ViewBinding(InfoActivity target, View source) {
    this.target = target;

    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabview, "field 'tabView'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutoScrollViewPager.class);
    target.btnStarted = Utils.findRequiredViewAsType(source, R.id.btn_started, "field 'btnStarted'", Button.class);
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // unbind works once: target is nulled next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabView = null;
    target.viewPager = null;
    target.btnStarted = null;
  }
}

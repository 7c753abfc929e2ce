/*
 * Links PagerActivity's viewPager field to the pager view, and clears it again on unbind; the
 * one-argument constructor searches the activity's whole window.
 */
package com.zenlatia.sowar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlatia.sowar.R;

public class PagerActivity_ViewBinding implements Unbinder {
  public PagerActivity target;

  @UiThread
  public PagerActivity_ViewBinding(PagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PagerActivity_ViewBinding(PagerActivity target, View source) {
    this.target = target;

    // Throws if no view with this id and of this type is found.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}

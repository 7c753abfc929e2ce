/*
 * Sets CategoryFragment's viewPager and tabLayout from the inflated view and nulls both in unbind.
 * unbind may run only once, because it clears target first and throws when target is already null.
 */
package com.zenlatia.sowar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlatia.sowar.R;

/**
 * Binds the album pager and its tabs from the inflated category layout.
 */
public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, and the message
    // names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.category_vp, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}

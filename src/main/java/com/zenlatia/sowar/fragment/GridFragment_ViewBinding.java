/*
 * Links GridFragment's brvPhotos field to the view with id brv_photos inside the given root view,
 * and clears that field again when unbound.
 */
package com.zenlatia.sowar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.customView.baserecyclerview.view.BaseRecyclerView;

public class GridFragment_ViewBinding implements Unbinder {
  private GridFragment target;

  @UiThread
  public GridFragment_ViewBinding(GridFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a BaseRecyclerView.
    target.brvPhotos = Utils.findRequiredViewAsType(source, R.id.brv_photos, "field 'brvPhotos'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brvPhotos = null;
  }
}

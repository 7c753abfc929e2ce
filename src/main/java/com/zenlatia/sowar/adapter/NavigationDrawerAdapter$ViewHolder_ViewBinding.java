/*
 * Binds the views of one navigation drawer row to the fields of a
 * NavigationDrawerAdapter.ViewHolder, and later clears those fields. The constructor looks up each
 * view by id in the given source view and assigns it to the holder. unbind nulls the same five
 * fields and can succeed only once per instance.
 */
package com.zenlatia.sowar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlatia.sowar.R;

public class NavigationDrawerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; it is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private NavigationDrawerAdapter.ViewHolder target;

  @UiThread
  public NavigationDrawerAdapter$ViewHolder_ViewBinding(NavigationDrawerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists or if it has another type; the
    // string names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'tvCount'", TextView.class);
    // The separator is bound as a plain View, so no type check or cast is needed.
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", LinearLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationDrawerAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCount = null;
    target.separator = null;
    target.drawerLayout = null;
    target.itemLayout = null;
  }
}

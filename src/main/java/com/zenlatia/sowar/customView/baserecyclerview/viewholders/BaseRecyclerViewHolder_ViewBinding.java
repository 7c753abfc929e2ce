/*
 * Connects a BaseRecyclerViewHolder to its root view: clicks on the view call itemClick, long
 * clicks return itemLongClick's result, and unbind removes both listeners.
 */
package com.zenlatia.sowar.customView.baserecyclerview.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class BaseRecyclerViewHolder_ViewBinding implements Unbinder {
  public BaseRecyclerViewHolder target;

  public View viewSource;

  @UiThread
  public BaseRecyclerViewHolder_ViewBinding(final BaseRecyclerViewHolder target, View source) {
    this.target = target;

    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    source.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returning the handler's result tells the view whether the long press was consumed.
        return target.itemLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerViewHolder target = this.target;
    // Subclass overrides must call this, per @CallSuper; a second call throws because the first
    // one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSource.setOnClickListener(null);
    viewSource.setOnLongClickListener(null);
    viewSource = null;
  }
}

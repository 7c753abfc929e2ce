/*
 * Extends the base binding to look up a LoadMoreViewHolder's progress bar and message views and to
 * send taps on the message to tapToRetryClick; unbind clears these before the base listeners.
 */
package com.zenlatia.sowar.customView.baserecyclerview.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlatia.sowar.R;

public class LoadMoreViewHolder_ViewBinding extends BaseRecyclerViewHolder_ViewBinding {
  public LoadMoreViewHolder target;

  public View tapToRetryView;

  @UiThread
  public LoadMoreViewHolder_ViewBinding(final LoadMoreViewHolder target, View source) {
    // Calling super first also wires the root view's click and long-click listeners.
    super(target, source);

    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'mProgressBar'", ProgressBar.class);
    // Both lookups are required, so a layout missing either id fails here rather than later in
    // bindItem.
    view = Utils.findRequiredView(source, R.id.tv_load_more_msg, "field 'mMessage' and method 'tapToRetryClick'");
    target.mMessage = Utils.castView(view, R.id.tv_load_more_msg, "field 'mMessage'", TextView.class);
    tapToRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tapToRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoadMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mMessage = null;

    tapToRetryView.setOnClickListener(null);
    tapToRetryView = null;

    // Base cleanup runs last, after this class has already nulled its own target.
    super.unbind();
  }
}

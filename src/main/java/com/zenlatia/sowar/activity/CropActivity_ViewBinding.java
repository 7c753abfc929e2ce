/*
 * Binds the crop view field of CropActivity and adds click listeners that forward the crop-and-set
 * button and both rotate buttons to their handler methods. Each clicked view is kept in a field so
 * unbind can remove its listener. After unbind the binding cannot be used again.
 */
package com.zenlatia.sowar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlatia.sowar.R;
import com.isseiaoki.simplecropview.CropImageView;

public class CropActivity_ViewBinding implements Unbinder {
  public CropActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the next two fields serve the same
   * purpose for the rotate buttons.
   */
  public View view2131296616;

  public View view2131296424;

  public View view2131296423;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.CropImageView, "field 'cropImageView'", CropImageView.class);
    // Required lookup: construction fails here if the layout lacks this button.
    view = Utils.findRequiredView(source, R.id.tv_cropNset, "method 'onCropAndResetButtonClicked'");
    view2131296616 = view;
    // A debouncing listener ignores further clicks until the main thread has handled the first, so
    // a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropAndResetButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rotate_right, "method 'onRotateRightButtonClicked'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRotateRightButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rotate_left, "method 'onRotateLeftButtonClicked'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRotateLeftButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
  }
}

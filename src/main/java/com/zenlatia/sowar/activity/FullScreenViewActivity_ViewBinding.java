/*
 * Connects FullScreenViewActivity's image view and toolbar fields to views found by id, and clears
 * them again. The one-argument constructor searches the window's decor view. Each lookup reports
 * the field name if the id is not found.
 */
package com.zenlatia.sowar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.customView.AdjustableImageView;

public class FullScreenViewActivity_ViewBinding implements Unbinder {
  private FullScreenViewActivity target;

  @UiThread
  public FullScreenViewActivity_ViewBinding(FullScreenViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenViewActivity_ViewBinding(FullScreenViewActivity target, View source) {
    this.target = target;

    target.fullImageView = Utils.findRequiredViewAsType(source, R.id.imgFullscreen, "field 'fullImageView'", AdjustableImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.full_screen_image_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws IllegalStateException instead of clearing
    // twice.
    this.target = null;

    target.fullImageView = null;
    target.toolbar = null;
  }
}

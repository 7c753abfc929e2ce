/*
 * Binds SplashActivity's btnRetry and progressBar fields, sends retry clicks to
 * onRetryButtonClicked through a debouncing listener, and undoes all of this in unbind.
 */
package com.zenlatia.sowar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlatia.sowar.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  public View viewButtonRetry;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Looks the view up once and uses it for both the field and the click handler; it throws if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.buttonRetry, "field 'btnRetry' and method 'onRetryButtonClicked'");
    target.btnRetry = Utils.castView(view, R.id.buttonRetry, "field 'btnRetry'", Button.class);
    viewButtonRetry = view;
    // The debouncing listener filters rapid repeated clicks before it calls the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryButtonClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRetry = null;
    target.progressBar = null;

    // Removing the listener drops its reference to the activity.
    viewButtonRetry.setOnClickListener(null);
    viewButtonRetry = null;
  }
}

/*
 * Binds PagePlaceholder's view fields and click handlers to its inflated layout, and undoes that
 * on unbind. The constructor looks up each required id in source and casts it to the field's type.
 * For the three buttons it also keeps the view and attaches a debouncing listener that forwards to
 * the matching handler on the target. unbind may be called only once; it nulls the target's fields
 * and removes the listeners.
 */
package com.zenlatia.sowar.customView.pageplaceholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlatia.sowar.R;

public class PagePlaceholder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public PagePlaceholder target;

  /**
   * Kept only so unbind can remove the listener attached to it; the same holds for the next two
   * fields.
   */
  public View mainActionView;

  public View tapToRetryView;

  public View customActionView;

  @UiThread
  public PagePlaceholder_ViewBinding(PagePlaceholder target) {
    // The view is its own source, since PagePlaceholder inflates its layout into itself and every
    // id is found among its descendants.
    this(target, target);
  }

  @UiThread
  public PagePlaceholder_ViewBinding(final PagePlaceholder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field when the id is missing or the view
    // has the wrong type, so a layout lacking one of these views fails at bind time.
    target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_place_holder, "field 'llPlaceholder'", LinearLayout.class);
    target.imgPlaceholderZenlatiaIcon = Utils.findRequiredViewAsType(source, R.id.img_place_holder_zenlatia_icon, "field 'imgPlaceholderZenlatiaIcon'", ImageView.class);
    target.imgPlaceholder = Utils.findRequiredViewAsType(source, R.id.img_place_holder, "field 'imgPlaceholder'", ImageView.class);
    target.tvPlaceholderMainMessage = Utils.findRequiredViewAsType(source, R.id.tv_place_holder_main_msg, "field 'tvPlaceholderMainMessage'", TextView.class);
    target.tvPlaceholderSubMessage = Utils.findRequiredViewAsType(source, R.id.tv_place_holder_sub_msg, "field 'tvPlaceholderSubMessage'", TextView.class);
    target.imgArrowFloatingAction = Utils.findRequiredViewAsType(source, R.id.img_arrow_floating_action, "field 'imgArrowFloatingAction'", ImageView.class);
    // Each button is found as a plain View, so one reference can be cast for the field and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_main_action, "field 'btnPlaceHolderMainAction' and method 'onPageMainActionClicked'");
    target.btnPlaceHolderMainAction = Utils.castView(view, R.id.btn_main_action, "field 'btnPlaceHolderMainAction'", Button.class);
    mainActionView = view;
    // ButterKnife's DebouncingOnClickListener ignores a repeat click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageMainActionClicked();
      }
    });
    target.llErrorHolder = Utils.findRequiredViewAsType(source, R.id.ll_error_holder, "field 'llErrorHolder'", LinearLayout.class);
    target.imgErrorHolder = Utils.findRequiredViewAsType(source, R.id.img_error_holder, "field 'imgErrorHolder'", ImageView.class);
    target.tvErrorHolderMainMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_holder_main_msg, "field 'tvErrorHolderMainMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tap_to_retry, "field 'btnErrorHolderTapToRetry' and method 'onPageRetryActionClicked'");
    target.btnErrorHolderTapToRetry = Utils.castView(view, R.id.btn_tap_to_retry, "field 'btnErrorHolderTapToRetry'", Button.class);
    tapToRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageRetryActionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_custom_action, "field 'btnErrorHolderCustomAction' and method 'onErrorPageCustomActionClicked'");
    target.btnErrorHolderCustomAction = Utils.castView(view, R.id.btn_custom_action, "field 'btnErrorHolderCustomAction'", Button.class);
    customActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorPageCustomActionClicked();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagePlaceholder target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPlaceholder = null;
    target.imgPlaceholderZenlatiaIcon = null;
    target.imgPlaceholder = null;
    target.tvPlaceholderMainMessage = null;
    target.tvPlaceholderSubMessage = null;
    target.imgArrowFloatingAction = null;
    target.btnPlaceHolderMainAction = null;
    target.llErrorHolder = null;
    target.imgErrorHolder = null;
    target.tvErrorHolderMainMessage = null;
    target.btnErrorHolderTapToRetry = null;
    target.btnErrorHolderCustomAction = null;
    target.pbLoading = null;

    // Removing the listeners stops the anonymous listeners, which hold the target, from calling
    // its handlers after release.
    mainActionView.setOnClickListener(null);
    mainActionView = null;
    tapToRetryView.setOnClickListener(null);
    tapToRetryView = null;
    customActionView.setOnClickListener(null);
    customActionView = null;
  }
}

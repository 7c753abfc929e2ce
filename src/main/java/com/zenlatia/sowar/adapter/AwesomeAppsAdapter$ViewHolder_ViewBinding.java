/*
 * Connects an AwesomeAppsAdapter.ViewHolder to the views of one inflated row, and later drops
 * those references. The constructor looks up each field's view by id in source and casts it to the
 * field's type. unbind nulls the same fields and can succeed only once per binding.
 */
package com.zenlatia.sowar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.customView.FontableTextView;

public class AwesomeAppsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AwesomeAppsAdapter.ViewHolder target;

  @UiThread
  public AwesomeAppsAdapter$ViewHolder_ViewBinding(AwesomeAppsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a row
    // layout missing any of these six ids fails here rather than later.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_awesome_app_container,
        "field 'flContainer'", FrameLayout.class);
    target.tvAppTitle =
        Utils.findRequiredViewAsType(source, R.id.card_awesome_apps_title, "field 'tvAppTitle'",
            FontableTextView.class);
    target.tvAppShortDescription =
        Utils.findRequiredViewAsType(source, R.id.card_awesome_apps_desc,
            "field 'tvAppShortDescription'", FontableTextView.class);
    target.tvAppDownload =
        Utils.findRequiredViewAsType(source, R.id.card_awesome_apps_action_download,
            "field 'tvAppDownload'", FontableTextView.class);
    target.tvAppShare =
        Utils.findRequiredViewAsType(source, R.id.card_awesome_apps_action_share,
            "field 'tvAppShare'", FontableTextView.class);
    target.imgApp =
        Utils.findRequiredViewAsType(source, R.id.card_awesome_apps_image, "field 'imgApp'",
            ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwesomeAppsAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.tvAppTitle = null;
    target.tvAppShortDescription = null;
    target.tvAppDownload = null;
    target.tvAppShare = null;
    target.imgApp = null;
  }
}

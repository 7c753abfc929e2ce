/*
 * Connects the four view fields of AwesomeAppsActivity to views looked up by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root, so it only works after the activity's layout has been set.
 */
package com.zenlatia.sowar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlatia.sowar.R;

public class AwesomeAppsActivity_ViewBinding implements Unbinder {
  public AwesomeAppsActivity target;

  @UiThread
  public AwesomeAppsActivity_ViewBinding(AwesomeAppsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwesomeAppsActivity_ViewBinding(AwesomeAppsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, and the
    // message names the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_activity_awesome_apps, "field 'listView'", ListView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty_awesome_apps, "field 'layoutEmpty'", RelativeLayout.class);
    target.activityAwesomeAppsContainer = Utils.findRequiredViewAsType(source, R.id.activity_awesome_apps_container, "field 'activityAwesomeAppsContainer'", RelativeLayout.class);
    target.layoutProgressWait = Utils.findRequiredViewAsType(source, R.id.layout_progress_wait, "field 'layoutProgressWait'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    AwesomeAppsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.layoutEmpty = null;
    target.activityAwesomeAppsContainer = null;
    target.layoutProgressWait = null;
  }
}

/*
 * Sets AboutFragment's listAbout from the inflated view in the constructor and nulls it in unbind.
 * unbind clears target first, so a second call throws.
 */
package com.zenlatia.sowar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlatia.sowar.R;

/**
 * Binds listAbout from the inflated about layout.
 */
public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ListView; the quoted text names the field in that
    // error.
    target.listAbout = Utils.findRequiredViewAsType(source, R.id.list_about, "field 'listAbout'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listAbout = null;
  }
}

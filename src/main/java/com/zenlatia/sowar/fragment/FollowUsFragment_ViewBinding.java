/*
 * Wires FollowUsFragment to its layout. The constructor finds the list and the three face images
 * in the given root view and stores them in the fragment or in this object's fields. It routes
 * each image's clicks to the matching fragment method through DebouncingOnClickListener. unbind
 * undoes this once, clearing the fragment's list field and every listener.
 */
package com.zenlatia.sowar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlatia.sowar.R;

public class FollowUsFragment_ViewBinding implements Unbinder {
  public FollowUsFragment target;

  public View view2131296420;

  public View view2131296416;

  public View view2131296425;

  @UiThread
  public FollowUsFragment_ViewBinding(final FollowUsFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception that names the field or method when the id is missing
    // from the layout.
    target.listFollowUs = Utils.findRequiredViewAsType(source, R.id.list_follow_us, "field 'listFollowUs'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_happy, "method 'onHappyFaceClicked'");
    view2131296420 = view;
    // The debouncing listener drops repeated taps until it is re-enabled on a later main-thread
    // pass, so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHappyFaceClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_confused, "method 'onConfusedFaceClicked'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfusedFaceClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_unhappy, "method 'onUnhappyFaceClicked'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnhappyFaceClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUsFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFollowUs = null;

    // The views are kept in fields so that their listeners can be removed here.
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}

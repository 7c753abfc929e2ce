/*
 * Binds MailActivity's message field and wires the send button to onSendButtonClicked through a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. The button is kept in
 * view2131296318 so unbind can remove its listener.
 */
package com.zenlatia.sowar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlatia.sowar.R;

public class MailActivity_ViewBinding implements Unbinder {
  private MailActivity target;

  /**
   * Held only so unbind can detach the listener set in the constructor.
   */
  private View view2131296318;

  @UiThread
  public MailActivity_ViewBinding(MailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailActivity_ViewBinding(final MailActivity target, View source) {
    this.target = target;

    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'editTextMessage'", EditText.class);
    view2131296318 = Utils.findRequiredView(source, R.id.buttonSend, "method 'onSendButtonClicked'");
    view2131296318.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MailActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextMessage = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}

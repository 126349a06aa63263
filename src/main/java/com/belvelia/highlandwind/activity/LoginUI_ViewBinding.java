/*
 * Binds LoginUI's mdfw TextView and makes it clickable, forwarding each click to the activity's
 * no-argument onViewClicked(). unbind() nulls the field and removes the listener, and throws if
 * the binding was already cleared.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;

public class LoginUI_ViewBinding implements Unbinder {
  private LoginUI target;

  private View viewMdfw;

  @UiThread
  public LoginUI_ViewBinding(LoginUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginUI_ViewBinding(final LoginUI target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same reference can be cast into the field and also kept
    // in viewMdfw for removing the listener later.
    view = Utils.findRequiredView(source, R.id.mdfw, "field 'mdfw' and method 'onViewClicked'");
    target.mdfw = Utils.castView(view, R.id.mdfw, "field 'mdfw'", TextView.class);
    viewMdfw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument because mdfw is the only click target bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mdfw = null;

    // Goes through the private reference, because target.mdfw was nulled just above.
    viewMdfw.setOnClickListener(null);
    viewMdfw = null;
  }
}

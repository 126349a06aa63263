/*
 * Binds SetNickNameActivity's edt edit text and imgBtn image button, and wires imgBtn's clicks to
 * the activity's no-argument onViewClicked(). Only imgBtn gets a listener, so only it is kept in a
 * private field for unbind() to detach.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;

public class SetNickNameActivity_ViewBinding implements Unbinder {
  private SetNickNameActivity target;

  private View viewImgBtn;

  @UiThread
  public SetNickNameActivity_ViewBinding(SetNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNickNameActivity_ViewBinding(final SetNickNameActivity target, View source) {
    this.target = target;

    View view;
    // edt is a plain field. Nothing here passes its text to the click handler, so the handler must
    // read it from the field.
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.img_btn, "field 'imgBtn' and method 'onViewClicked'");
    target.imgBtn = Utils.castView(view, R.id.img_btn, "field 'imgBtn'", ImageButton.class);
    viewImgBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Takes no view argument because imgBtn is the only click target in this binding.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are nulled, but only imgBtn has a listener to remove below.
    target.edt = null;
    target.imgBtn = null;

    viewImgBtn.setOnClickListener(null);
    viewImgBtn = null;
  }
}

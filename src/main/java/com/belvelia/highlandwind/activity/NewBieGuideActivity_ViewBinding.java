/*
 * Binds NewBieGuideActivity's thgzTv text view and forwards clicks on it to the activity's
 * no-argument onViewClicked(). unbind() releases the field and the listener, and throws if the
 * binding was already cleared.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;

public class NewBieGuideActivity_ViewBinding implements Unbinder {
  private NewBieGuideActivity target;

  private View viewThgzTv;

  @UiThread
  public NewBieGuideActivity_ViewBinding(NewBieGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBieGuideActivity_ViewBinding(final NewBieGuideActivity target, View source) {
    this.target = target;

    View view;
    // If thgz_tv is missing from the layout this throws at bind time. The quoted text names both
    // the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.thgz_tv, "field 'thgzTv' and method 'onViewClicked'");
    target.thgzTv = Utils.castView(view, R.id.thgz_tv, "field 'thgzTv'", AppCompatTextView.class);
    viewThgzTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs only after the debounce check passes, so quick repeated taps trigger it once.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBieGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thgzTv = null;

    // Detaching the listener drops its captured reference to the activity.
    viewThgzTv.setOnClickListener(null);
    viewThgzTv = null;
  }
}

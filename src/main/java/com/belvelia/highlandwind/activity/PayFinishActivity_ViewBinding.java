/*
 * Connects PayFinishActivity's five text fields and its lqhl button to views found under a root
 * view, and routes lqhl clicks to onViewClicked. unbind clears these fields and the listener, and
 * it works only once.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;

public class PayFinishActivity_ViewBinding implements Unbinder {
  private PayFinishActivity target;

  private View view2131230953;

  @UiThread
  public PayFinishActivity_ViewBinding(PayFinishActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFinishActivity_ViewBinding(final PayFinishActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view type throws at once, which makes a layout mismatch fail
    // during binding rather than when the fields are used later.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", AppCompatTextView.class);
    target.moneyJl = Utils.findRequiredViewAsType(source, R.id.money_jl, "field 'moneyJl'", AppCompatTextView.class);
    // lqhl is both a field and a click target. Its view is stored in view2131230953 so that unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.lqhl, "field 'lqhl' and method 'onViewClicked'");
    target.lqhl = Utils.castView(view, R.id.lqhl, "field 'lqhl'", Button.class);
    view2131230953 = view;
    // The debouncing listener drops rapid repeat clicks before onViewClicked runs, which keeps a
    // double tap from opening two gift screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFinishActivity target = this.target;
    // A second unbind call throws here, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.address = null;
    target.time = null;
    target.money = null;
    target.moneyJl = null;
    target.lqhl = null;

    // Detaching the listener releases the button's hold on the activity through the anonymous
    // listener.
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
  }
}

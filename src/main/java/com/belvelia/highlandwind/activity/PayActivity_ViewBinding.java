/*
 * Attaches PayActivity's view fields and the fk button's click to views found under a root view,
 * and detaches them again in unbind. The constructor has to run before the activity touches any of
 * those fields, and unbind may run only once.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View view2131230875;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all twelve ids with these types.
    target.sjTitle = Utils.findRequiredViewAsType(source, R.id.sj_title, "field 'sjTitle'", TextView.class);
    target.rzsj = Utils.findRequiredViewAsType(source, R.id.rzsj, "field 'rzsj'", TextView.class);
    target.sjName = Utils.findRequiredViewAsType(source, R.id.sj_name, "field 'sjName'", TextView.class);
    target.moneyEdt = Utils.findRequiredViewAsType(source, R.id.money_edt, "field 'moneyEdt'", AppCompatEditText.class);
    target.zfTitle = Utils.findRequiredViewAsType(source, R.id.zf_title, "field 'zfTitle'", TextView.class);
    target.wxZf = Utils.findRequiredViewAsType(source, R.id.wx_zf, "field 'wxZf'", TextView.class);
    target.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", AppCompatCheckBox.class);
    target.zfbZf = Utils.findRequiredViewAsType(source, R.id.zfb_zf, "field 'zfbZf'", TextView.class);
    target.rbZfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rbZfb'", AppCompatCheckBox.class);
    target.ylkImg = Utils.findRequiredViewAsType(source, R.id.ylk_img, "field 'ylkImg'", ImageView.class);
    target.ylkZf = Utils.findRequiredViewAsType(source, R.id.ylk_zf, "field 'ylkZf'", TextView.class);
    target.rbYlk = Utils.findRequiredViewAsType(source, R.id.rb_ylk, "field 'rbYlk'", RadioButton.class);
    // fk is both a field and a click target. Its view is kept in view2131230875 so that unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.fk, "field 'fk' and method 'onViewClicked'");
    target.fk = Utils.castView(view, R.id.fk, "field 'fk'", Button.class);
    view2131230875 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap normally calls
    // onViewClicked once.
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
    PayActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sjTitle = null;
    target.rzsj = null;
    target.sjName = null;
    target.moneyEdt = null;
    target.zfTitle = null;
    target.wxZf = null;
    target.rbAli = null;
    target.zfbZf = null;
    target.rbZfb = null;
    target.ylkImg = null;
    target.ylkZf = null;
    target.rbYlk = null;
    target.fk = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous listener.
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
  }
}

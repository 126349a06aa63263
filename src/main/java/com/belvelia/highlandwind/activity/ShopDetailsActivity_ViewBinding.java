/*
 * Connects ShopDetailsActivity to its layout. dh and codeLayout are stored on the activity and
 * made clickable, and both pass the tapped view to one onViewClicked(View). The other seven views
 * (address, tell, vp, nameTv, contentTv, price, sss) are stored only. unbind() nulls all nine
 * fields, then detaches the two listeners through private references, and throws if called twice.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  private ShopDetailsActivity target;

  private View viewDh;

  private View viewCodeLayout;

  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View and cast to TextView. The same reference serves the field, viewDh
    // and the listener.
    view = Utils.findRequiredView(source, R.id.dh, "field 'dh' and method 'onViewClicked'");
    target.dh = Utils.castView(view, R.id.dh, "field 'dh'", TextView.class);
    viewDh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shares its handler with codeLayout, so the handler must use p0 to tell which one was
        // tapped.
        target.onViewClicked(p0);
      }
    });
    // These views get no listener and so no private reference; unbind only nulls their fields.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.tell = Utils.findRequiredViewAsType(source, R.id.tell, "field 'tell'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // castView throws if code_layout is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.code_layout, "field 'codeLayout' and method 'onViewClicked'");
    target.codeLayout = Utils.castView(view, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
    viewCodeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last. If any earlier required lookup throws, this field stays unset.
    target.sss = Utils.findRequiredViewAsType(source, R.id.sss, "field 'sss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as released, so a second unbind throws at the check above.
    this.target = null;

    target.dh = null;
    target.address = null;
    target.tell = null;
    target.vp = null;
    target.nameTv = null;
    target.contentTv = null;
    target.price = null;
    target.codeLayout = null;
    target.sss = null;

    // Detaches the two listeners, dropping their captured references to the activity; the private
    // fields are then nulled so this binding no longer holds the views.
    viewDh.setOnClickListener(null);
    viewDh = null;
    viewCodeLayout.setOnClickListener(null);
    viewCodeLayout = null;
  }
}

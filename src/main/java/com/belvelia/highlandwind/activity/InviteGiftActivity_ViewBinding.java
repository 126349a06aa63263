/*
 * Attaches InviteGiftActivity to its layout. Three views (cv, jlze, yyq) are only stored on the
 * activity. Three others (ck, hphyLayout, sm) are stored and also made clickable, and each click
 * passes the tapped view to the same onViewClicked(View), so the activity tells them apart by that
 * argument. The private view fields keep the clickable views so unbind() can detach their
 * listeners after it nulls the activity's fields.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;

public class InviteGiftActivity_ViewBinding implements Unbinder {
  private InviteGiftActivity target;

  /**
   * Private copies of the clickable views, which unbind still needs after the activity's own
   * fields are nulled.
   */
  private View viewCk;

  private View viewHphyLayout;

  private View viewSm;

  @UiThread
  public InviteGiftActivity_ViewBinding(InviteGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteGiftActivity_ViewBinding(final InviteGiftActivity target, View source) {
    this.target = target;

    View view;
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.jlze = Utils.findRequiredViewAsType(source, R.id.jlze, "field 'jlze'", TextView.class);
    target.yyq = Utils.findRequiredViewAsType(source, R.id.yyq, "field 'yyq'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // That one lookup serves the field, the private reference and the listener. castView throws if
    // the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ck, "field 'ck' and method 'onViewClicked'");
    target.ck = Utils.castView(view, R.id.ck, "field 'ck'", RelativeLayout.class);
    viewCk = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hphy_layout, "field 'hphyLayout' and method 'onViewClicked'");
    target.hphyLayout = Utils.castView(view, R.id.hphy_layout, "field 'hphyLayout'", LinearLayout.class);
    viewHphyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sm, "field 'sm' and method 'onViewClicked'");
    target.sm = Utils.castView(view, R.id.sm, "field 'sm'", TextView.class);
    viewSm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteGiftActivity target = this.target;
    // A null target means unbind already ran. The guard fails loudly here instead of calling
    // setOnClickListener on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv = null;
    target.jlze = null;
    target.yyq = null;
    target.ck = null;
    target.hphyLayout = null;
    target.sm = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    viewCk.setOnClickListener(null);
    viewCk = null;
    viewHphyLayout.setOnClickListener(null);
    viewHphyLayout = null;
    viewSm.setOnClickListener(null);
    viewSm = null;
  }
}

/*
 * Binds CommitOrderActivity's order form: a RecyclerView, the address inputs, a submit button, a
 * SpinKitView and a message area. Six of these views (more, shengEdt, cityEdt, quEdt, commitBtn
 * and messageLayout) send debounced clicks to the activity's single onViewClicked(View), which
 * tells them apart by the view it receives. The rest are only stored in fields. unbind first
 * clears all eleven activity fields and then detaches the six listeners through the view
 * references kept here.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belvelia.highlandwind.R;

public class CommitOrderActivity_ViewBinding implements Unbinder {
  private CommitOrderActivity target;

  /**
   * Each field holds a clickable view whose listener unbind must later remove. The activity's
   * typed fields cannot be used for this, because unbind sets them to null first.
   */
  private View viewMore;
  private View viewShengEdt;
  private View viewCityEdt;
  private View viewQuEdt;
  private View viewCommitBtn;
  private View viewMessageLayout;

  @UiThread
  public CommitOrderActivity_ViewBinding(CommitOrderActivity target) {
    // The default root is the window's decor view, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitOrderActivity_ViewBinding(final CommitOrderActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler use findRequiredViewAsType, which finds the view and checks its
    // class in one call and throws IllegalStateException if either step fails.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // more is bound as a TextView but still gets a click listener, so tapping this text also
    // reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shrEdt = Utils.findRequiredViewAsType(source, R.id.shr_edt, "field 'shrEdt'", AppCompatEditText.class);
    target.lxdhEdt = Utils.findRequiredViewAsType(source, R.id.lxdh_edt, "field 'lxdhEdt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.sheng_edt, "field 'shengEdt' and method 'onViewClicked'");
    target.shengEdt = Utils.castView(view, R.id.sheng_edt, "field 'shengEdt'", AppCompatEditText.class);
    viewShengEdt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_edt, "field 'cityEdt' and method 'onViewClicked'");
    target.cityEdt = Utils.castView(view, R.id.city_edt, "field 'cityEdt'", AppCompatEditText.class);
    viewCityEdt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qu_edt, "field 'quEdt' and method 'onViewClicked'");
    target.quEdt = Utils.castView(view, R.id.qu_edt, "field 'quEdt'", AppCompatEditText.class);
    viewQuEdt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xxdzEdt = Utils.findRequiredViewAsType(source, R.id.xxdz_edt, "field 'xxdzEdt'", AppCompatEditText.class);
    // commitBtn shares the same onViewClicked as the address inputs. A DebouncingOnClickListener
    // lets one rapid double tap reach it only once.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", AppCompatButton.class);
    viewCommitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // skv is stored without a listener; it is only a view the activity can show or hide.
    target.skv = Utils.findRequiredViewAsType(source, R.id.skv, "field 'skv'", SpinKitView.class);
    // messageLayout is a whole RelativeLayout made clickable, so a tap anywhere inside it that no
    // child takes goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.message_layout, "field 'messageLayout' and method 'onViewClicked'");
    target.messageLayout = Utils.castView(view, R.id.message_layout, "field 'messageLayout'", RelativeLayout.class);
    viewMessageLayout = view;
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
    CommitOrderActivity target = this.target;
    // Clearing target before any other work makes a second unbind fail here, without touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.more = null;
    target.shrEdt = null;
    target.lxdhEdt = null;
    target.shengEdt = null;
    target.cityEdt = null;
    target.quEdt = null;
    target.xxdzEdt = null;
    target.commitBtn = null;
    target.skv = null;
    target.messageLayout = null;

    // The order of listener removal does not matter, but it must come after the reads above, since
    // each view field is set to null right after its listener is removed.
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewShengEdt.setOnClickListener(null);
    viewShengEdt = null;
    viewCityEdt.setOnClickListener(null);
    viewCityEdt = null;
    viewQuEdt.setOnClickListener(null);
    viewQuEdt = null;
    viewCommitBtn.setOnClickListener(null);
    viewCommitBtn = null;
    viewMessageLayout.setOnClickListener(null);
    viewMessageLayout = null;
  }
}

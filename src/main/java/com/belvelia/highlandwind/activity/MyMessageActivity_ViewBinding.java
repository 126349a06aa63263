/*
 * Connects MyMessageActivity to its layout. Thirteen views are stored on the activity. Six of them
 * (back, headLayout, nickNameLayout, nameLayout, sexLayout, phoneLayout) also get a click listener
 * that passes the tapped view to one shared onViewClicked(View). Each clickable view is also kept
 * in a private field here, so unbind() can detach its listener after clearing all thirteen
 * activity fields.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belvelia.highlandwind.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  private View viewBack;

  /**
   * Holds the head_layout view. Unlike the other five clickable views it is not named after its
   * field, but unbind uses it the same way.
   */
  private View view2131230889;

  private View viewNickNameLayout;

  private View viewNameLayout;

  private View viewSexLayout;

  private View viewPhoneLayout;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in field order. If a required view is missing, the exception is thrown partway
    // through, leaving earlier activity fields set and later ones null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target reaches the same handler with the tapped view, so onViewClicked must
        // tell the six views apart itself.
        target.onViewClicked(p0);
      }
    });
    // skv, headImg and the text views get no listener, so no private reference is kept for them.
    target.skv = Utils.findRequiredViewAsType(source, R.id.skv, "field 'skv'", SpinKitView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.head_layout, "field 'headLayout' and method 'onViewClicked'");
    target.headLayout = Utils.castView(view, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.nick_name_layout, "field 'nickNameLayout' and method 'onViewClicked'");
    target.nickNameLayout = Utils.castView(view, R.id.nick_name_layout, "field 'nickNameLayout'", RelativeLayout.class);
    viewNickNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.name_layout, "field 'nameLayout' and method 'onViewClicked'");
    target.nameLayout = Utils.castView(view, R.id.name_layout, "field 'nameLayout'", RelativeLayout.class);
    viewNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'onViewClicked'");
    target.sexLayout = Utils.castView(view, R.id.sex_layout, "field 'sexLayout'", RelativeLayout.class);
    viewSexLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // qj and phone are plain fields; only phoneLayout below is clickable.
    target.qj = Utils.findRequiredViewAsType(source, R.id.qj, "field 'qj'", AppCompatImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    viewPhoneLayout = view;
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
    MyMessageActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-nulled private fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.skv = null;
    target.headImg = null;
    target.headLayout = null;
    target.nickName = null;
    target.nickNameLayout = null;
    target.name = null;
    target.nameLayout = null;
    target.sex = null;
    target.sexLayout = null;
    target.qj = null;
    target.phone = null;
    target.phoneLayout = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity,
    // which would otherwise stay reachable from the view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    viewNickNameLayout.setOnClickListener(null);
    viewNickNameLayout = null;
    viewNameLayout.setOnClickListener(null);
    viewNameLayout = null;
    viewSexLayout.setOnClickListener(null);
    viewSexLayout = null;
    viewPhoneLayout.setOnClickListener(null);
    viewPhoneLayout = null;
  }
}

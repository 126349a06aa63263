/*
 * Binds the GetGiftActivity screen, which has a DrawerLayout, a left panel of profile and menu
 * entries, a TabLayout with a ViewPager, and a bottom area. The constructor finds every view by
 * id, checks its type, and stores it in the activity field named in the quoted description. Twenty
 * of these views also get a debounced click listener, and each listener is kept in one of the
 * numbered view fields so unbind can detach it later. Nineteen listeners forward the tapped view
 * to onViewClicked(View); the one on message calls onViewClicked() with no argument. unbind sets
 * all forty activity fields to null and then removes the twenty listeners.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belvelia.highlandwind.R;

public class GetGiftActivity_ViewBinding implements Unbinder {
  private GetGiftActivity target;

  /**
   * Each numbered field holds exactly one clickable view, in the same order the constructor binds
   * them. unbind relies on all twenty being non-null, which holds because every one of them is
   * assigned in the constructor before it can return.
   */
  private View view2131231200;
  private View view2131231096;
  private View view2131231015;
  private View view2131230983;
  private View view2131230921;
  private View view2131231217;
  private View view2131231225;
  private View view2131230887;
  private View view2131230889;
  private View view2131230979;
  private View view2131230971;
  private View view2131230947;
  private View view2131230893;
  private View view2131231035;
  private View view2131230952;
  private View view2131230954;
  private View view2131230914;
  private View view2131230961;
  private View view2131230834;
  private View view2131231222;

  @UiThread
  public GetGiftActivity_ViewBinding(GetGiftActivity target) {
    // Looks views up under the window's decor view, so the activity must have set its content view
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetGiftActivity_ViewBinding(final GetGiftActivity target, View source) {
    this.target = target;

    View view;
    // The pattern for every clickable entry is: find the view as a plain View, cast it into the
    // typed activity field, store the raw view in a numbered field, then attach a listener. A
    // missing id or a wrong type throws IllegalStateException, and no listener is attached after
    // that point.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onViewClicked'");
    target.userHead = Utils.castView(view, R.id.user_head, "field 'userHead'", ImageButton.class);
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // settingBtn is an AppCompatTextView, not a button. Any view type can take the click listener,
    // so the layout decides what it looks like.
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'settingBtn' and method 'onViewClicked'");
    target.settingBtn = Utils.castView(view, R.id.setting_btn, "field 'settingBtn'", AppCompatTextView.class);
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // phone is both shown as text and clickable, and its taps go to the same onViewClicked(View)
    // as the other menu entries.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", AppCompatTextView.class);
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // jf is bound only for display and gets no listener, unlike the next few text views.
    target.jf = Utils.findRequiredViewAsType(source, R.id.jf, "field 'jf'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.my_gift_tv, "field 'myGiftTv' and method 'onViewClicked'");
    target.myGiftTv = Utils.castView(view, R.id.my_gift_tv, "field 'myGiftTv'", AppCompatTextView.class);
    view2131230983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.khzx_tv, "field 'khzxTv' and method 'onViewClicked'");
    target.khzxTv = Utils.castView(view, R.id.khzx_tv, "field 'khzxTv'", AppCompatTextView.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xszn_tv, "field 'xsznTv' and method 'onViewClicked'");
    target.xsznTv = Utils.castView(view, R.id.xszn_tv, "field 'xsznTv'", AppCompatTextView.class);
    view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqyl_tv, "field 'yqylTv' and method 'onViewClicked'");
    target.yqylTv = Utils.castView(view, R.id.yqyl_tv, "field 'yqylTv'", AppCompatTextView.class);
    view2131231225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gywm_tv, "field 'gywmTv' and method 'onViewClicked'");
    target.gywmTv = Utils.castView(view, R.id.gywm_tv, "field 'gywmTv'", AppCompatTextView.class);
    view2131230887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lmsj, hlzx, img, huiy and headImg are bound only for display. Only the layouts that contain
    // some of them, such as headLayout, lmsjLayout and hlzxLayout, are clickable.
    target.lmsj = Utils.findRequiredViewAsType(source, R.id.lmsj, "field 'lmsj'", TextView.class);
    target.hlzx = Utils.findRequiredViewAsType(source, R.id.hlzx, "field 'hlzx'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.huiy = Utils.findRequiredViewAsType(source, R.id.huiy, "field 'huiy'", TextView.class);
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
    // line is taken as a plain View with no type check because the activity field is a View.
    // findRequiredView still throws if the id is missing.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.money_tv, "field 'moneyTv' and method 'onViewClicked'");
    target.moneyTv = Utils.castView(view, R.id.money_tv, "field 'moneyTv'", AppCompatTextView.class);
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // drawerLayout has no listener; opening and closing the drawer is left to the activity.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // message is an ImageButton whose listener, unlike every other one here, calls onViewClicked()
    // with no argument. The activity therefore needs that overload as well as onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", ImageButton.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lmsj_layout, "field 'lmsjLayout' and method 'onViewClicked'");
    target.lmsjLayout = Utils.castView(view, R.id.lmsj_layout, "field 'lmsjLayout'", RelativeLayout.class);
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineLmsj, lineHlzx, lqhlLine, lineDdly and lineYjdj are plain Views bound next to the
    // entries they follow, so the activity can show or hide each separator together with its
    // entry.
    target.lineLmsj = Utils.findRequiredView(source, R.id.line_lmsj, "field 'lineLmsj'");
    view = Utils.findRequiredView(source, R.id.hlzx_layout, "field 'hlzxLayout' and method 'onViewClicked'");
    target.hlzxLayout = Utils.castView(view, R.id.hlzx_layout, "field 'hlzxLayout'", RelativeLayout.class);
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineHlzx = Utils.findRequiredView(source, R.id.line_hlzx, "field 'lineHlzx'");
    view = Utils.findRequiredView(source, R.id.qbmd_layout, "field 'qbmdLayout' and method 'onViewClicked'");
    target.qbmdLayout = Utils.castView(view, R.id.qbmd_layout, "field 'qbmdLayout'", RelativeLayout.class);
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // payLayout, jfLeft, tabLayout and vp are stored without listeners. Any paging between
    // tabLayout and vp is set up by the activity, not here.
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", RelativeLayout.class);
    target.jfLeft = Utils.findRequiredViewAsType(source, R.id.jf_left, "field 'jfLeft'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.lq, "field 'lq' and method 'onViewClicked'");
    target.lq = Utils.castView(view, R.id.lq, "field 'lq'", AppCompatTextView.class);
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lqhl_layout, "field 'lqhlLayout' and method 'onViewClicked'");
    target.lqhlLayout = Utils.castView(view, R.id.lqhl_layout, "field 'lqhlLayout'", RelativeLayout.class);
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_layout, "field 'jfLayout' and method 'onViewClicked'");
    target.jfLayout = Utils.castView(view, R.id.jf_layout, "field 'jfLayout'", RelativeLayout.class);
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    // mainLayout is clickable as a whole, so a tap on an area of the main content that no child
    // handles also reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.main_layout, "field 'mainLayout' and method 'onViewClicked'");
    target.mainLayout = Utils.castView(view, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lqhlLine = Utils.findRequiredView(source, R.id.lqhl_line, "field 'lqhlLine'");
    view = Utils.findRequiredView(source, R.id.ddly, "field 'ddly' and method 'onViewClicked'");
    target.ddly = Utils.castView(view, R.id.ddly, "field 'ddly'", TextView.class);
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yjdj, "field 'yjdj' and method 'onViewClicked'");
    target.yjdj = Utils.castView(view, R.id.yjdj, "field 'yjdj'", TextView.class);
    view2131231222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineDdly = Utils.findRequiredView(source, R.id.line_ddly, "field 'lineDdly'");
    target.lineYjdj = Utils.findRequiredView(source, R.id.line_yjdj, "field 'lineYjdj'");
    // skv is the last view bound and has no listener.
    target.skv = Utils.findRequiredViewAsType(source, R.id.skv, "field 'skv'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetGiftActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind throws IllegalStateException
    // instead of working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments cover all forty activity fields set in the constructor, including the
    // display-only ones. A field added to the constructor needs a matching line here.
    target.userHead = null;
    target.settingBtn = null;
    target.phone = null;
    target.jf = null;
    target.myGiftTv = null;
    target.khzxTv = null;
    target.xsznTv = null;
    target.yqylTv = null;
    target.gywmTv = null;
    target.lmsj = null;
    target.hlzx = null;
    target.img = null;
    target.huiy = null;
    target.headImg = null;
    target.headLayout = null;
    target.line = null;
    target.moneyTv = null;
    target.drawerLayout = null;
    target.message = null;
    target.bottomLayout = null;
    target.lmsjLayout = null;
    target.lineLmsj = null;
    target.hlzxLayout = null;
    target.lineHlzx = null;
    target.qbmdLayout = null;
    target.payLayout = null;
    target.jfLeft = null;
    target.tabLayout = null;
    target.vp = null;
    target.lq = null;
    target.lqhlLayout = null;
    target.jfLayout = null;
    target.leftLayout = null;
    target.mainLayout = null;
    target.lqhlLine = null;
    target.ddly = null;
    target.yjdj = null;
    target.lineDdly = null;
    target.lineYjdj = null;
    target.skv = null;

    // Listeners are removed through the numbered fields, because the matching activity fields
    // above are already null. Each pair removes the listener first and then clears the reference.
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131230887.setOnClickListener(null);
    view2131230887 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
    view2131231222.setOnClickListener(null);
    view2131231222 = null;
  }
}

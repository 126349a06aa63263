/*
 * Connects GetSuccessActivity's annotated fields and its onViewClicked handler to the views under
 * a given root. The two-argument constructor looks up each id and casts the view. It keeps the two
 * clickable views in fields so that unbind can later detach their listeners. unbind clears every
 * field and may run only once per binding.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;

public class GetSuccessActivity_ViewBinding implements Unbinder {
    private GetSuccessActivity target;

    private View view2131230870;
    private View view2131230797;

    @UiThread
    public GetSuccessActivity_ViewBinding(GetSuccessActivity target) {
        // Uses the window's decor view as the root, so the activity's content layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetSuccessActivity_ViewBinding(final GetSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if source has no view with this id,
        // so a layout missing any bound id stops binding here.
        view = Utils.findRequiredView(source, R.id.fhsy, "field 'fhsy' and method 'onViewClicked'");
        target.fhsy = Utils.castView(view, R.id.fhsy, "field 'fhsy'", AppCompatButton.class);
        view2131230870 = view;
        // The fhsy and call_layout listeners both forward the clicked view to the single
        // onViewClicked, which tells them apart by id; DebouncingOnClickListener drops a click
        // that arrives right after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.jf = Utils.findRequiredViewAsType(source, R.id.jf, "field 'jf'", AppCompatTextView.class);
        target.lxwmBtn = Utils.findRequiredViewAsType(source, R.id.lxwm_btn, "field 'lxwmBtn'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.call_layout, "field 'callLayout' and method 'onViewClicked'");
        target.callLayout = Utils.castView(view, R.id.call_layout, "field 'callLayout'", LinearLayout.class);
        view2131230797 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.hlxxTv = Utils.findRequiredViewAsType(source, R.id.hlxx_tv, "field 'hlxxTv'", AppCompatTextView.class);
        target.shxxTv = Utils.findRequiredViewAsType(source, R.id.shxx_tv, "field 'shxxTv'", AppCompatTextView.class);
        target.ddxxTv = Utils.findRequiredViewAsType(source, R.id.ddxx_tv, "field 'ddxxTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetSuccessActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fhsy = null;
        target.jf = null;
        target.lxwmBtn = null;
        target.callLayout = null;
        target.hlxxTv = null;
        target.shxxTv = null;
        target.ddxxTv = null;

        // Listeners are removed through the kept view fields because the activity's own view
        // fields were nulled just above.
        view2131230870.setOnClickListener(null);
        view2131230870 = null;
        view2131230797.setOnClickListener(null);
        view2131230797 = null;
    }
}

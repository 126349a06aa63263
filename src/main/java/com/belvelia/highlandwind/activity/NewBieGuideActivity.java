/*
 * Guide page: initView sets the shared header to a bold 新手指南 title with its right side hidden, and
 * tapping thgz_tv opens SalesReturnActivity.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;

/**
 * 新手指南页
 */
public class NewBieGuideActivity extends DCBaseUI {
    @BindView(R.id.thgz_tv)
    AppCompatTextView thgzTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bie_guide);
        // Binding follows setContentView so that thgz_tv can be found in activity_new_bie_guide.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        QianDWHeader header = getHeader();
        // The right area is hidden because this page has no header action.
        header.rightLayout.setVisibility(View.GONE);
        header.titleText.setText("新手指南");
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NewBieGuideActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.thgz_tv)
    public void onViewClicked() {
        // The only action on this page; the launcher passes no extras.
        SalesReturnActivity.startActivity(NewBieGuideActivity.this);
    }
}

/*
 * Wallet page: initView turns the shared header into a bold 我的钱包 title with a red 明细 text on the
 * right, and a tap on that right area opens BalanceDetailsActivity.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;

public class MyMoneyPackgeActivity extends DCBaseUI {
    @BindView(R.id.tx_layout)
    RelativeLayout txLayout;
    @BindView(R.id.wdyhk_layout)
    RelativeLayout wdyhkLayout;
    @BindView(R.id.cz_layout)
    RelativeLayout czLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money_packge);
    }

    @Override
    public void initView() {

        ButterKnife.bind(this);
        // The header comes from DCBaseUI; this page only changes its texts, colour and which parts
        // are visible.
        QianDWHeader header = getHeader();
        header.rightText.setText("明细");
        header.rightText.setTextColor(getResources().getColor(R.color.red));
        // The right image button is hidden while the right layout and its text are shown, so the
        // header's right side shows the word 明细 instead of an icon.
        header.rightImageBtn.setVisibility(View.GONE);
        header.titleText.setText("我的钱包");
        TextPaint tp = header.titleText.getPaint();
        // The title is bolded through its paint's typeface, which leaves the view's size and
        // colour as they were.
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        header.rightLayout.setVisibility(View.VISIBLE);
        header.rightText.setVisibility(View.VISIBLE);

        header.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //明细页
                BalanceDetailsActivity.startActivity(MyMoneyPackgeActivity.this);
            }
        });
    }

    /**
     * Launcher with no extras; the page needs no data passed in.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyMoneyPackgeActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tx_layout, R.id.wdyhk_layout, R.id.cz_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_layout:
                break;
            case R.id.wdyhk_layout:
                break;
            case R.id.cz_layout:
                break;
        }
    }
}

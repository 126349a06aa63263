/*
 * Shows the result of a finished payment: the supplier name, address, pay time, amount and
 * credits, taken from the PayFinishEntity that startActivity puts in the intent. Its lqhl button
 * leads on to GetGiftActivity.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.PayFinishEntity;
import com.belvelia.highlandwind.tools.ActivityCollector;

public class PayFinishActivity extends DCBaseUI {

    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.address)
    AppCompatTextView address;
    @BindView(R.id.time)
    AppCompatTextView time;
    @BindView(R.id.money)
    AppCompatTextView money;
    @BindView(R.id.money_jl)
    AppCompatTextView moneyJl;
    @BindView(R.id.lqhl)
    Button lqhl;
    /**
     * Read from the "entity" extra in initView and used only to fill the five text views there.
     */
    private PayFinishEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_finish);
    }

    @Override
    public void initView() {
        // Binding must come first because the text views are filled further down in this method.
        ButterKnife.bind(this);
        QianDWHeader header = getHeader();
        header.titleText.setText("支付完成");
        header.rightLayout.setVisibility(View.GONE);
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        ActivityCollector.addActivity(this);

        // Reads the same "entity" key that startActivity writes. The calls below expect it to be
        // present.
        entity = (PayFinishEntity) getIntent().getSerializableExtra("entity");

        name.setText(entity.getSupplier_name());
        address.setText(entity.getAddress());
        time.setText(entity.getPaytime());
        // Money and credits both get a yuan sign in front, so a money value of "25.00" shows as
        // "￥25.00".
        money.setText("￥" + entity.getMoney());
        moneyJl.setText("￥" + entity.getCredits());



    }


    /**
     * Puts the entity under "entity", the key that initView reads back.
     */
    public static void startActivity(Context context, PayFinishEntity entity) {
        Intent intent = new Intent(context, PayFinishActivity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    /**
     * Opens GetGiftActivity with the value 2, the only argument used here.
     */
    @OnClick(R.id.lqhl)
    public void onViewClicked() {

        GetGiftActivity.startActivity(this, 2);
    }
}

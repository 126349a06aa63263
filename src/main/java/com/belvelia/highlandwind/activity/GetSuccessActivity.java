/*
 * Shows the result screen after a gift order is submitted. startActivity packs a list of
 * CommitOrderEntity and a type string into the Intent, and initView reads them back to fill the
 * views. The point total is the sum of each entry's money. The gift text joins each entry's name
 * and count under a label chosen by type. The order time, the order number and the number to dial
 * all come from the first entry. initView also calls ActivityCollector.finishAll on the same
 * collector that IntegralActivity registers itself with.
 */
package com.belvelia.highlandwind.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.CommitOrderEntity;
import com.belvelia.highlandwind.tools.ActivityCollector;

import java.util.ArrayList;

public class GetSuccessActivity extends DCBaseUI {

    @BindView(R.id.fhsy)
    AppCompatButton fhsy;
    @BindView(R.id.jf)
    AppCompatTextView jf;
    @BindView(R.id.lxwm_btn)
    AppCompatTextView lxwmBtn;
    @BindView(R.id.call_layout)
    LinearLayout callLayout;
    @BindView(R.id.hlxx_tv)
    AppCompatTextView hlxxTv;
    @BindView(R.id.shxx_tv)
    AppCompatTextView shxxTv;
    @BindView(R.id.ddxx_tv)
    AppCompatTextView ddxxTv;
    /**
     * Set once in initView from the "data" extra; onViewClicked and onRequestPermissionsResult
     * read its first entry again later, so the list must hold at least one entry.
     */
    private ArrayList<CommitOrderEntity> data;
    private String type;
    /**
     * Running sum that starts at 0 and is only added to by initView's loop.
     */
    private int allJF = 0;
    /**
     * Built up by concatenation in initView's loop, one block per entry.
     */
    private String giftDetails = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_success);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        QianDWHeader header = getHeader();
        header.titleText.setText("领取完成");
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        header.rightLayout.setVisibility(View.GONE);


        //赋值
        Intent intent = getIntent();
        data = (ArrayList<CommitOrderEntity>) intent.getSerializableExtra("data");
        type = intent.getStringExtra("type");

            // Type "0" picks the mail-to-home label and "1" the collect-in-store label; any other
            // value leaves the prefix empty, so names show with no label.
            String prefix = "";
            switch (type) {
                case "0":
                    prefix = "【邮寄到家】";
                    break;
                case "1":
                    prefix = "【到店领用】";
                    break;
            }

        // Example: entries with money "10" and num 1, and money "25" and num 2, give allJF 35,
        // because money is added once per entry and not multiplied by num. giftDetails then holds
        // two labelled name-and-count blocks separated by a blank line, and the last block gets no
        // trailing newlines.
        for (int i = 0; i < data.size(); i++) {
            allJF = allJF + Integer.parseInt(data.get(i).getMoney());
            if (i != data.size() - 1) {
                giftDetails = giftDetails + prefix + data.get(i).getGoods_name() + " \n 数量: x" + data.get(i).getNum() + "\n\n";
            } else {
                giftDetails = giftDetails + prefix + data.get(i).getGoods_name() + "  \n 数量: x" + data.get(i).getNum();
            }
        }

        // The empty-string concatenation turns the int into text, since setText with an int
        // argument would treat it as a string resource id.
        jf.setText("" + allJF);
        shxxTv.setText("商家地址：\n");
        // Only the first entry's creation time and order number are shown, on the assumption that
        // all entries belong to one order.
        ddxxTv.setText("创建时间:     " + data.get(0).getCreated_at() + "\n订单编号:     " + data.get(0).getOrder_sn());
        hlxxTv.setText(giftDetails);
        ActivityCollector.finishAll();

    }





    public static void startActivity(Context context, ArrayList<CommitOrderEntity> data, String type) {
        Intent intent = new Intent(context, GetSuccessActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @OnClick({R.id.fhsy, R.id.call_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fhsy:
                finish();
                break;
            case R.id.call_layout:

                // The merchant number is taken from the first entry, the same one
                // onRequestPermissionsResult uses.
                callPhone(data.get(0).getPhone());
                break;
        }
    }


    /**
     * 用电话号码打开拨号界面
     */
    public void callPhone(String phoneNum) {
        // Wraps the raw number in a tel: URI, so 12345 becomes tel:12345; ACTION_DIAL only opens
        // the dialer with that number filled in.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        // When CALL_PHONE is not held, nothing opens here; the dialer is started from
        // onRequestPermissionsResult instead, matched by request code 3.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    3);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 拨号界面不需要权限：无论是否授权，都打开它
        if (requestCode == 3) {
            // The dial intent is rebuilt from the first entry's phone because callPhone does not
            // keep its intent.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.get(0).getPhone())));
        }
    }
}

/*
 * Shows one shop received as a serialized PopEntity extra. The page shows the name, category and
 * hours, a price colored through HTML, the phone, the address, and a ViewPager of images loaded
 * with Glide. Tapping dh stores the shop's coordinates, name, phone and id through UserInfoUtils.
 * It then sends MSG_DH_SEARCH through HandlerManager and calls ActivitySearchCollector.finishAll.
 * Tapping code_layout starts PayActivity and then CaptureActivity.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.adapter.HomePagerAdapter;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.PopEntity;
import com.belvelia.highlandwind.tools.ActivitySearchCollector;
import com.belvelia.highlandwind.tools.HandlerManager;
import com.belvelia.highlandwind.tools.UserInfoUtils;

import java.util.ArrayList;

public class ShopDetailsActivity extends DCBaseUI {
    @BindView(R.id.dh)
    TextView dh;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.tell)
    TextView tell;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.code_layout)
    LinearLayout codeLayout;
    @BindView(R.id.sss)
    TextView sss;
    private PopEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);

    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Adds this screen to the same collector whose finishAll the dh branch calls.
        ActivitySearchCollector.addActivity(this);
        QianDWHeader header = getHeader();
        header.rightLayout.setVisibility(View.GONE);
        header.titleText.setText("店铺详情");
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The entity must be present; launch through startActvity, because the reads below have no
        // null check.
        entity = (PopEntity) getIntent().getSerializableExtra("entity");
        nameTv.setText(entity.getSupplier_name());
        contentTv.setText(entity.getTypename() + " | " + entity.getShop_hours());
        // The price sits inside a font tag with a fixed color, and the unit text follows it in the
        // default color.
        price.setText(Html.fromHtml("<font color='#d4530e'>" + entity.getPrice() + " </font>" + "元/人均"));
        tell.setText(entity.getTel());
        address.setText(entity.getAddress());
        ArrayList<ImageView> vpImgList = new ArrayList<>();
        // Builds one full-size ImageView per image URL. FIT_XY stretches each image to fill its
        // page. An empty list gives the pager no pages.
        for (int i = 0; i < entity.getCompany_images().size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Glide.with(this).load(entity.getCompany_images().get(i)).into(imageView);
            vpImgList.add(imageView);
        }
        vp.setAdapter(new HomePagerAdapter(vpImgList));
    }

    /**
     * PopEntity travels as a Serializable extra and is read back with getSerializableExtra in
     * initView.
     */
    public static void startActvity(Context context, PopEntity entity) {
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    @OnClick({R.id.dh, R.id.code_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dh:
                String supplier_id = entity.getSupplier_id();
                String tel = entity.getTel();
                String supplier_name = entity.getSupplier_name();
                String wd = entity.getWd();
                String jd = entity.getJd();
                // The shop's coordinates, name, phone and id are written under these keys before
                // the message is sent. The message carries only its what code, so this data
                // travels only through the stored values.
                UserInfoUtils.getInstance().setData(this, "user_jd", jd);
                UserInfoUtils.getInstance().setData(this, "user_wd", wd);
                UserInfoUtils.getInstance().setData(this, "name", supplier_name);
                UserInfoUtils.getInstance().setData(this, "tell", tel);
                UserInfoUtils.getInstance().setData(this, "supperid", supplier_id);
                Message msg = new Message();
                // what is set on the message and is also passed to sendMessage as the code.
                msg.what = MSG_DH_SEARCH;
                HandlerManager.getInstance().sendMessage(MSG_DH_SEARCH, msg);
                // Runs after the message is sent; it works on the screens registered with
                // ActivitySearchCollector, including this one.
                ActivitySearchCollector.finishAll();
                break;
            case R.id.code_layout:
                // Two activities start back to back, so CaptureActivity ends up above PayActivity,
                // and going back from it returns to PayActivity.
                PayActivity.startActivity(this, entity.getSupplier_id());
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivity(intent);
                break;
        }
    }
}

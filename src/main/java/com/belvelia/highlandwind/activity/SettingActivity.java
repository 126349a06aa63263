/*
 * Settings screen with four tappable entries. One opens the user agreement in a web view, and one
 * shows a toast saying there is no cache. Another opens the shipping address list. The last logs
 * out: it clears stored user data, starts LoginUI and closes the screens tracked by
 * ActivityLoginUtils along with this one. initView also adds the screen to ActivityCollector.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.tools.ActivityCollector;
import com.belvelia.highlandwind.tools.ActivityLoginUtils;
import com.belvelia.highlandwind.tools.UserInfoUtils;

public class SettingActivity extends DCBaseUI {
    @BindView(R.id.qlhc_layout)
    RelativeLayout qlhcLayout;
    @BindView(R.id.hyxy_layout)
    RelativeLayout hyxyLayout;
    @BindView(R.id.shdz_layout)
    RelativeLayout shdzLayout;
    @BindView(R.id.tcdl_btn)
    AppCompatButton tcdlBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        QianDWHeader header = getHeader();
        // Adds this screen to ActivityCollector; the logout branch closes screens through
        // ActivityLoginUtils.finishAll instead.
        ActivityCollector.addActivity(this);
        header.titleText.setText("设置");
        header.rightLayout.setVisibility(View.GONE);
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @OnClick({R.id.hyxy_layout, R.id.qlhc_layout, R.id.tcdl_btn, R.id.shdz_layout})
    public void onViewClicked(View view) {
        // Selects the action by the id of the tapped view, which must be one of the four ids in
        // the @OnClick annotation.
        switch (view.getId()) {
            case R.id.hyxy_layout:
                UserAgreementWebViewActivity.startActivity(this, "用户协议", "http://www.app-server.example/7/1");
                break;
            case R.id.qlhc_layout:
                toast("暂时没有缓存，不需要清理");
                break;
            case R.id.tcdl_btn:
                // User data is cleared before LoginUI starts. The login screen is launched before
                // finishAll and finish close the current screens.
                UserInfoUtils.getInstance().clearData(this);
                Intent intent = new Intent(this, LoginUI.class);
                startActivity(intent);
                ActivityLoginUtils.finishAll();
                finish();
                break;
            case R.id.shdz_layout:
                ShippingAddressActivity.startActivity(this);
                break;
        }
    }

    /**
     * The screen needs no extras, so the launcher only builds an explicit intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }
}

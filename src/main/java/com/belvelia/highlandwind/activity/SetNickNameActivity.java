/*
 * Edits one text value on a screen opened through the static startActivity. The "name" extra
 * becomes the bold header title, and the header's right area becomes a red save action. Tapping
 * save sends the field's text through HandlerManager under NICKNAMEUPDATA, hides the keyboard and
 * closes the screen. The image button empties the field.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.tools.HandlerManager;

public class SetNickNameActivity extends DCBaseUI {
    @BindView(R.id.edt)
    AppCompatEditText edt;
    private String name;
    private String type;
    private String text;
    @BindView(R.id.img_btn)
    ImageButton imgBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nick_name);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        QianDWHeader header = getHeader();
        Intent intent = getIntent();
        // Both extras are set by startActivity below; "name" is shown as the header title.
        name = intent.getStringExtra("name");
        type = intent.getStringExtra("type");
        header.titleText.setText(name);
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        header.rightText.setText("保存");
        header.rightText.setVisibility(View.VISIBLE);
        header.rightText.setTextColor(getResources().getColor(R.color.red));
        header.rightImageBtn.setVisibility(View.GONE);
        setEditHintSize(edt, "未填写");
        header.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read only when saving, so text holds whatever was typed at that moment. An empty
                // field sends an empty string.
                text = edt.getText().toString();
                Message msg = new Message();
                // The text travels in msg.obj; sendMessage receives the NICKNAMEUPDATA code as a
                // separate argument.
                msg.obj = text;
                HandlerManager.getInstance().sendMessage(NICKNAMEUPDATA, msg);
                hintKbTwo();
                finish();
            }
        });
    }

    public static void startActivity(Context context, String name, String type) {
        Intent intent = new Intent(context, SetNickNameActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @OnClick(R.id.img_btn)
    public void onViewClicked() {
        edt.setText("");

    }

    /**
     * Wraps the hint in an AbsoluteSizeSpan so only the hint draws at 14, with true meaning dp
     * units; typed text keeps the field's own size.
     */
    private void setEditHintSize(AppCompatEditText edt, String hintText) {
        SpannableString hint = new SpannableString(hintText);//定义hint的值
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是dp
        // The span covers the whole hint, from 0 to its length.
        hint.setSpan(textSize, 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        edt.setHint(hint);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

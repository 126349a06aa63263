/*
 * Runs the invite-reward screen. It styles the header and card, builds a web share link that
 * carries the user's API token, and asks the server for invite stats to fill the invited-count and
 * reward-total labels. initView binds the views from the layout that onCreate sets, so it has to
 * run after onCreate. It also prepares the share content that a tap on the share tile later opens
 * in the social share panel. The share API object made there also receives activity results so the
 * share callbacks reach shareListener, and it is released in onDestroy.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteGiftActivity extends DCBaseUI {

    @BindView(R.id.cv)
    CardView cv;
    @BindView(R.id.jlze)
    TextView jlze;
    @BindView(R.id.yyq)
    TextView yyq;
    @BindView(R.id.ck)
    RelativeLayout ck;
    @BindView(R.id.hphy_layout)
    LinearLayout hphyLayout;
    @BindView(R.id.sm)
    TextView sm;

    /**
     * Reward total from the last successful stats response. It is written on the callback thread
     * and replaced with "0" on the UI thread when empty.
     */
    private String credits;
    /**
     * Share SDK handle kept so onActivityResult can forward results to it.
     */
    private UMShareAPI mShareAPI;
    /**
     * Share payload built once in initView and sent when the share tile is tapped; it is null
     * until initView runs.
     */
    private UMWeb web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_gift_yq);
    }

    @Override
    public void initView() {
        // Binding has to happen before cv and the labels are used below and in the stats callback.
        ButterKnife.bind(this);
        QianDWHeader header = getHeader();
        header.rightLayout.setVisibility(View.GONE);
        header.titleText.setText("邀请有礼");

        //标题栏加黑的方法
        TextPaint tp = header.titleText.getPaint();
        // Makes the header title bold by changing the typeface on the text view's paint.
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        //圆角及投影
        cv.setRadius(10);
        cv.setCardElevation(8);

        mShareAPI = UMShareAPI.get(this);
        //分享内容
        UMImage thumb = new UMImage(this, R.mipmap.logo);
        // The link embeds the API token read at this moment as a query parameter, plus a fixed
        // type flag. A token saved later only shows up once the screen is created again.
        web = new UMWeb("https://www.shop-app.example/page/1?yqm_token="+ UserInfoUtils.getInstance().getApiToken(this)+"&type=ty");
        web.setTitle("云途优享");//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription("以互联网技术研发团队、创新创业运营团队为核心支撑，利用互联网+大数据、互联网+商家、互联网+多用户的电商APP平台，利用专业化的全国线上线下营销服务团队，全员社交电商运营商，以先进的技术融合020/C2B/C2F/S2B/商业模式是一个集线上免费积分兑换商城+020 生活服务+C2B商城+云途优享商业大系统多样化的消费增值服务。");//描述
        // Loads the stats with type "0", which is sent unchanged as the request's type parameter.
        getData("0");
    }


    @OnClick({R.id.ck, R.id.hphy_layout,R.id.sm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ck:
                InviteFriendActivity.startActivity(this);
                break;
            case R.id.hphy_layout:
                // Opens the share panel limited to the five listed platforms with the prepared web
                // payload; the outcome is reported through shareListener.
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_FAVORITE)
                        .setCallback(shareListener).open();
                break;
            case R.id.sm:
                break;
            default:
                break;
        }
    }

    /**
     * Static launcher so callers only need a Context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InviteGiftActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish a share started in the panel and
        // fire shareListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK state tied to this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Reports each share outcome with a long toast; the start callback does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
//分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(InviteGiftActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error toast appends the throwable's message after the failure text.
            Toast.makeText(InviteGiftActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(InviteGiftActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Posts the token, app id and type to the invite-list endpoint. A code of "0" updates both
     * labels on the UI thread, any other code shows the server message, and a parse failure shows
     * a server-error toast. An empty or "null" body is ignored.
     */
    private void getData(String type) {
        OkHttpUtils.post()
                .url("https://www.shop-app.example/api/user_yqlist")
                .addParams("api_token", UserInfoUtils.getInstance().getApiToken(this))
                .addParams("appid", "com.belvelia.highlandwind")
                .addParams("type",type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure only shows a toast, and the labels keep their layout
                        // text.
                        toast("连接服务器出错");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!response.equals("null") && !TextUtils.isEmpty(response) && response != null) {
                            try {
                                JSONObject object = new JSONObject(response);
                                String code = object.optString("code");
                                // Compared as a string. optString turns a numeric 0 in the JSON
                                // into "0", so both forms count as success.
                                if (code.equals("0")) {
                                    final String total = object.optString("total");
                                    credits = object.optString("credits");
                                    postUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            // An absent credits key makes optString return "",
                                            // which is shown as "0". total gets no such default,
                                            // so a missing total leaves the count blank.
                                            if(TextUtils.isEmpty(credits)||credits==null){
                                                credits="0";
                                            }
                                            // For example, total "3" and credits "120" produce
                                            // "已邀请3位好友" and "奖励总额120积分".
                                            yyq.setText("已邀请"+total+"位好友");
                                            jlze.setText("奖励总额"+credits+"积分");
                                        }
                                    });
                                } else {
                                    toast(object.optString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        toast("服务器异常");
                                    }
                                });
                            }
                        }
                    }
                });
    }

}

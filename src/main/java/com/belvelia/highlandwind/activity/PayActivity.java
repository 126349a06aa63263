/*
 * Runs a checkout screen that takes an amount, asks the shop server for a new payment order and
 * then hands it to either the WeChat Pay SDK or the Alipay SDK. The chosen method lives in
 * payType; pressing fk turns it into the server's pay_type code and calls pay, which stores the
 * returned pay_sn. The WeChat outcome comes back as a WCHAT_MSG message in baseUIMessage. The
 * Alipay outcome comes back through mHandler after aliPay's worker thread finishes. Both paths end
 * in payResult, which reports the status with pay_sn, opens PayFinishActivity and closes this
 * screen. pay must therefore succeed before any result arrives, or pay_sn is still null.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.PayFinishEntity;
import com.belvelia.highlandwind.tools.ActivityCollector;
import com.belvelia.highlandwind.tools.PayResult;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends DCBaseUI {
    /**
     * Value of Message.what that aliPay's worker thread uses to hand the Alipay result map to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * WeChat API handle created and registered in onCreate; pay sends the PayReq through it.
     */
    private IWXAPI api;
    @BindView(R.id.sj_title)
    TextView sjTitle;
    @BindView(R.id.rzsj)
    TextView rzsj;
    @BindView(R.id.sj_name)
    TextView sjName;
    @BindView(R.id.money_edt)
    AppCompatEditText moneyEdt;
    @BindView(R.id.zf_title)
    TextView zfTitle;
    @BindView(R.id.wx_zf)
    TextView wxZf;
    @BindView(R.id.rb_ali)
    AppCompatCheckBox rbAli;
    @BindView(R.id.zfb_zf)
    TextView zfbZf;
    @BindView(R.id.rb_zfb)
    AppCompatCheckBox rbZfb;
    @BindView(R.id.ylk_img)
    ImageView ylkImg;
    @BindView(R.id.ylk_zf)
    TextView ylkZf;
    @BindView(R.id.rb_ylk)
    RadioButton rbYlk;
    @BindView(R.id.fk)
    Button fk;
    private QianDWHeader header;
    /**
     * supplier_id comes from the launching intent. pay_sn stays null until a successful pay
     * response sets it, and both result paths read it later.
     */
    private String supplier_id, pay_sn;
    /*
    * 支付类型
    * 1 微信
    * 2 支付宝
    * */
    private int payType = 1;
    /**
     * Starts at 1 and becomes 2 after the first network error in payResult, which allows exactly
     * one automatic resend of the status report.
     */
    private int zf_request = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        //微信支付
        api = WXAPIFactory.createWXAPI(this, null);
        // Registration happens here, before the user can press fk, so the handle is ready when pay
        // calls sendReq.
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initView() {
        header = getHeader();
        header.titleText.setText("收银台");
        // Must run before initCheckBox, which attaches listeners to the bound rbAli and rbZfb
        // fields.
        ButterKnife.bind(this);
        header.rightLayout.setVisibility(View.GONE);
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Null if the activity was started without the "supplier_id" extra that startActivity
        // below puts in.
        supplier_id = getIntent().getStringExtra("supplier_id");
        ActivityCollector.addActivity(this);
        //初始化选择框
        initCheckBox();
    }


    public static void startActivity(Context context, String supplier_id) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("supplier_id", supplier_id);
        context.startActivity(intent);
    }

    /**
     * The two boxes act as an exclusive pair by swapping background images. The checked state of
     * the boxes is never read; only payType records the choice. The field default of 1 matches the
     * first box even before any click.
     */
    private void initCheckBox() {
        rbAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbAli.setBackgroundResource(R.mipmap.choice);
                rbZfb.setBackgroundResource(R.mipmap.choice_false);
                payType = 1;
            }
        });

        rbZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbZfb.setBackgroundResource(R.mipmap.choice);
                rbAli.setBackgroundResource(R.mipmap.choice_false);
                payType = 2;
            }
        });

    }

    /**
     * Maps payType to the server's pay_type: 1 sends "0" and 2 sends "1", and pay_leixing is "0"
     * in both cases. For example, payType 2 with "25" typed gives pay(supplier_id, "25", "0",
     * "1"). The money text is sent exactly as typed.
     */
    @OnClick(R.id.fk)
    public void onViewClicked() {
        String money = moneyEdt.getText().toString();
        switch (payType) {
            case 1:
                //微信
                pay(supplier_id, money, "0", "0");
                break;
            case 2:
                //支付宝
                pay(supplier_id, money, "0", "1");
                break;
        }

    }

    /**
     * Posts the order to the server. A response whose code is "0" is treated as success, and
     * pay_type then picks the SDK that receives the returned data.
     */
    private void pay(final String supplier_id, final String money, final String pay_leixing, final String pay_type) {
        OkHttpUtils
                .post()
                .url("https://www.shop-server.example/api/payForNewOrder")
                .addParams("api_token", UserInfoUtils.getInstance().getApiToken(this))
                .addParams("appid", "com.belvelia.highlandwind")
                .addParams("supplier_id", supplier_id)
                .addParams("money", money)
                .addParams("pay_leixing", pay_leixing)
                .addParams("pay_type", pay_type)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        toast("请检查是否登录");
                    }

                    @Override
                    public void onResponse(String response) {
                        // A null response, the literal text "null" and an empty body are all
                        // dropped silently, with no toast.
                        if (response == null) {
                            return;
                        }
                        if (response.equals("null")) {
                            return;
                        }
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }

                        try {
                            final JSONObject object = new JSONObject(response);

                            // optString yields "" for a missing key, so a response without a code
                            // is handled like any other failure code and its message is shown.
                            if (!object.optString("code").equals("0")) {
                                toast(object.optString("message"));
                                return;
                            }

                            //微信支付
                            if (pay_type.equals("0")) {
                                // WeChat branch: the fields of data are copied one-to-one into a
                                // PayReq. sendReq returns at once, and the payment outcome arrives
                                // later as WCHAT_MSG.
                                String code = object.optString("code");
                                JSONObject data = object.optJSONObject("data");
                                pay_sn = data.optString("pay_sn");
                                String payid = data.optString("payid");

                                String appid = data.optString("appid");
                                String partnerid = data.optString("partnerid");
                                String prepayid = data.optString("prepayid");
                                String timestamp = data.optString("timestamp");
                                String noncestr = data.optString("noncestr");
                                String packages = data.optString("packages");
                                String sign = data.optString("sign");

                                PayReq req = new PayReq();
                                req.appId = appid;
                                req.partnerId = partnerid;
                                req.prepayId = prepayid;
                                req.nonceStr = noncestr;
                                req.timeStamp = timestamp;
                                req.packageValue = packages;
                                req.sign = sign;

                                api.sendReq(req);

                            }
                            //支付宝支付
                            else if (pay_type.equals("1")) {
                                // Alipay branch: paycode is the order string that aliPay passes to
                                // PayTask.payV2.
                                JSONObject data = object.optJSONObject("data");
                                String paycode = data.optString("paycode");

                                pay_sn = data.optString("pay_sn");
                                String payid = data.optString("payid");

                                aliPay(paycode);
                            }

                            // This toast runs right after the hand-off in either branch, so it
                            // shows the order message before the payment outcome is known.
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    toast(object.optString("message"));
                                }
                            });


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
                });
    }

    /**
     * Reports pay_status for pay_sn to the server. Both callers pass "9000". On code "0" it builds
     * a PayFinishEntity from data and shows it in PayFinishActivity.
     */
    private void payResult(final String pay_sn, final String pay_status) {
        OkHttpUtils
                .post()
                .url("https://www.shop-server.example/api/payForStatus")
                .addParams("appid", "com.belvelia.highlandwind")
                .addParams("pay_sn", pay_sn)
                .addParams("pay_status", pay_status)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // The first failure switches zf_request and resends the same request once.
                        // Any later failure only shows a toast.
                        if (zf_request == 1) {
                            zf_request = 2;
                            payResult(pay_sn, pay_status);
                        } else {
                            toast("支付出错");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response == null) {
                            return;
                        }
                        if (response.equals("null")) {
                            return;
                        }
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }

                        try {
                            final JSONObject object = new JSONObject(response);

                            if (!object.optString("code").equals("0")) {
                                toast(object.optString("message"));
                                return;
                            }

                            JSONObject data = object.optJSONObject("data");
                            // PayFinishActivity receives this entity as a Serializable intent
                            // extra and reads these five fields from it.
                            final PayFinishEntity entity = new PayFinishEntity();
                            String supplier_name = data.optString("supplier_name");
                            String address = data.optString("address");
                            String paytime = data.optString("paytime");
                            String money = data.optString("money");
                            String credits = data.optString("credits");

                            entity.setAddress(address);
                            entity.setCredits(credits);
                            entity.setMoney(money);
                            entity.setPaytime(paytime);
                            entity.setSupplier_name(supplier_name);

                            postUI(new Runnable() {
                                @Override
                                public void run() {

                                    toast(object.optString("message"));

                                    if (object.optString("code").equals("0")) {
                                        PayFinishActivity.startActivity(PayActivity.this, entity);
                                    }

                                    // Runs after the start call, so this checkout screen is
                                    // removed and Back from the finish screen does not return
                                    // here.
                                    finish();
                                }
                            });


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
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes WCHAT_MSG to addHandler each time the screen resumes, which is where it comes
        // back after the WeChat app.
        addHandler(WCHAT_MSG);
    }

    @Override
    public void baseUIMessage(Message msg) {
        super.baseUIMessage(msg);
        switch (msg.what) {
            case WCHAT_MSG:
                // A WCHAT_MSG is treated as a successful WeChat payment, and "9000" is reported
                // with the pay_sn saved by pay.
                payResult(pay_sn, "9000");
                break;
        }
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage also runs there.
     * This lets it show toasts and call payResult with the result from aliPay's worker thread.
     */
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("LG", "支付信息：" + resultInfo);
                    Log.e("LG", "返回码" + resultStatus);

                    // Only "9000" leads to the status report. Any other status is appended to the
                    // failure toast and nothing is sent to the server.
                    if (resultStatus.equals("9000")) {
                        payResult(pay_sn, "9000");
                    } else {
                        toast("支付失败" + resultStatus);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a fresh thread instead of
     * the main thread.
     */
    public void aliPay(final String payCode) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payCode, true);

                // The raw result map travels in msg.obj, and handleMessage casts it back to
                // Map<String, String> for PayResult.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

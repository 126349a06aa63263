/*
 * Runs a phone-and-SMS-code login screen. Tapping the code label checks the phone format. If it
 * passes, a 60-second countdown starts, the inputs lock, and a code request goes out. The start
 * button stays disabled until the code field has text, and tapping it sends phone and code to the
 * login endpoint. On success the returned token and some profile fields are saved through
 * UserInfoUtils, the home screen opens and this one finishes. initView wires every listener and
 * needs the layout set in onCreate first.
 */
package com.belvelia.highlandwind.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.tools.PhoneFormatCheckUtils;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUI extends DCBaseUI {
  /**
   * Terms-of-service link; its tap is handled by onViewClicked.
   */
  @BindView(R.id.mdfw)  TextView mdfw;
  /**
   * Found by id in initView rather than bound by annotation, so these stay null until initView
   * runs.
   */
  private AppCompatEditText mPhoenEdt;
  private AppCompatImageButton mBtnBack;
  private TextView mCodeTv;
  private AppCompatEditText mCodeEdt;
  private TextView mStartTv;
  /**
   * One shared 60-second countdown that throttles code requests and re-enables the inputs when it
   * ends.
   */
  private CountDownTimer timer;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_ui);
  }

  @Override
  public void initView() {
    // Needed for mdfw and its @OnClick handler; the other fields are looked up by hand just below.
    butterknife.ButterKnife.bind(this);
    mPhoenEdt = (AppCompatEditText) findViewById(R.id.phone_edt);
    mBtnBack = (AppCompatImageButton) findViewById(R.id.btn_back);
    mCodeTv = (TextView) findViewById(R.id.code_tv);
    mCodeEdt = (AppCompatEditText) findViewById(R.id.code_edt);
    mStartTv = (TextView) findViewById(R.id.start);
    // The watcher is attached only to the code field and reads only that field. Any non-empty code
    // enables the start button in yellow, and an empty field disables it in gray.
    TextWatcher watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable editable) {
        String code = mCodeEdt.getText().toString();

        if (!TextUtils.isEmpty(code)) {
          mStartTv.setClickable(true);
          mStartTv.setFocusable(true);
          mStartTv.setBackgroundColor(getResources().getColor(R.color.yellow_code));
        } else {
          mStartTv.setClickable(false);
          mStartTv.setFocusable(false);
          mStartTv.setBackgroundColor(getResources().getColor(R.color.gray_lite));
        }
      }
    };
    mCodeEdt.addTextChangedListener(watcher);
    mBtnBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
    // Runs for 60000 ms and ticks every 1000 ms. Each tick shows the remaining whole seconds, so
    // 59999 ms shows as "59s" because the integer division rounds down.
    timer = new CountDownTimer(60 * 1000, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        mCodeTv.setText((millisUntilFinished / 1000) + "s");
        mCodeTv.setBackgroundColor(getResources().getColor(R.color.gray_lite));
      }

      // When the countdown ends, the label text and color come back and the phone field and code
      // label accept input again.
      @Override public void onFinish() {
        mCodeTv.setText("获取验证码");
        mCodeTv.setBackgroundColor(getResources().getColor(R.color.yellow_code));
        mPhoenEdt.setClickable(true);
        mPhoenEdt.setFocusableInTouchMode(true);
        mCodeTv.setClickable(true);
      }
    };
    mCodeTv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        String phone = mPhoenEdt.getText().toString();
        boolean isphone = PhoneFormatCheckUtils.isPhone(phone);

        // The inputs lock before the request goes out, so no second code can be requested while
        // the countdown runs.
        if (isphone) {
          timer.start();
          mPhoenEdt.setClickable(false);
          mPhoenEdt.setFocusable(false);
          mCodeTv.setClickable(false);
          getCodeData(phone, "com.belvelia.highlandwind");
        } else {
          // An invalid phone only shows a toast; no timer starts and nothing is sent.
          toast("请检查手机号是否正确");
        }
      }
    });
    // The submit handler locks the inputs and sends phone and code as they are typed, without
    // checking the phone format again.
    mStartTv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        String phone = mPhoenEdt.getText().toString();
        String code = mCodeEdt.getText().toString();
        mPhoenEdt.setClickable(false);
        mCodeTv.setClickable(false);
        mCodeEdt.setClickable(false);
      getData(phone, code, "com.belvelia.highlandwind");
      }
    });
    // The start button begins disabled and is enabled only by the watcher once the code field has
    // text.
    mStartTv.setFocusable(false);
    mStartTv.setClickable(false);
  }

  /**
   * 获取验证码
   */
  private void getCodeData(String phone, String appid) {

    // Any parsed response, success or not, only shows the server's message while the countdown
    // keeps running. A network error shows a toast and leaves the inputs locked until the
    // countdown ends. Only a parse failure cancels the timer at once and restores the code label
    // for a retry.
    OkHttpUtils.post()
        .url("https://www.shop-app.example/api/getSMSCode")
        .addParams("phone", phone)
        .addParams("appid", appid)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Request request, Exception e) {
            toast("网络错误");
          }

          @Override
          public void onResponse(String response) {
            if (!response.equals("null") && !TextUtils.isEmpty(response)) {
              try {
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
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
                    // Cancelling the timer skips onFinish, so this block repeats its restore steps
                    // by hand.
                    timer.cancel();
                    mPhoenEdt.setFocusableInTouchMode(true);
                    mCodeTv.setClickable(true);
                    mCodeEdt.setFocusable(true);
                    mCodeTv.setText("获取验证码");
                    mCodeTv.setBackgroundColor(getResources().getColor(R.color.yellow_code));
                    toast("服务器异常");
                  }
                });
              }
            }
          }
        });
  }

  /**
   * 登录
   */
  private void getData(String phoen, String code, String appid) {
    // Sends phone, app id and code to the login endpoint. Code "0" saves the session and moves to
    // the home screen; any other code shows the server message.
    OkHttpUtils.post()
        .url("https://www.shop-app.example/api/getLogin")
        .addParams("phone", phoen)
        .addParams("appid", appid)
        .addParams("code", code)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Request request, Exception e) {
            // After a network error the code label can be tapped again, but the other inputs stay
            // locked.
            mCodeTv.setClickable(true);
            toast("网络错误");
          }

          @Override
          public void onResponse(String response) {
            if (!response.equals("null") && !TextUtils.isEmpty(response)) {
              try {
                JSONObject object = new JSONObject(response);
                String msg = object.optString("message");
                String code = object.optString("code");
                if (code.equals("0")) {
                  //保存用户的信息
                  JSONObject data = object.optJSONObject("data");
                  String api_token = data.optString("api_token");
                  String type = data.optString("type");
                  String tokenid = data.optString("tokenid");
                  String wx_tokenid = data.optString("wx_tokenid");
                  String group_id = data.optString("group_id");
                  String username = data.optString("username");
                  String nickname = data.optString("nickname");
                  String phome = data.optString("phone");
                  String isphone = data.optString("isphone");
                  String isWX = data.optString("isWX");
                  String isQQ = data.optString("isQQ");
                  String credits = data.optString("credits");
                  String sex = data.optString("sex");
                  String sfz_card = data.optString("sfz_card");
                  String avatar = data.optString("avatar");
                  String bg_img = data.optString("bg_img");
                  String autograph = data.optString("autograph");
                  String money = data.optString("money");
                  String freeze = data.optString("freeze");
                  String spend = data.optString("spend");
                  String loginip = data.optString("loginip");
                  String updated_at = data.optString("updated_at");
                  String userid = data.optString("userid");

                  UserInfoUtils.getInstance()
                      .setData(LoginUI.this, "api_token", api_token);
                  UserInfoUtils.getInstance().setData(LoginUI.this, "userId", userid);
                  UserInfoUtils.getInstance()
                      .setData(LoginUI.this, "nickName", nickname);
                  UserInfoUtils.getInstance()
                      .setData(LoginUI.this, "userName", username);
                  UserInfoUtils.getInstance().setData(LoginUI.this, "phone", phome);
                  UserInfoUtils.getInstance().setData(LoginUI.this, "sex", sex);
                  hintKbTwo();
                  // Opens the home screen and finishes this one, so pressing back does not return
                  // to login.
                  Intent intent = new Intent(LoginUI.this, HomeUI.class);
                  startActivity(intent);
                  finish();
                } else {
                  toast(msg);
                }

                // Runs after both success and failure codes, so the code label becomes tappable
                // again.
                postUI(new Runnable() {
                  @Override
                  public void run() {
                    mCodeTv.setClickable(true);
                  }
                });
              } catch (JSONException e) {
                e.printStackTrace();
                postUI(new Runnable() {
                  @Override
                  public void run() {
                    // A malformed body also re-enables the code label and shows a server-error
                    // toast.
                    mCodeTv.setClickable(true);
                    toast("服务器异常");
                  }
                });
              }
            }
          }
        });
  }

  /**
   * Opens the terms page in the in-app web view under the given title.
   */
  @OnClick(R.id.mdfw) public void onViewClicked() {
    UserAgreementWebViewActivity.startActivity(this,"《买单服务条款》",
            "http://www.shop-app.example/7/6");
  }
}

/*
 * Shows and edits the signed-in user's profile: avatar, nickname, real name, sex and phone.
 * initView builds the avatar picker popup, draws the cached avatar and asks the server for the
 * profile through getUserInfo. getUserInfo and SetUserInfoData write the returned fields into the
 * UserInfoUtils cache and onto the labels, and onResume redraws the labels from that cache each
 * time the page returns to the front. Name and nickname text arrives as a message in
 * baseUIMessage, and the type field, set when the edit page was opened, decides which request
 * parameter carries it. A captured or picked photo comes back through TakeHelper to onComplete, is
 * turned into JPEG Base64 text and is uploaded by SendImageData.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.hmy.popwindow.PopWindow;
import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.tools.GlideCircleTransform;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.kwok.takephoto.ITakePhotoListener;
import com.kwok.takephoto.TakeHelper;
import com.kwok.takephoto.TakeParam;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息页面
 */
public class MyMessageActivity extends DCBaseUI implements ITakePhotoListener {
    /**
     * These fields are injected by ButterKnife.bind from activity_my_message; the *_layout rows
     * are the click targets that onViewClicked routes.
     */
    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.skv)
    SpinKitView skv;
    @BindView(R.id.head_img)
    AppCompatImageView headImg;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.nick_name)
    AppCompatTextView nickName;
    @BindView(R.id.nick_name_layout)
    RelativeLayout nickNameLayout;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.name_layout)
    RelativeLayout nameLayout;
    @BindView(R.id.sex)
    AppCompatTextView sex;
    @BindView(R.id.sex_layout)
    RelativeLayout sexLayout;
    @BindView(R.id.qj)
    AppCompatImageView qj;
    @BindView(R.id.phone)
    AppCompatTextView phone;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;

    /**
     * Popup built once in setPop around the photo_pop view and shown when the avatar row is
     * tapped; each of its buttons closes it through setDismissLister after acting.
     */
    private PopWindow.Builder builder;
    private View mView;
    /**
     * A new TakeParam is made on each camera or album tap, and onActivityResult and
     * startCropIntent read this same instance, so its request codes tie the later results back to
     * that pick.
     */
    private TakeParam mTakeParam;
    private final int REQUEST_CODE_TAKE_PICTURE = 1024;
    private final int REQUEST_CODE_TAKE_PHOTO = 1025;
    private String path;
    private Uri imageUri;
    //1.昵称  2.姓名
    private String type = "0";
    /**
     * Set by the sex dialog to "1" for 男 or "2" for 女 and sent again when 确定 is pressed. The
     * dialog starts it at the cached sex, so 确定 without a pick sends the current value.
     */
    private String aSex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // Binding comes after setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Inflated with no parent because the view is handed to the popup, not added to this
        // activity's layout.
        mView = LayoutInflater.from(this).inflate(R.layout.photo_pop, null);
        setPop(mView);
        // The cached avatar is drawn first so the row shows something before getUserInfo answers;
        // an empty cache value leaves the layout's default image in place.
        String headImgUrl = UserInfoUtils.getInstance().getUserInfo(this, "headImg");
        if (!TextUtils.isEmpty(headImgUrl)) {
            Glide.with(this).load(headImgUrl).transform(new GlideCircleTransform(this)).into(headImg);

        }
        // The spinner only tracks avatar uploads, so it starts hidden and SendImageData shows it.
        skv.setVisibility(View.GONE);
        //获取个人信息
        getUserInfo();
    }

    /**
     * Launcher with no extras; the page reads everything it shows from the cache and the server.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyMessageActivity.class));
    }

    /**
     * 设置pop
     */
    private void setPop(View popView) {
        builder = new PopWindow.Builder(this);
        builder.setStyle(PopWindow.PopWindowStyle.PopUp);
        builder.setView(popView);

        AppCompatButton pickerBtn = (AppCompatButton) popView.findViewById(R.id.picker);
        AppCompatButton photoBtn = (AppCompatButton) popView.findViewById(R.id.photo);
        AppCompatButton dismissBtn = (AppCompatButton) popView.findViewById(R.id.dismiss);

        // Camera button: a fresh TakeParam supplies the capture intent, and its
        // REQUEST_CODE_CAMERA is the code that TakeHelper.handleResult later matches.
        pickerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTakeParam = new TakeParam(MyMessageActivity.this);
                startActivityForResult(TakeHelper.buildCameraIntent(mTakeParam), mTakeParam.REQUEST_CODE_CAMERA);
                builder.setDismissLister();
            }
        });

        // Album button: the same flow, with the album intent and REQUEST_CODE_ALBUM.
        photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTakeParam = new TakeParam(MyMessageActivity.this);
                startActivityForResult(TakeHelper.buildAlbumIntent(), mTakeParam.REQUEST_CODE_ALBUM);
                builder.setDismissLister();
            }
        });

        // Cancel only closes the popup and leaves mTakeParam as it was.
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.setDismissLister();
            }
        });
    }

    @OnClick({R.id.back, R.id.head_layout, R.id.name_layout, R.id.nick_name_layout, R.id.phone_layout, R.id.sex_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Opens the camera or album popup; the upload starts only after a picture comes back
            // in onComplete.
            case R.id.head_layout:
                builder.show();
                break;
            // type is set before the edit page opens so that baseUIMessage knows where the
            // returned text goes: "1" sends it as nickname, while "2", or any other value
            // including the starting "0", sends it as username.
            case R.id.name_layout:
                type = "2";
                SetNickNameActivity.startActivity(this, "姓名", type);
                break;
            case R.id.nick_name_layout:
                type = "1";
                SetNickNameActivity.startActivity(this, "昵称", type);
                break;
            case R.id.sex_layout:
                showSexDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera, album and crop results all go to TakeHelper with this activity as the
        // ITakePhotoListener, whose onComplete, onCancel, onFailed and startCropIntent below deal
        // with the outcome.
        TakeHelper.handleResult(this, mTakeParam, requestCode, resultCode, data);
    }

    /**
     * Compresses the bitmap to JPEG at quality 40 out of 100 in memory and returns the bytes as
     * Base64 text; with Base64.DEFAULT a line break is added every 76 characters, so a 3,000-byte
     * JPEG becomes 4,000 characters plus breaks.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);//参数：图片格式、图片质量、输出流
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * file is the Base64 image text itself, not a path. The spinner is shown here and hidden when
     * any answer or a network error comes back.
     */
    private void SendImageData(String file) {
        skv.setVisibility(View.VISIBLE);
        // The image goes up as the form field file, together with the cached api_token, the app id
        // and type "2".
        OkHttpUtils.
                post().
                url("https://www.app-server.example/api/editUserImg").
                addParams("api_token", UserInfoUtils.getInstance().getApiToken(this)).
                addParams("appid", "com.belvelia.highlandwind").
                addParams("type", "2").
                addParams("file", file).
                build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                skv.setVisibility(View.GONE);
                toast("修改头像失败！请重新上传");
            }

            @Override
            public void onResponse(String response) {
                // A body that is empty or the literal text null only hides the spinner, with no toast.
                if (!response.equals("null") && !TextUtils.isEmpty(response)) {
                    JSONObject jsonObject;

                    try {
                        jsonObject = new JSONObject(response);
                        // Any code other than "0", including a missing code for which optString
                        // gives "", counts as a failure, and the server's message is toasted.
                        if (!jsonObject.optString("code").equals("0")) {
                            skv.setVisibility(View.GONE);
                            toast(jsonObject.optString("message"));
                        } else {
                            // On success the message field is used as the new image address: it is
                            // cached as headImg so initView draws it next time, then loaded into
                            // the round avatar on the UI thread.
                            final String message = jsonObject.optString("message");
                            UserInfoUtils.getInstance().setData(MyMessageActivity.this, "headImg", message);
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    skv.setVisibility(View.GONE);
                                    Glide.with(MyMessageActivity.this).
                                            load(message).
                                            transform(new GlideCircleTransform(MyMessageActivity.this)).
                                            into(headImg);
                                }
                            });
                        }

                    } catch (JSONException e) {
                        // A body that is not valid JSON hides the spinner and shows a generic
                        // server-error toast on the UI thread.
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                skv.setVisibility(View.GONE);
                                toast("服务器异常");
                            }
                        });
                        e.printStackTrace();
                    }

                } else {
                    skv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置用户信息
     *
     * @param username
     * @param sex
     * @param nickname
     */
    private void SetUserInfoData(final String username, String sex, final String nickname) {
        // Callers fill one of username, sex and nickname and pass "" for the others; the labels
        // and cache are then set from the server's data object, not from these arguments.
        OkHttpUtils.post().
                url("https://www.app-server.example/api/editUserInfo").
                addParams("api_token", UserInfoUtils.getInstance().getApiToken(this)).
                addParams("appid", "com.belvelia.highlandwind").
                addParams("username", username).
                addParams("sex", sex).
                addParams("nickname", nickname).
                build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A network error only shows a toast; the labels keep whatever they showed before.
                toast("请求错误");
            }

            @Override
            public void onResponse(String response) {
                // An empty body or the literal text null ends the call with no toast and no
                // change.
                if (!response.equals("null") && !TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // Same rule as the other requests: any code but "0" toasts the message and
                        // stops before the cache is touched.
                        if (!jsonObject.optString("code").equals("0")) {
                            toast(jsonObject.optString("message"));
                            return;
                        }
                        JSONObject data = jsonObject.optJSONObject("data");

                        // The api_token from this answer is cached too, so later requests send the
                        // token returned here.
                        String api_token = data.optString("api_token");
                        String type = data.optString("type");
                        String tokenid = data.optString("tokenid");
                        String wx_tokenid = data.optString("wx_tokenid");
                        String group_id = data.optString("group_id");
                        final String username = data.optString("username");
                        final String nickname = data.optString("nickname");
                        final String phone = data.optString("phone");
                        String isphone = data.optString("isphone");
                        String isWX = data.optString("isWX");
                        String isQQ = data.optString("isQQ");
                        String credits = data.optString("credits");
                        final String sex = data.optString("sex");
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

                        //缓存信息
                        UserInfoUtils.getInstance().setData(MyMessageActivity.this, "api_token", api_token);
                        UserInfoUtils.getInstance().setData(MyMessageActivity.this, "userId", userid);
                        UserInfoUtils.getInstance().setData(MyMessageActivity.this, "nickName", nickname);
                        UserInfoUtils.getInstance().setData(MyMessageActivity.this, "userName", username);
                        UserInfoUtils.getInstance().setData(MyMessageActivity.this, "phone", phone);
                        UserInfoUtils.getInstance().setData(MyMessageActivity.this, "sex", sex);

                        // Only the nickname and name labels are redrawn here; the sex label is
                        // already set by the dialog before the request goes out.
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                nickName.setText(nickname);
                                name.setText(username);
                            }
                        });


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        });
    }

    @Override
    public void onComplete(Uri uri) {
        // The preview is shown from the URI once the image is read, before the upload. If decoding
        // throws, the old image stays, nothing is sent and the failure is shown.
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            String imageData = Bitmap2StrByBase64(bitmap);
            headImg.setImageURI(uri);
            SendImageData(imageData);
        } catch (IOException e) {
            e.printStackTrace();
            toast("获取图片失败");
        }
    }

    /**
     * A cancelled pick leaves the avatar, the cache and the spinner unchanged.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onFailed() {
        // Same toast as a decode failure in onComplete; nothing is uploaded.
        toast("获取图片失败");
    }

    @Override
    public void startCropIntent(Intent intent) {
        // The crop screen is started with the current TakeParam's crop code so its result returns
        // through onActivityResult to TakeHelper.
        startActivityForResult(intent, mTakeParam.REQUEST_CODE_CROP);
    }

    @Override
    protected void onDestroy() {
        // TakeHelper's temporary files are removed before the activity is destroyed.
        TakeHelper.clearFile(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on each return to this page, including after the edit page closes, so the labels
        // show whatever the cache holds at that point.
        super.onResume();
        //handler
        addHandler(NICKNAMEUPDATA);
        String nickName = UserInfoUtils.getInstance().getUserInfo(this, "nickName");
        if (!TextUtils.isEmpty(nickName)) {
            this.nickName.setText(nickName);
        }
        String userName = UserInfoUtils.getInstance().getUserInfo(this, "userName");
        if (!TextUtils.isEmpty(userName)) {
            name.setText(userName);
        }
        String phoen = UserInfoUtils.getInstance().getUserInfo(this, "phone");
        if (!TextUtils.isEmpty(phoen)) {
            phone.setText(phoen);
        }
        String mSex = UserInfoUtils.getInstance().getUserInfo(this, "sex");
        // Any cached sex other than "1", such as "2" or "", shows 女.
        if (mSex.equals("1")) {
            sex.setText("男");
        } else {
            sex.setText("女");
        }

    }

    @Override
    public void baseUIMessage(Message msg) {
        super.baseUIMessage(msg);
        // msg.obj is cast to String; which field gets it depends on type as set in onViewClicked.
        String text = (String) msg.obj;
        if (type.equals("1")) {
            SetUserInfoData("", "", text);
        } else {
            SetUserInfoData(text, "", "");
        }
    }

    private void showSexDialog() {
        // Picking an item updates the label and sends the choice at once: index 0 sends "1" and
        // index 1 sends "2". 确定 then sends aSex again. The shown sex starts checked.
        final String[] sexItems = {"男", "女"};
        // The dialog starts from the cached sex: "1" checks 男 at index 0, and any other value
        // checks 女 at index 1.
        aSex = UserInfoUtils.getInstance().getUserInfo(this, "sex");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(sexItems, aSex.equals("1") ? 0 : 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sex.setText(sexItems[which]);
                if (which == 0) {
                    aSex = "1";
                    sex.setText("男");
                    SetUserInfoData("", "1", "");
                } else {
                    aSex = "2";
                    sex.setText("女");
                    SetUserInfoData("", "2", "");
                }
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SetUserInfoData("", aSex, "");
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // Sends only the token and app id; a valid answer refreshes the whole cache, avatar
        // included, and then every label and the avatar image.
        OkHttpUtils.post().
                url("https://www.app-server.example/api/getUserInfo").
                addParams("api_token", UserInfoUtils.getInstance().getApiToken(this)).
                addParams("appid", "com.belvelia.highlandwind").
                build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                toast("请求错误");
            }

            @Override
            public void onResponse(String response) {
                if (!response.equals("null") && !TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // A code other than "0" toasts the message and returns, so neither the
                        // cache nor the labels change.
                        if (!jsonObject.optString("code").equals("0")) {
                            toast(jsonObject.optString("message"));
                            return;
                        }
                        JSONObject data = jsonObject.optJSONObject("data");

                        String api_token = data.optString("api_token");
                        String type = data.optString("type");
                        String tokenid = data.optString("tokenid");
                        String wx_tokenid = data.optString("wx_tokenid");
                        String group_id = data.optString("group_id");
                        final String username = data.optString("username");
                        final String nickname = data.optString("nickname");
                        final String phone = data.optString("phone");
                        String isphone = data.optString("isphone");
                        String isWX = data.optString("isWX");
                        String isQQ = data.optString("isQQ");
                        String credits = data.optString("credits");
                        final String sex = data.optString("sex");
                        String sfz_card = data.optString("sfz_card");
                        final String avatar = data.optString("avatar");
                        String bg_img = data.optString("bg_img");
                        String autograph = data.optString("autograph");
                        String money = data.optString("money");
                        String freeze = data.optString("freeze");
                        String spend = data.optString("spend");
                        String loginip = data.optString("loginip");
                        String updated_at = data.optString("updated_at");

                        String userid = data.optString("userid");

                        //缓存信息
                        UserInfoUtils.getInstance().setData(MyMessageActivity.this, "api_token", api_token);
                        UserInfoUtils.getInstance().setData(MyMessageActivity.this, "userId", userid);
                        UserInfoUtils.getInstance().setData(MyMessageActivity.this, "nickName", nickname);
                        UserInfoUtils.getInstance().setData(MyMessageActivity.this, "userName", username);
                        UserInfoUtils.getInstance().setData(MyMessageActivity.this, "phone", phone);
                        UserInfoUtils.getInstance().setData(MyMessageActivity.this, "sex", sex);
                        // Unlike SetUserInfoData, this request also caches avatar as headImg, so
                        // initView can draw it the next time the page opens.
                        UserInfoUtils.getInstance().setData(MyMessageActivity.this, "headImg", avatar);

                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                nickName.setText(nickname);
                                name.setText(username);
                                // The server's sex maps the same way as in onResume: "1" is 男 and
                                // anything else is 女.
                                if (sex.equals("1")) {
                                    MyMessageActivity.this.sex.setText("男");
                                } else {
                                    MyMessageActivity.this.sex.setText("女");
                                }
                                MyMessageActivity.this.phone.setText(phone);

                                // The avatar is reloaded from the server's address, replacing the
                                // cached image drawn in initView.
                                Glide.with(MyMessageActivity.this).load(avatar).transform(new GlideCircleTransform(MyMessageActivity.this)).into(headImg);
                            }
                        });


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}

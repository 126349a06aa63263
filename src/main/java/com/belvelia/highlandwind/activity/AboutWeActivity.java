/*
 * Shows an about screen. onCreate sets the layout, and initView binds the views, styles the header
 * and shows the app's version name. It then posts the package id and fills the contact fields from
 * the JSON reply. Only a reply whose "code" is "0" fills the fields, inside a Runnable given to
 * postUI. Any other code shows the reply's "message" as a toast, and a network error or a parse
 * failure shows a toast.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutWeActivity extends DCBaseUI {

    @BindView(R.id.wxgzh)
    AppCompatTextView wxgzh;
    @BindView(R.id.lxdh)
    AppCompatTextView lxdh;
    @BindView(R.id.dzyx)
    AppCompatTextView dzyx;
    @BindView(R.id.gfwz)
    AppCompatTextView gfwz;
    @BindView(R.id.gghz)
    AppCompatTextView gghz;
    @BindView(R.id.wxgzh_layout)
    RelativeLayout wxgzhLayout;
    @BindView(R.id.lxdh_layout)
    RelativeLayout lxdhLayout;
    @BindView(R.id.dzyx_layout)
    RelativeLayout dzyxLayout;
    @BindView(R.id.gfwz_layout)
    RelativeLayout gfwzLayout;
    @BindView(R.id.gghz_layout)
    RelativeLayout gghzLayout;
    @BindView(R.id.name)
    AppCompatTextView name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_we);

    }

    @Override
    public void initView() {
        // Binding must come first: the annotated fields stay null until ButterKnife assigns them,
        // and name is used a few lines below.
        ButterKnife.bind(this);
        QianDWHeader header = getHeader();
        header.titleText.setText("");
        header.rightLayout.setVisibility(View.GONE);
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Concatenating with "" turns a null version name into the text "null" rather than
        // throwing in setText.
        name.setText("" + getVersionName());
        // getData runs last, so the reply can only arrive after the views are bound.
        getData();
    }

    @Override
    public String getVersionName() {
        // Looks up this app's own package with flags 0, so only the basic PackageInfo fields such
        // as versionName are read.
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Builds an explicit Intent, so callers only need a Context to open this screen.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutWeActivity.class);
        context.startActivity(intent);
    }

    private void getData() {
        OkHttpUtils.post().url("").addParams("appid", "com.belvelia.highlandwind")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                toast("");
            }

            @Override
            public void onResponse(String response) {
                // A body that is empty or is the literal text "null" is ignored silently, with no
                // toast.
                if (!response.equals("null") && !TextUtils.isEmpty(response) && response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String code = object.optString("code");
                        // optString yields "" for a missing key, so a reply without "code" takes
                        // the else branch and shows its message.
                        if (code.equals("0")) {
                            final JSONObject data = object.optJSONObject("data");
                            // The view updates run inside the Runnable passed to postUI, while the
                            // toast in the else branch is called directly from this callback.
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    wxgzh.setText(data.optString(""));
                                    lxdh.setText(data.optString("phone"));
                                    dzyx.setText(data.optString("email"));
                                    gfwz.setText(data.optString(""));
                                    gghz.setText(data.optString(""));
                                }
                            });
                        } else {
                            toast(object.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not valid JSON falls through to here and shows a toast
                        // through postUI.
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                toast("");
                            }
                        });
                    }
                }

            }
        });
    }
}

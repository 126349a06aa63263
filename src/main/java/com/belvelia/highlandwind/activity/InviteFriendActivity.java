/*
 * Shows the invited-friends list with pull-to-refresh and load-more. getData posts the token, app
 * id, a type string and the current page. It turns each item of the reply's data array into an
 * InviteFriendEntity in mDatas, and through postUI it advances mPage and refreshes the adapter. A
 * refresh resets mPage to 1 and replaces the list, while load-more appends the next page, and
 * every outcome ends the spinner. Unlike the points screen there is no empty-state view, so an
 * empty result simply leaves the list blank.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.adapter.InviteFriendAdpater;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.InviteFriendEntity;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.squareup.okhttp.Request;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 受邀好友列表
 */

public class InviteFriendActivity extends DCBaseUI {
    @BindView(R.id.p_rv)
    PullLoadMoreRecyclerView pRv;
    private InviteFriendAdpater mAdapter;
    /**
     * The same list object the adapter holds; getData clears and fills it in place and then
     * notifies the adapter.
     */
    private ArrayList<InviteFriendEntity> mDatas = new ArrayList<>();
    /**
     * Next page to request; it starts at 1 and advances only after a successful reply.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        QianDWHeader header = getHeader();
        header.rightLayout.setVisibility(View.GONE);
        header.titleText.setText("受邀好友列表");
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        header.rightLayout.setVisibility(View.GONE);


        pRv.setLinearLayout();
        pRv.setFooterViewText("正在加载...");

        pRv.setFooterViewTextColor(R.color.yellow);
        pRv.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_red_light,
                android.R.color.holo_blue_bright);
        mAdapter = new InviteFriendAdpater(mDatas, LayoutInflater.from(this), this);
        pRv.setAdapter(mAdapter);
        // Both listeners send "0" as the server type; the first argument chooses replace (1) or
        // append (2).
        pRv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getData(1, "0");
            }

            @Override
            public void onLoadMore() {
                getData(2, "0");

            }
        });
        getData(1, "0");
    }

    /**
     * type decides whether the reply replaces (1) or extends (2) mDatas, and aType goes to the
     * server as the "type" parameter. Example: the first load sends page 1 and leaves mPage at 2,
     * load-more sends page 2 and leaves 3, and a refresh resets it to 1.
     */
    private void getData(final int type, final String aType) {
        OkHttpUtils
                .post()
                .url("https://app.example/api/user_yqlist")
                .addParams("api_token", UserInfoUtils.getInstance().getApiToken(this))
                .addParams("appid", "com.belvelia.highlandwind")
                .addParams("type", aType)
                .addParams("page", mPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                toast("请求错误");
                                pRv.setPullLoadMoreCompleted();
                            }
                        });

                    }

                    @Override
                    public void onResponse(String response) {
                        // A literal "null" or an empty body only stops the spinner; the list and
                        // the page stay as they were.
                        if (response.equals("null") || TextUtils.isEmpty(response)) {
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    pRv.setPullLoadMoreCompleted();
                                }
                            });
                            return;
                        }
                        try {
                            // Clearing happens before parsing and before the code check, so a
                            // refresh that returns an error code or bad JSON ends with an empty
                            // list, which those branches then pass to the adapter.
                            if (type == 1 && mDatas.size() != 0) {
                                mDatas.clear();
                            }
                            JSONObject object = new JSONObject(response);
                            // Any code other than "0" is treated as failure: the server message is
                            // shown and mPage is not advanced.
                            if (!object.optString("code").equals("0")) {
                                toast(object.optString("message"));
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {

                                        pRv.setPullLoadMoreCompleted();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });

                            } else {
                                JSONArray array = object.optJSONArray("data");
                                // A missing data array adds no rows but still counts as success,
                                // so the page still advances; optString fills absent fields with
                                // empty strings.
                                for (int i = 0; array != null && i < array.length(); i++) {
                                    InviteFriendEntity entity = new InviteFriendEntity();
                                    JSONObject item = array.optJSONObject(i);
                                    entity.setAvatar(item.optString("avatar"));
                                    entity.setBeizhu(item.optString("beizhu"));
                                    entity.setCreated_at(item.optString("created_at"));
                                    entity.setNickname(item.optString("nickname"));
                                    entity.setPhone(item.optString("phone"));
                                    entity.setSyr_uid(item.optString("syr_uid"));
                                    mDatas.add(entity);
                                }
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The page advances inside the posted runnable, alongside
                                        // the adapter refresh.
                                        mPage++;
                                        pRv.setPullLoadMoreCompleted();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            // Bad JSON shows a server-error message rather than the request-error
                            // one from onError, and it notifies the adapter because a refresh may
                            // already have cleared the list.
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    toast("服务器异常");
                                    pRv.setPullLoadMoreCompleted();
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                            e.printStackTrace();
                        }
                    }

                });
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InviteFriendActivity.class);
        context.startActivity(intent);
    }
}

/*
 * Shows a paged list of balance entries from the user_paymd endpoint, with pull-to-refresh and
 * load-more. initView binds the views, sets up the list and requests the first page. Refresh and
 * load-more both go through getData, whose type argument decides whether mDatas is cleared (1) or
 * appended to (2). mDatas is handed to IntegralAdapter, so each response changes it and then calls
 * notifyDataSetChanged. mPage is the page cursor shared by the listener and the response handler.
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
import com.belvelia.highlandwind.adapter.IntegralAdapter;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.IntegralEntity;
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
 * @Description：余额明细页面
 */

public class BalanceDetailsActivity extends DCBaseUI {
    @BindView(R.id.rv)
    PullLoadMoreRecyclerView rv;
    private IntegralAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; getData clears it or appends to it and then asks the
     * adapter to redraw, so it must stay the same instance.
     */
    private ArrayList<IntegralEntity> mDatas = new ArrayList<>();
    /**
     * Page number sent as the page parameter. It starts at 1, goes up by one only after a
     * successful response, and onRefresh resets it to 1. The first load sends page=1 and leaves 2,
     * a load-more sends page=2 and leaves 3, and a refresh sends page=1 again.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind in initView looks up R.id.rv in this layout, so the layout has to be
        // set first.
        setContentView(R.layout.activity_balance_details);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        QianDWHeader header = getHeader();
        header.titleText.setText("余额明细");
        header.rightLayout.setVisibility(View.GONE);
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initRecyclerView();
        // mPage is still 1 here, so this asks for the first page; type 1 clears any existing rows
        // once the response arrives.
        getData(1);
    }

    private void initRecyclerView() {
        rv.setLinearLayout();
        rv.setFooterViewText("正在加载...");
        rv.setFooterViewTextColor(R.color.yellow);
        rv.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_red_light, android.R.color.holo_blue_bright);
        rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so the refresh fetches page 1 rather than the next
                // page.
                mPage = 1;
                getData(1);
            }

            @Override
            public void onLoadMore() {
                // Type 2 appends to mDatas and uses the current mPage, which the previous
                // successful load already advanced.
                getData(2);
            }
        });
        mAdapter = new IntegralAdapter(mDatas, BalanceDetailsActivity.this, LayoutInflater.from(BalanceDetailsActivity.this));
        rv.setAdapter(mAdapter);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BalanceDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * The page comes from mPage rather than from a parameter. Every path ends in
     * setPullLoadMoreCompleted so the refresh or footer indicator stops.
     */
    private void getData(final int type) {
        OkHttpUtils
                .post()
                .url("https://www.shop.example/api/user_paymd")
                .addParams("api_token", UserInfoUtils.getInstance().getApiToken(this))
                .addParams("appid", "YOUR_APP_ID")
                .addParams("page", mPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, final Exception e) {
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                toast("请求错误");
                                rv.setPullLoadMoreCompleted();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty body or the literal text null counts as no data: the indicator
                        // stops and neither the list nor mPage changes.
                        if (response.equals("null") || TextUtils.isEmpty(response)) {
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    rv.setPullLoadMoreCompleted();
                                }
                            });
                            return;
                        }
                        try {
                            // Runs before parsing, so on a refresh the old rows are dropped even
                            // when the code is not 0 or the body is not valid JSON. The notify
                            // that follows then shows an empty list.
                            if (type == 1 && mDatas.size() != 0) {
                                mDatas.clear();
                            }
                            JSONObject object = new JSONObject(response);
                            // optString returns an empty string when code is absent, so only an
                            // explicit code of 0 counts as success.
                            if (!object.optString("code").equals("0")) {
                                toast(object.optString("message"));
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        rv.setPullLoadMoreCompleted();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                JSONArray data = object.optJSONArray("data");
                                // A missing data array skips the loop but still counts as success.
                                // Each entry's beizhu, created_at and money go to the entity's
                                // name, time and jf.
                                for (int i = 0; data != null && i < data.length(); i++) {
                                    IntegralEntity entity = new IntegralEntity();
                                    JSONObject jsonObject = data.optJSONObject(i);
                                    entity.setName(jsonObject.optString("beizhu"));
                                    entity.setTime(jsonObject.optString("created_at"));
                                    entity.setJf(jsonObject.optString("money"));
                                    mDatas.add(entity);
                                }
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Incremented on success even when the array was empty, so
                                        // the next load-more asks for the following page.
                                        mPage++;
                                        rv.setPullLoadMoreCompleted();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    toast("服务器异常");
                                    rv.setPullLoadMoreCompleted();
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                });
    }
}

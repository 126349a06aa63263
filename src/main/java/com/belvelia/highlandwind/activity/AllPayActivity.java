/*
 * Shows the user's payment records in a pull-to-refresh, load-more list, with totals above it.
 * Each load posts the current page number. The data array in the response becomes AllPayEntity
 * objects, appended to mDatas, the same list the adapter was built with. The totals are set from
 * the same response. mPage advances only after a successful page, and a refresh sets it back to 1
 * so the next non-empty response clears the list first.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.adapter.AllPayAdapter;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.AllPayEntity;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.squareup.okhttp.Request;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllPayActivity extends DCBaseUI {

    @BindView(R.id.xfmd_tv)
    TextView xfmdTv;
    @BindView(R.id.jfsy_tv)
    TextView jfsyTv;
    @BindView(R.id.lqhl_tv)
    TextView lqhlTv;
    @BindView(R.id.rv)
    PullLoadMoreRecyclerView rv;

    /**
     * Rows shown by mAdapter. The adapter holds this same list, so rows change here and are then
     * announced with notifyDataSetChanged.
     */
    private ArrayList<AllPayEntity> mDatas = new ArrayList<>();
    AllPayAdapter mAdapter;
    /**
     * Next page to request, starting at 1. Example: the first load asks for page 1 and moves the
     * counter to 2, a load-more asks for 2 and moves it to 3, and a refresh resets it to 1.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_pay);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        QianDWHeader header = getHeader();
        header.titleText.setText("全部买单");
        header.rightLayout.setVisibility(View.GONE);
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        initRecyclerView();
    }

    private void initRecyclerView() {

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLinearLayout();

        mAdapter = new AllPayAdapter(mDatas, this, LayoutInflater.from(this));
        rv.setAdapter(mAdapter);

        // 设置正在加载的文本
        rv.setFooterViewText("正在加载...");
        // 设置文本的颜色
        rv.setFooterViewTextColor(R.color.yellow);
        // 设置下拉刷新的颜色
        rv.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_red_light, android.R.color.holo_blue_bright);
        // 设置上拉加载的监听
        rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // A refresh passes type 1 so the results replace the rows; a load-more passes type 2
            // so they are appended.
            @Override
            public void onRefresh() {
                mPage = 1;
                getData(1);
            }

            @Override
            public void onLoadMore() {
                getData(2);
            }
        });

        // The first load asks for page 1 and is handled like a refresh.
        getData(1);
    }

    public static void startActivity(Context c) {
        Intent intent = new Intent(c, AllPayActivity.class);
        c.startActivity(intent);
    }

    /**
     * type 1 replaces the rows and 2 appends to them. Every path, errors included, calls
     * setPullLoadMoreCompleted so the refresh or loading indicator stops.
     */
    private void getData(final int type) {

        OkHttpUtils.post()
                .url("https://www.server.example/api/user_paymd")
                .addParams("appid", "com.belvelia.highlandwind")
                .addParams("api_token", UserInfoUtils.getInstance().getApiToken(this))
                .addParams("page", mPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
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
                        // An empty or "null" body only stops the indicator; the rows and mPage
                        // stay as they were.
                        if (response.equals("null") || TextUtils.isEmpty(response)) {
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    rv.setPullLoadMoreCompleted();
                                }
                            });
                            return;
                        }

                        // For a refresh the old rows are dropped before parsing. A reply that
                        // fails to parse, or that carries a non-zero code, therefore leaves the
                        // list empty.
                        try {

                            // 清空集合
                            if (type == 1 && mDatas.size() != 0) {
                                mDatas.clear();
                            }

                            JSONObject object = new JSONObject(response);

                            if (object.optString("code").equals("0")) {
                                // 获取数组
                                JSONArray data = object.optJSONArray("data");
                                // A missing data array skips the loop but still counts as a
                                // successful page. optString gives an empty string for an absent
                                // key, so missing fields become empty text and not null.
                                for (int i = 0; data != null && i < data.length(); i++) {
                                    AllPayEntity entity = new AllPayEntity();
                                    JSONObject dataObj = data.optJSONObject(i);

                                    entity.setBeizhu(dataObj.optString("beizhu"));
                                    entity.setCreated_at(dataObj.optString("created_at"));
                                    entity.setCredits(dataObj.optString("credits"));
                                    entity.setLog_type(dataObj.optString("log_type"));
                                    entity.setMoney(dataObj.optString("money"));
                                    entity.setPayid(dataObj.optString("payid"));
                                    entity.setSupplier_name(dataObj.optString("supplier_name"));
                                    entity.setUid(dataObj.optString("uid"));

                                    mDatas.add(entity);
                                }

                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The counter moves forward here, after the rows were
                                        // added. A failed request therefore leaves it alone and
                                        // the next load retries the same page.
                                        mPage++;
                                        xfmdTv.setText("¥ " + object.optString("total_pay"));
                                        jfsyTv.setText("+" + object.optString("total_credits"));
                                        lqhlTv.setText(object.optString("lqhl_num"));


                                        mAdapter.notifyDataSetChanged();
                                        rv.setPullLoadMoreCompleted();
                                    }
                                });

                            } else {
                                // A non-zero code shows the server's message and keeps the current
                                // page number.
                                toast(object.optString("message"));
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        rv.setPullLoadMoreCompleted();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    toast("服务器异常");
                                    rv.setPullLoadMoreCompleted();
                                    mAdapter.notifyDataSetChanged();
                                }
                            });


                        }
                    }
                });
    }
}

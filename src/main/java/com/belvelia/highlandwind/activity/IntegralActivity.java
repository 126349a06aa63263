/*
 * Lists the user's points history with pull-to-refresh and load-more, and shows the current point
 * total. getData posts the token, app id and current page, then parses the reply into
 * IntegralEntity rows in mDatas. Through postUI it advances mPage, sets the total and refreshes
 * the adapter. A refresh resets mPage to 1 and asks getData to replace the list, while load-more
 * appends the next page. Every outcome ends the spinner with setPullLoadMoreCompleted. The
 * activity registers with ActivityCollector, on which GetSuccessActivity calls finishAll.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.adapter.IntegralAdapter;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.IntegralEntity;
import com.belvelia.highlandwind.tools.ActivityCollector;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.squareup.okhttp.Request;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralActivity extends DCBaseUI {
    @BindView(R.id.jf)
    AppCompatTextView jf;
    @BindView(R.id.jf_layout)
    RelativeLayout jfLayout;
    @BindView(R.id.rv)
    PullLoadMoreRecyclerView rv;
    /**
     * Shared with IntegralAdapter by reference: getData clears and adds to this same list and then
     * calls notifyDataSetChanged, so the field must not be reassigned.
     */
    private ArrayList<IntegralEntity> mDatas = new ArrayList<>();
    @BindView(R.id.default_text)
    AppCompatTextView defaultText;
    private IntegralAdapter mAdapter;
    /**
     * Page sent in the next request; it starts at 1 and advances only after a successful reply, so
     * a failed request asks for the same page again.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ActivityCollector.addActivity(this);
        QianDWHeader header = getHeader();
        header.rightImageBtn.setBackgroundResource(R.mipmap.yiwen);
        header.titleText.setText("积分");
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        header.rightImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewBieGuideActivity.startActivity(IntegralActivity.this);
            }
        });

        rv.setLinearLayout();
        mAdapter=new IntegralAdapter(mDatas,this,LayoutInflater.from(this));
        rv.setAdapter(mAdapter);
        // mDatas is still empty here, so the empty-state text shows and the list stays hidden
        // until a successful load fills it.
        if (mDatas.size() != 0) {
            rv.setVisibility(View.VISIBLE);
            defaultText.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            defaultText.setVisibility(View.VISIBLE);
        }
        rv.setFooterViewText("正在加载...");
        //加载更多字体颜色
        rv.setFooterViewTextColor(R.color.yellow);
        //刷新颜色
        rv.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_red_light,
                android.R.color.holo_blue_bright);
        // Refresh resets mPage and passes 1, meaning replace; load-more passes 2, meaning append,
        // and keeps mPage where the last success left it.
        rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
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

        // First load asks for page 1 in replace mode.
        getData(1);
    }

    private void initData() {
        for (int i = 0; i < 10; i++) {
            IntegralEntity entity = new IntegralEntity();
            mDatas.add(entity);
        }
    }


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, IntegralActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.jf_layout)
    public void onViewClicked() {
        GetGiftActivity.startActivity(this,2);
    }

    /**
     * type 1 replaces the list with the reply and type 2 appends to it. Example: the first load
     * sends page 1 and leaves mPage at 2, a load-more sends page 2 and leaves 3, and a refresh
     * goes back to 1.
     */
    private void getData(final int type) {
        OkHttpUtils
                .post()
                .url("https://app.example/api/user_credits_log")
                .addParams("api_token", UserInfoUtils.getInstance().getApiToken(this))
                .addParams("appid", "com.belvelia.highlandwind")
                .addParams("page", +mPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                rv.setPullLoadMoreCompleted();
                                toast("请求错误");
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                        // A literal "null" or an empty body only stops the spinner, leaving the
                        // list, the total and mPage unchanged.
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
                            // The clear runs before the reply is parsed or its code checked. A
                            // refresh that returns an error code or bad JSON therefore leaves the
                            // list empty, and those branches notify the adapter of it.
                            if (type == 1 && mDatas.size() != 0) {
                                mDatas.clear();
                            }
                            JSONObject object = new JSONObject(response);
                            // Any code other than "0" counts as failure: the server's message is
                            // shown and mPage is not advanced.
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
                                // optString yields an empty string when user_credits is absent,
                                // which then blanks the shown total.
                                final String user_credits = object.optString("user_credits");
                                JSONArray data = object.optJSONArray("data");
                                // A missing data array adds no rows but still counts as success,
                                // so mPage still advances and the total is still set.
                                for (int i = 0; data != null && i < data.length(); i++) {
                                    IntegralEntity entity = new IntegralEntity();
                                    JSONObject jsonObject = data.optJSONObject(i);
                                    entity.setName(jsonObject.optString("beizhu"));
                                    entity.setTime(jsonObject.optString("created_at"));
                                    entity.setJf(jsonObject.optString("credits"));
                                    mDatas.add(entity);
                                }

                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The page advances inside the posted runnable, together
                                        // with the adapter refresh, not when the response is
                                        // parsed.
                                        mPage++;
                                        rv.setPullLoadMoreCompleted();
                                        jf.setText(user_credits);
                                        mAdapter.notifyDataSetChanged();
                                        // Only the success path switches between the list and the
                                        // empty text; the error paths leave visibility as it was.
                                        if (mDatas.size() != 0) {
                                            rv.setVisibility(View.VISIBLE);
                                            defaultText.setVisibility(View.GONE);
                                        } else {
                                            rv.setVisibility(View.GONE);
                                            defaultText.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    rv.setPullLoadMoreCompleted();
                                    mAdapter.notifyDataSetChanged();
                                }
                            });

                        }
                    }
                });
    }
}

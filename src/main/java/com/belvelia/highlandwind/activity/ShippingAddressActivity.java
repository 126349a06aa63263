/*
 * Shows the user's shipping addresses in a pull-to-refresh list fed by paged POST requests.
 * getAddressData sends the stored API token and the current mPage, then parses each item of the
 * response's data array into an AddressListEntity. With type 1 the parsed items replace mDatas;
 * otherwise they are appended. Each success advances mPage. Every onResume, and every UPDATA_MSG
 * message, reloads from page 1. The add-address button shows only while the list is empty.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.adapter.ShippingAddressAdapter;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.AddressListEntity;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.squareup.okhttp.Request;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingAddressActivity extends DCBaseUI {
    @BindView(R.id.rv)
    PullLoadMoreRecyclerView rv;
    @BindView(R.id.add_address)
    AppCompatButton addAddress;
    /**
     * The next page to request. It is reset to 1 before every replacing load and increased after
     * each successful response. Example: a refresh loads page 1 and leaves mPage at 2, so the next
     * load-more requests page 2.
     */
    private int mPage = 1;
    /**
     * The list given to the adapter. The code changes it, then calls notifyDataSetChanged in the
     * posted runnables.
     */
    private ArrayList<AddressListEntity> mDatas = new ArrayList<>();
    private ShippingAddressAdapter mAdapter;
    private int isFirst = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        QianDWHeader header = getHeader();
        header.titleText.setText("收货地址");
        header.rightLayout.setVisibility(View.GONE);
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mAdapter = new ShippingAddressAdapter(mDatas, LayoutInflater.from(this), this);
        rv.setLinearLayout();
        rv.setFooterViewText("正在加载...");
        rv.setFooterViewTextColor(R.color.yellow);
        rv.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark, android.R.color.holo_red_light, android.R.color.holo_blue_bright);
        rv.setAdapter(mAdapter);
        // Pull-down resets the page and replaces the list. Scroll-to-bottom appends, using
        // whatever page the previous success left in mPage.
        rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getAddressData(1);
            }

            @Override
            public void onLoadMore() {
                getAddressData(2);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen returns, so addresses added or edited elsewhere
        // appear. The handler codes are registered on each resume.
        mPage = 1;
        getAddressData(1);
        addHandler(UPDATA_MSG);
        addHandler(DELET_ADDRESS);
    }

    /**
     * type 1 clears mDatas before adding the parsed items; any other value, such as 2 from
     * load-more, appends.
     */
    private void getAddressData(final int type) {
        // page is sent as a decimal string of mPage, for example "3".
        OkHttpUtils.post().url("https://www.app-server.example/api/userAddressList")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("api_token", UserInfoUtils.getInstance().getApiToken(this))
                .addParams("page", mPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, final Exception e) {
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                // Every outcome stops the refresh or load-more indicator, so the
                                // list never stays in its loading state.
                                rv.setPullLoadMoreCompleted();
                                toast("连接服务器出错" + e.toString());
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                        // A body that is empty or the literal text "null" changes nothing except
                        // stopping the indicator.
                        if (!response.equals("null") && !TextUtils.isEmpty(response)) {
                            try {
                                // Clearing happens before parsing, so a replacing load that
                                // returns a non-"0" code or bad JSON leaves the list empty. Those
                                // paths still notify the adapter.
                                if (type == 1) {
                                    if (mDatas.size() != 0) {
                                        mDatas.clear();
                                    }
                                }
                                JSONObject object = new JSONObject(response);
                                // Only code "0" counts as success; otherwise the server's message
                                // is shown and mPage stays unchanged.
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
                                    // A missing data array skips the loop, but the load still
                                    // counts as a success and advances mPage.
                                    for (int i = 0; data != null && i < data.length(); i++) {
                                        JSONObject dataObj = data.optJSONObject(i);
                                        AddressListEntity entity = new AddressListEntity();
                                        // optString returns an empty string for absent keys, so no
                                        // entity field is left null.
                                        entity.setAddress(dataObj.optString("address"));
                                        entity.setCity(dataObj.optString("city"));
                                        entity.setCreated_at(dataObj.optString("created_at"));
                                        entity.setDistrict(dataObj.optString("district"));
                                        entity.setId(dataObj.optString("id"));
                                        entity.setIs_default(dataObj.optString("is_default"));
                                        entity.setName(dataObj.optString("name"));
                                        entity.setPhone(dataObj.optString("phone"));
                                        entity.setProvince(dataObj.optString("province"));
                                        entity.setUid(dataObj.optString("uid"));
                                        mDatas.add(entity);
                                    }
                                    postUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isFirst == 1) {
                                                isFirst = 2;
                                            }
                                            // The add button is shown only when the merged list
                                            // has no entries.
                                            if (mDatas.size() != 0) {
                                                addAddress.setVisibility(View.GONE);
                                            } else {
                                                addAddress.setVisibility(View.VISIBLE);
                                            }
                                            rv.setPullLoadMoreCompleted();
                                            // Advances only here, after a successful parse;
                                            // failures retry the same page next time.
                                            mPage += 1;
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                // A malformed body logs the stack trace and shows a toast; mPage
                                // is not advanced.
                                e.printStackTrace();
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        rv.setPullLoadMoreCompleted();
                                        mAdapter.notifyDataSetChanged();
                                        toast("服务器异常");
                                    }
                                });
                            }
                        } else {
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    rv.setPullLoadMoreCompleted();
                                }
                            });
                        }
                    }
                });
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ShippingAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void baseUIMessage(Message msg) {
        super.baseUIMessage(msg);
        // UPDATA_MSG triggers a full reload from page 1. DELET_ADDRESS only shows the add button
        // and does not touch the list.
        switch (msg.what) {
            case UPDATA_MSG:
                mPage = 1;
                getAddressData(1);
                break;
            case DELET_ADDRESS:
                addAddress.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick(R.id.add_address)
    public void onViewClicked() {
        // Opens the add-address screen with no existing entity and the value 1.
        AddAddressActivity.startActivity(this, null, 1);
    }
}

/*
 * Lists records, each with order ids, status, supplier and totals plus a nested list of goods,
 * fetched page by page by POST from the user_hl endpoint and filtered by the int lq_type argument.
 * A SmartRefresh layout drives loading: refresh resets mPage and replaces mDatas, and load-more
 * appends the next page. The response callback parses each record into a MyGoodGiftEntity with its
 * MyGoodGiftListEntity goods, and lq_type decides which delivery fields are read. mPage advances
 * only after a successful parse. The public no-argument getData lets other code reload the list
 * from page one.
 */
package com.belvelia.highlandwind.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.adapter.MyGoodGiftAdapter;
import com.belvelia.highlandwind.baseclass.DCBaseFrament;
import com.belvelia.highlandwind.entity.MyGoodGiftEntity;
import com.belvelia.highlandwind.entity.MyGoodGiftListEntity;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGoodGiftFragment extends DCBaseFrament {

    private RecyclerView rv;
    private MyGoodGiftAdapter mAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Shared with the adapter, which renders it; the response callback mutates it and then
     * notifies the adapter.
     */
    private ArrayList<MyGoodGiftEntity> mDatas = new ArrayList<>();
    private Bundle bundle;
    /**
     * Read once from the arguments; it is sent as the lq_type form field, passed to the adapter
     * and used to pick which fields each record gets.
     */
    private int lq_type;
    /**
     * Next page to request: it starts at 1, is reset on refresh and advances after each good
     * response.
     */
    private int mPage = 1;

    @Override
    protected EditText getEdittext() {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating against the container with attachToRoot false gives the view the parent's
        // layout params and leaves the attaching to the fragment framework.
        View view=inflater.inflate(R.layout.fragment_my_good_gift, container, false);
        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(View view) {
        bundle = getArguments();
        // The arguments bundle must be present, because it is used without a null check; lq_type
        // defaults to 0 when absent.
        lq_type = bundle.getInt("lq_type", 0);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        rv.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager llm=new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
        // The adapter gets lq_type as well as the list, so it can render the fields parsed for
        // that type.
        mAdapter = new MyGoodGiftAdapter(mDatas, getActivity(), LayoutInflater.from(getActivity()), lq_type);
        rv.setAdapter(mAdapter);
        //设置 Header 为 贝塞尔雷达 样式
        refreshLayout.setRefreshHeader(new BezierRadarHeader(getActivity()).setEnableHorizontalDrag(true));
        //设置 Footer 为 球脉冲 样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                getData(lq_type, 1);
                // Closes the header after a fixed 2000 ms delay, whether or not the request has
                // returned; the callbacks also call finishRefresh when they finish.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData(lq_type, 2);
                // The footer is closed only by this timed call, because the response callbacks
                // finish only the refresh header.
                refreshlayout.finishLoadMore(2000);
            }
        });
        // Initial load with type 1, so the list is replaced from page one.
        getData(lq_type, 1);

    }

    /**
     * Posts the token, appid, lq_type and mPage. type 1 clears mDatas before adding the parsed
     * rows and type 2 appends, and the lq_type parameter hides the field of the same name.
     */
    private void getData(final int lq_type, final int type) {
        OkHttpUtils.post().url("https://www.shop.example/api/user_hl")
                .addParams("api_token", UserInfoUtils.getInstance().getApiToken(getActivity()))
                .addParams("appid", "YOUR_APP_ID")
                .addParams("lq_type", "" + lq_type)
                .addParams("page", "" + mPage)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                postUI(new Runnable() {
                    @Override
                    public void run() {
                        // On a network error, mDatas and mPage are left unchanged, so the next
                        // load asks for the same page again.
                        toast("请求失败");
                        refreshLayout.finishRefresh(2000, false);
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                // A body that is empty or the literal text "null" is ignored entirely, with no UI
                // update.
                if (!response.equals("null") && !TextUtils.isEmpty(response)) {
                    try {
                        // Clearing before parsing means that on a refresh a failure code or parse
                        // error still leaves the list empty, and those branches notify the
                        // adapter.
                        if (type == 1 && mDatas.size() != 0) {
                            mDatas.clear();
                        }
                        final JSONObject object = new JSONObject(response);
                        // Only code "0" counts as success; any other value, including a missing
                        // field read as "", goes to the message branch.
                        if (object.optString("code").equals("0")) {
                            JSONArray data = object.optJSONArray("data");
                            for (int i = 0; data != null && i < data.length(); i++) {
                                MyGoodGiftEntity entity = new MyGoodGiftEntity();
                                JSONObject jsonObject = data.optJSONObject(i);
                                entity.setId(jsonObject.optString("id"));
                                entity.setOrder_id(jsonObject.optString("order_id"));
                                entity.setOrder_status(jsonObject.optString("order_status"));
                                entity.setSupplier_id(jsonObject.optString("supplier_id"));
                                entity.setSupplier_name(jsonObject.optString("supplier_name"));
                                entity.setTotal_money(jsonObject.optString("total_money"));
                                entity.setTotal_num(jsonObject.optString("total_num"));
                                // lq_type 0 reads kuaidi and logistics, and 1 reads address; for
                                // any other value the record gets neither.
                                if (lq_type == 0) {
                                    entity.setKuaidi(jsonObject.optString("kuaidi"));
                                    entity.setLogistics(jsonObject.optString("logistics"));
                                }
                                if (lq_type == 1) {
                                    entity.setAddress(jsonObject.optString("address"));
                                }
                                // Each record gets its own goods list built from its "list" array,
                                // so goods never mix between records.
                                ArrayList<MyGoodGiftListEntity> aList = new ArrayList<>();
                                JSONArray list = jsonObject.optJSONArray("list");
                                for (int j = 0; j < list.length(); j++) {
                                    MyGoodGiftListEntity aEntity = new MyGoodGiftListEntity();
                                    JSONObject goodsObj = list.optJSONObject(j);
                                    aEntity.setGoods_name(goodsObj.optString("goods_name"));
                                    aEntity.setGoods_price(goodsObj.optString("goods_price"));
                                    // Each goods item stores its own lq_type string from the
                                    // response, separate from the fragment's int.
                                    aEntity.setLq_type(goodsObj.optString("lq_type"));
                                    aEntity.setNum(goodsObj.optString("num"));
                                    aEntity.setThumb(goodsObj.optString("thumb"));
                                    aEntity.setYunfei(goodsObj.optString("yunfei"));
                                    aList.add(aEntity);
                                }
                                entity.setMyGoodGiftListEntities(aList);
                                mDatas.add(entity);
                            }
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    // Advancing only on success makes a failed page get asked for
                                    // again: after the first good load mPage is 2, and the next
                                    // load-more requests page 2.
                                    mPage++;
                                    mAdapter.notifyDataSetChanged();
                                    refreshLayout.finishRefresh(2000, false);
                                }
                            });
                        } else {
                            // object is declared final so this runnable can read the server
                            // message from it.
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    postUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshLayout.finishRefresh(2000, false);
                                            mAdapter.notifyDataSetChanged();
                                            toast(object.optString("message"));
                                        }
                                    });
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // A malformed body shows a toast and stops the header; rows parsed before
                        // the exception stay in mDatas.
                        e.printStackTrace();
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                toast("服务器异常");
                                refreshLayout.finishRefresh(2000, false);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Reloads from the first page and replaces the current rows, using the lq_type read in
     * initView, so it must be called after initView has run.
     */
    public void getData() {
        mPage = 1;
        getData(lq_type, 1);
    }
}

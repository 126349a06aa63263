/*
 * Shows a paged list of GetGiftEntity items fetched by POST from the getGoodslist endpoint,
 * filtered by the lq_type argument, in a PullLoadMoreRecyclerView, and opens
 * GetGiftDetailsActivity with an item's url when it is tapped. initView builds the adapter and
 * starts the first load, and the pull and load-more listeners then call getListData. A type of 1
 * replaces mDatas and a type of 2 appends to it. mPage is shared by the listeners and the response
 * callback: refresh resets it to 1, and it advances only after a successful parse, so each
 * load-more asks for the page after the last one received.
 */
package com.belvelia.highlandwind.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.activity.GetGiftActivity;
import com.belvelia.highlandwind.activity.GetGiftDetailsActivity;
import com.belvelia.highlandwind.adapter.GetGiftRVAdapter;
import com.belvelia.highlandwind.baseclass.DCBaseFrament;
import com.belvelia.highlandwind.entity.GetGiftEntity;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.squareup.okhttp.Request;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGiftFragment extends DCBaseFrament {
    private GetGiftRVAdapter mAdapter;
    /**
     * Same list instance the adapter renders; the response callback adds to it or clears it, then
     * calls notifyDataSetChanged so the view matches.
     */
    private ArrayList<GetGiftEntity> mDatas = new ArrayList<>();
    private ArrayList<GetGiftEntity> mChioceDatas = new ArrayList<>();
    private PullLoadMoreRecyclerView rv;
    /**
     * Page number sent as "page" on the next request: it starts at 1 and is reset to 1 by
     * onRefresh.
     */
    private int mPage = 1;
    /**
     * Loading spinner, hidden once any request ends, whether it succeeds or fails.
     */
    private SpinKitView skv;
    private Map<Integer, Integer> mNumbsMap = new HashMap<>();
    private Map<Integer, GetGiftEntity> mMap = new HashMap<>();
    @Override
    protected EditText getEdittext() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_get_gift, null);
        return v;
    }
    /**
     * Kept as a string because it is compared with "0" and "1" and sent as a form parameter;
     * initView overwrites it from the arguments.
     */
    private String lq_type="0";
    private int type;
    @Override
    public void initView(View view) {
        Bundle bundle=getArguments();
        // The fragment must be created with arguments, because the bundle is used without a null
        // check; the int defaults to 0 and becomes a string, so an argument of 1 gives "1".
        lq_type=bundle.getInt("lq_type",0)+"";
        rv = (PullLoadMoreRecyclerView) view.findViewById(R.id.rv);
        skv = (SpinKitView) view.findViewById(R.id.skv);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLinearLayout();
        // The adapter's shared map depends on lq_type: "0" uses GetGiftActivity.mOneMap and "1"
        // uses mTwoMap. setAdapter and the click listener below rely on lq_type being one of these
        // two values, because no other value creates an adapter.
        if(lq_type.equals("0")){
            mAdapter = new GetGiftRVAdapter(mDatas, getActivity(), LayoutInflater.from(getActivity()), GetGiftActivity.mOneMap,lq_type);

        }
        if(lq_type.equals("1")){
            mAdapter = new GetGiftRVAdapter(mDatas, getActivity(), LayoutInflater.from(getActivity()), GetGiftActivity.mTwoMap,lq_type);
        }
        rv.setAdapter(mAdapter);
        rv.setFooterViewText("正在加载...");
        rv.setFooterViewTextColor(R.color.yellow);
        //设置下拉刷新进度条的颜色
        rv.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_red_light, android.R.color.holo_blue_bright);
        // First load uses type 1, so any rows already in mDatas are replaced instead of appended.
        getListData("",1,lq_type);

        rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request so the server returns the first page, and
                // type 1 makes the callback clear the old rows.
                mPage = 1;
                getListData("",1,lq_type);
            }

            @Override
            public void onLoadMore() {
                // Type 2 keeps the existing rows, and mPage already points at the next page
                // because it was advanced after the last success.
                getListData("",2,lq_type);
            }
        });
        mAdapter.setOnItemClickLitener(new GetGiftRVAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes mDatas directly, the same list the adapter displays, to find
                // the url handed to the details screen.
                GetGiftDetailsActivity.startActivity(getActivity(),mDatas.get(position).getUrl());
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Posts the token, appid, catid, lq_type and the current mPage. type 1 means replace and 2
     * means append, and the lq_type parameter hides the field of the same name.
     */
    private void getListData(String catid,final int type,String lq_type){
        OkHttpUtils.post().url("https://www.shop.example/api/getGoodslist")
                .addParams("api_token",UserInfoUtils.getInstance().getApiToken(getActivity()))
                .addParams("appid","YOUR_APP_ID")
                .addParams("catid",catid)
                .addParams("lq_type",lq_type)
                .addParams("page",mPage+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error, only the pull and load-more indicators and the spinner are
                // stopped, so mDatas and mPage stay as they were and the same page is asked for
                // again next time.
                postUI(new Runnable() {
                    @Override
                    public void run() {
                        rv.setPullLoadMoreCompleted();
                        skv.setVisibility(View.GONE);
                        toast("请求错误");
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                // A body that is empty or the literal text "null" counts as no data: the
                // indicators stop and the list is left as it was.
                if(!response.equals("null")&&!TextUtils.isEmpty(response)){
                    try {
                        // The clear happens before parsing, so on a refresh a non-zero code or a
                        // parse error still leaves the list empty; those branches call
                        // notifyDataSetChanged to show this.
                        if(type==1&&mDatas.size()!=0){
                            mDatas.clear();
                        }
                        JSONObject object=new JSONObject(response);
                        // code is compared as a string, so any value other than "0", including a
                        // missing field that optString turns into "", shows the server message
                        // instead of rows.
                        if(!object.optString("code").equals("0")){
                            toast(object.optString("message"));
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    rv.setPullLoadMoreCompleted();
                                    skv.setVisibility(View.GONE);
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }else{
                            object.optString("code");
                            JSONArray data=object.optJSONArray("data");
                            object.optString("user_credits");
                            // A missing or non-array "data" adds no rows but is still treated as a
                            // success, so mPage still advances.
                            for (int i = 0; data != null && i < data.length(); i++) {
                                // getJSONObject throws JSONException for an element that is not an
                                // object, which sends control to the catch block; the optString
                                // fields below become "" when absent.
                                JSONObject dataObj=data.getJSONObject(i);
                                GetGiftEntity entity=new GetGiftEntity();
                                entity.setName(dataObj.optString("title"));
                                entity.setImageUrl(dataObj.optString("thumb"));
                                // goods_price is stored in the entity's jf field.
                                entity.setJf(dataObj.optString("goods_price"));
                                entity.setUrl(dataObj.optString("url"));
                                entity.setGoods_number(dataObj.optString("goods_number"));
                                entity.setGoods_id(dataObj.optString("goods_id"));
                                entity.setGoods_sn(dataObj.optString("goods_sn"));
                                entity.setYunfei(dataObj.optString("yunfei"));
                                mDatas.add(entity);
                            }
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    // mPage advances only here, on the UI thread after a good
                                    // response: after the first load it is 2, so load-more asks
                                    // for page 2, and the next success moves it to 3.
                                    mPage++;
                                    mAdapter.notifyDataSetChanged();
                                    rv.setPullLoadMoreCompleted();
                                    skv.setVisibility(View.GONE);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // A malformed body stops the indicators and shows a toast; rows added
                        // before the exception stay in mDatas.
                        e.printStackTrace();
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                rv.setPullLoadMoreCompleted();
                                skv.setVisibility(View.GONE);
                                mAdapter.notifyDataSetChanged();
                                toast("服务器异常");
                            }
                        });
                    }
                }else{
                    postUI(new Runnable() {
                        @Override
                        public void run() {
                            rv.setPullLoadMoreCompleted();
                            skv.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }
}

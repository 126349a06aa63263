/*
 * Shows a screen with two tabs of gift records, each tab a MyGoodGiftFragment whose arguments
 * carry lq_type 0 or 1. initView builds the tab strip, a pager over the fragment list and a custom
 * label view per tab, and recolors the labels on each selection while storing the selected index
 * in mPosition. When a GIFT_SH message carrying a MyGoodGiftEntity arrives, baseUIMessage sends a
 * confirmation request through setData for the current tab. A reply that parses as JSON shows the
 * server's message and makes the matching fragment reload, so initView must have created both
 * fragments before any reply arrives.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.MyGoodGiftEntity;
import com.belvelia.highlandwind.fragment.MyGoodGiftFragment;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGoodGiftActivity extends DCBaseUI {

    /**
     * Filled by ButterKnife.bind in initView and null before that call.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private MyAdapter adapter;
    /**
     * Tab labels read by getTabView by index, so their order must match mFragmentDatas and the
     * array must be at least as long as the tab count.
     */
    private String[] names = {"邮寄到家", "到店领用"};
    /**
     * Pager source: index 0 holds the lq_type 0 fragment and index 1 the lq_type 1 fragment, the
     * same indices mPosition takes.
     */
    private ArrayList<MyGoodGiftFragment> mFragmentDatas = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_good_gift);
    }

    @Override
    public void initView() {
        // Must run before the bound views tabLayout and viewPager are touched below.
        ButterKnife.bind(this);
        QianDWHeader header = getHeader();
        header.titleText.setText("我的好礼");
        header.rightLayout.setVisibility(View.GONE);
        tabLayout.addTab(tabLayout.newTab().setText("邮寄到家"));
        tabLayout.addTab(tabLayout.newTab().setText("到店领用"));

        fragment = new MyGoodGiftFragment();
        Bundle b = new Bundle();
        // The same lq_type value is later sent to the server by setData when this tab is active.
        b.putInt("lq_type", 0);
        fragment.setArguments(b);
        mFragmentDatas.add(fragment);

        ddFragment = new MyGoodGiftFragment();
        Bundle ddBundle = new Bundle();
        ddBundle.putInt("lq_type", 1);
        ddFragment.setArguments(ddBundle);
        mFragmentDatas.add(ddFragment);

        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager, which rebuilds the tab list from the adapter, so each
        // final tab gets its inflated label view.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));
        }
        // The selection listener is only added below, so the starting tab's label is made black
        // here by hand.
        TabLayout.Tab tabAt = tabLayout.getTabAt(0);
        View customView = tabAt.getCustomView();
        TextView name = (TextView) customView.findViewById(R.id.name);
        name.setTextColor(getResources().getColor(R.color.black));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Remembered for baseUIMessage, which uses it as the lq_type of the request.
                mPosition = tab.getPosition();
                // Makes the selected tab's label black and every other one gray; with two tabs,
                // selecting index 1 turns tab 1 black and tab 0 gray.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tab.getPosition() == i) {
                        TabLayout.Tab tabAt = tabLayout.getTabAt(tab.getPosition());
                        View v = tabAt.getCustomView();
                        TextView name = (TextView) v.findViewById(R.id.name);
                        name.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                        View v = tabAt.getCustomView();
                        TextView name = (TextView) v.findViewById(R.id.name);
                        name.setTextColor(getResources().getColor(R.color.gray));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyGoodGiftActivity.class);
        context.startActivity(intent);
    }


    /**
     * Serves the fragments straight from mFragmentDatas; page titles are null because each tab
     * shows its own custom view instead.
     */
    class MyAdapter extends FragmentPagerAdapter{

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return mFragmentDatas.get(position);
        }
        @Override
        public int getCount() {
            return mFragmentDatas.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
        public View getTabView(int po) {
            // Inflated with no parent; the tab layout attaches it when it becomes the tab's custom
            // view.
            View view = LayoutInflater.from(MyGoodGiftActivity.this).inflate(R.layout.item_tab, null);
            TextView name = (TextView) view.findViewById(R.id.name);
            name.setText(names[po]);
            return view;
        }
    }

    private MyGoodGiftFragment fragment;
    private MyGoodGiftFragment ddFragment;

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the base class to handle GIFT_SH, the only message case baseUIMessage acts on.
        addHandler(GIFT_SH);

    }

    @Override
    public void baseUIMessage(Message msg) {
        super.baseUIMessage(msg);
        switch (msg.what) {
            case GIFT_SH:
                // On tab 0 the request carries both the entity's order id and its id; on tab 1 the
                // id is sent empty. Any other mPosition sends nothing.
                MyGoodGiftEntity entity = (MyGoodGiftEntity) msg.obj;
                switch (mPosition){
                    case 0:
                        setData(mPosition,entity.getOrder_id(),entity.getId());
                        break;
                    case 1:
                        setData(mPosition,entity.getOrder_id(),"");
                        break;
                }

                break;
        }
    }
    /**
     * Starts at 0, matching the tab that is selected when the screen opens.
     */
    private int mPosition;
    /**
     * Posts the confirmation form with the user's token, the app id, lq_type as text (1 becomes
     * "1"), the order id and the id; the outcome is shown through postUI.
     */
    private void setData(final int lq_type, String order_id, String id){
        OkHttpUtils.post()
                .url("https://www.shop.example/api/user_hl_shqr")
                .addParams("api_token", UserInfoUtils.getInstance().getApiToken(this))
                .addParams("appid", "com.belvelia.highlandwind")
                .addParams("lq_type", ""+lq_type)
                .addParams("order_id", order_id)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure only shows a toast; no fragment is reloaded.
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                toast("请求失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(final String response) {
                        // A body that is empty or the literal text "null" is ignored with no toast
                        // and no reload.
                        if (!response.equals("null") && !TextUtils.isEmpty(response)) {
                            try {
                                JSONObject result = new JSONObject(response);
                                result.optString("code");
                                // optString yields an empty string when the reply has no message
                                // field, so the toast may be blank.
                                final String message = result.optString("message");

                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        toast(message);
                                        // lq_type is captured from the call, so the reload goes to
                                        // the tab that sent the request even if the user has
                                        // switched tabs since.
                                        if (lq_type == 0){
                                            fragment.getData();
                                        }else{
                                            ddFragment.getData();
                                        }

                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that is not valid JSON shows a generic server-error
                                // toast and reloads nothing.
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        toast("服务器异常");
                                    }
                                });
                            }
                        }
                    }
                });

    }

}

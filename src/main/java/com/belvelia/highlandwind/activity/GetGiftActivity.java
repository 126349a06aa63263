/*
 * Runs the gift-redemption screen: two tabs, mail-to-home and in-store pickup, each backed by a
 * GetGiftFragment whose lq_type argument is 0 or 1. getListData posts to the goods list endpoint
 * on every resume and on the yjdj/ddly clicks, fills mDatas and shows the user's credits. The
 * chosen goods live in the static maps mOneMap and mTwoMap, so every open instance shares them.
 * Clicking lq copies the current tab's map into mChioceDatas for CommitOrderActivity. A GET_GIFT
 * message refreshes the per-tab counts from UserShopUtils, and openCount lets the last destroyed
 * instance clear the maps and that store.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.GetGiftEntity;
import com.belvelia.highlandwind.fragment.GetGiftFragment;
import com.belvelia.highlandwind.tools.ActivityCollector;
import com.belvelia.highlandwind.tools.GlideCircleTransform;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.belvelia.highlandwind.tools.UserShopUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取好礼
 */
public class GetGiftActivity extends DCBaseUI {
    /**
     * The view fields below are null until ButterKnife.bind(this) runs in initView, so no code
     * before that may touch them.
     */
    @BindView(R.id.user_head)
    ImageButton userHead;
    @BindView(R.id.setting_btn)
    AppCompatTextView settingBtn;
    @BindView(R.id.phone)
    AppCompatTextView phone;
    @BindView(R.id.jf)
    AppCompatTextView jf;
    @BindView(R.id.my_gift_tv)
    AppCompatTextView myGiftTv;
    @BindView(R.id.khzx_tv)
    AppCompatTextView khzxTv;
    @BindView(R.id.xszn_tv)
    AppCompatTextView xsznTv;
    @BindView(R.id.yqyl_tv)
    AppCompatTextView yqylTv;
    @BindView(R.id.gywm_tv)
    AppCompatTextView gywmTv;
    @BindView(R.id.lmsj)
    TextView lmsj;
    @BindView(R.id.hlzx)
    TextView hlzx;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.huiy)
    TextView huiy;
    @BindView(R.id.head_img)
    AppCompatImageView headImg;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.money_tv)
    AppCompatTextView moneyTv;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.message)
    ImageButton message;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.lmsj_layout)
    RelativeLayout lmsjLayout;
    @BindView(R.id.line_lmsj)
    View lineLmsj;
    @BindView(R.id.hlzx_layout)
    RelativeLayout hlzxLayout;
    @BindView(R.id.line_hlzx)
    View lineHlzx;
    @BindView(R.id.qbmd_layout)
    RelativeLayout qbmdLayout;
    @BindView(R.id.pay_layout)
    RelativeLayout payLayout;
    @BindView(R.id.jf_left)
    TextView jfLeft;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.lq)
    AppCompatTextView lq;
    @BindView(R.id.lqhl_layout)
    RelativeLayout lqhlLayout;
    @BindView(R.id.jf_layout)
    RelativeLayout jfLayout;
    @BindView(R.id.left_layout)
    RelativeLayout leftLayout;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.lqhl_line)
    View lqhlLine;
    @BindView(R.id.ddly)
    TextView ddly;
    @BindView(R.id.yjdj)
    TextView yjdj;
    @BindView(R.id.line_ddly)
    View lineDdly;
    @BindView(R.id.line_yjdj)
    View lineYjdj;
    @BindView(R.id.skv)
    SpinKitView skv;
    private MyAdapter adapter;
    private QianDWHeader header;
    /**
     * Rows parsed from the goods list response. A refresh (type 1) clears it before the new rows
     * go in; any other type appends, so pages build up.
     */
    private ArrayList<GetGiftEntity> mDatas = new ArrayList<>();
    /**
     * Rebuilt from scratch on each lq click from the current tab's map, then handed to
     * CommitOrderActivity.
     */
    private ArrayList<GetGiftEntity> mChioceDatas = new ArrayList<>();
    /**
     * Read from the "type" intent extra. Only 1 and 2 change the layout; the default 0 or any
     * other value leaves it as inflated.
     */
    private int type;
    /**
     * Sent as the "page" parameter. Each call shown here resets it to 1 before fetching.
     */
    private int mPage = 1;//网络加载页
    /**
     * These are static, so every instance of this activity shares them, including the one opened
     * with type 2 from lqhl_layout. onDestroy of the last open instance empties both.
     */
    public static Map<Integer, GetGiftEntity> mOneMap = new HashMap<>();//邮寄到家
    public static Map<Integer, GetGiftEntity> mTwoMap = new HashMap<>();//提货领取
    /**
     * Raised in initView and lowered in onDestroy. Being static, it counts open instances across
     * the whole process, not per activity.
     */
    private static int openCount;//打开的实例数
    /**
     * Loaded in baseUIMessage from the UserShopUtils key "user_shop_one"; shown on lq while tab 0
     * is selected.
     */
    private int shopOneCount;//邮寄到家数量
    /**
     * Loaded from the key "user_shop_two"; shown on lq while tab 1 is selected.
     */
    private int shopTwoCount;//提货领取数量
    /**
     * Index of the selected tab, starting at 0. It decides which count lq shows and which map an
     * lq click reads.
     */
    private int mPosition;
    private Map<Integer, Integer> mNumbsMap = new HashMap<>();
    /**
     * Passed to getListData as lq_type. Only the yjdj and ddly clicks change it; switching tabs
     * does not.
     */
    private String lq_type = "0";//领取状态 0为邮寄到家；1为到店领用
    /**
     * Index 0 is the mail fragment and index 1 the store fragment. This order must match names and
     * the tab order.
     */
    private ArrayList<GetGiftFragment> mFragments = new ArrayList<>();
    /**
     * Tab labels, indexed by position in getTabView.
     */
    private String[] names = {"邮寄到家", "到店领用"};
    private GetGiftFragment storeFragment;
    private GetGiftFragment mailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_gift);
    }

    @Override
    public void initView() {
        // Binding must come first, because everything below uses the bound views.
        ButterKnife.bind(this);
        ActivityCollector.addActivity(this);
        // Pairs with the decrement in onDestroy. The maps are cleared only when the count drops
        // back to 0.
        openCount++;
        header = getHeader();
        header.titleText.setText("兑换好礼");
        header.rightLayout.setVisibility(View.GONE);
        // 获取TextView的画笔对象
        TextPaint tp = header.titleText.getPaint();
        // 加粗
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The spinner stays up until a getListData callback hides it. The error, empty-body,
        // non-zero-code, success and parse-failure paths all hide it.
        skv.setVisibility(View.VISIBLE);
        // With type 1 the main layout shows, with hlzx in black and its underline yellow. With
        // type 2 only the pay layout shows and the drawer is locked closed.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                payLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                lmsj.setTextColor(getResources().getColor(R.color.gray));
                lineLmsj.setBackgroundResource(R.color.white);
                hlzx.setTextColor(getResources().getColor(R.color.black));
                lineHlzx.setBackgroundResource(R.color.yellow_code);
                break;
            case 2:
                payLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                break;
        }

        tabLayout.addTab(tabLayout.newTab().setText("邮寄到家"));
        tabLayout.addTab(tabLayout.newTab().setText("到店领用"));
        // The fragments get lq_type 0 and 1, the same codes this activity sends as lq_type and
        // passes to CommitOrderActivity.
        mailFragment = new GetGiftFragment();
        Bundle mailBundle = new Bundle();
        mailBundle.putInt("lq_type", 0);
        mailFragment.setArguments(mailBundle);
        mFragments.add(mailFragment);
        storeFragment = new GetGiftFragment();
        Bundle storeBundle = new Bundle();
        storeBundle.putInt("lq_type", 1);
        storeFragment.setArguments(storeBundle);
        mFragments.add(storeFragment);

        adapter = new MyAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // There are only two pages, so a limit of 2 keeps both fragments alive while switching
        // tabs.
        vp.setOffscreenPageLimit(2);
        // The tabs are linked to the pager here. getPageTitle returns null, so the visible labels
        // come from the custom views set in the loop below.
        tabLayout.setupWithViewPager(vp);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(adapter.getTabView(i));
        }
        // The listener below fires only on later selection changes, so the initially selected
        // first tab is coloured black here by hand.
        final TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        TextView textView = (TextView) firstTab.getCustomView().findViewById(R.id.name);
        textView.setTextColor(getResources().getColor(R.color.black));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Storing the position lets the lq click and baseUIMessage act on the tab now
                // showing.
                mPosition = tab.getPosition();
                // The button shows the count for the selected tab. For example, with shopTwoCount
                // 3, selecting tab 1 gives "兑换(3)".
                switch (mPosition) {
                    case 0:
                        lq.setText("兑换(" + shopOneCount + ")");
                        break;
                    case 1:
                        lq.setText("兑换(" + shopTwoCount + ")");
                        break;
                }
                // Every tab is recoloured: the selected one black, all others gray.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tab.getPosition() == i) {
                        TabLayout.Tab tabAt = tabLayout.getTabAt(tab.getPosition());
                        View customView = tabAt.getCustomView();
                        TextView name = (TextView) customView.findViewById(R.id.name);
                        name.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                        View customView = tabAt.getCustomView();
                        TextView name = (TextView) customView.findViewById(R.id.name);
                        name.setTextColor(getResources().getColor(R.color.gray));
                    }
                }
            }

            // Nothing is needed on unselect, because onTabSelected recolours every tab itself.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers GET_GIFT with the base class; baseUIMessage handles that code below.
        addHandler(GET_GIFT);
        // Each resume reloads page 1 as a refresh (type 1) with an empty category and the current
        // lq_type, so returning from another screen replaces the list.
        mPage = 1;
        getListData("", 1, lq_type);
        // The profile views are filled only when an api token is stored; otherwise they keep their
        // previous text.
        String api_token = UserInfoUtils.getInstance().getApiToken(this);
        if (!TextUtils.isEmpty(api_token))
        {
            String headImgUrl = UserInfoUtils.getInstance().getUserInfo(this, "headImg");
            if (!TextUtils.isEmpty(headImgUrl))
            {
                // GlideCircleTransform draws the avatar into headImg; this runs only for a
                // non-empty URL.
                Glide.with(this).load(headImgUrl).transform(new GlideCircleTransform(this)).into(headImg);
            }
            phone.setText(UserInfoUtils.getInstance().getUserInfo(this, "nickName"));
            huiy.setText(UserInfoUtils.getInstance().getUserInfo(this, "userName"));
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        for (int i = 0; i < 20; i++) {
            GetGiftEntity entity = new GetGiftEntity();
            mDatas.add(entity);
        }
    }

    /**
     * The type extra is read in initView; 1 and 2 are the values it recognises.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, GetGiftActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The message button opens MessageActivity. The View overload below handles every other
     * clickable view.
     */
    @OnClick(R.id.message)
    public void onViewClicked() {
        Intent intent = new Intent(this, MessageActivity.class);
        startActivity(intent);
    }

    /**
     * 获取主页面的礼物数据：领取好礼
     */
    private void getListData(final String catid, final int type, final String lq_type) {
        OkHttpUtils.post().url("https://www.giftshop.example/api/getGoodslist")
                .addParams("api_token", UserInfoUtils.getInstance().getApiToken(this))
                .addParams("appid", "com.belvelia.highlandwind")
                .addParams("catid", catid)
                .addParams("lq_type", lq_type)
                .addParams("page", mPage + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                postUI(new Runnable() {
                    @Override
                    public void run() {
                        skv.setVisibility(View.GONE);
                        toast("请求错误");
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                // A body of "null" or an empty body only hides the spinner.
                if (response.equals("null") || TextUtils.isEmpty(response)) {
                    postUI(new Runnable() {
                        @Override
                        public void run() {
                            skv.setVisibility(View.GONE);
                        }
                    });
                    return;
                }
                try {
                    // The clear happens before the code check, so a refresh answered with a
                    // non-zero code leaves the list empty.
                    if (type == 1) //刷新，数据清空
                    {
                        if (mDatas.size() != 0) {
                            mDatas.clear();
                        }
                    }
                    JSONObject object = new JSONObject(response);
                    String code = object.optString("code");
                    // The code is compared as a string. A missing code gives "" from optString, so
                    // it takes the error branch and shows the server's message.
                    if (!code.equals("0"))
                    {
                        toast(object.optString("message"));
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                skv.setVisibility(View.GONE);
                            }
                        });
                    }else
                    {
                        // A missing or non-array "data" gives null, and the loop guard then adds
                        // no rows, while credits are still shown.
                        JSONArray data = object.optJSONArray("data");
                        final String user_credits = object.optString("user_credits");
                        for (int i = 0; data != null && i < data.length(); i++)
                        {
                            // getJSONObject throws if an element is not an object; that lands in
                            // the JSONException branch.
                            JSONObject dataObj = data.getJSONObject(i);
                            GetGiftEntity entity = new GetGiftEntity();
                            entity.setName(dataObj.optString("title"));
                            entity.setImageUrl(dataObj.optString("thumb"));
                            // The price from goods_price is stored as the entity's jf (credit)
                            // value.
                            entity.setJf(dataObj.optString("goods_price"));
                            entity.setUrl(dataObj.optString("url"));
                            entity.setGoods_number(dataObj.optString("goods_number"));
                            entity.setGoods_id(dataObj.optString("goods_id"));
                            entity.setGoods_sn(dataObj.optString("goods_sn"));
                            mDatas.add(entity);
                        }
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                // The same credit string goes to both the main label and the pay
                                // layout's label, so either layout shows it.
                                jf.setText(user_credits);
                                jfLeft.setText(user_credits);
                                skv.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                catch (JSONException e) {
                    // For example, a body that is not JSON ends here: the spinner hides and
                    // "服务器异常" is shown.
                    e.printStackTrace();
                    postUI(new Runnable() {
                        @Override
                        public void run() {
                            skv.setVisibility(View.GONE);
                            toast("服务器异常");
                        }
                    });
                }

            }
        });
    }


    @OnClick({R.id.lq, R.id.user_head, R.id.lmsj_layout, R.id.hlzx_layout, R.id.yjdj, R.id.ddly, R.id.main_layout, R.id.phone,
            R.id.head_layout, R.id.jf_layout, R.id.lqhl_layout, R.id.my_gift_tv, R.id.money_tv, R.id.qbmd_layout, R.id.xszn_tv, R.id.gywm_tv, R.id.yqyl_tv,
            R.id.setting_btn, R.id.khzx_tv})
    public void onViewClicked(View view) {
        // One handler serves all the listed ids; clicks are routed by view id.
        switch (view.getId()) {
            case R.id.user_head:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.lmsj_layout:
                // finish with no transition animation, so the switch back looks instant.
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.setting_btn:
                SettingActivity.startActivity(this);
                break;
            case R.id.my_gift_tv:
                MyGoodGiftActivity.startActivity(this);//我的好礼
                break;
            case R.id.money_tv:
                MyMoneyPackgeActivity.startActivity(this);
                break;
            case R.id.qbmd_layout:
                AllPayActivity.startActivity(this);
                break;
            case R.id.lqhl_layout:
                // Opens another instance with type 2. It shares the static maps and raises
                // openCount, so its selections survive until both instances close.
                startActivity(this, 2);
                break;
            case R.id.lq:
                // Emptied first, so items from an earlier click are not sent twice.
                if (mChioceDatas.size() != 0) {
                    mChioceDatas.clear();
                }
                switch (mPosition) {
                    case 0:
                        // The entries are copied in HashMap iteration order, which does not follow
                        // key order.
                        if ((mOneMap != null) && (mOneMap.size() != 0)) {
                            Set<Integer> ints = mOneMap.keySet();
                            for (Iterator<Integer> it = ints.iterator(); it.hasNext(); ) {
                                Integer next = it.next();
                                GetGiftEntity entity = mOneMap.get(next);
                                mChioceDatas.add(entity);
                            }
                        }
                        break;
                    case 1:// 提货领取
                        if ((mTwoMap != null)&&(mTwoMap.size()!=0)) {
                            Set<Integer> ints = mTwoMap.keySet();
                            for (Iterator<Integer> it = ints.iterator(); it.hasNext(); ) {
                                Integer next = it.next();
                                GetGiftEntity entity = mTwoMap.get(next);
                                mChioceDatas.add(entity);
                            }
                        }
                        break;
                }
                // For example, two entries in mOneMap with tab 0 selected send both items with
                // "0". Empty maps send nothing and show a toast.
                if (mChioceDatas.size() != 0) {
                    if (mPosition == 0)
                        CommitOrderActivity.startActivity(this, mChioceDatas, "0");//邮寄到家
                    else
                        CommitOrderActivity.startActivity(this, mChioceDatas, "1");
                } else {
                    toast("商品数量不能为0");
                }
                break;
            case R.id.jf_layout:
                IntegralActivity.startActivity(this);
                break;
            case R.id.head_layout:
                MyMessageActivity.startActivity(this);
                break;
            case R.id.xszn_tv:
                NewBieGuideActivity.startActivity(this);
                break;
            case R.id.yqyl_tv:// 邀请有礼
                InviteGiftActivity.startActivity(this);
                break;
            case R.id.gywm_tv:
                AboutWeActivity.startActivity(this);
                break;
            case R.id.yjdj:
                // These only change which receipt type is fetched and which indicator line is
                // yellow. The tab selection and mPosition stay as they are.
                lq_type = "0";
                mPage = 1;
                lineYjdj.setBackgroundResource(R.color.yellow_code);
                lineDdly.setBackgroundResource(R.color.act_background);
                getListData("", 1, lq_type);
                break;
            case R.id.ddly:
                // Same as yjdj, but with lq_type "1", and the ddly indicator line turns yellow.
                lq_type = "1";
                mPage = 1;
                lineYjdj.setBackgroundResource(R.color.act_background);
                lineDdly.setBackgroundResource(R.color.yellow_code);
                getListData( "",1, lq_type);
                break;
        }
    }

    /**
     * Serves the prepared fragment list to the ViewPager and builds the custom tab views.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in initView, not new ones.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With null titles, the tabs show only the custom views from getTabView.
            return null;
        }

        public View getTabView(int position) {
            // The view is inflated with no parent, and its text size is 14 sp. The label comes
            // from names by position.
            View view = LayoutInflater.from(GetGiftActivity.this).inflate(R.layout.item_tab, null);
            TextView tv = (TextView) view.findViewById(R.id.name);
            tv.setTextSize(14);
            tv.setText(names[position]);
            return view;
        }
    }

    @Override
    protected void onDestroy() {
        // The static maps and the stored counts are cleared together, so no later screen starts
        // with stale selections. While another instance is open they are still its selections.
        if (--openCount == 0) {
            mOneMap.clear();
            mTwoMap.clear();
            UserShopUtils.getInstance().clearData(this);// 清除所有领取商品缓存
        }
        super.onDestroy();
    }

    @Override
    public void baseUIMessage(Message msg) {
        // The base class handles the message first; only GET_GIFT is acted on here.
        super.baseUIMessage(msg);
        switch (msg.what) {
            case GET_GIFT:
                // Both counts are reread on every GET_GIFT. The label then shows the selected
                // tab's count, e.g. "兑换(2)" with tab 1 selected and a stored count of 2.
                shopOneCount = UserShopUtils.getInstance().getUserInfo(this, "user_shop_one");
                shopTwoCount = UserShopUtils.getInstance().getUserInfo(this, "user_shop_two");
                switch (mPosition) {
                    case 0:
                        lq.setText("兑换(" + shopOneCount + ")");
                        break;
                    case 1:
                        lq.setText("兑换(" + shopTwoCount + ")");
                        break;
                }
                break;
        }
    }

}

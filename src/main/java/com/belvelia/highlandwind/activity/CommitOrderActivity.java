/*
 * Collects a shipping address for a set of chosen goods, submits them as one order, then opens
 * GetSuccessActivity with the returned order lines. The goods arrive as a serialized list in the
 * launching Intent. initView turns them into the goodsArr request string and shows at most three
 * rows until the user expands the list. Province, city and district are picked through cascading
 * dialogs over the AreaUtils area list, and the chosen indices and IDs are kept in fields.
 * onResume fetches the user's first saved address and, if it is the default, fills the form and
 * those same fields; the commit button checks that every text field is filled before getOrderData
 * posts the order.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.adapter.CommitOrderAdapter;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.AreaEntity;
import com.belvelia.highlandwind.entity.CityEntity;
import com.belvelia.highlandwind.entity.CommitOrderEntity;
import com.belvelia.highlandwind.entity.DistrictEntity;
import com.belvelia.highlandwind.entity.GetGiftEntity;
import com.belvelia.highlandwind.tools.ActivityCollector;
import com.belvelia.highlandwind.tools.AreaUtils;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description：提交订单页面
 */
public class CommitOrderActivity extends DCBaseUI {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Toggles between the three collapsed rows and the full list; its label, 展开 or 收起, is the
     * state onViewClicked reads.
     */
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.shr_edt)
    AppCompatEditText shrEdt;
    @BindView(R.id.lxdh_edt)
    AppCompatEditText lxdhEdt;
    @BindView(R.id.sheng_edt)
    AppCompatEditText shengEdt;
    @BindView(R.id.city_edt)
    AppCompatEditText cityEdt;
    @BindView(R.id.qu_edt)
    AppCompatEditText quEdt;
    @BindView(R.id.xxdz_edt)
    AppCompatEditText xxdzEdt;
    @BindView(R.id.commit_btn)
    AppCompatButton commitBtn;
    /**
     * Shown while an order request is in flight and hidden on every outcome of getOrderData.
     */
    @BindView(R.id.skv)
    SpinKitView skv;
    /**
     * Tapping this opens ShippingAddressActivity; onResume reloads the address when the user comes
     * back.
     */
    @BindView(R.id.message_layout)
    RelativeLayout messageLayout;
    /**
     * Rows handed to mAdapter: the first three items of data, plus mMoreDatas when the list is
     * expanded.
     */
    private ArrayList<GetGiftEntity> mDatas = new ArrayList<>();
    /**
     * Items after the third, held back until the list is expanded.
     */
    private ArrayList<GetGiftEntity> mMoreDatas = new ArrayList<>();
    /**
     * All goods passed in through the Intent's data extra.
     */
    private ArrayList<GetGiftEntity> data;
    private CommitOrderAdapter mAdapter;
    /**
     * Comes from the Intent; it is sent as lq_type with the order and passed on to
     * GetSuccessActivity.
     */
    private String type;
    /**
     * shengId, city_id and xianId are the area IDs sent with the order. They are set either by the
     * picker dialogs or from the default address in getAddressData.
     */
    private String shengId;

    private String city_id;
    private String xianId;
    /**
     * Province list from AreaUtils. Each entry holds its cities and each city holds its districts,
     * and showCityDialog walks them by index.
     */
    private ArrayList<AreaEntity> areaList;
    /**
     * Index in areaList of the chosen province. It starts at 0, so before any choice the city
     * dialog lists the first province's cities.
     */
    private int position;
    /**
     * Goods written as sn:num and joined by a hyphen; built in initView and sent as goodsArr.
     */
    private String goodsArr = "";
    /**
     * Order lines parsed from the submit response and passed to GetSuccessActivity.
     */
    private ArrayList<CommitOrderEntity> mCommitDatas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Unchecked cast of the list written by startActivity. The ArrayList travels as a
        // Serializable, so its elements must be serializable too.
        data = (ArrayList<GetGiftEntity>) intent.getSerializableExtra("data");
        type = intent.getStringExtra("type");
        ActivityCollector.addActivity(this);
        QianDWHeader header = getHeader();
        header.rightLayout.setVisibility(View.GONE);
        header.titleText.setText("提交订单");
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setEditHintSize(shrEdt, "请输入您的中文姓名");
        setEditHintSize(lxdhEdt, "电话号码");
        setEditHintSize(shengEdt, "请选择省");
        setEditHintSize(cityEdt, "请选择市");
        setEditHintSize(quEdt, "请选择区");
        setEditHintSize(xxdzEdt, "请输入详细地址");
        areaList = AreaUtils.getInstance().getmAreaList();
        // The toggle is needed only when initData will put something into mMoreDatas, which takes
        // four or more items.
        if (data.size() <= 3) {
            more.setVisibility(View.GONE);
        } else {
            more.setVisibility(View.VISIBLE);
        }
        // The hyphen is left off the last item: goods_sn A1 chosen 2 and B2 chosen 1 give
        // A1:2-B2:1. goodsArr is appended to here and never reset.
        for (int i = 0; i < data.size(); i++) {
            if (i != data.size() - 1) {
                goodsArr = goodsArr + data.get(i).getGoods_sn() + ":" + data.get(i).getChioceNum() + "-";

            } else {
                goodsArr = goodsArr + data.get(i).getGoods_sn() + ":" + data.get(i).getChioceNum();
            }
        }

        initRecycView();
    }

    /**
     * Rebuilds the collapsed split from data: the first three items go to mDatas and the rest to
     * mMoreDatas, so five items give three and two. Clearing first keeps repeated calls from
     * adding duplicates.
     */
    private void initData() {
        if (mDatas.size() != 0) {
            mDatas.clear();
        }
        if (mMoreDatas.size() != 0) {
            mMoreDatas.clear();
        }
        for (int i = 0; i < data.size(); i++) {
            if (i < 3) {
                mDatas.add(data.get(i));
            } else {
                mMoreDatas.add(data.get(i));
            }
        }
    }

    private void initRecycView() {
        initData();
        mAdapter = new CommitOrderAdapter(mDatas, this, LayoutInflater.from(this));
        // Vertical scrolling is turned off for this list, so its rows do not scroll inside the
        // list itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL));
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(mAdapter);
    }

    /**
     * Puts the goods list under data and the type string under type, the two extras initView
     * reads.
     */
    public static void startActivity(Context context, ArrayList<GetGiftEntity> aDatas, String type) {
        Intent intent = new Intent(context, CommitOrderActivity.class);
        intent.putExtra("data", aDatas);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @OnClick({R.id.more, R.id.message_layout, R.id.sheng_edt, R.id.city_edt, R.id.qu_edt, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more:
                // Resets mDatas to the first three items before deciding, so collapsing needs only
                // a redraw. With five items, a tap while the label reads 展开 shows all five and
                // switches it to 收起; the next tap shows three again.
                initData();
                if (more.getText().toString().equals("展开")) {
                    mDatas.addAll(mMoreDatas);
                    mAdapter.notifyDataSetChanged();
                    more.setText("收起");
                } else {
                    mAdapter.notifyDataSetChanged();
                    more.setText("展开");
                }
                break;
            case R.id.message_layout:
                ShippingAddressActivity.startActivity(this);
                break;
            // Each address field opens a picker: 1 lists provinces, 2 lists the chosen province's
            // cities, 3 lists the chosen city's districts.
            case R.id.sheng_edt:
                showCityDialog(1);
                break;
            case R.id.city_edt:
                showCityDialog(2);
                break;
            case R.id.qu_edt:
                showCityDialog(3);
                break;
            case R.id.commit_btn:
                // Fields are checked in screen order, and the first empty one stops the submit
                // with a toast. Only the text is checked; the area values sent are the stored
                // shengId, city_id and xianId, not the displayed names.
                String shrStr = shrEdt.getText().toString();
                if (TextUtils.isEmpty(shrStr)) {
                    toast("请填写收货人姓名");
                    return;
                }
                String lxdhStr = lxdhEdt.getText().toString();
                if (TextUtils.isEmpty(lxdhStr)) {
                    toast("请填写联系人电话");
                    return;
                }
                String shengStr = shengEdt.getText().toString();
                if (TextUtils.isEmpty(shengStr)) {
                    toast("请选择省");
                    return;
                }
                String city = cityEdt.getText().toString();
                if (TextUtils.isEmpty(city)) {
                    toast("请选择市");
                    return;
                }
                String quStr = quEdt.getText().toString();
                if (TextUtils.isEmpty(quStr)) {
                    toast("请选择区");
                    return;
                }
                String xxdzStr = xxdzEdt.getText().toString();
                if (TextUtils.isEmpty(xxdzStr)) {
                    toast("请填写详细地址");
                    return;
                }
                getOrderData(this.goodsArr, type, shrEdt.getText().toString(), lxdhEdt.getText().toString(), shengId, city_id, xianId, xxdzEdt.getText().toString());
                break;
        }
    }


    /**
     * Wraps the whole hint in a 14dp AbsoluteSizeSpan, so the hint gets that size whatever the
     * field's text size is.
     */
    private void setEditHintSize(AppCompatEditText edt, String hint) {
        SpannableString s = new SpannableString(hint);
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(14, true);
        s.setSpan(textSize, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        edt.setHint(s);
    }

    /**
     * Indices of the chosen city within the chosen province and of the chosen district within that
     * city; with position they locate entries in areaList.
     */
    private int cityPosition;
    private int xianPosition;

    /**
     * Builds the names for the level given by type from areaList, using position and cityPosition,
     * and shows them as a plain item list. A choice stores its index and matching ID. Picking a
     * province resets cityPosition to 0 and empties the city and district fields, and picking a
     * city empties the district field, so lower levels are chosen again under the new parent.
     */
    private void showCityDialog(final int type) {
        int size = 0;
        switch (type) {
            case 1:
                size = areaList.size();
                break;
            case 2:
                // 当前所选省下的城市数量
                size = areaList.get(position).getCityList().size();
                break;
            case 3:
                // 当前所选市下的区县数量
                size = areaList.get(position).getCityList().get(cityPosition).getXianList().size();
                break;
        }
        // size stays 0 for any type other than 1 to 3, which gives an empty dialog.
        final String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            switch (type) {
                case 1:
                    names[i] = areaList.get(i).getSheng();
                    break;
                case 2:
                    names[i] = areaList.get(position).getCityList().get(i).getCity();
                    break;
                case 3:
                    names[i] = areaList.get(position).getCityList().get(cityPosition).getXianList().get(i).getXian();
                    break;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (type) {
                    case 1:
                        shengEdt.setText(names[i]);
                        //记录一下我点击 哪个省了
                        position = i;
                        cityPosition = 0;
                        shengId = areaList.get(position).getShengId();
                        cityEdt.setText("");
                        quEdt.setText("");
                        break;
                    case 2:
                        //记录我点击的哪个一个市
                        cityEdt.setText(names[i]);
                        cityPosition = i;
                        city_id = areaList.get(position).getCityList().get(cityPosition).getCity_id();
                        quEdt.setText("");
                        break;
                    case 3:
                        //记录我点击的哪个区县
                        quEdt.setText(names[i]);
                        xianPosition = i;
                        xianId = areaList.get(position).getCityList().get(cityPosition).getXianList().get(xianPosition).getXianId();
                        break;
                }
                dialogInterface.dismiss();
            }
        }).create().show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the address screen. The form is refilled
        // when the first listed address is the default.
        getAddressData();
    }

    /**
     * Posts the order, and on code 0 turns each goods_list entry into a CommitOrderEntity. Each
     * entity also carries the order-level name, phone, address, order_sn and created_at. The
     * spinner is shown first and hidden on each path.
     */
    private void getOrderData(String goodsArr, String lq_type, String name, String phone, String province, String city, String district, String address) {
        skv.setVisibility(View.VISIBLE);
        OkHttpUtils
                .post()
                .url("https://www.shop.example/api/payForjfxdd")
                .addParams("api_token", (UserInfoUtils.getInstance().getApiToken(CommitOrderActivity.this)))
                .addParams("appid", "YOUR_APP_ID")
                .addParams("goodsArr", goodsArr)
                .addParams("lq_type", lq_type + "")
                .addParams("name", name)
                .addParams("phone", phone)
                .addParams("province", province)
                .addParams("city", city)
                .addParams("district", district)
                .addParams("address", address)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, final Exception e) {
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                skv.setVisibility(View.GONE);
                                toast(e.toString());
                            }
                        });

                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty or literal null body only hides the spinner; nothing is opened.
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
                            JSONObject object = new JSONObject(response);
                            object.optString("code");
                            if (!object.optString("code").equals("0")) {
                                toast(object.optString("message"));
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        skv.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                JSONObject data = object.optJSONObject("data");
                                JSONArray goods_list = data.optJSONArray("goods_list");
                                String name = data.optString("name");
                                String phone = data.optString("phone");
                                String address = data.optString("address");
                                String order_sn = data.optString("order_sn");
                                String created_at = data.optString("created_at");
                                // Cleared so a repeated submission does not carry lines from an
                                // earlier response.
                                mCommitDatas.clear();
                                for (int i = 0; i < goods_list.length(); i++) {
                                    // getJSONObject throws rather than returning null, so an entry
                                    // that is not an object lands in the catch below and shows the
                                    // server error toast.
                                    JSONObject dataObj = goods_list.getJSONObject(i);
                                    CommitOrderEntity entity = new CommitOrderEntity();
                                    entity.setName(name);
                                    entity.setPhone(phone);
                                    entity.setCreated_at(created_at);
                                    entity.setAddress(address);
                                    entity.setOrder_sn(order_sn);

                                    String goods_id = dataObj.optString("goods_id");
                                    String goods_sn = dataObj.optString("goods_sn");
                                    String goods_price = dataObj.optString("goods_price");
                                    String goods_name = dataObj.optString("goods_name");
                                    String num = dataObj.optString("num");
                                    entity.setGoods_id(goods_id);
                                    entity.setGoods_name(goods_name);
                                    entity.setGoods_price(goods_price);
                                    entity.setGoods_sn(goods_sn);
                                    entity.setNum(num);
                                    entity.setGoods_price(dataObj.optString("goods_price"));
                                    entity.setMoney(dataObj.optString("money"));
                                    entity.setSupplier_id(dataObj.optString("supplier_id"));

                                    mCommitDatas.add(entity);
                                }

                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        skv.setVisibility(View.GONE);
                                        GetSuccessActivity.startActivity(CommitOrderActivity.this, mCommitDatas, type);
                                    }
                                });
                            }
                        } catch (JSONException e) {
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

    /**
     * Fetches page 1 of the user's addresses and looks only at the first entry. If that entry's
     * is_default is 1, the stored IDs and dialog indices are set in the callback and the form text
     * is filled through postUI.
     */
    private void getAddressData() {
        OkHttpUtils
                .post()
                .url("https://www.shop.example/api/userAddressList")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("api_token", UserInfoUtils.getInstance().getApiToken(CommitOrderActivity.this))
                .addParams("page", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, final Exception e) {
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                toast("连接服务器出错" + e.toString());
                            }
                        });

                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty or null body leaves the form as it is.
                        if (response.equals("null") || TextUtils.isEmpty(response)) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (!object.optString("code").equals("0")) {
                                toast(object.optString("message"));
                            } else {
                                JSONArray data = object.optJSONArray("data");
                                // With no saved addresses the form is left for manual entry.
                                if (data == null || data.length() == 0) {
                                    return;
                                }
                                JSONObject dataObj = data.optJSONObject(0);
                                final String address = dataObj.optString("address");
                                final String is_default = dataObj.optString("is_default");
                                final String city = dataObj.optString("city");
                                final String district = dataObj.optString("district");
                                final String name = dataObj.optString("name");
                                final String phone = dataObj.optString("phone");
                                final String province = dataObj.optString("province");
                                if (is_default.equals("1")) {
                                    shengId = dataObj.optString("province_id");
                                    city_id = dataObj.optString("city_id");
                                    xianId = dataObj.optString("district_id");
                                    // 选中默认地址的省市，城市和区县的选择框从它们列起
                                    for (int i = 0; i < areaList.size(); i++) {
                                        if (!areaList.get(i).getShengId().equals(shengId)) continue;
                                        position = i;
                                        ArrayList<CityEntity> cityList = areaList.get(i).getCityList();
                                        for (int j = 0; j < cityList.size(); j++) {
                                            if (cityList.get(j).getCity_id().equals(city_id)) cityPosition = j;
                                        }
                                    }
                                }
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same test as above, so the text fields and the stored
                                        // IDs change together.
                                        if (is_default.equals("1")) {
                                            shrEdt.setText(name);
                                            lxdhEdt.setText(phone);
                                            shengEdt.setText(province);
                                            cityEdt.setText(city);
                                            quEdt.setText(district);
                                            xxdzEdt.setText(address);
                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    toast("服务器异常");
                                }
                            });
                        }
                    }
                });
    }
}

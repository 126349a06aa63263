/*
 * The 联盟商家 home screen lists nearby shops in a pull-to-refresh list that also loads more pages.
 * initView registers three message ids, asks for coarse location if needed, runs locate to fill
 * longitude, latitude, cityId, cityName and address, and then requests page 1. getSupplierList
 * sends these location fields to the getSupplierList endpoint together with mPage. Each successful
 * response adds shops to mDatas and moves mPage forward by one. baseUIMessage acts on the
 * registered messages: opening a shop, opening SearchUI with the current location, or showing the
 * user's name and phone.
 */
package com.belvelia.highlandwind.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.adapter.PopRvAdapter;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.AreaEntity;
import com.belvelia.highlandwind.entity.CityEntity;
import com.belvelia.highlandwind.entity.PopEntity;
import com.belvelia.highlandwind.tools.AreaUtils;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.squareup.okhttp.Request;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：联盟商家
 */
public class HomeUI extends DCBaseUI {
    @BindView(R.id.shop_tv)
    TextView shopTv;
    @BindView(R.id.p_rv)
    PullLoadMoreRecyclerView pRv;
    /**
     * Backs PopRvAdapter. A refresh empties this list and refills it from the response, and a
     * load-more adds to the end.
     */
    private ArrayList<PopEntity> mDatas = new ArrayList<>();
    private PopRvAdapter mAdapter;
    /**
     * longitude and latitude stay empty strings when no location is known, and are then sent as
     * empty lng and lat parameters.
     */
    private String longitude = "";
    private String latitude = "";
    private String cityId = "";
    private String cityName = "";
    private String address = "";
    /**
     * This is the next page to request. It starts at 1, a refresh resets it to 1, and every
     * successful response adds one, so load-more asks for 2, then 3, and so on.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_ui);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Only these three message ids are registered, and baseUIMessage handles exactly these
        // three.
        addHandler(POP_SHOW);
        addHandler(REFRESH);
        addHandler(MSG_DH_SEARCH);
        QianDWHeader header = getHeader();
        header.titleText.setText("联盟商家");
        header.leftLayout.setVisibility(View.GONE);
        header.rightLayout.setVisibility(View.GONE);
        // The permission is requested here, but locate runs straight away whether or not it is
        // granted. If it was not already granted, locate keeps the default city and finds no
        // location until onRequestPermissionsResult calls it again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
        }
        locate();
        pRv.setLinearLayout();
        mAdapter = new PopRvAdapter(mDatas, LayoutInflater.from(this), this, 1);
        pRv.setAdapter(mAdapter);
        // The refresh callback sets mPage back to 1 before requesting. The load-more callback
        // keeps mPage as it is, so it asks for the page after the last one that loaded.
        pRv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getSupplierList(1);
            }

            @Override
            public void onLoadMore() {
                getSupplierList(2);
            }
        });
        getSupplierList(1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked; only the first result is read. When it is granted, the
        // location is read again and the list reloads from page 1.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locate();
            mPage = 1;
            getSupplierList(1);
        }
    }

    /**
     * 定位：最近的位置及其所在城市，无位置或城市不在省市区列表中时取列表的第一个城市
     */
    private void locate() {
        // location stays null if the permission is missing or no enabled provider has a last known
        // fix.
        Location location = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Checks only enabled providers and uses the first last known location that is not
            // null. No new location update is asked for.
            for (String provider : manager.getProviders(true)) {
                location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    longitude = location.getLongitude() + "";
                    latitude = location.getLatitude() + "";
                    break;
                }
            }
        }
        // AreaUtils must supply at least one area with at least one city. The first city of the
        // first area is the default cityId and is set again on every call.
        ArrayList<AreaEntity> areaList = AreaUtils.getInstance().getmAreaList();
        cityId = areaList.get(0).getCityList().get(0).getCity_id();
        // With no location, the method returns here: cityId keeps the default and cityName and
        // address keep their earlier values.
        if (location == null) {
            return;
        }
        try {
            // Reverse geocodes to at most one address. If an IOException is thrown, cityName keeps
            // its earlier value, which is an empty string on the first call, and that value is
            // what the city search below uses.
            List<Address> list = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                cityName = list.get(0).getLocality();
                address = list.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The loop does not stop at the first match, so if two areas list a city with the same
        // name, the last one found sets cityId. If no name matches, the default from above stays.
        for (AreaEntity area : areaList) {
            for (CityEntity city : area.getCityList()) {
                if (city.getCity().equals(cityName)) {
                    cityId = city.getCity_id();
                }
            }
        }
    }

    @OnClick(R.id.hlzx_layout)
    public void onViewClicked() {
        GetGiftActivity.startActivity(this, 1);
    }

    @Override
    public void baseUIMessage(Message msg) {
        super.baseUIMessage(msg);
        switch (msg.what) {
            case POP_SHOW:
                // msg.obj must be an Integer index into mDatas for the shop that was tapped.
                ShopDetailsActivity.startActvity(this, mDatas.get((Integer) msg.obj));
                break;
            case REFRESH:
                // Passes the current location and city to SearchUI, so searching uses whatever
                // locate found last.
                Intent intent = new Intent(this, SearchUI.class);
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                intent.putExtra("cityid", cityId);
                intent.putExtra("name", cityName);
                intent.putExtra("address", address);
                startActivity(intent);
                break;
            case MSG_DH_SEARCH:
                // Shows the stored NAME and TELL values, with two spaces between them.
                shopTv.setText(UserInfoUtils.getInstance().getUserInfo(this, NAME) + "  "
                        + UserInfoUtils.getInstance().getUserInfo(this, TELL));
                break;
        }
    }

    /**
     * 附近商家，type 1 刷新 2 加载更多
     */
    private void getSupplierList(final int type) {
        // type only decides whether mDatas is emptied first; the page sent is always the current
        // mPage. typeid, provinceid, districtid and streetid are sent empty, and check is sent as
        // "0".
        OkHttpUtils.post()
                .url(URL + "getSupplierList")
                .addParams("lng", longitude)
                .addParams("api_token", UserInfoUtils.getInstance().getApiToken(this))
                .addParams("appid", APPLICATIONID)
                .addParams("lat", latitude)
                .addParams("typeid", "")
                .addParams("provinceid", "")
                .addParams("cityid", cityId)
                .addParams("districtid", "")
                .addParams("streetid", "")
                .addParams("page", mPage + "")
                .addParams("check", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The pull or load spinner is stopped on both error and response, so the
                        // list can take another gesture. After an error mPage is unchanged, so the
                        // next try asks for the same page.
                        pRv.setPullLoadMoreCompleted();
                        toast("请求错误");
                    }

                    @Override
                    public void onResponse(String response) {
                        pRv.setPullLoadMoreCompleted();
                        try {
                            JSONObject object = new JSONObject(response);
                            // A code other than "0" is treated as a failure: the server's message
                            // is shown and mDatas and mPage are left as they were.
                            if (!object.optString("code").equals("0")) {
                                toast(object.optString("message"));
                                return;
                            }
                            // The list is cleared only here, after a successful reply, so a failed
                            // refresh keeps the old rows on screen.
                            if (type == 1) {
                                mDatas.clear();
                            }
                            JSONArray data = object.optJSONArray("data");
                            for (int i = 0; data != null && i < data.length(); i++) {
                                JSONObject obj = data.optJSONObject(i);
                                PopEntity entity = new PopEntity();
                                entity.setAddr_img(obj.optString("addr_img"));
                                entity.setAddress(obj.optString("address"));
                                entity.setDistance(obj.optString("distance"));
                                entity.setEnglish_name(obj.optString("english_name"));
                                entity.setJd(obj.optString("jd"));
                                entity.setLogo(obj.optString("logo"));
                                entity.setPrice(obj.optString("price"));
                                entity.setShop_hours(obj.optString("shop_hours"));
                                entity.setStreetname(obj.optString("streetname"));
                                entity.setSupplier_id(obj.optString("supplier_id"));
                                entity.setSupplier_name(obj.optString("supplier_name"));
                                entity.setTel(obj.optString("tel"));
                                entity.setTypename(obj.optString("typename"));
                                entity.setUid(obj.optString("uid"));
                                entity.setWd(obj.optString("wd"));
                                entity.setHl_num(obj.optString("sss"));
                                ArrayList<String> tags = new ArrayList<>();
                                JSONArray tagArr = obj.optJSONArray("tagArr");
                                for (int j = 0; tagArr != null && j < tagArr.length(); j++) {
                                    tags.add(tagArr.optString(j));
                                }
                                entity.setTagArr(tags);
                                ArrayList<String> images = new ArrayList<>();
                                JSONArray company_images = obj.optJSONArray("company_images");
                                for (int j = 0; j < company_images.length(); j++) {
                                    images.add(company_images.optString(j));
                                }
                                entity.setCompany_images(images);
                                mDatas.add(entity);
                            }
                            // mPage moves forward after every successful reply, even one with no
                            // rows. For example, after page 3 comes back empty, the next load-more
                            // asks for page 4.
                            mPage = mPage + 1;
                            mAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("服务器异常");
                        }
                    }
                });
    }
}

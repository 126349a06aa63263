/*
 * Lets the user fill in an address, either a new one or an existing one to edit, and saves it to
 * the server. initView reads the launch extras and fills the form from any passed address. It then
 * finds that address's province, city and district indices in the shared area tree. Tapping an
 * area field opens a picker that updates those three indices. Saving sends the ids found at those
 * indices, plus the typed name, phone, street and default flag. A response code of "0" closes the
 * screen.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.AddressListEntity;
import com.belvelia.highlandwind.entity.AreaEntity;
import com.belvelia.highlandwind.entity.CityEntity;
import com.belvelia.highlandwind.entity.DistrictEntity;
import com.belvelia.highlandwind.tools.AreaUtils;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends DCBaseUI {

    /**
     * Launch mode read from the "type" extra. 1 titles the screen as adding and 2 as editing, and
     * the save button uses the same value to pick the add or the update request. Any other value,
     * including the default 0 when the extra is missing, leaves the title unset and makes the save
     * button do nothing.
     */
    private int type;
    /**
     * Province list from AreaUtils, where each province holds its cities and each city holds its
     * districts; position, cityPosition and xianPosition index into this tree.
     */
    private ArrayList<AreaEntity> areaList;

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
    @BindView(R.id.sv)
    SwitchView sv;


    /**
     * Index of the chosen province in areaList. Together with cityPosition and xianPosition it
     * decides which ids are sent on save; the text shown in the fields plays no part. All three
     * start at 0, so an untouched form sends the first province, its first city and that city's
     * first district.
     */
    private int position;
    private int cityPosition;
    private int xianPosition;

    /**
     * Address passed in through the "entity" extra, or null when none is passed. Editing needs it
     * to be non-null, because setFreshAddress reads its id and uid.
     */
    private AddressListEntity mEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
    }

    @Override
    public void initView() {

        ButterKnife.bind(this);
        /*获取传进来的类型，做相关的更改*/
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        /*导航栏相关*/
        QianDWHeader header = getHeader();
        areaList = AreaUtils.getInstance().getmAreaList();
        switch (type) {
            case 1:
                header.titleText.setText("添加新地址");
                break;
            case 2:
                header.titleText.setText("编辑地址");
                break;
        }

        // 处理右边的文字
        header.rightImageBtn.setVisibility(View.GONE);
        header.rightText.setText("保存");
        header.rightText.setVisibility(View.VISIBLE);
        header.rightText.setTextColor(getResources().getColor(R.color.red));
        // Bolds the title by changing the typeface on its text view's paint.
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // 初始化switch button
        sv.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Each callback sets the switch to the state it reports, so a tap flips it; the
                // state is read only when saving.
                view.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
            }
        });

        // 获取传过来的数据
        mEntity = (AddressListEntity) intent.getSerializableExtra("entity");
        if (mEntity != null) {
            shrEdt.setText(mEntity.getName());
            lxdhEdt.setText(mEntity.getPhone());
            shengEdt.setText(mEntity.getProvince());
            cityEdt.setText(mEntity.getCity());
            quEdt.setText(mEntity.getDistrict());
            xxdzEdt.setText(mEntity.getAddress());
            // 选中已有地址的省市区
            for (int i = 0; i < areaList.size(); i++) {
                if (!areaList.get(i).getSheng().equals(mEntity.getProvince())) continue;
                position = i;
                ArrayList<CityEntity> cityList = areaList.get(i).getCityList();
                for (int j = 0; j < cityList.size(); j++) {
                    if (!cityList.get(j).getCity().equals(mEntity.getCity())) continue;
                    cityPosition = j;
                    ArrayList<DistrictEntity> xianList = cityList.get(j).getXianList();
                    for (int k = 0; k < xianList.size(); k++) {
                        if (xianList.get(k).getXian().equals(mEntity.getDistrict())) xianPosition = k;
                    }
                }
            }
            // is_default arrives as a string; a parsed value of 1 turns the switch on and any
            // other number turns it off.
            String isDefault = mEntity.getIs_default();
            if (Integer.parseInt(isDefault) == 1) {   // 说是默认地址
                sv.setOpened(true);
            } else {
                sv.setOpened(false);
            }
        }

        /*右边文字添加的点击事件*/
        header.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default flag goes to the server as the string "1" when the switch is on and
                // "0" when it is off.
                int isTrue;
                if (sv.isOpened()) {
                    isTrue = 1;
                } else {
                    isTrue = 0;
                }

                switch (type) {
                    // Both branches send the ids at position, cityPosition and xianPosition. Only
                    // the edit branch also needs mEntity.
                    case 1: // 新增
                        // 保存的数据
                        setAddressData(shrEdt.getText().toString(), lxdhEdt.getText().toString(),
                                areaList.get(position).getShengId(), areaList.get(position).getCityList().get(cityPosition).getCity_id(),
                                areaList.get(position).getCityList().get(cityPosition).getXianList().get(xianPosition).getXianId(),
                                xxdzEdt.getText().toString(), isTrue + "");

                        break;
                    case 2: // 编辑
                        setFreshAddress(shrEdt.getText().toString(), lxdhEdt.getText().toString(),
                                areaList.get(position).getShengId(), areaList.get(position).getCityList().get(cityPosition).getCity_id(),
                                areaList.get(position).getCityList().get(cityPosition).getXianList().get(xianPosition).getXianId(),
                                xxdzEdt.getText().toString(), isTrue + "");
                        break;
                }

            }
        });
    }


    /*新增地址*/
    private void setAddressData(String name, String phone,
                                String province, String city, String district, String address, String is_default) {
        // Posts the form together with the app id and the stored api token. On code "0" the server
        // message is shown, the keyboard is hidden and the screen finishes, all through postUI.
        // Any other code shows the server message and keeps the form open so the user can correct
        // it.
        OkHttpUtils.post()
                .url("https://www.server.example/api/add_addr")
                .addParams("appid", "com.belvelia.highlandwind")
                .addParams("api_token", UserInfoUtils.getInstance().getApiToken(this))
                .addParams("name", name)
                .addParams("phone", phone)
                .addParams("province", province)
                .addParams("city", city)
                .addParams("district", district)
                .addParams("address", address)
                .addParams("is_default", is_default)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        toast("连接服务器失败，请重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty body, or the literal text "null", is dropped with no message
                        // and the form stays open.
                        if (response.equals("null") || TextUtils.isEmpty(response)) {
                            return;
                        }

                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("code").equals("0")) {

                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 提示
                                        toast(object.optString("message"));
                                        // 收了键盘，退后台
                                        hintKbTwo();
                                        finish();
                                    }
                                });
                            } else {
                                toast(object.optString("message"));
                            }

                        } catch (JSONException e) {
                            // A body that is not a JSON object ends in a generic server-error
                            // toast.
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

    /*更新地址信息*/
    private void setFreshAddress(String name, String phone,
                                 String province, String city, String district, String address, String is_default) {
        // Sends the same fields to the same endpoint as setAddressData, plus the id and uid of
        // mEntity. Responses are handled the same way, except for the wording of the
        // connection-error toast.
        OkHttpUtils.post()
                .url("https://www.server.example/api/add_addr")
                .addParams("appid", "com.belvelia.highlandwind")
                .addParams("api_token", UserInfoUtils.getInstance().getApiToken(this))
                .addParams("name", name)
                .addParams("phone", phone)
                .addParams("province", province)
                .addParams("city", city)
                .addParams("district", district)
                .addParams("address", address)
                .addParams("is_default", is_default)
                .addParams("id", mEntity.getId())
                .addParams("uid", mEntity.getUid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        toast("连接服务器出错");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response.equals("null") || TextUtils.isEmpty(response)) {
                            return;
                        }

                        try {
                            JSONObject object = new JSONObject(response);

                            if (object.optString("code").equals("0")) {

                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 提示
                                        toast(object.optString("message"));
                                        // 收了键盘，退后台
                                        hintKbTwo();
                                        finish();
                                    }
                                });
                            } else {
                                toast(object.optString("message"));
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


    /**
     * Each area field opens the picker at its own level: 1 for provinces, 2 for cities and 3 for
     * districts.
     */
    @OnClick({R.id.sheng_edt, R.id.city_edt, R.id.qu_edt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sheng_edt:
                showCityDialog(1);
                break;
            case R.id.city_edt:
                showCityDialog(2);
                break;
            case R.id.qu_edt:
                showCityDialog(3);
                break;
        }
    }

    /**
     * Opens this screen. Pass type 1 to add or 2 to edit; when editing, pass an entity whose
     * province, city and district names preselect the pickers.
     */
    public static void startActivity(Context c, AddressListEntity entity, int type) {
        Intent intent = new Intent(c, AddAddressActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("type", type);
        c.startActivity(intent);

    }

    /*数据的展示*/
    private void showCityDialog(final int type) {

        // The type parameter hides the field of the same name and selects the level here. Cities
        // come from the province at position and districts from the city at cityPosition, so
        // levels 2 and 3 list the children of the current choice.
        int size = 0;
        switch (type) {
            case 1:
                size = areaList.size();
                break;
            case 2:
                size = areaList.get(position).getCityList().size();
                break;
            case 3:
                size = areaList.get(position).getCityList().get(cityPosition).getXianList().size();
                break;
        }
        String[] names = new String[size];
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

        // A final copy lets the anonymous listener read the array.
        final String[] fNames = names;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking a province resets the city and district indices to 0 and clears their
                // fields, and picking a city resets the district. This stops an index left over
                // from the old parent pointing past the new list. Example: with city 5 chosen,
                // switching to a province with two cities sets cityPosition back to 0.
                switch (type) {
                    case 1:
                        shengEdt.setText(fNames[which]);
                        position = which;
                        cityPosition = 0;
                        xianPosition = 0;
                        cityEdt.setText("");
                        quEdt.setText("");
                        break;
                    case 2:
                        cityEdt.setText(fNames[which]);
                        cityPosition = which;
                        xianPosition = 0;
                        quEdt.setText("");
                        break;
                    case 3:
                        xianPosition = which;
                        quEdt.setText(fNames[which]);
                        break;

                }
                dialog.dismiss();
            }
        }).create();

        dialog.show();

    }
}

/*
 * Application subclass that, when the process starts, reads assets/area.json and turns it into a
 * three-level tree of AreaEntity, CityEntity and DistrictEntity lists, then hands the tree to the
 * AreaUtils singleton. The JSON is an array of objects with "sheng", "shengId" and a "cityList"
 * array. Each city has "city", "city_id" and a "xianList" array of objects with "xian" and
 * "xianId". Any IO or JSON error is only printed, and setmAreaList is then never called.
 */
package com.belvelia.highlandwind.baseclass;

import android.app.Application;

import com.belvelia.highlandwind.entity.AreaEntity;
import com.belvelia.highlandwind.entity.CityEntity;
import com.belvelia.highlandwind.entity.DistrictEntity;
import com.belvelia.highlandwind.tools.AreaUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DCApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs on the main thread before any activity starts, so the area
        // tree is built before the first screen, and parsing adds to startup time.
        initArea();
    }

    /**
     * 省市区数据(assets/area.json)
     */
    private void initArea() {
        try {
            InputStream in = getAssets().open("area.json");
            // available() is taken as the asset's full size and read is called once, so the whole
            // file is expected to arrive in that single read.
            byte[] data = new byte[in.available()];
            in.read(data);
            in.close();
            // The bytes are decoded explicitly as UTF-8 rather than with the platform's default
            // charset.
            JSONArray provinces = new JSONArray(new String(data, "UTF-8"));
            ArrayList<AreaEntity> areaList = new ArrayList<>();
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                AreaEntity area = new AreaEntity();
                // getString and getJSONArray throw JSONException when a key is missing, and that
                // aborts the whole parse, not just this entry.
                area.setSheng(p.getString("sheng"));
                area.setShengId(p.getString("shengId"));
                ArrayList<CityEntity> cityList = new ArrayList<>();
                JSONArray cities = p.getJSONArray("cityList");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    CityEntity city = new CityEntity();
                    city.setCity(c.getString("city"));
                    city.setCity_id(c.getString("city_id"));
                    ArrayList<DistrictEntity> xianList = new ArrayList<>();
                    JSONArray xians = c.getJSONArray("xianList");
                    for (int k = 0; k < xians.length(); k++) {
                        DistrictEntity xian = new DistrictEntity();
                        xian.setXian(xians.getJSONObject(k).getString("xian"));
                        xian.setXianId(xians.getJSONObject(k).getString("xianId"));
                        xianList.add(xian);
                    }
                    city.setXianList(xianList);
                    cityList.add(city);
                }
                area.setCityList(cityList);
                areaList.add(area);
            }
            // This is reached only after every entry has parsed, so AreaUtils never receives a
            // partial tree.
            AreaUtils.getInstance().setmAreaList(areaList);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}

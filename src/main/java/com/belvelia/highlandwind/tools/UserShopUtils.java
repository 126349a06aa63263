/*
 * Lazily created singleton that stores int values by key in the SharedPreferences file named by
 * DefaultData.USER_GET_GEFT. The file is looked up again from the Context passed to each call, so
 * the instance itself holds no state beyond being the singleton.
 */
package com.belvelia.highlandwind.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts of the gifts chosen per tab (user_shop_one, user_shop_two), kept in SharedPreferences.
 */
public class UserShopUtils {
    private static UserShopUtils instance;

    public static UserShopUtils getInstance() {
        if (instance == null) {
            synchronized (UserShopUtils.class) {
                if (instance == null) {
                    instance = new UserShopUtils();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(DefaultData.USER_GET_GEFT, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as 0.
     */
    public int getUserInfo(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public void setData(Context context, String key, int value) {
        // apply makes the new value visible to later reads in this process at once, but writes it
        // to disk in the background.
        prefs(context).edit().putInt(key, value).apply();
    }

    public void clearData(Context context) {
        // Removes every key in this one preferences file, so every count afterwards reads as 0
        // through getUserInfo.
        prefs(context).edit().clear().apply();
    }
}

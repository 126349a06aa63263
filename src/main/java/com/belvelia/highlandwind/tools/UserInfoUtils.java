package com.belvelia.highlandwind.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's data (api_token, userId, nickName, userName, phone, sex, headImg and the
 * chosen shop), kept in SharedPreferences.
 */
public class UserInfoUtils {
    private static UserInfoUtils instance;

    public static UserInfoUtils getInstance() {
        if (instance == null) {
            synchronized (UserInfoUtils.class) {
                if (instance == null) {
                    instance = new UserInfoUtils();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(DefaultData.USER_INFO, Context.MODE_PRIVATE);
    }

    /**
     * The token LoginUI stores after login; empty when signed out.
     */
    public String getApiToken(Context context) {
        return getUserInfo(context, "api_token");
    }

    /**
     * Never null: a missing key reads as "".
     */
    public String getUserInfo(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public void setData(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public void clearData(Context context) {
        prefs(context).edit().clear().apply();
    }
}

/*
 * Holds one shared list of area entities behind a lazily created singleton; callers take the
 * instance from getInstance, then read or replace the list.
 */
package com.belvelia.highlandwind.tools;

import com.belvelia.highlandwind.entity.AreaEntity;

import java.util.ArrayList;

public class AreaUtils {
    private static AreaUtils instance = null;
    /**
     * Stays null until setmAreaList is called, so readers must handle a null list.
     */
    private ArrayList<AreaEntity> mAreaList;

    public ArrayList<AreaEntity> getmAreaList() {
        return mAreaList;
    }

    public void setmAreaList(ArrayList<AreaEntity> mAreaList) {
        this.mAreaList = mAreaList;
    }

    public static AreaUtils getInstance() {
        if (instance == null) {
            synchronized (UserInfoUtils.class) {
                if (instance == null) {
                    instance = new AreaUtils();
                }
            }
        }
        return instance;
    }


}

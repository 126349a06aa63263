package com.amap.api.services.a;

import android.content.ContentValues;
import android.database.Cursor;

/** Stand-in for the amap SDK's table description (cc): the config table of ch_2 records. */
public class cc {
    final String db = "amap_config.db";
    final String name = "config";
    final String create = "CREATE TABLE IF NOT EXISTS config (value TEXT)";

    ContentValues values(ch_2 record) {
        ContentValues v = new ContentValues();
        v.put("value", record.getValue());
        return v;
    }

    ch_2 record(Cursor c) {
        ch_2 record = new ch_2();
        record.setValue(c.getString(c.getColumnIndexOrThrow("value")));
        return record;
    }
}

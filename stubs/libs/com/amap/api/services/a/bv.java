package com.amap.api.services.a;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the amap SDK's record store (bv): ch_2 records in the SQLite table a cc describes; closed after each call. */
public class bv extends SQLiteOpenHelper {
    private final cc table;

    public bv(Context context, cc table) {
        super(context, table.db, null, 1);
        this.table = table;
    }

    /** The table description of the given class. */
    public static cc a(Class<? extends cc> cls) throws Exception {
        return cls.newInstance();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(table.create);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The records matching the where clause. */
    public <T> List<T> b(String where, Class<T> cls) {
        List<T> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(table.name, null, where, null, null, null, null);
        try {
            while (c.moveToNext()) {
                list.add(cls.cast(table.record(c)));
            }
        } finally {
            c.close();
            close();
        }
        return list;
    }

    public void a(ch_2 record) {
        getWritableDatabase().insert(table.name, null, table.values(record));
        close();
    }

    /** Updates the records matching the where clause (every record when it is empty). */
    public void a(String where, ch_2 record) {
        getWritableDatabase().update(table.name, table.values(record), where, null);
        close();
    }
}

/*
 * Keeps one ch_2 record through a bv handle that is built on demand. a() returns the first ch_2
 * listed by the "1=1" query. a(ch_2) hands the config to the one-argument a when that query finds
 * nothing, and otherwise to the two-argument a with an empty string. Any Throwable is passed to
 * bm.a, and the method then returns null or does nothing.
 */
package com.amap.api.services.a;

import android.content.Context;

import java.util.List;

public class cg {
    private Context b;
    private bv a;

    public cg(final Context context) {
        this.b = context;
        this.a = a(context);
    }

    /**
     * Returns null if construction throws, so callers test the field and retry on each call.
     */
    private bv a(Context ctx) {
        bv h = null;
        try {
            h = new bv(ctx, bv.a(cc.class));
        } catch (Throwable th) {
            bm.a(th, "", "");
        }
        return h;
    }

    public ch_2 a() {
        try {
            // A failed earlier build left the field null, so it is rebuilt here before use.
            if (this.a == null) {
                this.a = a(this.b);
            }
            List<ch_2> con = this.a.b("1=1", ch_2.class);
            if (con.size() > 0) {
                return con.get(0);
            }
        } catch (Throwable th) {
            bm.a(th, "", "");
        }
        return null;
    }

    public void a(ch_2 config) {
        if (config != null) {
            try {
                if (this.a == null) {
                    this.a = a(this.b);
                }
                List<ch_2> con = this.a.b("1=1", ch_2.class);
                // A null or empty list sends the config to the one-argument a; any existing row
                // sends it to the two-argument a instead.
                if (con == null || con.size() == 0) {
                    this.a.a(config);
                } else {
                    this.a.a("", config);
                }
            } catch (Throwable th) {
                bm.a(th, "", "");
            }
        }
    }
}

/*
 * Covers smaller parts of the app: the about screen's version text, PopDetailsUI with a
 * PopHorAdapter list, ConvertUtil's number parsing and a round trip through cg. The PopHorAdapter
 * test uploads a generated PNG through editUserImg so that each row's image URL points at a real
 * server file. It then hangs a horizontal RecyclerView on the screen's root layout.
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.a.cg;
import com.amap.api.services.a.ch_2;
import com.belvelia.highlandwind.activity.AboutWeActivity;
import com.belvelia.highlandwind.activity.PopDetailsUI;
import com.belvelia.highlandwind.adapter.PopHorAdapter;
import com.belvelia.highlandwind.entity.PopDetailsEntity;
import com.belvelia.highlandwind.tools.ConvertUtil;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class MiscJobsTest extends JobTest {

    @Test
    public void aboutShowsTheVersionName() throws Exception {
        signIn();
        // The about screen is reached from the gift centre, as a user would reach it, and must
        // show version name 1.0.
        click(gifts().findViewById(R.id.gywm_tv));
        AboutWeActivity about = follow(AboutWeActivity.class);
        assertEquals("1.0", text(about, R.id.name));
    }

    @Test
    public void popDetailsOpensAndPopHorAdapterBindsANameAndAnImagePerRow() throws Exception {
        // An 8x8 PNG is Base64-encoded and posted to editUserImg; the answer's message field
        // carries the uploaded file's URL, which both entities use.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = post("editUserImg", "api_token", signIn(), "file", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT))
                .get("message").getAsString();
        ArrayList<PopDetailsEntity> items = new ArrayList<>();
        for (String name : new String[]{"茶饮", "甜品"}) {
            PopDetailsEntity e = new PopDetailsEntity();
            e.setName(name);
            e.setImgUrl(url);
            items.add(e);
        }
        PopDetailsUI pop = open(PopDetailsUI.class, new Intent(app, PopDetailsUI.class));
        // The content view's first child must be a LinearLayout, so that the test list can be
        // added to it inside the screen's context.
        ViewGroup layout = (ViewGroup) ((ViewGroup) pop.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(LinearLayout.class, layout.getClass());
        RecyclerView rv = new RecyclerView(pop);
        rv.setLayoutManager(new LinearLayoutManager(pop, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(new PopHorAdapter(items, LayoutInflater.from(pop), pop));
        layout.addView(rv);
        // list() measures and lays out rv so that both rows exist; the picture of row 1 loads
        // asynchronously and is awaited.
        list(rv);
        assertEquals(2, rv.getChildCount());
        assertEquals("甜品", ((TextView) rv.getChildAt(1).findViewById(R.id.name)).getText().toString());
        waitUntil(() -> ((ImageView) rv.getChildAt(1).findViewById(R.id.img)).getDrawable() != null);
    }

    @Test
    public void convertToDoubleReadsNumbersAndFallsBackOnEmptyOrBadText() {
        // The fallback is returned both for empty text and for text that is not a number; delta 0
        // demands exact values.
        assertEquals(12.5, ConvertUtil.convertToDouble("12.5", 0), 0);
        assertEquals(7, ConvertUtil.convertToDouble("", 7), 0);
        assertEquals(7, ConvertUtil.convertToDouble("abc", 7), 0);
    }

    @Test
    public void cgSavesAConfigRecordReadsItBackAndReplacesIt() {
        assertNull(new cg(app).a());
        for (String value : new String[]{"first", "second"}) {
            ch_2 record = new ch_2();
            record.setValue(value);
            new cg(app).a(record);
            assertEquals(value, new cg(app).a().getValue());
        }
    }
}

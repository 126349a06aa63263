/*
 * Drives the shop screens: HomeUI's shop list, SearchUI's keyword search and drop-down filters,
 * ShopDetailsActivity, and PopRvAdapter's logo placeholder. The helpers build on each other:
 * home() signs in and waits for HomeUI rows. search() carries on from there through the last row's
 * ckgd into SearchUI and waits for skv to be hidden. pick() and searchFor() then drive SearchUI,
 * and names() reads the shop names shown. locate() fakes a network fix and sets the locality that
 * GeocoderAnswer returns, so the tests that call it also declare that shadow in @Config.
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;

import com.belvelia.highlandwind.activity.GetGiftActivity;
import com.belvelia.highlandwind.activity.HomeUI;
import com.belvelia.highlandwind.activity.SearchUI;
import com.belvelia.highlandwind.activity.ShopDetailsActivity;
import com.belvelia.highlandwind.adapter.PopRvAdapter;
import com.belvelia.highlandwind.entity.PopEntity;
import com.belvelia.highlandwind.tools.UserInfoUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ShopJobsTest extends JobTest {

    /**
     * Reads only the rows attached as RecyclerView children, so it lists what is laid out, not the
     * adapter's full item count.
     */
    private static List<String> names(Activity a) {
        RecyclerView rv = rows(a);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(text(rv.getChildAt(i), R.id.greens_name));
        }
        return names;
    }

    /**
     * Opens HomeUI with no intent after signIn() and blocks until at least one row exists, so
     * callers can index rows straight away.
     */
    private HomeUI home() throws Exception {
        signIn();
        HomeUI home = open(HomeUI.class, null);
        waitUntil(() -> rows(home).getChildCount() > 0);
        return home;
    }

    private SearchUI search() throws Exception {
        HomeUI home = home();
        RecyclerView rv = rows(home);
        // Takes ckgd from the last row here; the tests that know the count use index 4, the fifth
        // of five shops.
        click(rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.ckgd));
        SearchUI search = follow(SearchUI.class);
        // skv turning GONE is the sign used throughout this class that a SearchUI load has
        // finished.
        waitUntil(() -> search.findViewById(R.id.skv).getVisibility() == View.GONE);
        return search;
    }

    /** Opens a drop-down of SearchUI and taps the named entries, then waits for the list. */
    private List<String> pick(SearchUI search, int dropDown, String... labels) throws Exception {
        click(search.findViewById(dropDown));
        // The first label is looked up in the main list and the second in the sub-list, so at most
        // two labels may be passed.
        int[] lists = {R.id.classify_mainlist, R.id.classify_morelist};
        for (int l = 0; l < labels.length; l++) {
            ListView list = search.findViewById(lists[l]);
            int i = 0;
            // Builds each adapter row and compares its txt text, so a label must match an entry
            // exactly or the index runs past the list.
            while (!labels[l].equals(text(list.getAdapter().getView(i, null, list), R.id.txt))) {
                i++;
            }
            // A null view is passed, and i serves as both position and id for the list's item
            // listener.
            list.performItemClick(null, i, i);
        }
        // Runs what the clicks queued on the main looper first, so the wait below sees the load
        // the pick started.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> search.findViewById(R.id.skv).getVisibility() == View.GONE);
        return names(search);
    }

    /** The platform's geocoder, as the test sets it: the locality of any position. */
    @Implements(Geocoder.class)
    public static class GeocoderAnswer {
        /**
         * Static, so locate() can set the answer without holding the shadow instance Robolectric
         * makes for each Geocoder.
         */
        static String locality;

        /**
         * Every lookup, whatever its coordinates and maxResults, gets a single address: locality
         * 杭州市 gives address line 杭州市某路1号.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(locality);
            address.setAddressLine(0, locality + "某路1号");
            return Collections.singletonList(address);
        }
    }

    /** Grants the location, puts the device at a position and has the geocoder name its city. */
    private void locate(double latitude, double longitude, String locality) {
        // Granting coarse location lets HomeUI read the fix; without it HomeUI requests the
        // permission, as the second test checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The provider is enabled and given a last-known fix, so NETWORK_PROVIDER reports these
        // coordinates.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        GeocoderAnswer.locality = locality;
    }

    @Test
    @Config(shadows = GeocoderAnswer.class)
    public void homeListsTheShopsOfTheUsersCityByDistanceAndOpensShopSearchAndGifts() throws Exception {
        locate(30.26, 120.15, "杭州市");
        HomeUI home = home();
        assertEquals(Arrays.asList("湖畔老灶火锅", "湖滨声乐坊", "清波茶舍", "西溪小馆", "米市巷美容馆"), names(home));
        RecyclerView rv = rows(home);
        assertEquals("147m", text(rv.getChildAt(0), R.id.distance_tv));
        // Two views are checked as one string, so the test does not depend on where the text
        // splits between numbs and describe_tv.
        assertEquals("0人获礼/人均¥88", text(rv.getChildAt(0), R.id.numbs) + text(rv.getChildAt(0), R.id.describe_tv));
        click(rv.getChildAt(1).findViewById(R.id.main_layout));
        assertEquals("湖滨声乐坊", text(follow(ShopDetailsActivity.class), R.id.name_tv));
        click(rows(home).getChildAt(4).findViewById(R.id.ckgd));
        Intent search = follow(SearchUI.class).getIntent();
        // The coordinates reach SearchUI as string extras, 30.26 and 120.15, exactly as passed to
        // locate().
        assertEquals(Arrays.asList("111", "杭州市", "30.26", "120.15"), Arrays.asList(search.getStringExtra("cityid"),
                search.getStringExtra("name"), search.getStringExtra("latitude"), search.getStringExtra("longitude")));
        click(home.findViewById(R.id.hlzx_layout));
        assertEquals(1, follow(GetGiftActivity.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    @Config(shadows = GeocoderAnswer.class)
    public void homeAsksForTheLocationAndOnTheGrantListsTheUsersCityEvenWithoutShops() throws Exception {
        // There is no locate() yet, so the permission is missing; HomeUI still fills its list, and
        // the city id read below is again 111.
        HomeUI home = home();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        click(rows(home).getChildAt(4).findViewById(R.id.ckgd));
        assertEquals("111", follow(SearchUI.class).getIntent().getStringExtra("cityid"));

        locate(32.06, 118.79, "南京市");
        // Robolectric shows no permission dialog, so the result callback is called directly with
        // one granted permission after moving the fix to 南京市.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Per the test's name, the reload for 南京市 ends with an empty list rather than an error.
        waitUntil(() -> rows(home).getChildCount() == 0);
    }

    @Test
    public void homeShowsTheServersRefusalOfAnUnknownToken() throws Exception {
        // Stores an unknown token directly instead of calling signIn(), so HomeUI's first request
        // is refused.
        UserInfoUtils.getInstance().setData(app, "api_token", "gone");
        open(HomeUI.class, null);
        // The refusal arrives asynchronously, so this waits for the toast rather than asserting
        // once.
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types the keyword into SearchUI and sends it, then waits for shops to show. */
    private void searchFor(SearchUI search, String keyword) throws Exception {
        EditText edt = search.findViewById(R.id.edt);
        edt.setText(keyword);
        // Fires the keyboard's send action, which is what starts the search; setting the text
        // alone is not enough.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Waits for at least one row, so this helper suits only keywords that match something.
        waitUntil(() -> rows(search).getChildCount() > 0);
    }

    @Test
    public void keywordSearchShowsOnlyMatchingShops() throws Exception {
        SearchUI search = search();
        // The keyword 上城区 matches two of the five shops.
        searchFor(search, "上城区");
        assertEquals(Arrays.asList("湖滨声乐坊", "清波茶舍"), names(search));
    }

    @Test
    public void keywordAndFilterListsEndTheirPullOnBadAnswersAndAShopMayHaveNoTags() throws Exception {
        SearchUI search = search();
        searchFor(search, "上城区");
        pullsEndOnBadAnswers(search.getWindow().getDecorView());
        assertEquals(Arrays.asList("清波茶舍"), pick(search, R.id.area_layout, "上城区", "清波街道"));
        pullsEndOnBadAnswers(search.getWindow().getDecorView());
        // From here on every request gets this one shop with an empty company_images array, and
        // the search below must still show it.
        everyAnswerIs("{\"code\":\"0\",\"data\":[{\"supplier_name\":\"新开小店\",\"company_images\":[]}]}");
        searchFor(search, "新开");
        assertEquals(Arrays.asList("新开小店"), names(search));
    }

    @Test
    public void theDropDownsOpenNothingBeforeTheirListsArrive() throws Exception {
        signIn();
        // Every answer is the JSON literal null, so neither drop-down list ever arrives.
        everyAnswerIs("null");
        SearchUI search = open(SearchUI.class, new Intent(app, SearchUI.class).putExtra("cityid", "111"));
        waitUntil(() -> search.findViewById(R.id.skv).getVisibility() == View.GONE);
        click(search.findViewById(R.id.all_layout));
        click(search.findViewById(R.id.area_layout));
        // Both taps leave list_down_layout hidden, because a drop-down opens only once its list
        // has loaded.
        assertEquals(View.GONE, search.findViewById(R.id.list_down_layout).getVisibility());
    }

    @Test
    public void aShopWithoutALogoShowsThePlaceholderInARowThatShowedAnother() {
        PopEntity shop = new PopEntity();
        shop.setLogo("");
        PopRvAdapter adapter = new PopRvAdapter(new ArrayList<>(Collections.singletonList(shop)), LayoutInflater.from(app), app, 2);
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        PopRvAdapter.MyViewHolder row = adapter.onCreateViewHolder(parent, 0);
        ImageView logo = row.itemView.findViewById(R.id.img);
        // Puts another image in the row first, as a recycled row would have, so the check proves
        // that binding replaced it with ic_launcher.
        logo.setImageResource(R.mipmap.logo);
        adapter.onBindViewHolder(row, 0);
        assertEquals(R.mipmap.ic_launcher, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void categoryAndAreaPicksFilterTheShops() throws Exception {
        SearchUI search = search();
        assertEquals(Arrays.asList("湖畔老灶火锅"), pick(search, R.id.all_layout, "美食", "火锅"));
        // 全部分类 needs no second label, and picking it restores all five shops.
        assertEquals(5, pick(search, R.id.all_layout, "全部分类").size());
        assertEquals(Arrays.asList("清波茶舍"), pick(search, R.id.area_layout, "上城区", "清波街道"));
        // area_tv shows the sub-area picked, not its district.
        assertEquals("清波街道", text(search, R.id.area_tv));
    }

    @Test
    public void shopDetailsShowTheShopAndNavigationReturnsHomeShowingIt() throws Exception {
        HomeUI home = home();
        click(rows(home).getChildAt(0).findViewById(R.id.main_layout));
        ShopDetailsActivity shop = follow(ShopDetailsActivity.class);
        assertEquals("湖畔老灶火锅", text(shop, R.id.name_tv));
        // content_tv joins the category and the opening hours with " | ".
        assertEquals("火锅 | 10:00-22:00", text(shop, R.id.content_tv));
        assertEquals("88 元/人均", text(shop, R.id.price));
        assertEquals("0571-81000001", text(shop, R.id.tell));
        assertEquals("杭州市西湖区北山街12号", text(shop, R.id.address));
        assertEquals(2, ((ViewPager) shop.findViewById(R.id.vp)).getAdapter().getCount());
        // Tapping dh finishes the details screen and hands the shop to HomeUI. shop_tv then shows
        // the name and phone separated by two spaces.
        click(shop.findViewById(R.id.dh));
        assertTrue(shop.isFinishing());
        assertEquals("湖畔老灶火锅  0571-81000001", text(home, R.id.shop_tv));
        // The choice is also stored in user info under supperid.
        assertEquals("1", UserInfoUtils.getInstance().getUserInfo(app, "supperid"));
    }
}

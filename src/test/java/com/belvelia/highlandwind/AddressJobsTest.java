/*
 * Robolectric tests for the shipping-address screens, which are reached from the settings screen
 * that openSettings opens after signing in. Addresses are created either through
 * AddAddressActivity's pickers or directly with the add_addr request. They are then checked both
 * in the on-screen list and in server.addresses(PHONE). list(n) reopens the address list and waits
 * until it shows n rows and the screen's own add button is visible only when n is 0. Most
 * assertions follow that wait.
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelia.highlandwind.activity.AddAddressActivity;
import com.belvelia.highlandwind.activity.SettingActivity;
import com.belvelia.highlandwind.activity.ShippingAddressActivity;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressJobsTest extends JobTest {
    private String token;
    private SettingActivity settings;

    @Before
    public void openSettings() throws Exception {
        // The token is kept because addAddress sends the request directly rather than going
        // through the screens.
        token = signIn();
        click(gifts().findViewById(R.id.setting_btn));
        settings = follow(SettingActivity.class);
    }

    private void addAddress(String name, String isDefault) throws Exception {
        // Phone and area ids are fixed, so rows made here differ only by name and by the
        // is_default flag.
        post("add_addr", "api_token", token, "name", name, "phone", "13900000000", "province", "11", "city", "111",
                "district", "1111", "address", "文三路1号", "is_default", isDefault);
    }

    private ShippingAddressActivity list(int n) throws Exception {
        click(settings.findViewById(R.id.shdz_layout));
        ShippingAddressActivity list = follow(ShippingAddressActivity.class);
        // Waiting on both the row count and the add button's visibility keeps the checks from
        // running before the list's load has been applied.
        waitUntil(() -> list(list.findViewById(R.id.rv)).getAdapter().getItemCount() == n
                && addButton(list).getVisibility() == (n == 0 ? View.VISIBLE : View.GONE));
        return list;
    }

    /** The screen's own add button (each row has one with the same id). */
    private View addButton(Activity list) {
        // This relies on layout order, with the add button as the second child of the list's
        // parent. A layout change that moves it breaks every test here.
        return ((ViewGroup) list.findViewById(R.id.rv).getParent()).getChildAt(1);
    }

    private View row(Activity list, int i, int id) {
        return list(list.findViewById(R.id.rv)).getChildAt(i).findViewById(id);
    }

    /**
     * Taps the field to open its picker, then clicks position which in the newest dialog. The
     * dialog is assumed to be an AlertDialog with a list, and the position is passed as both
     * position and id.
     */
    private void pick(Activity add, int field, int which) {
        click(add.findViewById(field));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
    }

    private void save(Activity add, String name) throws Exception {
        ((EditText) add.findViewById(R.id.shr_edt)).setText(name);
        click(add.findViewById(R.id.qiandw_system_header_right_layout));
        // Returns only once the add screen is finishing; the following reads of the server happen
        // after that point.
        waitUntil(add::isFinishing);
    }

    private JsonObject stored(int i) {
        return server.addresses(PHONE).get(i).getAsJsonObject();
    }

    @Test
    public void anAddressIsAddedWithThePickersAndEditedOnTheServerKeepingItsArea() throws Exception {
        click(addButton(list(0)));
        AddAddressActivity add = follow(AddAddressActivity.class);
        // Position 1 at each of the three levels gives 江苏省, 苏州市 and 吴中区, as the first assertion
        // checks.
        pick(add, R.id.sheng_edt, 1);
        pick(add, R.id.city_edt, 1);
        pick(add, R.id.qu_edt, 1);
        ((EditText) add.findViewById(R.id.lxdh_edt)).setText("13900000000");
        ((EditText) add.findViewById(R.id.xxdz_edt)).setText("干将路1号");
        save(add, "张三");
        assertEquals("江苏省苏州市吴中区张三", stored(0).get("province").getAsString() + stored(0).get("city").getAsString()
                + stored(0).get("district").getAsString() + stored(0).get("name").getAsString());

        click(row(list(1), 0, R.id.bj));
        AddAddressActivity edit = follow(AddAddressActivity.class);
        // The edit screen opens with the stored district already filled in.
        assertEquals("吴中区", text(edit, R.id.qu_edt));
        save(edit, "张三丰");
        // Saving the edit changes the one stored address rather than adding a second one.
        assertEquals(1, server.addresses(PHONE).size());
        assertEquals("江苏省苏州市吴中区张三丰", stored(0).get("province").getAsString() + stored(0).get("city").getAsString()
                + stored(0).get("district").getAsString() + stored(0).get("name").getAsString());
        // The district_id stays 1222 after an edit that touched only the name, so editing keeps
        // the area chosen earlier.
        assertEquals("1222", stored(0).get("district_id").getAsString());
    }

    @Test
    public void anAddressIsMadeDefaultAndDeletedDownToTheAddButton() throws Exception {
        list(0);
        addAddress("张三", "0");
        addAddress("李四", "0");
        ShippingAddressActivity list = list(2);
        // Ticking row 1's box sets the second stored address to default and the first to not. The
        // wait on row 0's name lets the reloaded list settle before the flags are read.
        click(row(list, 1, R.id.cb));
        waitUntil(() -> ((TextView) row(list, 0, R.id.name)).getText().toString().equals("张三"));
        assertEquals("1", stored(1).get("is_default").getAsString());
        assertEquals("0", stored(0).get("is_default").getAsString());
        // Deleting row 0, 张三, must leave 李四 as both the only stored address and the only row.
        click(row(list, 0, R.id.delete));
        waitUntil(() -> server.addresses(PHONE).size() == 1 && list(list.findViewById(R.id.rv)).getAdapter().getItemCount() == 1);
        assertEquals("李四", stored(0).get("name").getAsString());
        click(row(list, 0, R.id.delete));
        // Once the last row is gone, the screen's own add button shows again and the server holds
        // no address.
        waitUntil(() -> addButton(list).getVisibility() == View.VISIBLE);
        assertEquals(0, server.addresses(PHONE).size());
    }

    @Test
    public void aRefusedDeleteKeepsTheAddress() throws Exception {
        addAddress("张三", "0");
        ShippingAddressActivity list = list(1);
        // Replacing the token with expired makes the delete come back refused. After the
        // expired-login toast, the row and the hidden add button must be unchanged.
        UserInfoUtils.getInstance().setData(app, "api_token", "expired");
        click(row(list, 0, R.id.delete));
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list(list.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals(View.GONE, addButton(list).getVisibility());
    }

    @Test
    public void anotherProvinceListsItsOwnCitiesAndClearsCityAndDistrict() throws Exception {
        // Opened straight from an Intent with extra type 1 instead of from the list.
        AddAddressActivity add = open(AddAddressActivity.class, new Intent(app, AddAddressActivity.class).putExtra("type", 1));
        pick(add, R.id.sheng_edt, 0);
        pick(add, R.id.city_edt, 1);
        pick(add, R.id.qu_edt, 0);
        // Switching to the province at position 2, 广东省, clears the city and district, so the three
        // texts join to the province alone.
        pick(add, R.id.sheng_edt, 2);
        assertEquals("广东省", text(add, R.id.sheng_edt) + text(add, R.id.city_edt) + text(add, R.id.qu_edt));
        click(add.findViewById(R.id.city_edt));
        // The city picker now lists that province's cities, with 深圳市 at position 1.
        assertEquals("深圳市", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(1));

        pick(add, R.id.sheng_edt, 0);
        pick(add, R.id.city_edt, 0);
        pick(add, R.id.qu_edt, 2);
        // After province 0 and a district were chosen, switching to position 1 and picking its
        // first city saves 江苏省南京市 with nothing carried over from the earlier province.
        pick(add, R.id.sheng_edt, 1);
        pick(add, R.id.city_edt, 0);
        save(add, "张三");
        assertEquals("江苏省南京市", stored(0).get("province").getAsString() + stored(0).get("city").getAsString());
    }

    @Test
    public void onlyTheLastRowOffersAddAndTheDefaultRowsBoxSendsNothing() throws Exception {
        // The first address starts as the default and the second does not.
        addAddress("张三", "1");
        addAddress("李四", "0");
        ShippingAddressActivity list = list(2);
        // Only the last row shows its add_address view.
        assertEquals(View.GONE, row(list, 0, R.id.add_address).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1, R.id.add_address).getVisibility());
        // The tap on the already-default row must send nothing. Exactly one toast, 设置成功, is
        // allowed, and it comes from the second row's box.
        click(row(list, 0, R.id.cb));
        click(row(list, 1, R.id.cb));
        waitUntil(() -> ShadowToast.shownToastCount() > 0 && stored(0).get("is_default").getAsString().equals("1"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}

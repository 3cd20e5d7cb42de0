package com.mirerio.hei.account;

import static com.mirerio.hei.JobTestSupport.clickInLatestDialog;
import static com.mirerio.hei.JobTestSupport.findText;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.logIn;
import static com.mirerio.hei.JobTestSupport.myTab;
import static com.mirerio.hei.JobTestSupport.next;
import static com.mirerio.hei.JobTestSupport.toastText;
import static com.mirerio.hei.JobTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.AddressListActivity;
import com.mirerio.hei.activity.CreateNewAddressActivity;
import com.mirerio.hei.activity_new.HomeActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;
import stub.backend.Store;

/** Job C7: the delivery addresses, from tab 3 and from the checkout. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void cleanStart() {
        forgetEarlierTests();
    }

    private static List<JsonObject> addressesOf(String userid) {
        synchronized (Backend.store()) {
            return Backend.store().where("addresses", a -> userid.equals(Store.str(a, "userid")));
        }
    }

    private static String rowText(ListView list, int row, int id) {
        View v = list.getAdapter().getView(row, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** C7: tab 3 → 收货地址: the list; a new address (incomplete first) with region and town; one deleted. */
    @Test
    public void c7_manageDeliveryAddresses() throws Exception {
        logIn("20801");
        HomeActivity home = myTab();
        GridView menu = (GridView) home.findViewById(R.id.personal_menu_list);
        idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 4);
        View item = menu.getAdapter().getView(1, null, menu);
        assertNotNull(findText(item, "收货地址"));
        item.findViewById(R.id.personal_title_txt).performClick();
        AddressListActivity list = next(home, AddressListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.address_list_view);
        int before = addressesOf("20801").size();
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == before);
        String shown = "";
        for (int i = 0; i < before; i++) {
            shown += rowText(rows, i, R.id.address_name_phone) + rowText(rows, i, R.id.address);
        }
        assertTrue(shown.contains("收 货 人 ： 李四    13900000801"));
        assertTrue(shown.contains("黑龙江省哈尔滨市香坊区成高子镇东风村8号"));

        list.findViewById(R.id.add_new_address).performClick();
        Intent create = shadowOf(list).getNextStartedActivity();
        CreateNewAddressActivity form = Robolectric.buildActivity(CreateNewAddressActivity.class, create).setup().get();
        type(form, R.id.address_name, "李四妻");
        form.findViewById(R.id.address_save).performClick();
        assertEquals("请完善所有信息", toastText());
        type(form, R.id.address_phone, "13900000888");
        type(form, R.id.address_address, "太平村5组");
        form.findViewById(R.id.address_layout).performClick();
        clickInLatestDialog("确定");
        assertEquals("黑龙江省-哈尔滨市-道里区", ((TextView) form.findViewById(R.id.address_textview)).getText().toString());
        form.findViewById(R.id.town_layout).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null
                && ((TextView) form.findViewById(R.id.town_textview)).getText().length() == 0);
        clickInLatestDialog("确定");
        assertEquals("新农镇", ((TextView) form.findViewById(R.id.town_textview)).getText().toString());
        form.findViewById(R.id.address_save).performClick();
        idleUntil(form::isFinishing);
        assertEquals(24, shadowOf(form).getResultCode());
        JsonObject added = Backend.store().find("addresses", "contactstel", "13900000888");
        assertEquals("道里区", Store.str(added, "countyname"));
        assertEquals("新农镇", Store.str(added, "villagename"));

        shadowOf(list).receiveResult(create, 24, null);
        idleUntil(() -> rows.getAdapter().getCount() == before + 1);

        View last = rows.getAdapter().getView(before, null, rows);
        last.findViewById(R.id.address_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        idleUntil(() -> rows.getAdapter().getCount() == before);
        assertEquals(before, addressesOf("20801").size());
    }

    /** C7 from the checkout: tapping an address makes it the default and returns it (result 34). */
    @Test
    public void c7_pickAddressForOrder() throws Exception {
        logIn("20801");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra("CLASS_TYPE", "EditOrderActivityNewActivity")).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.address_list_view);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        View second = rows.getAdapter().getView(1, null, rows);
        String id = null;
        for (JsonObject a : addressesOf("20801")) {
            if (rowText(rows, 1, R.id.address_name_phone).contains(Store.str(a, "contactstel"))) {
                id = Store.str(a, "id");
            }
        }
        second.findViewById(R.id.address_list_layout).performClick();
        idleUntil(list::isFinishing);
        assertEquals(34, shadowOf(list).getResultCode());
        assertEquals(id, shadowOf(list).getResultIntent().getStringExtra("ADDRESS_ID"));
        assertEquals("1", Store.str(Backend.store().find("addresses", "id", id), "statue"));
    }
}

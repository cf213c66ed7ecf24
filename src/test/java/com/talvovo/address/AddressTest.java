/*
 * Drives the address screens under Robolectric against a stub HTTP server, and checks results both
 * on screen and in the server's in-memory store. Each test logs a member in through TestSupport
 * and builds a screen. It then follows the intents that screen starts by building the next
 * activity from them, so control moves from the list to the form to the region pickers and back.
 * The pick helper closes that loop by handing each picker's result to the form through
 * receiveResult. The counts asserted rest on what the stub store holds: two addresses for
 * zhangsan, and none for the member whose list screen finishes at once.
 */
package com.talvovo.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvovo.R;
import com.talvovo.TestSupport;
import com.talvovo.activities.AddNewAddressActivity;
import com.talvovo.activities.ManagerAddressActivity;
import com.talvovo.activities.SelectAddressActivity;
import com.talvovo.activities.SelectSiteActivity;
import com.talvovo.server.StubServer;
import com.talvovo.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private final StubServer server = TestSupport.startServer();

    @After
    public void stop() {
        server.stop();
    }

    private List<JsonObject> addresses() {
        // The tests rely on this being the list the server reads.
        // listsDefaultFirstAndDeletesAfterConfirm adds a row to it directly and expects the screen
        // to show that row.
        return server.store.list("addresses");
    }

    private static ListView listOf(Activity a, int id) {
        ListView list = a.findViewById(id);
        // The screens fill their lists from an asynchronous server reply, so this waits until the
        // adapter exists and holds at least one row. That makes it unsuitable for a list that is
        // expected to stay empty.
        TestSupport.await("list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    private static void clickItem(ListView list, int pos) {
        // Passes a freshly built row view as the clicked view, and the position as both position
        // and id, so a listener that reads either gets the same index.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    private static <T extends Activity> T start(Intent intent, Class<T> c) {
        // Checks that the screen started the expected activity, then builds c from the intent and
        // runs it through its lifecycle with setup().
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Opens the picker the form started, taps row pos and hands the result back to the form. */
    private static void pick(Activity form, int pos) {
        // Takes the next pending start-for-result from the form. Each picker the form opens is
        // consumed here in turn, so pick is called once for every picker level the test walks
        // through.
        ShadowActivity.IntentForResult req = shadowOf(form).getNextStartedActivityForResult();
        SelectSiteActivity site = start(req.intent, SelectSiteActivity.class);
        clickItem(listOf(site, R.id.list_view_site_details), pos);
        // After a tap the picker ends with result code 20, and the form is handed that code and
        // the picker's result intent as if the system had delivered them.
        assertEquals(20, shadowOf(site).getResultCode());
        shadowOf(form).receiveResult(req.intent, 20, shadowOf(site).getResultIntent());
    }

    @Test
    public void listsDefaultFirstAndDeletesAfterConfirm() {
        TestSupport.login(server, RuntimeEnvironment.getApplication(), "zhangsan");
        // The controller is kept so the lifecycle can be driven again at the end of the test.
        ActivityController<ManagerAddressActivity> screen = Robolectric.buildActivity(ManagerAddressActivity.class).setup();
        ManagerAddressActivity a = screen.get();
        ListView list = listOf(a, R.id.manager_address_listView);
        // zhangsan has two addresses in the stub store, and row 0 must be the one with this full
        // text.
        assertEquals(2, list.getAdapter().getCount());
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.txt_address);
        assertEquals("广东省深圳市南山区科技园路8号", first.getText().toString());

        // Long-pressing row 1 opens the delete dialog, and tapping its delete text sends the
        // deletion. The wait watches the store for id 1 rather than the screen, because the
        // request is asynchronous.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_text).performClick();
        TestSupport.await("deleted", () -> server.store.find("addresses", "id", "1") == null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, addresses().size());

        // another is added (as the form saves it) and the list, back on screen, shows the server's rows
        a.findViewById(R.id.manager_address_new_address_bitton).performClick();
        start(shadowOf(a).getNextStartedActivity(), AddNewAddressActivity.class);
        // Stands in for the form's save by copying the remaining address into the store under the
        // new id 9, without driving the form. Taking the controller through pause, stop, restart,
        // start and resume then makes the list read the server again and show both rows.
        JsonObject added = addresses().get(0).deepCopy();
        added.addProperty("id", "9");
        addresses().add(added);
        screen.pause().stop().restart().start().resume();
        TestSupport.await("list read again", () -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void editsTheTappedAddress() {
        TestSupport.login(server, RuntimeEnvironment.getApplication(), "zhangsan");
        ManagerAddressActivity a = Robolectric.buildActivity(ManagerAddressActivity.class).setup().get();
        // Tapping row 0 opens the form for that address, and its district label already shows the
        // stored district.
        clickItem(listOf(a, R.id.manager_address_listView), 0);
        AddNewAddressActivity form = start(shadowOf(a).getNextStartedActivity(), AddNewAddressActivity.class);
        assertEquals("南山区", ((TextView) form.findViewById(R.id.addedit_district_text)).getText().toString());
        ((EditText) form.findViewById(R.id.add_address_addR_input)).setText("科技园路9号");
        form.findViewById(R.id.btn_add_address_submit).performClick();
        TestSupport.await("saved", form::isFinishing);
        // The edited address keeps id 2 and the store still holds two rows. Joining address,
        // district code and store size into one string makes a failure report all three at once.
        JsonObject saved = server.store.find("addresses", "id", "2");
        assertEquals("科技园路9号|10101|" + 2, Store.str(saved, "address") + "|" + Store.str(saved, "district") + "|" + addresses().size());
    }

    @Test
    public void anotherProvinceDropsTheOldCityAndDistrict() {
        TestSupport.login(server, RuntimeEnvironment.getApplication(), "zhangsan");
        ManagerAddressActivity a = Robolectric.buildActivity(ManagerAddressActivity.class).setup().get();
        clickItem(listOf(a, R.id.manager_address_listView), 0);
        AddNewAddressActivity form = start(shadowOf(a).getNextStartedActivity(), AddNewAddressActivity.class);
        // Opens the province picker, and pick takes row 1. No city or district pick follows, so
        // submit must refuse with the empty-region message and leave the form open.
        form.findViewById(R.id.adreditpage_plan_p).performClick();
        pick(form, 1); // 北京市, then the user backs out of the city picker
        form.findViewById(R.id.btn_add_address_submit).performClick();
        assertEquals("省份、城市、区县不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void refusesAnEmptyContact() {
        TestSupport.login(server, RuntimeEnvironment.getApplication(), "zhangsan");
        // Built with no extras, the form starts empty. Only the mobile number is filled in, so the
        // contact check refuses to submit.
        AddNewAddressActivity form = Robolectric.buildActivity(AddNewAddressActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.add_address_mobile_input)).setText("13800000001");
        form.findViewById(R.id.btn_add_address_submit).performClick();
        assertEquals("联系人或者手机号码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void choosesAnAddressForAnOrder() {
        // The screen reads three parallel string arrays from its intent, and index i in each
        // describes the same address.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SelectAddressActivity.class)
                .putExtra("address_lists", new String[] {"北京市北京市海淀区中关村大街1号", "广东省深圳市南山区科技园路8号"})
                .putExtra("name_phone", new String[] {"张三 13800000001", "张三 13800000001"})
                .putExtra("address_id", new String[] {"1", "2"});
        SelectAddressActivity a = Robolectric.buildActivity(SelectAddressActivity.class, in).setup().get();
        ListView list = a.findViewById(R.id.address_list_lv);
        // Tapping row 1's receive_address_layout finishes the screen with result code 10, carrying
        // that row's id and address text.
        list.getAdapter().getView(1, null, list).findViewById(R.id.receive_address_layout).performClick();
        Intent res = shadowOf(a).getResultIntent();
        assertEquals(10, shadowOf(a).getResultCode());
        assertEquals("2|广东省深圳市南山区科技园路8号", res.getStringExtra("address_id") + "|" + res.getStringExtra("myaddress_lists"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyListLeadsToAddingOnePickedRegionByRegion() {
        // This member has no stored address, so the list screen finishes by itself and starts the
        // form with NO_ADDRESS set.
        TestSupport.login(server, RuntimeEnvironment.getApplication(), "13800000002");
        ManagerAddressActivity list = Robolectric.buildActivity(ManagerAddressActivity.class).setup().get();
        TestSupport.await("empty list", list::isFinishing);
        Intent add = shadowOf(list).getNextStartedActivity();
        assertTrue(add.getBooleanExtra("NO_ADDRESS", false));
        AddNewAddressActivity form = start(add, AddNewAddressActivity.class);
        ((EditText) form.findViewById(R.id.add_address_colloct_name_input)).setText("李四");
        ((EditText) form.findViewById(R.id.add_address_mobile_input)).setText("13800000002");
        ((EditText) form.findViewById(R.id.add_address_addR_input)).setText("天河路1号");
        // Province, city and district pickers open one after another from the form. Picking rows
        // 0, 1 and 0 leads to the district asserted next, and the saved names and district code
        // follow from those picks.
        form.findViewById(R.id.adreditpage_plan_p).performClick();
        pick(form, 0);
        pick(form, 1);
        pick(form, 0);
        assertEquals("天河区", ((TextView) form.findViewById(R.id.addedit_district_text)).getText().toString());
        // After this tap the final assertion still expects ifdefault y for the saved row.
        form.findViewById(R.id.addressadd_notdefault).performClick();
        form.findViewById(R.id.btn_add_address_submit).performClick();

        TestSupport.await("saved", form::isFinishing);
        assertEquals("保存地址成功", ShadowToast.getTextOfLatestToast());
        // The row is found by mid 2, the id of the member logged in as 13800000002.
        JsonObject saved = server.store.find("addresses", "mid", "2");
        assertEquals("广东省|广州市|天河区|10201|y", Store.str(saved, "province_name") + "|" + Store.str(saved, "city_name") + "|"
                + Store.str(saved, "district_name") + "|" + Store.str(saved, "district") + "|" + Store.str(saved, "ifdefault"));
        // Once the address is saved, the form starts the address list screen again.
        assertEquals(ManagerAddressActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}

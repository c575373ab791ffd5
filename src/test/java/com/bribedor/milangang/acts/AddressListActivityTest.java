/*
 * Drives the address list and edit screens as the logged-in buyer against TestServer's Addresses
 * array. list() opens the list and waits until addresses have loaded. edit() taps a row's edit
 * area and builds the edit screen from the started intent, waiting until the receiver field is
 * filled. Spinner choices are read back through selected() and server rows through address(), so
 * each test checks both what the screens show and what was stored, including how the default flag
 * moves between addresses.
 */
package com.bribedor.milangang.acts;

import static com.bribedor.milangang.acts.RegistViewPageFragmentActTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.AddressInfo;
import com.bribedor.milangang.Models.KeyValueModel;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonObject;

import apiserver.TestServer;

/** J13 the address list and pick, J14 add / edit / delete / default address. */
@RunWith(AppTestRunner.class)
public class AddressListActivityTest {

	@Before
	public void loggedIn() throws Exception {
		User.getInstanse().setNull();
		Ui.login(MilanGangApp.getInstance(), Ui.BUYER, Ui.PASSWORD);
	}

	static AddressListActivity list(boolean needResult) {
		AddressListActivity a = Robolectric.buildActivity(AddressListActivity.class,
				new Intent().putExtra("needResult", needResult)).setup().get();
		// The buyer has addresses, so a non-empty list marks the load as done.
		Ui.await(() -> a.addresses.size() > 0);
		return a;
	}

	static String selected(AddressListEditActivity a, int spinner) {
		Object item = ((Spinner) a.findViewById(spinner)).getSelectedItem();
		// Returns null while the spinner has no selection, for example before its list has loaded;
		// otherwise it returns the KeyValueModel's value, the shown name.
		return item == null ? null : ((KeyValueModel) item).getValue();
	}

	/**
	 * Reads the row without taking the lock; the result is null once the row has been removed, as
	 * the delete test checks.
	 */
	static JsonObject address(int id) {
		return TestServer.state().find("Addresses", "Id", id);
	}

	@Test
	public void listShowsTheAddressesAndATapPicksOneForTheOrder() {
		AddressListActivity a = list(true); // as OrderSureAct opens it (requestCode 1)
		assertTrue(Ui.texts(a), Ui.texts(a).contains("王小明 | 13800000001 | 默认 | 收货地址：广东省  深圳市  南山区  科技园路1号"));
		assertTrue(Ui.texts(a), Ui.texts(a).contains("王小红 | 13800000011 | 收货地址：浙江省  宁波市  江北区  人民路8号"));
		ListView lv = (ListView) a.findViewById(R.id.lv_addresslist);
		// Row 1 is the second address, id 2; with needResult true, the tap returns that address to
		// the caller instead of opening it for editing.
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		assertTrue(a.isFinishing());
		// Result code 1 carries the picked AddressInfo under "address".
		assertEquals(1, shadowOf(a).getResultCode());
		AddressInfo picked = (AddressInfo) shadowOf(a).getResultIntent().getSerializableExtra("address");
		assertEquals(2, picked.getId());
		assertEquals("宁波市", picked.getCityName());
	}

	@Test
	public void addsANewDefaultAddressWithTheRegionPickers() {
		AddressListActivity l = list(false);
		l.findViewById(R.id.iv_add_address).performClick();
		Intent add = shadowOf(l).getNextStartedActivity();
		AddressListEditActivity a;
		// Holding the state lock keeps the server from answering the region requests, so save runs
		// with empty spinners, is refused with a toast and leaves the screen open.
		synchronized (TestServer.state()) { // save tapped before the region lists have come
			a = Robolectric.buildActivity(AddressListEditActivity.class, add).setup().get();
			a.findViewById(R.id.iv_edit_address).performClick();
			assertEquals("收货地址信息异常", Ui.lastToast());
		}
		assertFalse(a.isFinishing());
		// Once the lock is released, the lists load with the first province selected, together
		// with its first city's first area.
		Ui.await(() -> "北京市".equals(selected(a, R.id.sp_province)) && "东城区".equals(selected(a, R.id.sp_area)));
		((Spinner) a.findViewById(R.id.sp_province)).setSelection(2);
		Ui.await(() -> "杭州市".equals(selected(a, R.id.sp_city)) && "西湖区".equals(selected(a, R.id.sp_area)));
		((Spinner) a.findViewById(R.id.sp_area)).setSelection(1);
		type(a, R.id.et_receiver, "张三");
		type(a, R.id.et_phone, "13912345678");
		type(a, R.id.et_address, "滨江路1号");
		((CheckBox) a.findViewById(R.id.cb_isdefault)).setChecked(true);
		a.findViewById(R.id.iv_edit_address).performClick();
		Ui.await(a::isFinishing);
		assertEquals("新增收货地址成功", Ui.lastToast());

		JsonObject added = address(4);
		// Province, city and area are stored as codes: 3/301/30102 come from province position 2
		// and area position 1.
		assertEquals("3/301/30102 张三 滨江路1号 true", added.get("AddrProvince").getAsString() + "/" + added.get("AddrCity").getAsString()
				+ "/" + added.get("AddrArea").getAsString() + " " + added.get("Receiver").getAsString() + " "
				+ added.get("Address").getAsString() + " " + added.get("IsDefault").getAsBoolean());
		assertFalse(address(1).get("IsDefault").getAsBoolean());
		AddressListActivity again = list(false);
		// The new default address is listed first.
		assertEquals("张三", again.addresses.get(0).getReceiver());
	}

	/**
	 * Taps the row's edit container, not the row itself, and builds the edit screen from the
	 * intent that tap starts.
	 */
	AddressListEditActivity edit(AddressListActivity l, int row) {
		((ListView) l.findViewById(R.id.lv_addresslist)).getChildAt(row).findViewById(R.id.address_edit_container).performClick();
		AddressListEditActivity a = Robolectric.buildActivity(AddressListEditActivity.class,
				shadowOf(l).getNextStartedActivity()).setup().get();
		// The test waits until the fields are filled from the loaded record.
		Ui.await(() -> ((EditText) a.findViewById(R.id.et_receiver)).length() > 0);
		return a;
	}

	@Test
	public void editShowsTheAddressAndSavesItAsTheDefault() {
		// Row 1 is address 2, and its spinners are preset to its saved province, city and area.
		AddressListEditActivity a = edit(list(false), 1);
		assertEquals("浙江省 宁波市 江北区", selected(a, R.id.sp_province) + " " + selected(a, R.id.sp_city) + " " + selected(a, R.id.sp_area));
		assertEquals("王小红", ((EditText) a.findViewById(R.id.et_receiver)).getText().toString());
		assertFalse(((CheckBox) a.findViewById(R.id.cb_isdefault)).isChecked());
		type(a, R.id.et_address, "人民路9号");
		((CheckBox) a.findViewById(R.id.cb_isdefault)).setChecked(true);
		a.findViewById(R.id.iv_edit_address).performClick();
		Ui.await(a::isFinishing);
		assertEquals("修改收货地址成功", Ui.lastToast());
		assertEquals("人民路9号", address(2).get("Address").getAsString());
		// The area stays 30202: only the street text and the default flag were edited.
		assertEquals("30202", address(2).get("AddrArea").getAsString());
		assertTrue(address(2).get("IsDefault").getAsBoolean());
		assertFalse(address(1).get("IsDefault").getAsBoolean());
	}

	@Test
	public void deletesTheDefaultAddressAndAnotherBecomesTheDefault() {
		// Row 0 is address 1, the current default.
		AddressListEditActivity a = edit(list(false), 0);
		assertTrue(((CheckBox) a.findViewById(R.id.cb_isdefault)).isChecked());
		a.findViewById(R.id.iv_deleteaddress).performClick();
		Ui.await(a::isFinishing);
		assertEquals("删除收货地址成功", Ui.lastToast());
		assertEquals(null, address(1));
		// After the default is deleted, the remaining address 2 becomes the default on the server.
		assertTrue(address(2).get("IsDefault").getAsBoolean());
		AddressListActivity l = list(false);
		assertEquals(1, l.addresses.size());
		assertTrue(l.addresses.get(0).getIsDefault());
	}

	@Test
	public void anEmptyAddressFieldIsRefused() {
		AddressListEditActivity a = edit(list(false), 1);
		// The toast is checked with no wait, so the empty street is refused on the screen, and the
		// stored street stays as it was.
		type(a, R.id.et_address, "");
		a.findViewById(R.id.iv_edit_address).performClick();
		assertEquals("收货地址信息不能为空", Ui.lastToast());
		assertFalse(a.isFinishing());
		assertEquals("人民路8号", address(2).get("Address").getAsString());
	}
}

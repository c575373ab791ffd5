/*
 * Checks the seller's trade-figures screen. It is opened from the home screen's manage popup,
 * dates are set through the picker's year, month and day wheels, and a query fills per-day rows
 * and four totals. The expected figures are not fixed numbers: expected() recomputes them from the
 * test server's orders with the filter the screen must apply, so the test still holds if the
 * seeded orders change. Every query is followed by waiting for the activity's loading flag to
 * clear before anything is read.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import apiserver.TestServer;

@RunWith(AppTestRunner.class)
public class Act_DataParseTest {

	/**
	 * Date fields and totals are compared as the strings the screen shows.
	 */
	private static String text(Act_DataParse act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** Picks a date with the three wheels of the picker the date field opens. */
	private static void pick(Act_DataParse act, int field, int year, int month, int day) {
		act.findViewById(field).performClick();
		// Wheel indexes are offsets: the year wheel counts from 1985, and the month and day wheels
		// from 1. For example, day 30 sets index 29.
		act.yearWheel.setCurrentItem(year - 1985);
		act.monthWheel.setCurrentItem(month - 1);
		act.dayWheel.setCurrentItem(day - 1);
		// The picker's OK button writes the chosen date into the field that opened the picker.
		act.pickerView.findViewById(R.id.okBtn).performClick();
	}

	/** The seller's (store 1) orders of June 2015 that are not cancelled, of that type (0 all), from the server. */
	private static String[] expected(int type) {
		// A TreeSet of day strings counts distinct trading days, and a HashSet of UserIDs counts
		// distinct buyers. The count and the money add up every matching order.
		Set<String> days = new TreeSet<String>();
		Set<Integer> buyers = new HashSet<Integer>();
		int count = 0;
		double money = 0;
		synchronized (TestServer.state()) {
			for (JsonElement e : TestServer.state().array("Orders")) {
				JsonObject o = e.getAsJsonObject();
				// The first 10 characters of CreateTime are the yyyy-MM-dd day, which serves both
				// as the set key and for the month prefix test.
				String day = o.get("CreateTime").getAsString().substring(0, 10);
				if (o.get("SupplierID").getAsInt() == 1 && o.get("OrderStatus").getAsInt() != -1 && day.startsWith("2015-06")
						&& (type == 0 || o.get("OrderType").getAsInt() == type)) {
					days.add(day);
					buyers.add(o.get("UserID").getAsInt());
					count++;
					money += o.get("TotalPrice").getAsDouble();
				}
			}
		}
		// Locale.ROOT fixes the decimal point whatever the JVM's default locale is. The last value
		// is money per distinct buyer; for example, 900 from 3 buyers gives "300.00".
		return new String[] { "" + days.size(), "" + buyers.size(), "" + count, String.format(Locale.ROOT, "%.2f", money),
				String.format(Locale.ROOT, "%.2f", money / buyers.size()) };
	}

	/** J17: from the home manage popup; date wheels, query, per-day rows and totals from the orders; the order type. */
	@Test
	public void tradeFiguresForAPeriod() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.SELLER, Ui.PASSWORD);
		ActivityGroup_Home home = Robolectric.buildActivity(ActivityGroup_Home.class).setup().get();
		home.manageButton.performClick();
		home.dataParseItem.performClick();
		Intent i = shadowOf(home).getNextStartedActivity();
		Act_DataParse act = Robolectric.buildActivity(Act_DataParse.class, i).setup().get();
		Ui.await(() -> !act.loading);
		// Before any dates are picked, the first load ends with the no-data note.
		assertTrue(Ui.texts(act), Ui.texts(act).contains("该时间段内暂无交易数据"));

		pick(act, R.id.et_start, 2015, 6, 1);
		assertEquals("2015-06-01", text(act, R.id.et_start));
		assertEquals("2015年6月1日 星期一", act.weekdayView.getText().toString());
		pick(act, R.id.et_end, 2015, 6, 30);
		assertEquals("2015-06-30", text(act, R.id.et_end));
		act.searchButton.performClick();
		Ui.await(() -> !act.loading);
		String[] all = expected(0);
		// The row count must equal the number of distinct days. The four totals are compared by
		// position: buyers, orders, money, then money per buyer.
		assertEquals(Integer.parseInt(all[0]), act.items.size());
		assertEquals(all[1], text(act, R.id.data_parse_tv_fangwencount));
		assertEquals(all[2], text(act, R.id.data_parse_tv_ordercount));
		assertEquals(all[3], text(act, R.id.data_parse_tv_ordermoney));
		assertEquals(all[4], text(act, R.id.data_parse_tv_cellmoney));
		// The result rows are only readable once the looper has let the list create them.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Ui.texts(act.resultList), Ui.texts(act.resultList).contains("2015-06-01"));

		// The test pairs spinner position 3 with OrderType 4 in expected(), and checks the row
		// count and money for that type alone.
		act.typeSpinner.setSelection(3);
		act.searchButton.performClick();
		Ui.await(() -> !act.loading);
		String[] fenqi = expected(4);
		assertEquals(Integer.parseInt(fenqi[0]), act.items.size());
		assertEquals(fenqi[3], text(act, R.id.data_parse_tv_ordermoney));
	}
}

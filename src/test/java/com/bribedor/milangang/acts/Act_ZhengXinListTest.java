/*
 * Logs in through Ui.login and opens the credit list. For the buyer, it waits for the list
 * adapter, checks the rendered records, and opens the first record's detail from the started
 * intent. For the seller, who has no records, it waits for the empty note instead.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;

/** J17: the credit list and a record's detail. */
@RunWith(AppTestRunner.class)
public class Act_ZhengXinListTest {

	@Before
	public void loggedOut() {
		User.getInstanse().setNull();
	}

	@Test
	public void listsTheUsersCreditAndOpensADetail() throws Exception {
		Ui.login(MilanGangApp.getInstance(), Ui.BUYER, Ui.PASSWORD);
		Act_ZhengXinList a = Robolectric.buildActivity(Act_ZhengXinList.class).setup().get();
		ListView lv = (ListView) a.findViewById(R.id.lv);
		// The test waits for the adapter, which appears once the records have loaded, before it
		// reads the texts.
		Ui.await(() -> lv.getAdapter() != null);
		assertTrue(Ui.texts(a), Ui.texts(a).contains(
				"授信额度 50000 元，可用于不等贷采购 | 2015年06月01日 至  2016年05月31日 | 授信额度 20000 元，用于样品采购"));
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Act_ZhengXinDetail d = Robolectric.buildActivity(Act_ZhengXinDetail.class, shadowOf(a).getNextStartedActivity())
				.setup().get();
		assertTrue(Ui.texts(d), Ui.texts(d).contains("授信详情 | 菜单 | 授信期限： | 2015年06月01日 至  2016年05月31日 | 授信内容： | "
				+ "授信额度 50000 元，可用于不等贷采购 | 备注： | 按时还款可提升额度 | 联系人： | 李经理 | 联系方式： | 13900000002"));
	}

	@Test
	public void noCreditShowsTheEmptyNote() throws Exception {
		Ui.login(MilanGangApp.getInstance(), Ui.SELLER, Ui.PASSWORD);
		Act_ZhengXinList a = Robolectric.buildActivity(Act_ZhengXinList.class).setup().get();
		Ui.await(() -> Ui.texts(a).contains("暂无信息。"));
		// With no records, the list is never given an adapter and the empty note is shown instead.
		assertEquals(null, ((ListView) a.findViewById(R.id.lv)).getAdapter());
	}
}

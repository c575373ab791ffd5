/*
 * Tests the seller's refund detail screen. open logs the seller in, starts the screen with
 * "refundOrderID" and waits for refundDetail. refund reads the live server record for the final
 * checks. Agreeing goes through a confirm dialog, stores the paid amount as the agreed money and
 * sets the status to 2. Refusing goes through a popup that requires a reason and sets the status
 * to 3.
 */
package com.bribedor.milangang.acts.sellerorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonObject;

import apiserver.TestServer;

/** J9: the seller agrees to a refund (with the paid amount) or refuses it with a reason. */
@RunWith(AppTestRunner.class)
public class TuiKuanDetailActTest {

	static TuiKuanDetailAct open(long refundId) throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.SELLER, Ui.PASSWORD);
		Intent start = new Intent(RuntimeEnvironment.getApplication(), TuiKuanDetailAct.class).putExtra("refundOrderID", refundId);
		TuiKuanDetailAct t = Robolectric.buildActivity(TuiKuanDetailAct.class, start).setup().get();
		// The refund loads asynchronously, so callers get the screen only once refundDetail is
		// set.
		Ui.await(() -> t.refundDetail != null);
		return t;
	}

	static JsonObject refund(long id) {
		// This is the server's own record, looked up by its "ID" field.
		return TestServer.state().find("Refunds", "ID", id);
	}

	@Test
	public void agreeWithThePaidAmount() throws Exception {
		TuiKuanDetailAct t = open(1);
		String shown = Ui.texts(t);
		// Refund 1 asks for 70.00 of the 360.00 paid, awaiting the seller.
		assertTrue(shown, shown.contains("待卖家处理") && shown.contains("￥70.00") && shown.contains("￥360.00")
				&& shown.contains("收到的T恤有2件破损，申请退款"));
		assertEquals(View.VISIBLE, t.btnAgree.getVisibility());
		assertEquals(View.GONE, t.btnRefundTk.getVisibility());

		t.btnAgree.performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(Ui.texts(ask.getWindow().getDecorView()).contains("您确认同意退款？"));
		ask.findViewById(R.id.dialog_yes).performClick();
		Ui.await(() -> t.refundDetail.getStatus() == 2);
		// Agreeing stores the full 360.00 paid, not the 70.00 requested.
		assertEquals(360.0, refund(1).get("AgreedMoney").getAsDouble(), 0.001);
		assertTrue(Ui.texts(t).contains("卖家已同意"));
		assertEquals(View.GONE, t.btnAgree.getVisibility());
		assertEquals(View.VISIBLE, t.btnRefundTk.getVisibility());
		// After agreeing, this button only shows a dialog sending the seller to the desktop site
		// for the last step.
		t.btnRefundTk.performClick();
		assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请到电脑端完成最后一步退款操作"));

		t.llGoToOrder.performClick();
		// The order link opens the order detail for order 1003 through the "oid" extra.
		assertEquals(1003L, shadowOf(t).getNextStartedActivity().getLongExtra("oid", 0));
	}

	@Test
	public void refuseNeedsAReason() throws Exception {
		TuiKuanDetailAct t = open(1);
		t.btnAgreeNot.performClick();
		assertTrue(t.refuseWindow.isShowing());
		View ok = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_o);
		ok.performClick();
		// An empty reason is refused with a toast and nothing is sent.
		assertEquals("请填写拒绝理由", Ui.lastToast());

		t.refuseWindow.et.setText("商品已签收超过7天");
		ok.performClick();
		Ui.await(() -> t.refundDetail.getStatus() == 3);
		// The popup is dismissed with an animation, so the main looper is advanced 400 ms before
		// checking that it has closed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(!t.refuseWindow.isShowing());
		assertEquals(3, refund(1).get("Status").getAsInt());
		assertTrue(Ui.texts(t), Ui.texts(t).contains("卖家拒绝退款：商品已签收超过7天"));
		// A refused refund hides all the option buttons and shows the reason after its label.
		assertEquals(View.GONE, t.llOptions.getVisibility());
	}
}

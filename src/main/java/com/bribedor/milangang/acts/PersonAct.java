/*
 * The base activity's hooks set the screen up in order. initView binds the three text views, and
 * initData relies on them to show the count and the user. initEvents wires the seven account rows
 * to onClick and registers PersonMsgCountReceiver, which forwards each broadcast count to
 * updateMsgCount. onResume repeats the initData work, and onDestroy unregisters the receiver.
 * onClick maps each row id to the screen it opens.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.UDE_BaseActivity;
import com.bribedor.milangang.util.NumberFormatUtil;

/**
 * 我的：ActivityGroup_Home 的第 4 个标签 (index 3)，只在登录后打开。
 * Shows who is logged in and the unread-message count (HomeService's "FRESH_MSGCOUNT" broadcast),
 * and opens the account screens: orders, messages, follows, addresses, security account, credit
 * and settings. The tab stays alive across logout and login, so the user is read again on every
 * resume.
 */
public class PersonAct extends UDE_BaseActivity implements View.OnClickListener {

	TextView nameText;
	TextView companyText;
	TextView msgCountText;
	/**
	 * Created in initEvents and set to null in onDestroy. The null check there also covers a
	 * screen destroyed before initEvents ran.
	 */
	PersonMsgCountReceiver msgCountReceiver;

	@Override
	public final void initView() {
		setContentView(R.layout.act_person);
		nameText = (TextView) findViewById(R.id.person_tv_name);
		companyText = (TextView) findViewById(R.id.person_tv_company);
		msgCountText = (TextView) findViewById(R.id.person_tv_msgcount);
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
		// HomeService keeps the total of unread messages here; later changes come by broadcast.
		updateMsgCount(MilanGangApp.getInstance().unreadMsgCount);
		showUser();
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {
		findViewById(R.id.person_rlt_order).setOnClickListener(this);
		findViewById(R.id.person_rlt_msg).setOnClickListener(this);
		findViewById(R.id.person_rlt_attention).setOnClickListener(this);
		findViewById(R.id.person_rlt_address).setOnClickListener(this);
		findViewById(R.id.person_rlt_security).setOnClickListener(this);
		findViewById(R.id.person_rlt_credit).setOnClickListener(this);
		findViewById(R.id.person_rlt_setting).setOnClickListener(this);
		msgCountReceiver = new PersonMsgCountReceiver(this);
		// Unregistered in onDestroy.
		registerReceiver(msgCountReceiver, new IntentFilter("FRESH_MSGCOUNT"), RECEIVER_NOT_EXPORTED);
	}

	/**
	 * 显示未读消息数，0 及以下隐藏角标
	 */
	final void updateMsgCount(int count) {
		// For example, 5 shows "5" and 150 shows "99+"; 0 or a negative count hides the badge and
		// leaves its old text in place.
		if (count > 0) {
			msgCountText.setText(count > 99 ? "99+" : String.valueOf(count));
			msgCountText.setVisibility(View.VISIBLE);
		} else {
			msgCountText.setVisibility(View.GONE);
		}
	}

	private void showUser() {
		User user = User.getInstanse();
		String name = user.getNickName();
		// Falls back to the user name when the nickname is null or empty; if both are null, the
		// view shows empty text.
		if (NumberFormatUtil.isNullOrEmpty(name)) {
			name = user.getUserName();
		}
		nameText.setText(name == null ? "" : name);
		String company = user.getCompanyName();
		// A missing company hides the line instead of leaving an empty row.
		if (NumberFormatUtil.isNullOrEmpty(company)) {
			companyText.setVisibility(View.GONE);
		} else {
			companyText.setText(company);
			companyText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the initData work so the screen matches the current user and the count stored by
		// HomeService whenever it comes back to the front.
		showUser();
		updateMsgCount(MilanGangApp.getInstance().unreadMsgCount);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that was never registered throws IllegalArgumentException, so
		// the receiver is unregistered only when it was created.
		if (msgCountReceiver != null) {
			unregisterReceiver(msgCountReceiver);
			msgCountReceiver = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Ids without a case are ignored. Each case starts one screen, and this tab is not
		// finished.
		switch (v.getId()) {
		case R.id.person_rlt_order:
			// Orders open through Act_OrderList.start with 0 rather than through a plain intent.
			Act_OrderList.start(this, 0);
			break;
		case R.id.person_rlt_msg:
			startActivity(new Intent(this, Act_msg.class));
			break;
		case R.id.person_rlt_attention:
			startActivity(new Intent(this, Act_MyAttations.class));
			break;
		case R.id.person_rlt_address:
			startActivity(new Intent(this, AddressListActivity.class));
			break;
		case R.id.person_rlt_security:
			startActivity(new Intent(this, SecurityAccountActivity.class));
			break;
		case R.id.person_rlt_credit:
			startActivity(new Intent(this, Act_ZhengXinList.class));
			break;
		case R.id.person_rlt_setting:
			startActivity(new Intent(this, SettingAct.class));
			break;
		}
	}
}

/*
 * Shows three full-screen swipeable images with dot indicators, plus buttons for phone contact,
 * login and registration. onCreate first blanks every stored credential key, then builds the pages
 * and dots, wires the listeners and starts a version check. Responses arrive in onRequestSuccess
 * and onRequestFailed, keyed by requestId. Id 2 carries version info and may show an update dialog
 * at most once a day unless the update is forced. Id 1 carries a user, which is loaded into the
 * shared User instance before home opens.
 */
package com.bribedor.milangang.acts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.bribedor.milangang.Models.CheckVersion;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.BaseActivity;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.storage.CredentialKeys;
import com.bribedor.milangang.storage.PrefsUtil;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.views.Dialog_update;
import com.bribedor.milangang.views.DotRadiobtn;

import java.util.Date;

import org.json.JSONException;

public class YinDaoActivity extends BaseActivity {

	ViewPager viewPager; // android-support-v4中的滑动组件
	ImageView imageViews[]; // 滑动的图片集合

	Button phoneButton;
	Button loginButton;
	Button registerButton;
	RelativeLayout rootLayout;

	RadioGroup radioGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_yindao);
		initLoadingView(R.layout.loading);
		Context context = getApplicationContext();

		// 清除凭据
		for (int i = 0; i < CredentialKeys.keys.length; i++) {
			// Values are overwritten with empty strings rather than removed, on every creation of
			// this screen.
			PrefsUtil.putString(context, CredentialKeys.keys[i], "");
		}
		rootLayout = (RelativeLayout) findViewById(R.id.rlt);
		phoneButton = (Button) findViewById(R.id.gophone);
		phoneButton.setOnClickListener(new ContactAppClickListener(this));
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		viewPager = (ViewPager) findViewById(R.id.first_vpager);

		loginButton = (Button) findViewById(R.id.btn_in);
		registerButton = (Button) findViewById(R.id.btn_regist);

		// There are exactly three pages, and the dot loop below takes its count from this array,
		// so adding a page here also adds a dot.
		imageViews = new ImageView[3];

		LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
				RadioGroup.LayoutParams.FILL_PARENT,
				RadioGroup.LayoutParams.FILL_PARENT);

		imageViews[0] = new ImageView(this);
		imageViews[0].setLayoutParams(vParams);
		imageViews[0].setImageResource(R.drawable.yd1);

		imageViews[1] = new ImageView(this);
		imageViews[1].setLayoutParams(vParams);
		imageViews[1].setImageResource(R.drawable.yd2);

		imageViews[2] = new ImageView(this);
		imageViews[2].setLayoutParams(vParams);
		imageViews[2].setImageResource(R.drawable.yd3);
		// Only the last page has a click listener.
		imageViews[2].setOnClickListener(new OpenVideoClickListener(this));

		for (int i = 0; i < imageViews.length; i++) {
			imageViews[i].setScaleType(ImageView.ScaleType.FIT_XY);
			DotRadiobtn radioButton = new DotRadiobtn(getApplicationContext(),
					14.0f, R.drawable.rbt_point_home);
			// Each dot's view id equals its page index, 0 to 2, which lets radioGroup.check(0)
			// select the first dot.
			radioButton.setId(i);
			radioGroup.addView(radioButton);
		}

		radioGroup.check(0);
		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		loginButton.setOnClickListener(new GuideSkipClickListener(this));

		registerButton.setOnClickListener(new OpenRegisterClickListener(this));

		// The response is delivered to this activity's request callbacks below.
		ApiRequests.checkVersion(this, this, 0);
	}

	/**
	 * 进入登录界面
	 */
	void openLogin() {
		Intent intent = new Intent(this, LoginAct.class);
		intent.putExtra("homein", true);
		startActivity(intent);
	}

	@Override
	public void onRequestFailed(ApiRequest t, JsonResult ret) {
		super.onRequestFailed(t, ret);
		// Only failures of request 1 are handled here. busy is cleared and a network error toast
		// is shown.
		switch (t.requestId) {
		case 1:
			busy = false;
			CustomToast.show(this.getApplicationContext(), "登录失败，请检测网络稍候尝试",
					3000);
			break;
		}
	}

	/**
	 * Cleared whenever request 1 finishes, whether it succeeds or fails.
	 */
	boolean busy = false;

	@Override
	public void onRequestSuccess(ApiRequest t, JsonResult ret) {
		super.onRequestSuccess(t, ret);
		switch (t.requestId) {
		case 2:
			try {
				CheckVersion checkv = JsonParser.fromJson(ret.getData(),
						CheckVersion.class);
				if (checkv != null) {
					long lastCheck = PrefsUtil.getLong(getApplicationContext(),
							"lastcheck");
					boolean showIt = false;
					// 86400000 ms is 24 hours. If the last check was 10 hours ago and the update
					// is not forced, showIt stays false; after 25 hours, or for a forced update,
					// it becomes true.
					if (((new Date().getTime()) - lastCheck) < 86400000
							&& !checkv.isForce())
						showIt = false;
					else
						showIt = true;

					// lastcheck is saved only when the dialog is actually shown, so a skipped
					// prompt does not push the next one back.
					if (checkv.isNeedNew() && showIt) {
						GuideApkDownloadClickListener clicker = new GuideApkDownloadClickListener(
								this, checkv);
						Dialog_update dialog = new Dialog_update(this, clicker,
								null, checkv.getName(), checkv
										.getUpdateContent(), getResources()
										.getString(R.string.update_now),
								getResources().getString(R.string.update_later),
								checkv.isForce());
						dialog.show();
						PrefsUtil
								.putLong(getApplicationContext(),
										"lastcheck",
										(new Date().getTime()));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:
			busy = false;
			try {
				User user = JsonParser.fromJson(ret.getData(), User.class);
				if (user != null) {
					// The parsed user is loaded into the shared instance through copy before home
					// opens. A null parse result opens nothing.
					User.getInstanse().copy(user);
					startActivity(new Intent(this, ActivityGroup_Home.class));
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			break;

		}

	}

}

/*
 * Runs the settings screen. Two check boxes mirror the preference keys SETTING_MSG (default on)
 * and SETTING_WIFI (default off): onResume loads them and onCheckedChanged writes them back.
 * Clicks open a logout confirmation dialog, a clear-cache prompt, the about page in
 * WebAct_TitleBack, or a version check. The check's reply comes back through onRequestSuccess,
 * which shows either an update dialog or a toast.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.Models.CheckVersion;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.storage.PrefsUtil;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.views.Dialog_normal;
import com.bribedor.milangang.views.Dialog_update;
import com.bribedor.milangang.views.PromptDialog;

import org.json.JSONException;

public class SettingAct extends Act_TitleBack implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	TextView cacheText, aboutText, versionText;
	CheckBox msgCheckBox, dataSaveCheckBox;
	Button logoutButton;
	PromptDialog clearCachePrompt;

	@Override
	public final void initView() {
		setContentView(R.layout.act_setting);
		msgCheckBox = (CheckBox) findViewById(R.id.setting_cb_msg);
		dataSaveCheckBox = (CheckBox) findViewById(R.id.setting_cb_liuliang);
		cacheText = (TextView) findViewById(R.id.setting_tv_huancun);
		aboutText = (TextView) findViewById(R.id.setting_tv_about);
		versionText = (TextView) findViewById(R.id.setting_tv_version);
		logoutButton = (Button) findViewById(R.id.setting_btn_loginout);

	}

	@Override
	public final void initData(Bundle savedInstanceState) {

		setTitle(R.string.title_setting);
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {
		msgCheckBox.setOnCheckedChangeListener(this);
		dataSaveCheckBox.setOnCheckedChangeListener(this);
		cacheText.setOnClickListener(this);
		aboutText.setOnClickListener(this);
		versionText.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Listeners are attached in initEvents before this runs, so setChecked triggers
		// onCheckedChanged whenever the stored value differs from the box's state, and that writes
		// the same value back.
		msgCheckBox.setChecked(PrefsUtil.getBoolean(this, "SETTING_MSG", true));//默认开启
		dataSaveCheckBox.setChecked(PrefsUtil.getBoolean(this, "SETTING_WIFI", false));//默认关闭
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		// Only requestId 2 is handled; a null CheckVersion is ignored without a message.
		if (2 == request.requestId) {
			try {
				CheckVersion cv = JsonParser.fromJson(result.getData(), CheckVersion.class);

					if (cv != null) {
						// The update dialog gets cv's name, update text and force flag, and
						// ApkDownloadClickListener receives cv for the download.
						if (cv.isNeedNew()) {
							//创建对话框
							new Dialog_update(this, new ApkDownloadClickListener(this, cv), null, cv.getName(),
									cv.getUpdateContent(), getResources().getString(R.string.update_now),
									getResources().getString(R.string.update_later), cv.isForce()).show();
						} else {
							CustomToast.show(getApplicationContext(), "当前已经是最新版本", Toast.LENGTH_LONG);
						}
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}  
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.setting_cb_msg:
			PrefsUtil.putBoolean(getApplicationContext(), "SETTING_MSG", isChecked);
			break;
		case R.id.setting_cb_liuliang:
			PrefsUtil.putBoolean(getApplicationContext(), "SETTING_WIFI", isChecked);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.setting_btn_loginout:
			new Dialog_normal(SettingAct.this, new LogoutClickListener(this), null,
					"确定要退出悦购客户端吗？", null, "退 出", "取 消").show();
			break;
		case R.id.setting_tv_huancun:
			// The prompt is built on the first click and reused on later ones.
			if(clearCachePrompt==null){
				clearCachePrompt=new PromptDialog(this);
				clearCachePrompt.setMTitle("是否确定清除缓存？");
				clearCachePrompt.setOnClickListerner(new ClearCacheClickListener(this));
			}
			clearCachePrompt.show();
			 
			break;
		case R.id.setting_tv_about:
			// The host matches the pattern in WebAct_TitleBack.appendAuthParams, and the URL
			// already has a query containing username and password, so only "&os=1" is appended
			// there.
			String aboutUrl = "http://appapi.mallapp.example/about.html?username="+PrefsUtil.getString(this, "username1")+"&password="+PrefsUtil.getString(this, "password1");
			WebAct_TitleBack.open(this, aboutUrl);
			break;
		case R.id.setting_tv_version:
			ApiRequests.checkVersion(this, this, 1);
			break;
		}
		
	}
	
	/**
	 * The field initializer runs when the activity object is constructed, before any lifecycle
	 * callback.
	 */
	Handler handler  = new CacheClearHandler(this);
}

/*
 * Runs the two-step secure-phone setup screen: the registered phone comes from the
 * SecurityAccountModel intent extra, or from a server request when that extra lacks it. Clicks
 * send requests through ApiRequests, each tagged with a requestId: 0 asks for a captcha for the
 * registered phone, 2 asks for one for the typed secure phone, and setSecureMobile submits the
 * result. onRequestSuccess dispatches on these ids. Id 1 swaps the step-one layout for step two,
 * id 3 broadcasts "phoneOk" and closes, and id 4 fills in the registered phone. The fields
 * phoneNumber, verifyCode, captchaSent and token are filled by clicks and read when the user
 * saves.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.Models.SecurityAccountModel;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.util.ValidationUtil;
import com.bribedor.milangang.views.CountDownButton;

import org.json.JSONException;

/**
 * 
* Title: SecurityPhoneActivity.java 
* Description: 安全手机
 */
public class SecurityPhoneActivity extends Act_TitleBack implements View.OnClickListener {

	private TextView registerPhoneText;
	private EditText securityPhoneEdit;
	private EditText securityCaptchaEdit;
	private Button nextButton;
	private Button saveButton;
	private LinearLayout stepOneLayout;
	private LinearLayout stepTwoLayout;
	CountDownButton registerCaptchaButton;
	EditText registerCaptchaEdit;
	CountDownButton securityCaptchaButton;
	/**
	 * captchaRequested is set once the registered-phone captcha is asked for; captchaSent must be
	 * true before a save request is sent.
	 */
	boolean captchaRequested = false;
	boolean captchaSent = false;
	String token = null; //校验安全手机时提交的token
	private SecurityAccountModel securityAccount;
	private String verifyCode =null; //安全手机号码验证码
	private String phoneNumber =null; //安全手机号码
	
	
	@Override
	public final void initView() {
		setContentView(R.layout.act_securityphone);
		setTitleText("安全手机设置");
		nextButton = (Button) findViewById(R.id.btn_phone_next);
		stepOneLayout = (LinearLayout) findViewById(R.id.layout_phone_stepone);
		stepTwoLayout = (LinearLayout)findViewById(R.id.layout_phone_steptwo);
		registerPhoneText = (TextView) findViewById(R.id.tv_securityphone_registerphone);
		registerCaptchaButton = (CountDownButton) findViewById(R.id.btn_securityphone_getcaptha);
		registerCaptchaEdit = (EditText) findViewById(R.id.et_securityphone_registerphone_captha);
		securityPhoneEdit = (EditText) findViewById(R.id.et_securityphone_securityphone);
		securityCaptchaEdit = (EditText) findViewById(R.id.et_securityphone_securityphone_captha);
		securityCaptchaButton = (CountDownButton) findViewById(R.id.btn_securityphone_getsecurityphone_captha);
		saveButton = (Button) findViewById(R.id.btn_save_securityphone);
		// securityAccount is null when the extra is absent; initData handles that case by fetching
		// the account.
		securityAccount = (SecurityAccountModel) getIntent().getSerializableExtra("SecurityAccountModel");
		
	}


	@Override
	public final void initData(Bundle savedInstanceState) {
		
		// Shows the registered phone directly when the intent carried one; otherwise it asks for
		// the account with requestId 4 and shows the phone later in onRequestSuccess.
		if (securityAccount != null && !NumberFormatUtil.isNullOrEmpty(securityAccount.getRegisterPhone())) {
			registerPhoneText.setText(securityAccount.getRegisterPhone());
		} else {
			ApiRequests.getSecurityAccountViewModel(SecurityPhoneActivity.this, 4);
		}
		
		
	}


	@Override
	public final void initEvents(Bundle savedInstanceState) {
		// The next button has its own listener, while the captcha and save buttons share onClick,
		// which branches on the view id.
		nextButton.setOnClickListener(new SendCodeClickListener(this));
		registerCaptchaButton.setOnClickListener(this);
		registerCaptchaButton.setOnCountDownListener(new CodeButtonCountDownListener(this));
		securityCaptchaButton.setOnClickListener(this);
		securityCaptchaButton.setOnCountDownListener(new SecurityCaptchaCountDownListener(this));
		saveButton.setOnClickListener(this);
	}
	
	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		// Ids 0 and 2 (captcha sends) need no UI change here because their button countdowns
		// already started on click.
		if (request.requestId == 0) {
			 
		} else if (request.requestId == 1) {
			stepOneLayout.setVisibility(View.GONE);
			registerCaptchaButton.setVisibility(View.GONE);
			stepTwoLayout.setVisibility(View.VISIBLE);
		}else if (request.requestId == 2) {
			
		} else if (request.requestId == 3) {
			sendBroadcast(new Intent("phoneOk"));
			CustomToast.show(SecurityPhoneActivity.this, "安全手机设置成功", Toast.LENGTH_SHORT);
			finish();
		} else if (request.requestId == 4) {
			try {
				// fromJson assigns only on success, so a JSONException keeps the previous
				// securityAccount and leaves the text unchanged.
				securityAccount = JsonParser.fromJson(result.getData(), SecurityAccountModel.class);
				if (securityAccount != null && !NumberFormatUtil.isNullOrEmpty(securityAccount.getRegisterPhone())) {
					registerPhoneText.setText(securityAccount.getRegisterPhone());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}			
	}

	@Override
	public void onClick(View v) {
		// A sub-account (getIsAdmin() == 0) is turned away on any click, before any request is
		// sent.
		if (User.getInstanse().getIsAdmin() == 0) {
			CustomToast.show(this, "子账号暂时不能设置安全手机", Toast.LENGTH_SHORT);
			finish();
			return;
		}
		// These are separate ifs, not else-ifs, but each tests a different view id, so at most one
		// branch runs per click.
		if (v.getId() == R.id.btn_securityphone_getcaptha) {
			captchaRequested = true;
			// The 10-count countdown starts before the request is sent, whatever the request's
			// outcome.
			registerCaptchaButton.setCount(10);
			registerCaptchaButton.Run();
			ApiRequests.getCaptcha("1", "", "", this , 0);
		}

		if (v.getId() == R.id.btn_securityphone_getsecurityphone_captha) {
			// The secure phone must be non-empty and pass ValidationUtil.isPhoneNumber before a
			// captcha is sent to it with requestId 2.
			phoneNumber = securityPhoneEdit.getText().toString();
			if (NumberFormatUtil.isNullOrEmpty(phoneNumber)) {
				CustomToast.show(this, "安全手机号不能为空", Toast.LENGTH_SHORT);
				return;
			} else {
				if (!ValidationUtil.isPhoneNumber(phoneNumber)) {
					CustomToast.show(this, "安全手机号格式不正确", Toast.LENGTH_SHORT);
					return;
				}
			}
			securityCaptchaButton.setCount(10);
			securityCaptchaButton.Run();
			ApiRequests.getCaptcha("2", "", phoneNumber, this , 2);
		}

		if (v.getId() == R.id.btn_save_securityphone) {
			// The phone is read again at save time because the user may edit it after requesting
			// the captcha.
			phoneNumber = securityPhoneEdit.getText().toString();
			if (NumberFormatUtil.isNullOrEmpty(phoneNumber)) {
				CustomToast.show(this, "安全手机号不能为空", Toast.LENGTH_SHORT);
				return;
			} else {
				if (!ValidationUtil.isPhoneNumber(phoneNumber)) {
					CustomToast.show(this, "安全手机号格式不正确", Toast.LENGTH_SHORT);
					return;
				}
			}
			// Save checks run in order: phone present, phone valid, captcha obtained, code
			// non-empty. Only then does setSecureMobile send phone, code and token.
			if (!captchaSent) {
				CustomToast.show(this, "您尚未获取安全手机验证码", Toast.LENGTH_SHORT);
				return;
			}
			verifyCode = securityCaptchaEdit.getText().toString();
			if (NumberFormatUtil.isNullOrEmpty(verifyCode)) {
				CustomToast.show(this, "验证码不能为空", Toast.LENGTH_SHORT);
				return;
			} else {
				ApiRequests.setSecureMobile("2", phoneNumber, verifyCode, token, this);
			}
		}
	}

}

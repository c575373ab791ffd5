/*
 * Sets or changes the user's payment password after checking the form locally. The
 * SecurityAccountModel extra decides whether an old password is required; if it is absent,
 * initData fetches it with requestId 2 and the reply updates the old-password field. The captcha
 * button has its own listeners, and the save button runs onClick's checks before calling
 * modifyPayPassword. A requestId 1 reply counts as a saved password: it broadcasts passwordOk,
 * shows a toast and closes the screen.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bribedor.milangang.Models.SecurityAccountModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.CountDownButton;

import org.json.JSONException;

public class PayPasswordActivity extends Act_TitleBack implements View.OnClickListener {

	CountDownButton captchaButton;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private EditText captchaEdit;
	private Button saveButton;
	private SecurityAccountModel securityAccount;
	private String oldPassword;
	private String newPassword;
	private String confirmPassword;
	private String captcha;

	@Override
	public final void initView() {
		setContentView(R.layout.act_paypassword);
		setTitleText("支付密码设置");
		Intent intent = getIntent();
		securityAccount = (SecurityAccountModel) intent.getSerializableExtra("SecurityAccountModel");
		captchaButton = (CountDownButton) findViewById(R.id.btn_getpaypasswordcaptha);
		oldPasswordEdit = (EditText) findViewById(R.id.et_old_paypassword);
		// The old password is asked for only when a pay password is already set; a missing model
		// hides the field until the requestId 2 reply arrives.
		if (securityAccount != null && securityAccount.getIsSetPayPassword()) {
			oldPasswordEdit.setVisibility(View.VISIBLE);
		} else {
			oldPasswordEdit.setVisibility(View.GONE);
		}
		newPasswordEdit = (EditText) findViewById(R.id.et_new_paypassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_new_confirmpaypassword);
		captchaEdit = (EditText) findViewById(R.id.et_paypasswordcaptha);
		saveButton = (Button) findViewById(R.id.btn_savepaypassworld);
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
		if (securityAccount == null) {
			ApiRequests.getSecurityAccountViewModel(this, 2);
		}
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {
		captchaButton.setOnClickListener(new SendSmsClickListener(this));
		captchaButton.setOnCountDownListener(new CountDownListener(this));
		saveButton.setOnClickListener(this);
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result);
		if (request.requestId == 1) {
			sendBroadcast(new Intent("passwordOk"));
			CustomToast.show(this, "支付密码保存成功", Toast.LENGTH_SHORT);
			finish();
		} else if (request.requestId == 2) {
			try {
				securityAccount = JsonParser.fromJson(result.getData(), SecurityAccountModel.class);
				// A null model from the reply hides the old-password field, and saving then skips
				// the old-password check.
				oldPasswordEdit.setVisibility(securityAccount != null && securityAccount.getIsSetPayPassword() ? View.VISIBLE : View.GONE);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// All four fields are read on every click, before the id is checked.
		oldPassword = oldPasswordEdit.getText().toString();
		newPassword = newPasswordEdit.getText().toString();
		confirmPassword = confirmPasswordEdit.getText().toString();
		captcha = captchaEdit.getText().toString();
		switch (id) {
		case R.id.btn_getpaypasswordcaptha:

			break;

		case R.id.btn_savepaypassworld:
			// Checks run in a fixed order and stop at the first failure with a toast: old password
			// (only if one is set), then new, confirm, match and captcha. For example, new 123456
			// with confirm 123465 stops at the match check and sends nothing.
			if (securityAccount != null && securityAccount.getIsSetPayPassword()) {
				if (NumberFormatUtil.isNullOrEmpty(oldPassword)) {
					CustomToast.show(this, "旧支付密码不能为空", Toast.LENGTH_SHORT);
					return;
				}
			}
			if (NumberFormatUtil.isNullOrEmpty(newPassword)) {
				CustomToast.show(this, "新支付密码不能为空", Toast.LENGTH_SHORT);
				return;
			} else if (NumberFormatUtil.isNullOrEmpty(confirmPassword)) {
				CustomToast.show(this, "确认支付密码不能为空", Toast.LENGTH_SHORT);
				return;
			} else if (!newPassword.equals(confirmPassword)) {
				CustomToast.show(this, "确认支付密码与支付密码不同", Toast.LENGTH_SHORT);
				return;
			} else if (NumberFormatUtil.isNullOrEmpty(captcha)) {
				CustomToast.show(this, "验证码不能为空", Toast.LENGTH_SHORT);
				return;
			} else {
				// All three password values and the captcha are sent, including confirmPassword
				// even though it already equals newPassword.
				ApiRequests.modifyPayPassword(oldPassword, newPassword, confirmPassword, captcha, this);
			}
			break;
		}
	}

}

/*
 * Runs the first page of phone registration: it validates the number, starts a 60-second countdown
 * on the code button, and chains server requests whose success moves the host to its next page.
 * The countdown, phone field and agreement listeners all call updateButtonState. As a result the
 * button is enabled only while the number has 11 characters, the agreement is ticked and the count
 * is zero. The number is stored on the host both when the code is requested and again after the
 * final success.
 */
package com.bribedor.milangang.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.R;
import com.bribedor.milangang.acts.RegistViewPageFragmentAct;
import com.bribedor.milangang.acts.WebAct_TitleBack;
import com.bribedor.milangang.base.BaseFragment;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.CountDownButton;

import java.util.regex.Pattern;

public final class RegistPhoneFragment extends BaseFragment implements
		View.OnClickListener {
	RegistViewPageFragmentAct host;
	EditText phoneInput;
	CountDownButton codeButton;
	CheckBox agreeCheckBox;
	TextView agreeText;

	public RegistPhoneFragment(RegistViewPageFragmentAct host) {
		this.host = host;
	}

	@Override
	protected final void initData() {
		layoutId = R.layout.fragment_regist1;
	}

	@Override
	protected final void initView() {
		phoneInput = (EditText) findViewById(R.id.regist_et_phone);
		codeButton = (CountDownButton) findViewById(R.id.regist_btn_getma);
		agreeCheckBox = (CheckBox) findViewById(R.id.regist_cb_agree);
		agreeText = (TextView) findViewById(R.id.regist_tv_agree);
		agreeText.setOnClickListener(this);
	}

	@Override
	protected final void initEvents() {
		codeButton.setOnClickListener(this);
		// Starting at count 0 lets updateButtonState enable the button as soon as the other two
		// conditions hold.
		codeButton.setCount(0);
		codeButton.setOnCountDownListener(new RegistCountDownListener(this));
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckListener(this));
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.regist_btn_getma:
			String phoneNum = phoneInput.getText().toString();
			if (NumberFormatUtil.isNullOrEmpty(phoneNum)) {
				CustomToast.show(this.activity, "手机号码不能为空",
						Toast.LENGTH_LONG);
				return;
			}
			// Accepts exactly 11 digits starting with 1, e.g. 10000000000; twelve digits or a
			// leading 2 fail.
			Pattern regexPhone = Pattern.compile("(^1[0-9]\\d{9}$)");
			boolean isPhone = regexPhone.matcher(phoneNum).matches();
			if (!isPhone) {
				CustomToast
						.show(this.activity, "请输入正确的手机号码", Toast.LENGTH_LONG);
				return;
			}
			// A non-zero count keeps updateButtonState from enabling the button until the
			// countdown finishes.
			codeButton.setCount(60);
			codeButton.Run();
			host.phone = phoneNum;
			ApiRequests.checkUsername(phoneNum, this, this);
			break;
		case R.id.regist_tv_agree:
			WebAct_TitleBack.open(this.activity, "http://m.mall.example/AgreementApp.html");
			break;
		default:
			break;
		}
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult data) {
		super.onRequestSuccess(request, data);
		// Success of request id 1 leads on to sending the SMS code; success of id 2 stores the
		// current field text and shows page 1 of the host.
		if (request.requestId == 1) {
			ApiRequests.sendSmsValidCode(host.phone, this, this);
		} else if (request.requestId == 2) {
			host.phone = phoneInput.getText().toString();
			host.showPage(1);
		}
	}

	/**
	 * Only the length is checked here; the digit pattern is checked on click.
	 */
	final void updateButtonState() {
		if (phoneInput.getText().toString().length() == 11
				&& agreeCheckBox.isChecked() && codeButton.getCount() == 0) {
			codeButton.setEnabled(true);
		} else {
			codeButton.setEnabled(false);
		}
	}

}

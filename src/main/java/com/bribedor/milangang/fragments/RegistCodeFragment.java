/*
 * Registration step that checks the SMS code. The submit button is enabled only when the field
 * holds exactly six characters. A click stores the code on the host activity and sends it with the
 * host's phone number, and a successful reply to request 1 moves the host to page 2.
 */
package com.bribedor.milangang.fragments;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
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

public final class RegistCodeFragment extends BaseFragment implements OnClickListener {

	/**
	 * The host activity carries the phone, code and password that the registration steps share.
	 */
	public RegistCodeFragment(RegistViewPageFragmentAct host) {
		this.host = host;
	}
	RegistViewPageFragmentAct host;
	EditText codeEdit;
	Button submitButton;
	@Override
	protected final void initData() {
	layoutId = R.layout.fragment_regist2;
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult jsonResult) {
		super.onRequestSuccess(request, jsonResult);
		if (request.requestId == 1) {
			host.showPage(2);
		}
	}

	@Override
	protected final void initView() {
		codeEdit = (EditText) findViewById(R.id.regist_et_code);
		submitButton = (Button) findViewById(R.id.regist_btn_submitma);
	}

	@Override
	protected final void initEvents() {
		submitButton.setOnClickListener(this);
		codeEdit.addTextChangedListener(new RegistCodeWatcher(this));	
	}
	final void updateSubmitState() {
		// Exactly 6 characters enable submit; five or seven disable it.
		if (codeEdit.getText().toString().length() == 6)
			submitButton.setEnabled(true);
		else
			submitButton.setEnabled(false);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// Opens the agreement page in a web activity.
		case R.id.regist_tv_agree:
			WebAct_TitleBack.open(activity, "http://m.shop.example/AgreementApp.html");
			break;
		case R.id.regist_btn_submitma:
			// 校验短信验证码
			String code = codeEdit.getText().toString();
			if ( NumberFormatUtil.isNullOrEmpty(code) ) {
				CustomToast.show(activity, "手机短信验证码不能为空", Toast.LENGTH_LONG);
				break;
			}
			// The code is kept on the host before the check, since the password step sends
			// host.code with the registration.
			host.code = code;
			ApiRequests.checkSmsValidCode(host.phone, code, this, this);
			break;
		default:
			break;
		}
	}

}

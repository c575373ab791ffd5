/*
 * Final registration step that takes the password, creates the account and signs the user in. A
 * click checks that both fields are filled and equal, stores the password on the host and submits
 * phone, code and password. Success on request 1 triggers a login as request 2, and the login
 * reply saves the user before the host is told registration succeeded. Only the first field's
 * length enables the button.
 */
package com.bribedor.milangang.fragments;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.acts.RegistViewPageFragmentAct;
import com.bribedor.milangang.base.BaseFragment;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;

import org.json.JSONException;

public final class RegistPasswordFragment extends BaseFragment implements
		OnClickListener {

	RegistViewPageFragmentAct host;

	Button registerButton;

	public RegistPasswordFragment(RegistViewPageFragmentAct host) {
		this.host = host;
	}

	@Override
	protected final void initData() {
		layoutId = R.layout.fragment_regist3;
	}

	EditText passwordEdit, confirmEdit;

	@Override
	public final void onRequestSuccess(ApiRequest request,
			JsonResult jsonResult) {
		super.onRequestSuccess(request, jsonResult);
		if (request.requestId == 1) {
			// Registration accepted: log in with the same phone and password, tagged as request 2.
			ApiRequests.login(host.phone, host.password, this, 2, this, 1);
		} else if (request.requestId == 2) {
			try {
				// The parsed user is copied into the shared User instance and saved with the
				// password.
				User user = JsonParser.fromJson(jsonResult.getData(), User.class);
				if (null != user) {
					User.getInstanse().copy(user);
					User.getInstanse().save(activity.getApplicationContext(), host.password);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs after the login reply even when parsing fails or yields no user.
			host.onRegisterSuccess();
		}
	}

	@Override
	protected final void initView() {
		passwordEdit = (EditText) findViewById(R.id.regist_et_pass1);
		confirmEdit = (EditText) findViewById(R.id.regist_et_pass2);
		registerButton = (Button) findViewById(R.id.regist_btn_regist);
	}

	@Override
	protected final void initEvents() {
		registerButton.setOnClickListener(this);
		passwordEdit.addTextChangedListener(new RegistPasswordWatcher(this));
	}

	final void updateSubmitState() {
		// Six or more characters enable the button; only the first field is watched, so the
		// confirm field never changes it.
		if (passwordEdit.getText().toString().length() >= 6)
			registerButton.setEnabled(true);
		else
			registerButton.setEnabled(false);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.regist_btn_regist:

			String pwd = passwordEdit.getText().toString();
			String pwd2 = confirmEdit.getText().toString();

			boolean flag = true;

			// Empty fields are reported first; a mismatch is checked only when both are filled.
			if (NumberFormatUtil.isNullOrEmpty(pwd)
					|| NumberFormatUtil.isNullOrEmpty(pwd2)) {
				flag = false;
				CustomToast.show(activity, "密码不能为空", Toast.LENGTH_LONG);
			} else {
				if (!pwd.equals(pwd2)) {
					flag = false;
					CustomToast.show(activity, "两次密码输入不一致", Toast.LENGTH_LONG);
				}
			}
			// Nothing is sent unless both checks passed.
			if (flag) {
				host.password = passwordEdit.getText().toString();
				ApiRequests.submitRegister(host.phone, host.code, host.password, this,
						this);
			}
			break;
		default:
			break;
		}
	}

}

/*
 * Screen for changing the phone number that gets SMS notifications. The current number comes from
 * a SecurityAccountModel passed in the intent extras. The user types a new number and asks for a
 * code, which is sent as requestId 0 while the button counts down. The user then submits the code
 * with the number. When the reply arrives as requestId 1, the screen shows the new number masked,
 * shows a toast and closes.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.Models.SecurityAccountModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.util.ValidationUtil;
import com.bribedor.milangang.views.CountDownButton;

/**
 * 消息通知手机设置
 */
public class NotifyPhoneActivity extends Act_TitleBack implements View.OnClickListener {
	private SecurityAccountModel securityAccount;
	private TextView phoneTextView;
	private EditText newPhoneEdit;//新的手机号
	private EditText captchaEdit;//验证码
	CountDownButton  captchaButton;//验证发送按钮
	private Button  resetButton;//完成按钮
	/**
	 * Read again from the text field at the start of every click. The number shown on success is
	 * therefore the one present at the last tap.
	 */
	private String newPhone;
	
	// 初始化布局
	@Override
	public final void initView() {
		setContentView(R.layout.act_notifyphone);
		
		
		setTitleText("消息通知手机设置");
		getIntent().getExtras();
		securityAccount = (SecurityAccountModel) getIntent()
				.getSerializableExtra("SecurityAccountModel");
		phoneTextView = (TextView) findViewById(R.id.tv_notifyphone);
		newPhoneEdit = (EditText) findViewById(R.id.et_new_notifyphone);
		captchaEdit = (EditText) findViewById(R.id.et_notifyphone_captha);
		captchaButton = (CountDownButton) findViewById(R.id.btn_getnotifyphonecaptha);
		resetButton = (Button) findViewById(R.id.btn_resetSMSMobile);
		
	}

	// 绑定初始化数据
	@Override
	public final void initData(Bundle savedInstanceState) {
		// The label keeps its layout text when no model was passed or the model has no mobile
		// number.
		if (null != securityAccount
				&& !NumberFormatUtil.isNullOrEmpty(securityAccount
						.getMobile())) {
			phoneTextView.setText(securityAccount
					.getMobile());
		}

	}

	// 初始化事件
	@Override
	public final void initEvents(Bundle savedInstanceState) {
		captchaButton.setOnClickListener(this);
		captchaButton.setOnCountDownListener(new NotifyCountDownListener(this));
		resetButton.setOnClickListener(this);

	}

	// 请求成功后事件通知
	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result);
		switch (request.requestId) {
		case 0:
			break;
		case 1:
			if (!NumberFormatUtil.isNullOrEmpty(newPhone)) {
				// Keeps everything from index 7 on. An 11-digit number such as 13812345678 is
				// shown as *******5678.
				phoneTextView.setText("*******"+newPhone.substring(7, newPhone.length()));
				CustomToast.show(this, "短信通知手机号设置成功",
						Toast.LENGTH_SHORT);
				finish();
			}
			
			break;
		}

	}

	// ---------点击事件-------
	@Override
	public void onClick(View v) {
		newPhone = newPhoneEdit.getEditableText().toString();
		String captcha = captchaEdit.getText().toString();
		if (v.getId() == R.id.btn_getnotifyphonecaptha) {
			if (NumberFormatUtil.isNullOrEmpty(newPhone)) {
				CustomToast.show(this, "消息通知手机号不能为空",
						Toast.LENGTH_SHORT);
			} else if(!ValidationUtil.isPhoneNumber(newPhone)){
				CustomToast.show(this, "消息通知手机号格式不正确",
						Toast.LENGTH_SHORT);
			} else {
				// The count starts before the request is sent, so the button is locked for the
				// 10-count even if the code request fails.
				captchaButton.setCount(10);
				captchaButton.Run();//开始按钮倒计时
				ApiRequests.getCaptcha("0", "resetphone", newPhone,
						this, 0);
			}
		}else if(v.getId() == R.id.btn_resetSMSMobile){
			// The same checks as for requesting a code are repeated here, because the field may
			// have been edited after the code was sent.
			if (NumberFormatUtil.isNullOrEmpty(newPhone)) {
				CustomToast.show(this, "消息通知手机号不能为空",
						Toast.LENGTH_SHORT);
			} else if(!ValidationUtil.isPhoneNumber(newPhone)){
				CustomToast.show(this, "消息通知手机号格式不正确",
						Toast.LENGTH_SHORT);
			} else if (NumberFormatUtil.isNullOrEmpty(captcha)) {
				CustomToast.show(this, "验证码不能为空",
						Toast.LENGTH_SHORT);
			} else {
				//请求验证
				ApiRequests.setSmsMobile(captcha, newPhone, this);
			}
			
		}

	}
}

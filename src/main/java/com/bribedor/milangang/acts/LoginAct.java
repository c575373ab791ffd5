/*
 * Login screen with two layouts. If a password is stored, initView shows an animated loading
 * screen and logs in at once (loginMode 0). Otherwise, or once that automatic attempt fails, it
 * shows the username and password form (loginMode 1). Both paths send the login as requestId 1,
 * and the reply handlers save the user, set RESULT_OK and finish. A registration that ends with
 * RESULT_OK also finishes this screen as logged in.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.storage.PrefsUtil;
import com.bribedor.milangang.util.CustomToast;

import org.json.JSONException;

public class LoginAct extends Act_TitleBack implements View.OnClickListener {

	// 组件views define
	EditText usernameEdit;
	EditText passwordEdit;
	Button loginButton;
	Button registButton;

	Button phoneLoginButton; // 手机验证码登陆
	/**
	 * Besides picking the layout, the mode decides the fallback: only mode 0 switches to the form
	 * when a login fails.
	 */
	int loginMode; // 登陆模式，1为密码登陆，0为自动登陆（用于显示不同的布局界面）
	/**
	 * Set before a manual request and cleared in both reply handlers. Taps on the login button are
	 * ignored in between.
	 */
	boolean loggingIn = false; // 是否正在登陆中中。防止用户快速点击导致多次发起登陆请求
	/**
	 * Whatever is here when the reply arrives is saved with the user. It is the stored password
	 * for auto-login and the typed one for manual login.
	 */
	String savedPassword = ""; // 刚刚登陆过的密码
	String savedUsername = ""; // 刚刚保存过的用户名

	/**
	 * Can run twice: first from initView, and again after a failed auto-login. It reloads the
	 * layout and looks up all views and listeners again, so the old view references are replaced.
	 */
	private void showLoginForm() {
		loginMode = 1; // 显示的是用户名+密码登陆界面
		setContentView(R.layout.act_login);
		topView.setVisibility(View.VISIBLE);
		topView.findViewById(R.id.btn_menu).setVisibility(View.GONE);
		setTitleText("用户登录");
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		usernameEdit = (EditText) findViewById(R.id.login_et_username);
		passwordEdit = (EditText) findViewById(R.id.login_et_password);
		loginButton = (Button) findViewById(R.id.login_btn_login);
		loginButton.setOnClickListener(this);

		findViewById(R.id.btn_test).setOnClickListener(this);
		initLoadingView(R.layout.loading); // 初始化加载布局
		// 短信登陆
		phoneLoginButton = ((Button) findViewById(R.id.gophone));
		phoneLoginButton.setOnClickListener(new LoginContactClickListener(this));
		// 注册
		registButton = (Button) findViewById(R.id.btn_regist);
		registButton.setOnClickListener(this);
	}

	/**
	 * Only works in form mode, because the text fields exist only in that layout. The password
	 * field is always cleared, so coming back to the screen never shows an old password.
	 */
	private void fillSavedUsername() {
		// 如果当前是切换界面，显示之前登录过的username
		if (loginMode == 1) {
			savedUsername = PrefsUtil.getString(getApplicationContext(),
					"username1");// 获取用户名
			if (!TextUtils.isEmpty(savedUsername)) {
				usernameEdit.setText(savedUsername);// 设置用户名
			} else {
				usernameEdit.setText("");
			}
			passwordEdit.setText("");
		}
	}

	@Override
	public final void initView() {

		Log.d("sqc", "login");
		// 初始化登陆参数
		savedUsername = PrefsUtil.getString(getApplicationContext(),
				"username1");// 获取用户名
		savedPassword = PrefsUtil.getString(getApplicationContext(),
				"password1");// 获取密码
		// An empty stored password, for example after HomeAct cleared it on a failed login, goes
		// straight to the manual form.
		if (TextUtils.isEmpty(savedPassword)) { // 用户名+密码登陆
			showLoginForm();
		} else{// 自动登陆
			loginMode = 0;
			setContentView(R.layout.loginloading);
			topView.setVisibility(View.GONE);
			ImageView imageView = (ImageView) findViewById(R.id.imgloading);
			AnimationDrawable anim = (AnimationDrawable) imageView
					.getDrawable();
			if (anim != null && !anim.isRunning()) {
				// 如果没有start过或者已经结束
				anim.stop();
				anim.start();
			}
			
			// The stored username and password are sent with no user input. The reply is handled
			// by the requestId 1 cases below.
			ApiRequests.login(savedUsername, savedPassword, this,
					1, this, 0);
			
		}
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
		fillSavedUsername();
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result);
		switch (request.requestId) {
		case 1:
			loggingIn = false;// 再次允许点击登陆按钮
			try {
				User user = JsonParser.fromJson(result.getData(),
						User.class);
				// A null user after parsing counts as a failed login. In mode 0 it falls back to
				// the form; in manual mode the form stays as it is.
				if (null != user) {
					// 设置用户信息
					User.getInstanse().copy(user);
					User.getInstanse().save(getApplicationContext(),
							savedPassword);
					// Only callers that pass "homein" set to true also open the main screen. Other
					// callers get RESULT_OK and continue themselves.
					if (getIntent().getBooleanExtra("homein", false)) { // 从引导页/首页登录，进入主界面
						startActivity(new Intent(this, ActivityGroup_Home.class));
					}
					setResult(RESULT_OK);
					finish();
				} else if (loginMode == 0) { // 自动登录返回的用户数据无法解析，显示手动登录界面
					showLoginForm();
					fillSavedUsername();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;

		}
	}

	@Override
	public final void onRequestFailed(ApiRequest request, JsonResult result) {
		super.onRequestFailed(request, result);
		switch (request.requestId) {
		case 1:
			loggingIn = false;
			// A failed manual login only re-enables the button and leaves the form as it is. Only
			// a failed automatic attempt changes the layout and shows a toast.
			if (loginMode == 0) {

				// 加载中的情况下，自动登录失败，显示手动登录界面
				showLoginForm();
				fillSavedUsername();
				Toast.makeText(getApplicationContext(), "自动登录失败，请尝试手动登录",
						Toast.LENGTH_LONG).show();
			}
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
// 接收注册界面返回的OK码
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is the request code used when registration is opened in onClick. A successful
		// registration counts as logged in, so this screen closes with RESULT_OK too.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			// 请求注册，如果成功直接登陆
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_regist:

				Intent intent = new Intent(LoginAct.this , 
		                RegistViewPageFragmentAct.class);
				startActivityForResult(intent, 100);

				break;
			case R.id.login_btn_login:
				if (!loggingIn) {
					String username = usernameEdit.getText().toString();
					String password = passwordEdit.getText().toString();
					boolean isValid = true;
					if (TextUtils.isEmpty(username)
							|| TextUtils.isEmpty(password)) {
						isValid = false;
						CustomToast
								.show(getApplicationContext(),
										getResources().getString(
												R.string.login_err_null),
										Toast.LENGTH_LONG);
					}

					if (isValid) {
						loggingIn = true;
						// 赋值
						savedPassword = password;
						ApiRequests.login(username, password, this,
								1, this, 1);
					}
				}

				break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the saved username is filled in again and the password field
		// cleared after returning from other screens.
		fillSavedUsername();// 如果用户名不为空，填充用户名
	}

}

/*
 * Runs user registration as three pager pages, one fragment per step. Each fragment receives this
 * activity in its constructor, writes the phone, code and password it collects into the public
 * fields, and calls showPage to move on. onRegisterSuccess returns RESULT_OK to the caller and
 * closes the screen.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bribedor.milangang.R;
import com.bribedor.milangang.base.BaseFragmentActivity;
import com.bribedor.milangang.fragments.RegistCodeFragment;
import com.bribedor.milangang.fragments.RegistPasswordFragment;
import com.bribedor.milangang.fragments.RegistPhoneFragment;
import com.bribedor.milangang.views.ChildViewPager4Regist;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册：三步 (手机号+短信验证码、校验验证码、设置密码)，每步一个 fragment。
 * The pager cannot be dragged; the pages move on with showPage once a step succeeds. The pages
 * share the phone, code and password entered so far through the public fields.
 */
public class RegistViewPageFragmentAct extends BaseFragmentActivity {

	/**
	 * Filled in step by step by the fragments; a later page reads what an earlier page stored.
	 */
	public String phone;
	public String code;
	public String password;

	ChildViewPager4Regist viewPager;
	List<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_regist);
		setTitleText("用户注册");
		viewPager = (ChildViewPager4Regist) findViewById(R.id.regist_viewpager);
		fragments = new ArrayList<Fragment>();
		// The order of this list is the page index showPage uses: phone 0, code 1, password 2.
		fragments.add(new RegistPhoneFragment(this));
		fragments.add(new RegistCodeFragment(this));
		fragments.add(new RegistPasswordFragment(this));
		viewPager.setAdapter(new RegistPagerAdapter(this, getSupportFragmentManager(), fragments));
	}

	/**
	 * 0 phone, 1 code, 2 password.
	 */
	public void showPage(int index) {
		viewPager.setCurrentItem(index);
	}

	/**
	 * The new account is logged in by now (RegistPasswordFragment saved the user). LoginAct and
	 * ActivityGroup_Home wait for RESULT_OK on request 100.
	 */
	public void onRegisterSuccess() {
		// The result is set before finish so the caller receives RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}
}

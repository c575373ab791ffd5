/*
 * Entry screen whose single button hands its click to IndexLoginClickListener.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.widget.Button;

import com.bribedor.milangang.R;
import com.bribedor.milangang.base.BaseActivity;

public class Index4MLG extends BaseActivity{

	Button goInButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_index4mlg);
		
		//进入按钮
		goInButton = (Button) findViewById(R.id.btn_goin);
		goInButton.setOnClickListener(new IndexLoginClickListener(this));
		
	}
	
}

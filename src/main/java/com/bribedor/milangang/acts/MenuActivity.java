/*
 * Full-screen menu that spins, scales and fades its panel in. It offers four buttons (home,
 * category, order, mine) that open ActivityGroup_Home at tab index 0 to 3. The order and mine tabs
 * first pass through CommonUtil.requireUserLogin. When that returns a view, the click is stored in
 * pendingView and replayed after a login that returns request code 100 with RESULT_OK. The buttons
 * start invisible, and the panel's animation has a MenuAnimationListener attached.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_SwipeBack;
import com.bribedor.milangang.util.CommonUtil;

// 展示全部功能模块的菜单
public class MenuActivity extends Act_SwipeBack implements View.OnClickListener {

	/**
	 * The two float arguments are used as the scale pivot, relative to the button itself. For
	 * example (1,1) is the bottom-right corner, so the button grows out of that corner while it
	 * fades in over 800 ms.
	 */
	private static void playScaleAnimation(Button view, float toX, float toY){
		
		AnimationSet set = new  AnimationSet(false);
		ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,Animation.RELATIVE_TO_SELF,toX, Animation.RELATIVE_TO_SELF,toY);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1);//透明转不透明
		set.addAnimation(alphaAnimation);
		set.addAnimation(animation);
		set.setDuration(800);
		view.startAnimation(set);
	}
	
	/**
	 * The pivots (1,1), (0,1), (1,0) and (0,0) make home, category, order and mine grow from the
	 * bottom-right, bottom-left, top-right and top-left corners.
	 */
	final void playButtonAnimations(){
		playScaleAnimation(homeButton, 1, 1);
		playScaleAnimation(cateButton, 0.0f, 1);
		playScaleAnimation(orderButton, 1, 0.0f);
		playScaleAnimation(mineButton, 0.0f, 0.0f);
	}
	View backView;
	LinearLayout menuLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popwindow_subweb_menu);
		backView = findViewById(R.id.menu_back);
		backView.setOnClickListener(this);
		menuLayout = (LinearLayout) findViewById(R.id.llt);
		
		
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1);//透明转不透明
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
		// 1080 degrees is three full turns around the panel's center, slowed toward the end by the
		// decelerate interpolator.
		RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 1080.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new DecelerateInterpolator());
		
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(rotateAnimation);
		animationSet.setDuration(1000);
		menuLayout.startAnimation(animationSet );
		
		animationSet.setAnimationListener(new MenuAnimationListener(this));
		
		homeButton = (Button) findViewById(R.id.home);
		cateButton = (Button) findViewById(R.id.cate);
		orderButton = (Button) findViewById(R.id.order);
		mineButton = (Button) findViewById(R.id.mine);
		
		
		
		homeButton.setOnClickListener(this);
		orderButton.setOnClickListener(this);
		cateButton.setOnClickListener(this);
		mineButton.setOnClickListener(this);
		// The buttons start hidden so they are not shown before their own entry animation.
		homeButton.setVisibility(View.INVISIBLE);
		cateButton.setVisibility(View.INVISIBLE);
		orderButton.setVisibility(View.INVISIBLE);
		mineButton.setVisibility(View.INVISIBLE);
		
		
	}

	View pendingView;
	// 登录成功后重新执行被拦截的点击
	@Override
	 protected void  onActivityResult(final int requestCode, final int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 100 &&resultCode == RESULT_OK){
			// Repeats the stored tap, so after a successful login the user lands on the tab they
			// first chose without tapping again.
			pendingView.performClick();
		}
	}
	@Override
	public void onClick(View v) {
		// The value becomes the "index" extra for ActivityGroup_Home: 0 home, 1 category, 2 order,
		// 3 mine.
		int type = 0;
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			return;
		case R.id.home:
			type = 0;
			break;
		case R.id.cate:
			type = 1;
			break;
		case R.id.order:
			type = 2;
			// A non-null result is taken as "login needed": the button is kept for replay and no
			// tab is opened now.
			pendingView = CommonUtil.requireUserLogin(this, orderButton);
			if(pendingView!= null)
				return;
			break;
		
		case R.id.mine:
			type = 3;
			pendingView = CommonUtil.requireUserLogin(this, mineButton);
			if(pendingView!= null)
				return;
			
			break;
		default:
			break;

		}
		Intent intent = new Intent(this, ActivityGroup_Home.class);
		intent.putExtra("index", type);
		startActivity(intent);

	}

	Button homeButton;
	Button cateButton;
	Button orderButton;
	Button mineButton;

}

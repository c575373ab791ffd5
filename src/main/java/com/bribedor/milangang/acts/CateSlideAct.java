/*
 * Browses categories in two levels on a sliding menu: the first-level list is the behind view and
 * the second-level list is the above view. onCreate sets up the menu, both lists and their
 * adapters, then requests the first-level categories. The response with id 6 fills cate1Adapter.
 * Any failed request, or a parse error, shows the default result view. Its refresh calls
 * onClickRefresh, which cancels that view and requests again.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.CateResult;
import com.bribedor.milangang.R;
import com.bribedor.milangang.adapters.Cate1Adapter;
import com.bribedor.milangang.adapters.Cate2Adapter;
import com.bribedor.milangang.base.BaseSlidingFragmentActivity;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.views.ResultCtroller;
import com.bribedor.milangang.views.ResultCtroller.ResultListerner;

import org.json.JSONException;

public class CateSlideAct extends BaseSlidingFragmentActivity implements
		ResultListerner {
	ListView cate1List;
	ListView cate2List;
	CateResult cateResult;
	ResultCtroller resultController;
	Cate1Adapter cate1Adapter;
	Cate2Adapter cate2Adapter;
	SlidingMenu slidingMenu;
	CateSlideHolder callback = new CateSlideHolder(this);
	ImageView dividerLine;

	int transformFrames = 0;

	@Override
	public final void onRequestSuccess(ApiRequest apiRequest, JsonResult json) {
		super.onRequestSuccess(apiRequest, json);
		switch (apiRequest.requestId) {
		case 6:
			try {
				cateResult = JsonParser.fromJson(json.getData(),
						CateResult.class);

				// Any exception from setCates is swallowed, so the first-level list keeps its old
				// contents and no result view appears.
				if (cateResult != null)
					try {
						cate1Adapter.setCates(cateResult.getCategory());
					} catch (Exception e) {
					}
			} catch (JSONException e) {
				e.printStackTrace();
				resultController.showDefault(true);
			}
			break;
		}
	}

	@Override
	public final void onRequestFailed(ApiRequest apiRequest, JsonResult json) {
		super.onRequestFailed(apiRequest, json);
		// Every failed request shows the default result view, whatever its id.
		resultController.showDefault(true);
	}

	@Override
	public void onClickRefresh() {
		resultController.cancle();
		ApiRequests.getFirstLevelCategories(this, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cate_cate2list);
		setBehindContentView(R.layout.cate_cate1list);
		initLoadingView();
		RelativeLayout rlt_pp = (RelativeLayout) findViewById(R.id.rlt_pp);
		// The result controller is created only when the layout contains rlt_pp.
		if (rlt_pp != null) {
			resultController = new ResultCtroller(this, this);
			resultController.setBase(rlt_pp);
		}
		slidingMenu = getSlidingMenu();
		// Set to the negative screen width, for example -1080 on a screen 1080 pixels wide.
		slidingMenu.mViewAbove.changeWidth = -MilanGangApp.getInstance()
				.getScreenWidth();
		slidingMenu.setMode(SlidingMenu.LEFT);
		// A zero offset, fade and scroll scale mean the behind list takes the full width, with no
		// fading and no parallax while sliding.
		slidingMenu.setBehindOffset(0);
		slidingMenu.setFadeDegree(0);
		slidingMenu.setBehindScrollScale(0);
		// Drags start anywhere on the above view, while the behind view takes no slide gestures.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setTouchModeBehind(SlidingMenu.TOUCHMODE_NONE);
		slidingMenu.setBehindCanvasTransformer(new CateSlideCanvasTransformer(
				this));

		// Runs CateSlideResetRunnable on the main thread 300 ms after creation.
		new Handler().postDelayed(new CateSlideResetRunnable(this), 300);
		cate1List = (ListView) findViewById(R.id.cate_lv_cate1);
		cate2List = (ListView) findViewById(R.id.cate_lv_cate2);
		dividerLine = (ImageView) findViewById(R.id.imgline);
		cate1Adapter = new Cate1Adapter(this, cate1List);
		cate1List.setAdapter(cate1Adapter);
		cate1List
				.setOnItemClickListener(new CateSlideCategoryClickListener(this));
		cate2Adapter = new Cate2Adapter(this);
		cate2List.setAdapter(cate2Adapter);
		// The request is asynchronous, so the result reaches onRequestSuccess after the second
		// list's click listener is set below.
		ApiRequests.getFirstLevelCategories(this, this);
		cate2List.setOnItemClickListener(new CateSlideSubCateClickListener(
				this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

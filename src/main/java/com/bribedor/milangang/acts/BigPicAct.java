/*
 * Shows a pageable gallery of large images, filled either from a URL list passed in the intent or
 * from an item-detail request. initView picks the source from the "pid" extra. The local path
 * builds detailResult at once. The request path builds it later in onRequestSuccess. Both paths
 * then call setupPages, which creates one MNetImageView per image, attaches BigPicPagerAdapter and
 * sets the "current / total" counter. The prev and next buttons go through switchPage. Both
 * switchPage and updateButtons read detailResult's image count, so they only work after
 * detailResult has been set.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.support.v4.view.ViewPager.LayoutParams;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribedor.milangang.Models.DetailImageResult;
import com.bribedor.milangang.Models.DetailImageResult.DetailImage;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.views.ChildViewPager4PDetail;
import com.bribedor.milangang.views.MNetImageView;
import com.bribedor.milangang.views.OnChildViewPagerOnClickListerner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BigPicAct extends Act_TitleBack implements OnClickListener,
		OnChildViewPagerOnClickListerner {

	ChildViewPager4PDetail viewPager;
	/**
	 * Holds one view per image, in the same order as detailResult's images; setupPages replaces it
	 * on each call.
	 */
	List<MNetImageView> pageViews;
	Button prevButton;
	Button nextButton;
	TextView currentIndexText;
	TextView totalCountText;
	RelativeLayout picContainer;
	TextView imageNameText;
	/**
	 * Set by initView on the local path or by onRequestSuccess; it stays null until one of them
	 * runs.
	 */
	DetailImageResult detailResult;
	BigPicPagerAdapter adapter;

	@Override
	public final void initView() {
		setContentView(R.layout.act_bigpics);
		setTitle(R.string.bigpic_title);

		initLoadingView(R.layout.loading);
		initResultView(R.id.rlt_pp);
		picContainer = (RelativeLayout) findViewById(R.id.rlt_vp);
		viewPager = (ChildViewPager4PDetail) findViewById(R.id.home_adv_viewpager);
		prevButton = (Button) findViewById(R.id.pd_btn_imgtol);
		nextButton = (Button) findViewById(R.id.pd_btn_imgtor);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		currentIndexText = (TextView) findViewById(R.id.pd_img_tv_cur);
		totalCountText = (TextView) findViewById(R.id.pd_img_tv_total);
		imageNameText = (TextView) findViewById(R.id.act_bigpic_tv_name);

		viewPager.setOnChildViewPagerOnClickListerner(this);
		// Stays hidden until setupPages makes it visible, so an empty or failed load shows only
		// the result message.
		picContainer.setVisibility(View.GONE);
		BigPicPageChangeListener listener = new BigPicPageChangeListener(this);
		viewPager.setOnPageChangeListener(listener);

		// A missing extra also yields 0, so any caller that doesn't pass a pid takes the local
		// URL-list path.
		int pid = getIntent().getIntExtra("pid", 0);
		if (pid == 0) {
			ArrayList<String> urls = getIntent().getStringArrayListExtra(
					"arr");
			detailResult = new DetailImageResult();
			List<DetailImage> images = new ArrayList<DetailImageResult.DetailImage>();
			// Each URL becomes a DetailImage with only its source set, so image names are null;
			// the name text is hidden below anyway.
			for (int i = 0; i < urls.size(); i++) {
				DetailImage image = new DetailImage();
				String url = urls.get(i);
				image.setImageSrc(url);
				Log.d("sqc", "big img is " + url);
				images.add(image);
			}
			detailResult.setDetailImages(images);
			// As in onRequestSuccess, setupPages only runs once there is at least one image.
			if (images.size() > 0) {
				setupPages();
			} else {
				showResult("商品没有图文详情。");
			}
			imageNameText.setVisibility(View.GONE);
			setTitleText("大图查看");
		} else {
			// The response comes back through onRequestSuccess, which builds the pages or shows
			// the empty message.
			ApiRequests.getItemDetail(pid, this, this);
			imageNameText.setVisibility(View.GONE);
		}
	}

	@Override
	public final void initData(Bundle datas) {
	}

	private void switchPage(int n) {
		int current = viewPager.getCurrentItem();
		// n == 1 moves forward and any other value moves back; with 3 images, next at item 2 and
		// prev at item 0 do nothing.
		if (n == 1) {
			if (current < detailResult.getDetailImages().size() - 1) {
				viewPager.setCurrentItem(++current);
			}
		} else {
			if (current > 0)
				viewPager.setCurrentItem(--current);
		}
	}

	/**
	 * Needs at least one image, because item 0's name is read unconditionally below.
	 * initView and onRequestSuccess check this before calling.
	 */
	private void setupPages() {
		picContainer.setVisibility(View.VISIBLE);
		pageViews = new ArrayList<MNetImageView>();
		for (int i = 0; i < detailResult.getDetailImages().size(); i++) {
			MNetImageView imageView = new MNetImageView(this);
			imageView.setScaleType(ScaleType.FIT_CENTER);
			LayoutParams lParams = new LayoutParams();
			// Each page view takes the pager's size as measured when setupPages runs.
			lParams.width = viewPager.getWidth();
			lParams.height = viewPager.getHeight();
			imageView.setLayoutParams(lParams);
			pageViews.add(imageView);
		}

		adapter = new BigPicPagerAdapter(this);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);

		// Concatenating with "" makes a null name show as the text "null" instead of throwing.
		imageNameText.setText(detailResult.getDetailImages().get(0)
				.getImageName()
				+ "");
		updateButtons(0);
		// The counter is 1-based while pager items are 0-based; with 5 images it starts as "1" and
		// "/5".
		currentIndexText.setText("1");
		totalCountText.setText("/" + detailResult.getDetailImages().size());
	}

	final void updateButtons(int index) {
		// Both buttons are enabled first and then disabled at the ends. With one image, index 0 is
		// both first and last, so both are disabled.
		prevButton.setEnabled(true);
		nextButton.setEnabled(true);

		if (index == 0) {
			prevButton.setEnabled(false);
		}

		if (index == detailResult.getDetailImages().size() - 1) {
			nextButton.setEnabled(false);
		}
	}

	@Override
	public final void initEvents(Bundle datas) {

	}

	@Override
	public final void onRequestSuccess(ApiRequest apiRequest, JsonResult json) {
		super.onRequestSuccess(apiRequest, json);
		// A null result gets the same empty message as an empty image list.
		if (json == null) {
			showResult("商品没有图文详情。");
		} else {
			try {
				detailResult = JsonParser.fromJson(json.getData(),
						DetailImageResult.class);

				// The size check calls getDetailImages on a non-null result, so a parsed result is
				// expected to carry a list.
				if (detailResult == null
						|| detailResult.getDetailImages().size() <= 0) {
					showResult("商品没有图文详情。");
				} else {
					setupPages();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				showResult("商品没有图文详情。");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The left button goes back one page and the right button goes forward one.
		case R.id.pd_btn_imgtol:
			switchPage(0);
			break;

		case R.id.pd_btn_imgtor:
			switchPage(1);
			break;
		}
	}

	@Override
	public void onViewPagerClicked() {
	}
}

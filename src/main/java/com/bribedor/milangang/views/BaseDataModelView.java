/*
 * Lays out a model's ads as image tiles and opens the search screen for an ad's category when a
 * tile is tapped. The first onDraw with mWidth not positive takes the view's drawn width as mWidth
 * and sets the height from it. setBaseDataModel sizes and places its tiles from mWidth and mHeight
 * as they stand when it is called. With at least three ads and show type 1 or 2, one big tile
 * takes half the width and two small tiles stack in the other half. Otherwise one full-size tile
 * shows the first ad.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;

import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.BaseDataModel;
import com.bribedor.milangang.Models.HomeData.AdsModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.acts.SearchActGroup;
import com.bribedor.milangang.http.HttpRequestManager;

public class BaseDataModelView extends AbsoluteLayout{

	BaseDataModel model;
	Context mContext;
	public int mWidth ;
	/**
	 * Height-to-width ratio applied to half the width. For a width of 720, mHeight is 360 * 1.25 =
	 * 450.
	 */
	float h_bi_w=1.25f;
	int mHeight;
	int marketId;
	public BaseDataModelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		mContext=context;
		setBackgroundResource(R.drawable.line11);
	}

	/**
	 * Passes the category id to SearchActGroup under the "cate_type" extra and starts it from the
	 * stored context.
	 */
	void gotoSearch(int cateId){
    	Intent intent=new Intent(mContext, SearchActGroup.class);
    	intent.putExtra("cate_type", cateId);
    	mContext.startActivity(intent);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Runs only while mWidth is not positive, so the size is worked out once. The view's
		// params are then replaced with LinearLayout params of that size.
		if(mWidth<=0){
			mWidth=getWidth();
			mHeight=(int)((mWidth/2)*h_bi_w);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(mWidth, mHeight);
			setLayoutParams(params);
		}
	}
	/**
	 * A null model returns before anything changes, so the old tiles stay. A null ad list returns
	 * after the tiles are removed, which leaves the view empty.
	 */
	public void setBaseDataModel(BaseDataModel basedm,int market_id){
		if(basedm==null)
			return;
		marketId=market_id;
		this.model=basedm;
		this.removeAllViews();
		// The app's screen density value is used directly as a pixel gap between tiles.
		int pandding_value=MilanGangApp.getInstance().getScreenDensity();
		if(model.getAds()==null)
			return;
		if(model.getAds().size()>=3&&(model.getShowType()==1||model.getShowType()==2)){
			final MNetImageView imgView1=new MNetImageView(mContext);
			MNetImageView imgView2=new MNetImageView(mContext);
			MNetImageView imgView3=new MNetImageView(mContext);
			// With width 720, height 450 and a gap of 2, the big tile is 358x446 at y 2. The upper
			// small tile is 360x221 at y 2, and the lower one is 360x223 at y 225.
			LayoutParams param1=new LayoutParams(mWidth/2-pandding_value, mHeight-pandding_value*2, 0, pandding_value);
			LayoutParams param2=new LayoutParams(mWidth/2, mHeight/2-pandding_value*2, 0, pandding_value);
			LayoutParams param3=new LayoutParams(mWidth/2,mHeight/2-pandding_value,0,mHeight/2);
			// Type 1 puts the big tile on the left and the small tiles on the right. Type 2 puts
			// the big tile at mWidth/2+1 and the small tiles at x 0.
			if(model.getShowType()==1){
				param1.x=0;
				param2.x=mWidth/2;
				param3.x=mWidth/2;
			}else{
				param1.x=mWidth/2+1;
				param2.x=0;
				param3.x=0;
			}
			addView(imgView1,param1);
			addView(imgView2,param2);
			addView(imgView3,param3);
			int big_i=-1;
			int small_i1=-1;
			int small_i2=-1;
			// Null ads are skipped. The last big ad wins the big tile, the first non-big ad takes
			// the upper slot, and the last later non-big ad takes the lower slot. For ads [small,
			// big, small, small] the indices are big 1, upper 0, lower 3. A slot left at -1 leaves
			// its tile without an image.
			for(int i=0;i<model.getAds().size();i++){
				AdsModel ad=model.getAds().get(i);
				if(ad!=null){
					if(ad.isIsBig()){
						big_i=i;
					}else{
						if(small_i1==-1){
							small_i1=i;
						}else{
							small_i2=i;
						}
					}
				}
			}
			// Any exception while loading images is swallowed, so the affected tiles stay blank.
			try {
				if(big_i!=-1&& model.getAds().get(big_i)!=null)
					imgView1.setImageUrl(model.getAds().get(big_i).getImageUrl(),HttpRequestManager.getImageLoader());
				if(small_i1!=-1&& model.getAds().get(small_i1)!=null)
					imgView2.setImageUrl(model.getAds().get(small_i1).getImageUrl(),HttpRequestManager.getImageLoader());
				if(small_i2!=-1&& model.getAds().get(small_i2)!=null)
					imgView3.setImageUrl(model.getAds().get(small_i2).getImageUrl(),HttpRequestManager.getImageLoader());
			} catch (Exception e) {
			}
			final int fbig_i=big_i;
			final int fsmall_i1=small_i1;
			final int fsmall_i2=small_i2;
			imgView1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The click reads model.getAds() at tap time, so it checks the size and the
					// entry again before using the stored index.
					if(model.getAds().size()<=0)
						return;
					if(fbig_i==-1||model.getAds().get(fbig_i)==null)return;
					gotoSearch(model.getAds().get(fbig_i).getCategoryId());
				}
			});
			imgView2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(model.getAds().size()<=0)
						return;
					if(fsmall_i1==-1||model.getAds().get(fsmall_i1)==null)return;
					gotoSearch(model.getAds().get(fsmall_i1).getCategoryId());
				}
			});
			imgView3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(model.getAds().size()<=0)
						return;
					if(fsmall_i2==-1||model.getAds().get(fsmall_i2)==null)return;
					gotoSearch(model.getAds().get(fsmall_i2).getCategoryId());
				}
			});
		}else{
			// Reached when there are fewer than three ads or the show type is neither 1 nor 2. An
			// empty list or a null first ad leaves the view empty.
			if(model.getAds().size()==0)
				return;
			if(model.getAds().get(0)==null)return;
			MNetImageView imgView0=new MNetImageView(mContext);
			LayoutParams param0=new LayoutParams(mWidth, mHeight, 0, 0);
			imgView0.setBackgroundResource(R.drawable.line11);
			// The density gap becomes top and bottom padding inside the full-size tile.
			imgView0.setPadding(0, pandding_value, 0, pandding_value);
			addView(imgView0,param0);
			try {
				imgView0.setImageUrl(model.getAds().get(0).getImageUrl(),HttpRequestManager.getImageLoader());
			} catch (Exception e) {
				Log.d("sqc", "img loadurl error");
			}
			imgView0.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					gotoSearch(model.getAds().get(0).getCategoryId());
				}
			});
		}
		
		// Requests a redraw after the tiles are rebuilt.
		invalidate();
	}
}

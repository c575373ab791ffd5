/*
 * Lists credit records. initView sends the credit list request, and onRequestSuccess parses the
 * reply into model, then either shows a no-info tip or sets a ZhengXinAdapter built on this
 * activity.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.widget.ListView;

import com.bribedor.milangang.Models.ZhengXinModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;

import org.json.JSONException;

public class Act_ZhengXinList extends Act_TitleBack {
	

	ListView listView;

	/**
	 * Holds the last parsed reply and stays null until a reply parses.
	 */
	ZhengXinModel model;
	
	@Override
	public final void initView() {
		this.setContentView(R.layout.singlelistview_diliverh);
		listView = (ListView) this.findViewById(R.id.lv);
		
		initResultView(R.id.rlt_pp);
		initLoadingView(R.layout.loading);
		this.setTitle(R.string.shouxinxinxi);
		ApiRequests.getCreditList(this,this);
		listView.setOnItemClickListener(new ZhengXinItemClickListener(this));
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
	}
	@Override
	public final void initEvents(Bundle savedInstanceState) {
	}
	
	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		// Base handling runs first. Every successful reply is then parsed, without checking its
		// request id.
		super.onRequestSuccess(request, result);
		try {
			model = JsonParser.fromJson(result.getData(), ZhengXinModel.class);
			// A null model, a null item list and an empty list all lead to the same tip, and no
			// adapter is set in those cases.
			if(model == null || model.getItems()==null || model.getItems().size()==0)
			{
				resultController.show("暂无信息。");
			}
			else
			{
				listView.setAdapter(new ZhengXinAdapter(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}

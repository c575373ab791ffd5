/*
 * Shows a product's material list or part list in a grid. initView reads the product id from the
 * "pid" extra, starts the item-parts request and attaches one grid adapter with its tab and item
 * listeners, each given this activity. The result callbacks then either fill that adapter from the
 * parsed model or show the no-list message. tabIndex decides which of the model's two lists
 * reaches the adapter.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.RadioButton;

import com.bribedor.milangang.Models.MaterialItemsModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;

import org.json.JSONException;

/**
 * 商品材料清单
 */
public class Act_CaiLiaoList extends Act_TitleBack {

	GridView gridView;
	MaterialGridAdapter materialAdapter;
	
	/**
	 * Defaults to 0 when the "pid" extra is missing, and that 0 is still sent with the request.
	 */
	int productId;  //商品id
	
	/**
	 * Holds the last parsed response; its material list backs tabIndex 0 and its widget list backs
	 * tabIndex 1.
	 */
	MaterialItemsModel materialModel;
	
	RadioButton materialTab;
	RadioButton widgetTab;
	/**
	 * 当前Tab，0 材料，1 部件
	 */
	int tabIndex=0;
	
	@Override
	public final void initView() {
		setContentView(R.layout.cllist);
		setTitle(R.string.title_cllist);

		//初始化iNtent参数
		productId=getIntent().getIntExtra("pid", 0);
		
		// 初始化缺省视图
		initResultView(R.id.rlt_pp);

		// 初始化loading视图
		initLoadingView(R.layout.loading);

		// 初始化gridView
		gridView = (GridView) findViewById(R.id.gridview);	
		
        //加载数据
		ApiRequests.getItemParts(productId, this, this);

		// 初始化tab标签
		materialTab = (RadioButton) findViewById(R.id.btn_sys);
		widgetTab = (RadioButton) findViewById(R.id.btn_sixin);
	
		materialTab.setOnClickListener(new MaterialListClickListener(this));
		widgetTab.setOnClickListener(new CaiLiaoWidgetClickListener(this));
		
		// 初始化适配器
		materialAdapter = new MaterialGridAdapter(this);
		// A single adapter serves both tabs; only its items reference is swapped when the data
		// changes.
		gridView.setAdapter(materialAdapter);
		gridView.setOnItemClickListener(new CaiLiaoItemClickListener( this));
	}
	
	@Override
	public final void initData(Bundle savedInstanceState) {
	}

	@Override
	public final void onRequestFailed(ApiRequest request, JsonResult result) {
		super.onRequestFailed(request, result);
		// A failed request shows the same message as an empty list, so the user cannot tell the
		// two apart.
		showResult("该商品没有材料清单");
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {

	}
	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result); 
		try {
			// Every path that does not return early ends at the showResult call below: a null
			// model, an empty list for the current tab, a tabIndex other than 0 or 1, or a
			// JSONException.
			materialModel = JsonParser.fromJson(result.getData(), MaterialItemsModel.class);
			if(materialModel !=null){

				if(this.tabIndex==0 && materialModel.getMaterialItems().size()>0){
					// The model's list is assigned to the adapter without copying, and
					// notifyDataSetChanged makes the grid redraw from it.
					materialAdapter.items=materialModel.getMaterialItems();
					materialAdapter.notifyDataSetChanged();
					return;
				}
				if(this.tabIndex==1 && materialModel.getWidgetItems().size()>0){
					materialAdapter.items=materialModel.getWidgetItems();
					materialAdapter.notifyDataSetChanged();
					return;
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		showResult("该商品没有材料清单");
	}
	
}

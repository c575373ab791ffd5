/*
 * One screen for both adding and editing a delivery address, chosen by the "Action" extra
 * ("AddAddress" or "EditAddress"); "AddressData" holds the stored address as JSON. Province, city
 * and area lists fill three chained spinners from responses with requestId 0, 1 and 2. The first
 * response at each level selects the stored value, and the area response also fills the text
 * fields. Save builds an AddressInfo from the spinners and fields, validates it and submits it.
 * Success for requests 3, 4 and 5 (add, modify, delete) shows a toast and closes the screen.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bribedor.milangang.Models.AddressInfo;
import com.bribedor.milangang.Models.KeyValueModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.adapters.KeyValueAdapter;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.Logger;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.util.ValidationUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  编辑、添加收货地址页面
 */
public class AddressListEditActivity extends Act_TitleBack{

	private Spinner provinceSpinner,citySpinner, areaSpinner; 
	private EditText addressEdit,receiverEdit, phoneEdit, postCodeEdit;
	private CheckBox defaultCheck;
	private Button deleteButton, editButton;
	private KeyValueAdapter provinceAdapter, cityAdapter, areaAdapter;
	private ArrayList<KeyValueModel> provinces,cities, areas;
	private String addressJson;
	/**
	 * provinceLoaded blocks all later province responses. cityLoaded and areaLoaded only stop
	 * preselection after the first fill, so later city and area lists still replace the old ones.
	 */
	private boolean provinceLoaded = false;
	private boolean cityLoaded = false;
	private boolean areaLoaded = false;
	KeyValueModel selectedProvince;
	KeyValueModel selectedCity;
	KeyValueModel selectedArea;
	AddressInfo addressInfo;
	String action;
	/**
	 * 解析省、市、区JSON: Data  key  value
	 * @param response
	 * @param key
	 * @param value
	 * @return
	 */
	private static ArrayList<KeyValueModel> parseKeyValueList(String response, String key, String value) {
		// The key field is read as an int and the value as a string. For example,
		// {"ProvinceId":11,"ProvinceName":"A"} gives key 11 and value "A". On a JSON error, the
		// entries parsed so far are returned.
		ArrayList<KeyValueModel> list = new ArrayList<KeyValueModel>();
		try {
			JSONObject jo = new JSONObject(response);
			JSONArray ja = jo.getJSONArray("Data");
			for(int i=0;i<ja.length();i++){
				JSONObject jo1 = ja.getJSONObject(i);
				KeyValueModel model = new KeyValueModel();
				model.setKey(jo1.getInt(key));
				model.setValue(jo1.getString(value));
				list.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 按收货地址选中下拉框中的对应项
	 * @param addressInfo
	 * @param list
	 * @param spinner
	 */
	private static void selectSpinnerValue(AddressInfo addressInfo, String key, List<KeyValueModel> list, Spinner spinner){
		// Does nothing without a stored address, so in add mode each spinner keeps its default
		// position. Keys are compared as text: int key 11 becomes "11" and matches a stored "11".
		// With no match, index stays 0 and the first item is selected.
		if(addressInfo != null && list != null && list.size() != 0 && spinner != null){
			int index =0;
			int size = list.size();
			for(int i=0;i<size;i++){
				String temp = list.get(i).getKey() + "";
				if(temp.equals(key)){
					Logger.log("address", index + " " + list.get(i).getKey() + "   " + spinner.getId());
					index = i;
					break;
				}
			}
			Logger.log("address", index + "" + spinner.getId());
			spinner.setSelection(index, true);
		}
	}
	
	/**
	 * 添加收货地址、修改收货地址共用界面
	 */
	@Override
	public final void initView() {
		setContentView(R.layout.act_address_edit);
		super.initResultView(R.id.rlt_pp);
		super.initLoadingView(R.layout.loading);
		
		provinceSpinner = (Spinner)findViewById(R.id.sp_province);
		citySpinner = (Spinner)findViewById(R.id.sp_city);
		areaSpinner = (Spinner)findViewById(R.id.sp_area);
		
		receiverEdit = (EditText)findViewById(R.id.et_receiver);
		addressEdit = (EditText)findViewById(R.id.et_address);
		phoneEdit = (EditText)findViewById(R.id.et_phone);
		postCodeEdit = (EditText)findViewById(R.id.et_postcode);
		defaultCheck = (CheckBox)findViewById(R.id.cb_isdefault);
		
		deleteButton = (Button)findViewById(R.id.iv_deleteaddress);
		editButton = (Button)findViewById(R.id.iv_edit_address);
		
		// The intent must carry extras with an "Action" string, or the equals calls below fail on
		// null.
		Bundle intentData = getIntent().getExtras();
		action = intentData.getString("Action");
		if(action.equals("EditAddress")){
			setTitleText("编辑收货地址");
		}else{
			setTitleText("新增收货地址");
		}
		addressJson = intentData.getString("AddressData");
		// Gson returns null for a null JSON string, so with no "AddressData" the address is null
		// and nothing is preselected or filled in.
		addressInfo = parseAddressInfo(addressJson);
		if(addressInfo != null){
			defaultCheck.setChecked(addressInfo.getIsDefault());
		}
		// An action other than these two leaves the delete button as the layout defines it.
		if(action.equals("AddAddress")){
			deleteButton.setVisibility(View.GONE);
		}else if(action.equals("EditAddress")){
			deleteButton.setVisibility(View.VISIBLE);
		}
		
	}
	/**
	 * 加载省级下拉数据
	 * 若为编辑收货地址，重新解析收货地址数据
	 */
	@Override
	public final void initData(Bundle savedInstanceState) {
		// 请求数据：省
		ApiRequests.getProvince(this);
		
		if(action.equals("EditAddress")){
			// In edit mode the stored address is parsed again, replacing the instance built in
			// initView.
			addressInfo = parseAddressInfo(addressJson);
		}
		// 设置默认数据
		provinces = new ArrayList<KeyValueModel>();
		// Each adapter is bound to an empty list that the responses later fill in place.
		provinceAdapter = new KeyValueAdapter(this, provinces);
		provinceSpinner.setAdapter(provinceAdapter);
		
		// 设置默认数据
		cities = new ArrayList<KeyValueModel>();
		cityAdapter = new KeyValueAdapter(this, cities);
		citySpinner.setAdapter(cityAdapter);
		
		// 设置默认数据
		areas = new ArrayList<KeyValueModel>();
		areaAdapter = new KeyValueAdapter(this, areas);
		areaSpinner.setAdapter(areaAdapter);
	}
	
	@Override
	public final void initEvents(Bundle savedInstanceState) {
		provinceSpinner.setOnItemSelectedListener(new AddressFirstSelectListener(this));
		citySpinner.setOnItemSelectedListener(new AddressSecondSelectListener(this));
		areaSpinner.setOnItemSelectedListener(new AddressThirdSelectListener(this));
		editButton.setOnClickListener(new AddressSaveClickListener(this));
		deleteButton.setOnClickListener(new AddressDeleteClickListener(this));
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result);
		// 添加收货地址成功，返回收货地址列表页面
		if(request.requestId == 3){
			CustomToast.show(this, "新增收货地址成功", Toast.LENGTH_SHORT);
			this.finish();
		}
		// 修改收货地址成功，返回收货地址列表界面
		if(request.requestId == 4){
			CustomToast.show(this, "修改收货地址成功", Toast.LENGTH_SHORT);
			this.finish();
		}
		// 删除收货地址成功，返回收货地址列表
		if(request.requestId == 5){
			CustomToast.show(this, "删除收货地址成功", Toast.LENGTH_SHORT);
			this.finish();
		}
	}
	
	@Override
	public void onVolleyFail(ApiRequest request, VolleyError error) {
		super.onVolleyFail(request, error);
	}
	
	@Override
	public void onVolleySuccess(ApiRequest request, String data) {
		super.onVolleySuccess(request, data);
		if (request.requestId == 0) { // 加载省级地址
				// Also returns if a province response comes back before initData has created the
				// list.
				if (provinces == null || provinceLoaded) {
					return;
				}
				if (provinces.size() > 0) {
					provinces.clear();
				}
				provinces.addAll(parseKeyValueList(data, "ProvinceId", "ProvinceName"));
				provinceAdapter.notifyDataSetChanged();
				// 加载默认数据
				selectSpinnerValue(addressInfo, addressInfo == null ? null : addressInfo.getAddrProvince(), provinces, provinceSpinner);
				provinceLoaded = true;
		}else if(request.requestId == 1){ // 加载市级地址
				if(cities == null){
					return;
				}
				if (cities.size() > 0) {
					cities.clear();
				}
				cities.addAll(parseKeyValueList(data, "CityId", "CityName"));
				cityAdapter.notifyDataSetChanged();
				// The city list is refreshed on every response, but the stored city is selected
				// only the first time. After that, a new province's cities do not jump to the old
				// value.
				if(!cityLoaded){
				// 加载默认数据
					selectSpinnerValue(addressInfo, addressInfo == null ? null : addressInfo.getAddrCity(), cities, citySpinner);
					cityLoaded = true;
				}
		}else if(request.requestId == 2){ // 加载三级地址
				if (areas == null) {
					return;
				}
				if (areas.size() > 0) {
					areas.clear();
				}
				areas.addAll(parseKeyValueList(data, "AreaId", "AreaName"));
				areaAdapter.notifyDataSetChanged();
				// 首次加载时选中默认数据并填充地址信息
				if(!areaLoaded){
						selectSpinnerValue(addressInfo, addressInfo == null ? null : addressInfo.getAddrArea(), areas, areaSpinner);
						if (addressInfo == null) {
							Log.d("address", "addressInfo is null");
						} else {
							addressEdit.setText(addressInfo.getAddress());
							receiverEdit.setText(addressInfo.getReceiver());
							phoneEdit.setText(addressInfo.getPhone());
							postCodeEdit.setText(addressInfo.getPostCode());
						}
					areaLoaded = true;
				}
		}
	}
	// 校验收货地址信息
	private boolean validateAddressInfo(AddressInfo address){
		// Checks run in order and stop at the first failure with its toast. The phone number is
		// required, but the postcode is optional: empty passes, and non-empty text must pass
		// isZipCode.
		if(address == null){
			CustomToast.show(this, "收货地址信息异常", Toast.LENGTH_SHORT);
			return false;
		}
		if(NumberFormatUtil.isNullOrEmpty(address.getAddress())){
			CustomToast.show(this, "收货地址信息不能为空", Toast.LENGTH_SHORT);
			return false;
		}
		if(NumberFormatUtil.isNullOrEmpty(address.getReceiver())){
			CustomToast.show(this, "收货人姓名不能为空", Toast.LENGTH_SHORT);
			return false;
		}
		if(!ValidationUtil.isPhoneNumber(address.getPhone())){
			CustomToast.show(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
			return false;
		}
		if(!NumberFormatUtil.isNullOrEmpty(address.getPostCode())
				&& !ValidationUtil.isZipCode(address.getPostCode())){
			CustomToast.show(this, "请输入正确的邮编", Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}
	
	private static AddressInfo parseAddressInfo(String addressStr) {
		return new com.google.gson.Gson().fromJson(addressStr, AddressInfo.class);
	}
	// 提交新增的收货地址
	void submitNewAddress(){
		AddressInfo address = buildAddressInfo("AddAddress");
		if(validateAddressInfo(address)){
			ApiRequests.addDeliverAddress(address, this);
		}
	}
	// 提交修改后的收货地址
	void submitEditedAddress(){
		AddressInfo address = buildAddressInfo("EditAddress");
		if(validateAddressInfo(address)){
			ApiRequests.modifyDeliverAddress(address, this);
		}
	}
	/**
	 * The local variable hides the field of the same name, so the stored id is read through
	 * this.addressInfo. Edit mode therefore needs a stored address.
	 */
	private AddressInfo buildAddressInfo(String action){
		AddressInfo addressInfo = new AddressInfo();
		if(action.equals("EditAddress")){
			addressInfo.setId(this.addressInfo.getId());
		}
		// All three spinners must have a selected item; until their lists have loaded none is
		// selected and no address is built (validateAddressInfo refuses null). Keys are sent as text.
		if(this.provinceSpinner.getSelectedItem() == null || this.citySpinner.getSelectedItem() == null
				|| this.areaSpinner.getSelectedItem() == null){
			return null;
		}
		// Int keys are stored as text; for example, key 11 becomes "11".
		addressInfo.setAddrProvince(((KeyValueModel)this.provinceSpinner.getSelectedItem()).getKey() + "");
		addressInfo.setAddrCity(((KeyValueModel)this.citySpinner.getSelectedItem()).getKey() + "");
		addressInfo.setAddrArea(((KeyValueModel)this.areaSpinner.getSelectedItem()).getKey() + "");
		addressInfo.setAddress(this.addressEdit.getText().toString());
		addressInfo.setPhone(this.phoneEdit.getText().toString());
		addressInfo.setReceiver(this.receiverEdit.getText().toString());
		addressInfo.setPostCode(this.postCodeEdit.getText().toString());
		addressInfo.setIsDefault(this.defaultCheck.isChecked());
		return addressInfo;
	}
}

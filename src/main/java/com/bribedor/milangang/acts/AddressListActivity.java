/*
 * Shows the user's delivery addresses from the server in a ListView. The adapter is built over the
 * addresses list, and each response refills that same list in place. The list is requested in
 * initData and again on every onResume, so changes made on other screens appear on return. Item
 * taps go to AddressItemClickListener and the add button to AddressAddClickListener.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.bribedor.milangang.Models.AddressInfo;
import com.bribedor.milangang.R;
import com.bribedor.milangang.adapters.AddressListAdapter;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddressListActivity extends Act_TitleBack{

    private ListView addressListView;
    private Button addAddressButton;
    AddressListAdapter addressAdapter;
    ArrayList<AddressInfo> addresses;
    /**
     * Read from the "needResult" extra and false when that extra is absent; it is public so other
     * classes can read it.
     */
    public boolean needResult = false;
    @Override
    public final void initView() {
        setContentView(R.layout.act_addresslist);

        setTitleText("收货地址管理");

        super.initResultView(R.id.rlt_pp);
        //设置数据加载动画资源文件
        super.initLoadingView(R.layout.loading);
        needResult = this.getIntent().getBooleanExtra("needResult", false);
        addressListView = (ListView)findViewById(R.id.lv_addresslist);
        addAddressButton = (Button)findViewById(R.id.iv_add_address);
        addressListView.setOnItemClickListener(new AddressItemClickListener(this));
        // The adapter keeps this exact list instance, so later responses must fill it in place and
        // call notifyDataSetChanged; assigning a new list would leave the adapter showing the old
        // one.
        addresses = new ArrayList<AddressInfo>();
        addressAdapter = new AddressListAdapter(this, addresses);
        addressListView.setAdapter(addressAdapter);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        ApiRequests.getDeliverAddressList(this);
    }

    @Override
    public final void onRequestFailed(ApiRequest request, JsonResult result) {
        super.onRequestFailed(request, result);
    }

    @Override
    public final void initEvents(Bundle savedInstanceState) {
        addAddressButton.setOnClickListener(new AddressAddClickListener(this));
    }

    @Override
    public final void onRequestSuccess(ApiRequest request, JsonResult result) {
        super.onRequestSuccess(request, result);

    }

    /**
     * 从添加、编辑收货地址界面返回地址列表时
     * 1、刷新列表
     * 2、重新到服务器获取收货地址
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(addressAdapter != null){
            addressAdapter.notifyDataSetChanged();
        }
        // Runs every time the screen returns to the foreground, so the list is fetched again each
        // time.
        ApiRequests.getDeliverAddressList(this);
    }

    @Override
    public void onVolleySuccess(ApiRequest request, String data) {
        super.onVolleySuccess(request, data);
        try{
            if(addresses == null){
                addresses = new ArrayList<AddressInfo>();
            }
            // The old entries are cleared before parsing. If parsing then throws, the list stays
            // empty; for example, three shown addresses followed by a malformed reply leave zero
            // rows.
            if(addresses.size() > 0){
                addresses.clear();
            }
            JSONObject jo = new JSONObject(data);
            // The response must be a JSON object with a "Data" array; a missing key throws and
            // goes to the catch.
            String jsonString = jo.getJSONArray("Data").toString();
            // The type token gives the element type for the parser; the result is a raw ArrayList
            // that is added without a type check.
            ArrayList temp = JsonParser.fromJson(jsonString, new AddressListTypeToken(this).getType());
            addresses.addAll(temp);
            addressAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
            addressAdapter.notifyDataSetChanged();
        }
    }
}

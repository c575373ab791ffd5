/*
 * Shows the seller's purchase contract for an order in a WebView and reports back whether it was
 * modified. initView reads the order from the "OD4Confirm" extra and configures the WebView with
 * JavaScript and a "control" interface object. It then calls changeContractBySeller. Successful
 * responses other than id 5 load the contract page with auth parameters appended, while id 5
 * finishes the screen. confirmContract either sends edited contract text through modifyContract or
 * finishes at once. finishWithResult returns RESULT_OK with a "modify" flag to the caller that
 * used request code 2.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bribedor.milangang.Models.SellerOrder.OD_Result;
import com.bribedor.milangang.R;
import com.bribedor.milangang.acts.WebAct_TitleBack;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.views.PromptDialog;

public class SellerOrderContractActivity extends Act_TitleBack {
    private WebView webView;
    OD_Result orderResult;

    /**
     * Contract state read by confirmContract, showConfirmDialog and onRequestSuccess. The booleans
     * start false and the strings null until assigned.
     */
    boolean modifyFlag;
    boolean contentModified;
    String promptMessage;
    String contractContent;
    PromptDialog promptDialog;

    /**
     * Casts context to Activity for startActivityForResult, so callers must pass an Activity. A
     * null order just omits the extra.
     */
    public static void start(Context context,OD_Result result){
        Intent intent = new Intent(context,SellerOrderContractActivity.class);
        if(null != result){
            intent.putExtra("OD4Confirm",result);

        }

        intent.putExtra("requestCode",2);
        ((Activity)context).startActivityForResult(intent,2);
    }

    /**
     * The "modify" extra is what OrderSure2_Act reads in its request code 2 branch.
     */
    private void finishWithResult(boolean modifyFlag){
        Intent intent = new Intent();
        intent.putExtra("modify",modifyFlag);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public final void initView() {
        setContentView(R.layout.act_order_contract4seller);
        setTitleText("采购合同");
        orderResult = (OD_Result)this.getIntent().getSerializableExtra("OD4Confirm");

        initLoadingView(R.layout.loading);

        // Cookie syncing is started before the WebView loads anything.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();

        webView = (WebView) findViewById(R.id.order_contract_webview);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(
                WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.requestFocus();
        // Page scripts reach the ContractJsInteration object under the name "control", which is
        // why JavaScript is enabled above.
        webView.addJavascriptInterface(new ContractJsInteration(this), "control");

        webView.setWebChromeClient(new ContractWebChromeClient(this));
        webView.setWebViewClient(new ContractWebViewClient(this));


        // The page itself loads only after a request succeeds, in onRequestSuccess.
        ApiRequests.changeContractBySeller(orderResult,this,this);
    }



    @Override
    public final void initData(Bundle savedInstanceState) {

    }

    @Override
    public final void initEvents(Bundle savedInstanceState) {

    }


    /**
     * Id 5 ends the screen with the current modifyFlag. Every other successful request loads the
     * contract page for this order's id.
     */
    @Override
    public final void onRequestSuccess(ApiRequest request,JsonResult result){
        super.onRequestSuccess(request, result);
        switch (request.requestId){
            case 5:{
                finishWithResult(modifyFlag);
                break;
            }
            default:{
                String url = "https://appapi.example/ordercontractsell.html?orderId="+orderResult.getOrderBaseInfo().getOrderId();
                url = WebAct_TitleBack.appendAuthParams(getApplicationContext(),url);
                // Splitting on "?" logs only the base URL, leaving out the query with the order id
                // and auth parameters.
                Log.d("sqc", "url is "+url.split("\\?")[0]);
                webView.loadUrl(url);
            }
        }

    }


    /**
     * Creates the dialog once and reuses it, updating its title with promptMessage on every call.
     */
    final void showConfirmDialog(){
        if(null == promptDialog){
            promptDialog = new PromptDialog(this,"确认","取消",true);
            promptDialog.setOnClickListerner(new ContractClickListener(this));
        }

        promptDialog.setMTitle(promptMessage);
        promptDialog.show();
    }



    /**
     * Edited content is sent with the order id and contractContent, and the screen stays open for
     * the response. Unedited content returns immediately with modifyFlag.
     */
    final void confirmContract(){
        if(contentModified){
            ApiRequests.modifyContract(orderResult.getOrderBaseInfo().getOrderId(),contractContent,this,this);
        }else{
            finishWithResult(modifyFlag);
        }

    }

}

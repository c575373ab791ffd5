/*
 * Bridge for the seller-order contract page. The page's JSON is read into a JsCall. For
 * confirmContract its values are copied onto SellerOrderContractActivity's modifyFlag,
 * contentModified, promptMessage and contractContent. The UI thread then either confirms at once
 * or shows a dialog, and the activity works from those fields afterwards.
 */
package com.bribedor.milangang.acts.sellerorders;

import com.bribedor.milangang.util.NumberFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractJsInteration {
    final  SellerOrderContractActivity activity;
    public ContractJsInteration(SellerOrderContractActivity activity){
        this.activity =activity;
    }

    /**
     * Expects {"method":..., "params":{...}}, and only "confirmContract" (any case) acts. Its
     * params need modify, iscontentmodify, msg and content. A missing key stops the call after
     * earlier fields are set. An empty msg confirms at once; otherwise a dialog asks first.
     */
    @android.webkit.JavascriptInterface
    public void callAndroid(String json) {
        try {
            JsCall call = new JsCall();
            JSONObject jo = new JSONObject(json);
            call.method = jo.getString("method");
            // params is optional at parse time, but confirmContract reads all four of its keys.
            if(jo.has("params")){
                call.params = jo.getJSONObject("params");
            }
            if("confirmContract".equalsIgnoreCase(call.method)){
                activity.modifyFlag = call.params.getBoolean("modify");
                activity.contentModified = call.params.getBoolean("iscontentmodify");
                activity.promptMessage = call.params.getString("msg");

                activity.contractContent = call.params.getString("content");
                // The bridge runs on a WebView thread; the dialog and finish need the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                // promptMessage is read from the activity when the runnable runs, not copied when
                // the call arrived.
                if(NumberFormatUtil.isNullOrEmpty(activity.promptMessage)){
                    activity.confirmContract();
                }else{
                    activity.showConfirmDialog();
                }
                    }
                });

            }

        } catch (JSONException e) {
            e.printStackTrace() ;
        }
    }
}

/*
 * Sliding-menu activity base with the same request handling as the plain activity base. Progress
 * display is driven by the "showProgress" extra, and JSON with status 1 goes to onRequestSuccess
 * while everything else goes to onRequestFailed. A transport failure produces a network-error
 * result. Lifecycle steps are logged under the short class name, and a "finishall" receiver is
 * registered in onCreate and unregistered in onDestroy. Unlike the plain activity base, it neither
 * stores screen metrics nor cancels requests when stopped.
 */
package com.bribedor.milangang.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.bribedor.milangang.R;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.http.ApiCallback;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.Logger;
import com.bribedor.milangang.views.LoadingCtroller;

import org.json.JSONException;

public class BaseSlidingFragmentActivity extends SlidingFragmentActivity implements ApiCallback {
    LoadingCtroller loadingController;

    private void logLifecycle(String methodName) {
        String msg = this.getClass().getName();
        msg = msg.substring(msg.lastIndexOf(".") + 1);
        msg = msg + "  =====>  ";
        msg = msg + methodName;
        Logger.log("mlg_activity", msg);
    }

    public final void initLoadingView() {
        // Uses rlt_pp from the current content view, so it must be called after the layout is set
        // and after onCreate has created loadingController.
        RelativeLayout mainLayout = (RelativeLayout) this.findViewById(R.id.rlt_pp);
        if (mainLayout != null) {
            loadingController.setBase(R.layout.loading, mainLayout);
        }
    }

    public void onRequestSuccess(ApiRequest request, JsonResult result) {

    }

    public void onRequestFailed(ApiRequest request, JsonResult result) {
        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
            // Null results, as after a parse error, and empty messages show nothing.
            CustomToast.show(this.getApplicationContext(),
                    result.getMessage(), Toast.LENGTH_LONG);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logLifecycle("onActivityResult");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingController = new LoadingCtroller(this);
        logLifecycle("onCreate");
        IntentFilter intentFilter = new IntentFilter("finishall");//新建IntentFilter
        // finishReceiver is built by its field initializer at construction, so it exists here;
        // onDestroy must unregister this same object.
        registerReceiver(finishReceiver, intentFilter, RECEIVER_NOT_EXPORTED);//注册自定义广播接收器
    }

    /**
     * 接受广播：finishall
     **/
    BroadcastReceiver finishReceiver = new BaseSlidingFinishAllReceiver(this);

    protected void onDestroy() {
        super.onDestroy();
        logLifecycle("onDestroy");
        unregisterReceiver(finishReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        logLifecycle("onPause");
    }

    @Override
    public void onPreExecute(ApiRequest request) {
        // If the extra is present it must be an Integer; 1 shows progress and any other value does
        // not.
        if (request.extras.containsKey("showProgress") && (Integer) request.extras.get("showProgress") == 1) {
            loadingController.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logLifecycle("onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        logLifecycle("onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        logLifecycle("onStop");
    }

    @Override
    public void onVolleyFail(ApiRequest request, VolleyError error) {
        // Hides progress under the same check that showed it, then reports the failure through
        // onRequestFailed with the network-error string.
        if (request.extras.containsKey("showProgress") && (Integer) request.extras.get("showProgress") == 1) {
            loadingController.cancle();
        }
        JsonResult result = new JsonResult();//用在请求失败前放入返回值
        result.setMessage(this.getResources().getString(R.string.neterror));
        onRequestFailed(request, result);
    }

    @Override
    public void onVolleySuccess(ApiRequest request, String result) {
        if (request.extras.containsKey("showProgress") && (Integer) request.extras.get("showProgress") == 1) {
            loadingController.cancle();
        }
        // Stays null when parseResult throws, so onRequestFailed then receives null and shows no
        // toast; a null parse result returns without any callback.
        JsonResult jsonResult = null;
        try {
            jsonResult = JsonParser.parseResult(result);
            if (jsonResult == null) return;
            if (jsonResult.getStatus() == 1) {
                onRequestSuccess(request, jsonResult);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onRequestFailed(request, jsonResult);
    }
}

/*
 * Base activity that ties page lifecycle to shared services. Every lifecycle step is logged with
 * the short class name, a receiver for the "finishall" broadcast is registered in onCreate and
 * unregistered in onDestroy, and requests tagged with the activity are cancelled in onStop. As an
 * ApiCallback it shows the loading view when a request asks for progress. It parses a response and
 * routes it to onRequestSuccess when status is 1 or to onRequestFailed otherwise, and it turns
 * transport errors into a failure carrying the network-error string. Opening and closing pages get
 * zoom and finish animations.
 */
package com.bribedor.milangang.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.R;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.http.ApiCallback;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.http.HttpRequestManager;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.Logger;
import com.bribedor.milangang.views.LoadingCtroller;
import com.bribedor.milangang.views.ResultCtroller;

import org.json.JSONException;

/**
 * 基础类
 */
public class BaseActivity extends Activity implements ApiCallback, ResultCtroller.ResultListerner {
    LoadingCtroller loadingController;//加载提示
    public ResultCtroller resultController;//无结果提示

    /**
     * 打印日志提示
     **/
    public static void logMessage(String TAG, String msg) {
        Logger.log(TAG, msg);
    }

    private void logLifecycle(String methodName) {
        // For "com.a.b.MainActivity" this yields "MainActivity  =====>  onCreate"; a name without
        // dots is kept whole, since lastIndexOf returns -1 and substring then starts at 0.
        String msg = getClass().getName();
        msg = msg.substring(msg.lastIndexOf(".") + 1);
        msg = msg + "  =====>  ";
        msg = msg + methodName;
        Logger.log("mlg_activity", msg);
    }

    /**
     * 不带切换动画地启动页面
     **/
    public final void startActivityNoAnimation(Intent intent) {
        // super.startActivity skips the zoom animation added by this class's own startActivity;
        // the 0, 0 transition is then applied to this activity and, when it is hosted inside a
        // parent, to the parent too.
        super.startActivity(intent);
        this.overridePendingTransition(0, 0);
        if (getParent() != null) {
            getParent().overridePendingTransition(0, 0);
        }
    }

    public void onRequestFailed(ApiRequest request, JsonResult result) {
        // Nothing is shown when the result is null, which happens after a parse error, or when it
        // has no message.
        if (result != null && !TextUtils.isEmpty(result.getMessage())) {

            CustomToast.show(this.getApplicationContext(),
                    result.getMessage(), Toast.LENGTH_LONG);

        }
    }

    public void onRequestSuccess(ApiRequest request, JsonResult result) {

    }

    /**
     * 显示无结果提示
     **/
    public void showResult(String str) {
        if (resultController != null) {
            resultController.show(str);
        }
    }

    /**
     * 隐藏无结果提示
     **/
    public void hideResult() {
        if (resultController != null) {
            resultController.cancle();
        }
    }

    /**
     * 初始化无结果视图
     **/
    public final void initResultView(int id) {
        // If the id is not found, the controller is left as it was, so showResult and hideResult
        // stay no-ops while it is null.
        RelativeLayout mainLayout =
                (RelativeLayout) this.findViewById(id);
        if (mainLayout != null) {
            resultController = new ResultCtroller(this, this);
            resultController.setBase(mainLayout);
        }
    }

    /**
     * 初始化加载视图
     */
    public final void initLoadingView(int id) {
        // The container is always rlt_pp; the argument goes to setBase as its first value, which
        // the other base classes fill with a layout resource.
        RelativeLayout mainLayout = (RelativeLayout) this.findViewById(R.id.rlt_pp);
        if (mainLayout != null) {
            loadingController.setBase(id, mainLayout);
        }
    }

    /*关闭页面时使用退出动画 */
    public void finish() {
        // Closing always uses the finish animations, on the parent as well when there is one.
        super.finish();
        this.overridePendingTransition(R.anim.finishin, R.anim.finishout);
        if (getParent() != null) {
            getParent().overridePendingTransition(R.anim.finishin, R.anim.finishout);
        }
    }

    public final void initNoResultView() {
        RelativeLayout mainLayout =
                (RelativeLayout) this.findViewById(R.id.rlt_noresult);
        if (mainLayout != null) {
            resultController = new ResultCtroller(this, this);
            resultController.setBase(mainLayout);
        }
    }

    /**
     * 显示等待进度条
     */
    public final void showLoading() {
        // loadingController is created in onCreate, so showLoading and hideLoading may only be
        // called after it.
        loadingController.show();
    }

    /**
     * 取消进度条显示
     **/
    public final void hideLoading() {
        loadingController.cancle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logLifecycle("onActivityResult");
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingController = new LoadingCtroller(this);
        logLifecycle("onCreate");
        IntentFilter intentFilter = new IntentFilter("finishall");// 新建IntentFilter
        // The receiver object already exists here because field initializers run at construction,
        // before onCreate; onDestroy must unregister this same object. RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps from reaching it.
        registerReceiver(finishReceiver, intentFilter, RECEIVER_NOT_EXPORTED);// 注册自定义广播接收器
        // Runs only while the stored screen width is still 0, i.e. when none has been stored yet.
        // It stores display width, display height and density rounded to the nearest int: 2.75 +
        // 0.5 gives 3, and 1.5 gives 2.
        if (MilanGangApp.getInstance().getScreenWidth() == 0) {
            MilanGangApp
                    .getInstance()
                    .setScreenWidth(
                            this.getWindowManager().getDefaultDisplay()
                                    .getWidth());
            MilanGangApp
                    .getInstance()
                    .setScreenHeight(
                            this.getWindowManager().getDefaultDisplay()
                                    .getHeight());
            MilanGangApp
                    .getInstance()
                    .setScreenDensity(
                            (int) (this.getResources().getDisplayMetrics().density + 0.5f));
        }

    }

    /**
     * 接受广播：finishall
     **/
    BroadcastReceiver finishReceiver = new BaseActivityFinishAllReceiver(this);

    protected void onDestroy() {
        super.onDestroy();
        logLifecycle("onDestroy");
        unregisterReceiver(finishReceiver);
    }

    protected void onPause() {
        super.onPause();
        com.d.a.b_2.b(getClass().getName());
        com.d.a.b_2.a(this);
        logLifecycle("onPause");
    }

    @Override
    public void onPreExecute(ApiRequest request) {
        // Progress is shown only when extras holds "showProgress" mapped to the Integer 1; a value
        // of any other type makes the cast throw.
        if (request.extras.containsKey("showProgress") &&
                (Integer) request.extras.get("showProgress") == 1) {
            loadingController.show();
        }

    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        logLifecycle("onRestoreInstanceState");
    }

    protected void onResume() {
        super.onResume();
        com.d.a.b_2.a(getClass().getName());
        com.d.a.b_2.b(this);
        logLifecycle("onResume");
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logLifecycle("onSaveInstanceState");
    }

    protected void onStart() {
        super.onStart();
        logLifecycle("onStart");
    }

    protected void onStop() {
        super.onStop();
        logLifecycle("onStop");
        // Stopping the page cancels the requests HttpRequestManager holds under this activity as
        // tag.
        HttpRequestManager.cancelByTag(this);
    }

    @Override
    public void onClickRefresh() {
        // Hides the no-result view when its refresh is pressed; resultController must have been
        // set up by one of the init methods.
        resultController.cancle();//刷新按钮
    }

    @Override
    public void onVolleyFail(ApiRequest request, VolleyError error) {
        // Hides the loading view under the same check onPreExecute used to show it, so showing and
        // hiding stay paired.
        if (request.extras.containsKey("showProgress") &&
                (Integer) request.extras.get("showProgress") == 1) {
            loadingController.cancle();
        }
        JsonResult result = new JsonResult();//用在请求失败前放入返回值
        result.setMessage(getResources().getString(R.string.neterror));
        onRequestFailed(request, result);
    }

    @Override
    public void onVolleySuccess(ApiRequest request, String result) {
        if (request.extras.containsKey("showProgress") &&
                (Integer) request.extras.get("showProgress") == 1) {
            loadingController.cancle();
        }
        // There are four outcomes. A null from parseResult ends here with no callback, and status
        // 1 goes to onRequestSuccess. Any other status reaches onRequestFailed with the parsed
        // result. A JSONException leaves this null, so onRequestFailed gets null and shows no
        // toast.
        JsonResult jsonResult = null;
        try {
            jsonResult = JsonParser.parseResult(result);
            if (jsonResult == null) {
                return;
            }
            if (jsonResult.getStatus() == 1) {
                onRequestSuccess(request, jsonResult);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        onRequestFailed(request, jsonResult);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every start through this method uses the zoom pair; callers wanting no animation use
        // startActivityNoAnimation.
        this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        if (getParent() != null) {
            getParent().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        }
    }
}

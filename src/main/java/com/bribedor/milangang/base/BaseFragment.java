/*
 * Base fragment that inflates its layout once and reuses it. The first onCreateView runs initData,
 * inflates layoutId, then runs initView and initEvents; later calls detach the cached rootView
 * from its old parent and return it again. The host activity and a loading controller are captured
 * in onAttach. Request callbacks follow the activity bases: optional progress display, JSON
 * parsing with status 1 as success, toasts for failure messages, and cancellation of tagged
 * requests in onStop.
 */
package com.bribedor.milangang.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bribedor.milangang.R;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.http.ApiCallback;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.http.HttpRequestManager;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.views.LoadingCtroller;
import com.bribedor.milangang.views.ResultCtroller;

import org.json.JSONException;

public abstract class BaseFragment extends Fragment implements ApiCallback, ResultCtroller.ResultListerner {
    public Activity activity;
    LoadingCtroller loadingController;//加载提示
    public ResultCtroller resultController;//无结果提示


    //get the root view
    public View rootView;
    /**
     * Layout resource inflated by onCreateView; a subclass must set it before the view is first
     * created.
     */
    public int layoutId;

    public final View findViewById(int id) {
        // Works only once rootView is inflated, so initView and initEvents can use it but initData
        // cannot.
        return rootView.findViewById(id);
    }

    /**
     * 必须放置
     **/
    protected abstract void initData();

    /**
     * 可以适当放置
     **/
    protected abstract void initView();

    /**
     * 尽量放置
     **/
    protected abstract void initEvents();

    public final String getStringById(int id) {
        return this.getResources().getString(id);
    }

    public void onRequestSuccess(ApiRequest request, JsonResult result) {
    }

    public void onRequestFailed(ApiRequest requst, JsonResult result) {
        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
            // Uses the activity saved in onAttach, so the fragment must be attached.
            CustomToast.show(activity.getApplicationContext(),
                    result.getMessage(), Toast.LENGTH_LONG);
        }
    }

    /**
     * 初始化无结果提示
     **/
    public final void initResultView() {
        RelativeLayout mainLayout =
                (RelativeLayout) this.findViewById(R.id.rlt_pp);
        if (mainLayout != null) {
            resultController = new ResultCtroller(activity, this);
            resultController.setBase(mainLayout);

        }

    }

    /**
     * 初始化加载视图
     **/
    public final void initLoadingView() {
        RelativeLayout mainLayout =
                (RelativeLayout) this.findViewById(R.id.rlt_pp);
        if (mainLayout != null) {
            loadingController.setBase(R.layout.loading, mainLayout);

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // A new controller is created on each attach, bound to the current host activity.
        loadingController = new LoadingCtroller(this.activity);
    }

    @Override
    public void onClickRefresh() {
        // 重试点击回调
        resultController.cancle();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // initData runs before inflation, so it can prepare fields but cannot look up views.
            initData();
            rootView = inflater.inflate(layoutId, container, false);
            initView();
            initEvents();
        } else {
            try {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            } catch (Exception e) {

            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.d.a.b_2.b(this.getClass().getName());
    }

    @Override
    public void onPreExecute(ApiRequest request) {
        if (request.extras.containsKey("showProgress") && (Integer) request.extras.get("showProgress") == 1) {
            loadingController.show();

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        com.d.a.b_2.a(this.getClass().getName());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment cancels the requests held under this fragment as tag.
        HttpRequestManager.cancelByTag(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onVolleyFail(ApiRequest request, VolleyError error) {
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
        JsonResult jsonResult = null;
        try {
            // A null parse result returns silently, and status 1 calls onRequestSuccess. Other
            // statuses fall through to onRequestFailed with the parsed result; a JSONException
            // does too, but with null.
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

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition is applied to the host activity, since overridePendingTransition belongs
        // to Activity, not Fragment.
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        if (activity.getParent() != null) {
            activity.getParent().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

        }
    }
}

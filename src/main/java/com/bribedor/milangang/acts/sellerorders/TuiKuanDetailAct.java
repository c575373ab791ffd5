/*
 * Shows one refund request to the seller and lets them refuse, agree, or be told to finish the
 * refund on a computer. The id comes from start() as the long extra "refundOrderID"; initEvents
 * checks it and calls loadDetail(), and the response with request id 0 fills the views, picks
 * which buttons show and broadcasts the detail. Responses with ids 1 and 2 reload the detail.
 * refuseRefund() and submitRefund() send the refuse and agree requests; the popup and dialog that
 * start them use the TuiKuan listener classes. initData and initEvents use views found in
 * initView, so initView must run first.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.Models.SellerOrder.TuiKuanDetail;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.PopWindow_ReFuse;
import com.bribedor.milangang.views.PromptDialog;

import org.json.JSONException;

/**
 * Acts as its own click listener; onClick dispatches on view id.
 */
public class TuiKuanDetailAct extends Act_TitleBack implements View.OnClickListener {

    ImageView ivStatus;

    TextView tvStatus;

    TextView tvApplyTime, tvRefundOrderId, tvRefundMoney, tvOrderPrice,
            tvPaidPrice, tvOrderType, tvOrderId, tvBuyer, tvRefundReason,
            tvResult;

    LinearLayout llAll, llGoToOrder, llOptions;

    Button btnAgreeNot, btnAgree, btnRefundTk;

    /**
     * Zero counts as invalid and closes the screen in initEvents.
     */
    long refundOrderId;

    /**
     * Null until a detail response arrives; the click handlers and request methods read it.
     */
    TuiKuanDetail refundDetail;

    PromptDialog agreeDialog;
    PopWindow_ReFuse refuseWindow;
    PromptDialog finishDialog;

    /**
     * The id is stored as a long, matching getLongExtra in initEvents.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, TuiKuanDetailAct.class);
        intent.putExtra("refundOrderID", id);
        context.startActivity(intent);
    }

    /**
     * Also called after refuse and agree responses so the shown status stays current.
     */
    private void loadDetail() {
        ApiRequests.getSellRefundDetail(refundOrderId, this, this);
    }

	@Override
	public final void initView() {
		setContentView(R.layout.tuikuan_detail);
		initLoadingView(R.layout.loginloading);
		setTitleText("退款单详情");

        ivStatus = (ImageView) findViewById(R.id.tkd_img_status);

        llAll = (LinearLayout) findViewById(R.id.llt_all);

        llGoToOrder = (LinearLayout) findViewById(R.id.tkd_llt_gotood);

        llOptions = (LinearLayout) findViewById(R.id.tuikuandetail_llt_opt);

		tvStatus = (TextView) findViewById(R.id.tkd_tv_status);
        tvRefundOrderId = (TextView) findViewById(R.id.tkd_tv_orderid4tk);
        tvApplyTime = (TextView) findViewById(R.id.tkd_tv_applytime);
        tvRefundMoney = (TextView) findViewById(R.id.tkd_tv_orderjine4tk);
		tvOrderPrice = (TextView) findViewById(R.id.tkd_tv_orderjine);
		tvPaidPrice = (TextView) findViewById(R.id.tkd_tv_orderjinepayed);
		tvOrderType = (TextView) findViewById(R.id.tkd_tv_type);
		tvOrderId = (TextView) findViewById(R.id.tkd_tv_orderid);
		tvBuyer = (TextView) findViewById(R.id.tkd_tv_buyer);
		tvRefundReason = (TextView) findViewById(R.id.tkd_tv_tkreason);
		tvResult = (TextView) findViewById(R.id.tkd_tv_result);

        btnAgreeNot = (Button) findViewById(R.id.tuikuandetail_btn_agree_not);
        btnAgree = (Button) findViewById(R.id.tuikuandetail_btn_agree);
        btnRefundTk = (Button) findViewById(R.id.tuikuandetail_btn_tk);

	}

	@Override
	public final void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// The whole content stays hidden until a detail has been parsed.
		llAll.setVisibility(View.GONE);
	}

	@Override
	public final void onRequestFailed(ApiRequest request,
			JsonResult result) {
		super.onRequestFailed(request, result);
		// Only a failed detail load closes the screen; other failures are left to the base class.
		switch (request.requestId) {
        case 0:
            finish();
            break;
        }
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {
		super.initEvents(savedInstanceState);
		btnAgreeNot.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        llGoToOrder.setOnClickListener(this);

        refundOrderId = getIntent().getLongExtra("refundOrderID", 0);
        // A missing extra reads as 0, so an absent id and a zero id both close the screen before
        // any request.
        if (refundOrderId == 0) {
            finish();
            // finish() only schedules closing, so the toast after it is still shown.
            CustomToast.show(getApplicationContext(), "退款单编号为0，不正确",
                    Toast.LENGTH_LONG);
            return;
        }
        loadDetail();
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result);
		switch (request.requestId) {
		case 0:
			try {
				refundDetail = JsonParser.fromJson(result.getData(),
						TuiKuanDetail.class);
				
				// A null parse result falls through to finish() below, as does a JSON error.
				if(refundDetail!=null){
	                llAll.setVisibility(View.VISIBLE);
	                // The status image is resolved by the detail from this package's resources.
	                ivStatus.setBackgroundResource(refundDetail
	                        .getStatusDrawable(this, getPackageName()));
	
	                tvStatus.setText(refundDetail.getRefundAcceptanceStatusDesc());
                    tvApplyTime.setText(refundDetail.getCreateTimeString());
	                tvRefundOrderId.setText(refundDetail.getID() + "");
	                tvRefundMoney.setText("￥"
	                        + NumberFormatUtil.formatDouble(refundDetail
                                .getRefundMoney()));
	
	                tvOrderPrice.setText("￥"
	                        + NumberFormatUtil.formatDouble(refundDetail
	                                .getTotalPrice()));
	                tvPaidPrice.setText("￥"
	                        + NumberFormatUtil.formatDouble(refundDetail
	                                .getPaidMoney()));
	                tvOrderType.setText(refundDetail.getOrderTypeDesc());
                    tvOrderId.setText(refundDetail.getOrderID() + "");
	                tvBuyer.setText(refundDetail.getBuyCompanyName());
	                tvRefundReason.setText(refundDetail.getRefundDescription());
	                tvResult.setText(refundDetail.getStatusDescription());

                    // show buttons
                    if(refundDetail.getStatus()==1||refundDetail.isSFRefundStatus()){
                        llOptions.setVisibility(View.VISIBLE);
                    }else{
                        llOptions.setVisibility(View.GONE);
                    }
                    btnRefundTk.setVisibility(refundDetail.isSFRefundStatus()?View.VISIBLE:View.GONE);
					btnAgree.setVisibility(!refundDetail.isSFRefundStatus()?View.VISIBLE:View.GONE);
					btnAgreeNot.setVisibility(!refundDetail.isSFRefundStatus()?View.VISIBLE:View.GONE);
                    // Set on each load, so the refund button responds only after a detail has
                    // arrived.
                    btnRefundTk.setOnClickListener(this);
                    // 通知退款单列表更新该退款单 (Act_OrderList4Seller listens for this action)
                    Intent it = new Intent("BroadCast_OrderChange4Seller");
                    // setPackage limits delivery to receivers inside this app.
                    it.setPackage(getPackageName());
                    it.putExtra("tkd", refundDetail);
                    sendBroadcast(it);
                    // Returning here skips the finish() that handles a failed parse.
                    return;
                }
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached only when parsing failed or gave null.
			finish();
			break;
        case 2:
            // After this response the detail is reloaded and the refusal popup is closed if still
            // open.
            loadDetail();

            if (refuseWindow != null && refuseWindow.isShowing()) {
                refuseWindow.dismiss();
            }
            break;
        case 1:
            // After this response only the detail is reloaded.
            loadDetail();
            break;
		}
	}

    final void refuseRefund(String refuseReson) {
        // Needs refundDetail loaded, since it sends that detail's ID.
        ApiRequests.refuseRefund(refundDetail.getID(), refuseReson, this, this);
    }

    final void submitRefund() {
        // Sends the detail's paid money as the amount together with its ID.
        ApiRequests.agreeRefund(refundDetail.getID(), refundDetail.getPaidMoney(), this, this);
    }

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tkd_llt_gotood:
                // Opens the seller order detail screen for the order this refund belongs to.
                Act_OrderDetail4Seller.start(this, refundDetail.getOrderID());
                break;
			case R.id.tuikuandetail_btn_agree_not:
				if (refuseWindow == null) {
					refuseWindow = new PopWindow_ReFuse(this,
                            rootLayout);
                    refuseWindow
							.setOnOkListerner(new TuiKuanRefuseClickListener(this));
				}
				if (!refuseWindow.isShowing()) {
					refuseWindow.show();
				}
				break;
			case R.id.tuikuandetail_btn_agree:
				if (agreeDialog == null) {
					agreeDialog = new PromptDialog(this);
					agreeDialog.setMTitle("您确认同意退款？");
                    agreeDialog
							.setOnClickListerner(new TuiKuanConfirmClickListener(this));
				}
				if (!agreeDialog.isShowing()) {
					agreeDialog.show();
				}
				break;
            case R.id.tuikuandetail_btn_tk:
                if (finishDialog == null) {
                    // This dialog has no isShowing check, so show() runs on every tap.
                    finishDialog = new PromptDialog(this,"确定","",false);
                    finishDialog.setMTitle("请到电脑端完成最后一步退款操作");
                    finishDialog
                            .setOnClickListerner(new TuiKuanFinishDialogClickListener(this));
                }
                finishDialog.show();
                break;
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

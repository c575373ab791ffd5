/*
 * Shows the shipping form for one seller order and sends the ship-out request. onCreate reads the
 * order that start() put under "odd", fills in the receiver details and requests the express
 * company list; a response with request id 1 is parsed as ExpressInfo into the list that backs the
 * company spinner. submitExpress checks company and tracking number before sending; a response
 * with id 2 shows a toast, broadcasts ACTION_SUREORDER_SUC and closes the screen. The confirm
 * button and spinner get SendActClickListener and SendActSpinnerListener.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.Models.SellerOrder.ExpressInfo;
import com.bribedor.milangang.Models.SellerOrder.OD_Result;
import com.bribedor.milangang.R;
import com.bribedor.milangang.adapters.SingleStringAdapter;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;

import java.util.ArrayList;

import org.json.JSONException;

public class Seller_SendAct extends Act_TitleBack {
    LinearLayout llCustomCompany, llBuyerSay;
    Spinner spCompany;
    EditText etCustomCompany, etTrackingNumber;
    TextView tvOrderCode, tvOrderStatus, tvReceiver, tvPhone, tvAddress, tvPostCode, tvBuyerSay;

    OD_Result orderResult;
    SingleStringAdapter companyAdapter;
    /**
     * Shared with companyAdapter: the spinner shows this list, and spinner positions index into
     * it.
     */
    ArrayList<ExpressInfo.Loginstics> expressCompanies = new ArrayList<>();

    /**
     * The order must be Serializable, since onCreate reads it back with getSerializableExtra under
     * the same "odd" key.
     */
    public static void start(Context context, OD_Result orderResult) {
        Intent intent = new Intent(context, Seller_SendAct.class);
        intent.putExtra("odd", orderResult);
        context.startActivity(intent);
    }

    @Override
    public final void onRequestFailed(ApiRequest request, JsonResult result) {
        // Failures are left to the base class; the switch has no cases.
        super.onRequestFailed(request, result);
        switch (request.requestId) {

        }
    }

    @Override
    public final void onRequestSuccess(ApiRequest request, JsonResult result) {
        super.onRequestSuccess(request, result);
        switch (request.requestId) {
            case 1:
                try {
                    // A null result or a missing logistics list leaves the company list as it was.
                    ExpressInfo expressInfo = JsonParser.fromJson(result.getData(),
                            ExpressInfo.class);
                    if (expressInfo != null
                            && expressInfo.getLogisticsList() != null) {
                        // Appends to the list the adapter already holds, so notifying the adapter
                        // is enough to show the new entries.
                        expressCompanies.addAll(expressInfo.getLogisticsList());
                    }
                    companyAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A parse failure is only logged, and the spinner stays empty.
                    e.printStackTrace();
                }
                break;
            case 2:
                CustomToast.show(getApplicationContext(),"发货成功",Toast.LENGTH_LONG);
                // Broadcast before finish() so receivers hear about the shipment even though this
                // screen closes.
                sendBroadcast(new Intent("ACTION_SUREORDER_SUC"));
                finish();
                break;
        }
    }

    /**
     * Needs a selected spinner item, so the company list must have loaded; the selected position
     * indexes expressCompanies directly.
     */
    final void submitExpress() {
        ExpressInfo.Loginstics company = expressCompanies.get(spCompany
                .getSelectedItemPosition());

        int expressId = company.getExpressId();
        String companyName = company.getExpressCompany();
        // The entry named "其他" takes its name from the custom-company field instead, while its
        // express id is still sent.
        if (companyName.equals("其他")) {
            companyName = etCustomCompany.getText().toString();
        }
        String trackingNo = etTrackingNumber.getText().toString();
        // A blank company name or tracking number stops here with a toast and no request.
        if (NumberFormatUtil.isNullOrEmpty(companyName)
                || NumberFormatUtil.isNullOrEmpty(trackingNo)) {
            CustomToast.show(getApplicationContext(), "请正确填写信息",
                    Toast.LENGTH_LONG);
            return;
        }

        // The express id is sent as text by appending it to an empty string.
        ApiRequests.sellOrderSendOut(orderResult.getOrderBaseInfo().getOrderId(),
                companyName, trackingNo, expressId + "", this, this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sendpro);

        setTitleText("发货");
        Button btnOk = (Button) topView.findViewById(R.id.btn_menu);
        btnOk.setBackgroundDrawable(null);
        btnOk.setText("确定");
        btnOk.setTextColor(getResources().getColor(R.color.normal_orange));
        // The title bar's menu button is restyled as a text-only confirm button.
        btnOk.setOnClickListener(new SendActClickListener(this));

        tvOrderCode = (TextView) findViewById(R.id.send_tv_ordercode);
        tvOrderStatus = (TextView) findViewById(R.id.send_tv_orderstatus);
        tvReceiver = (TextView) findViewById(R.id.send_tv_reciver);
        tvPhone = (TextView) findViewById(R.id.send_tv_phone);
        tvAddress = (TextView) findViewById(R.id.send_tv_address);
        tvPostCode = (TextView) findViewById(R.id.send_tv_youbian);
        tvBuyerSay = (TextView) findViewById(R.id.send_tv_buyersay);
        etCustomCompany = (EditText) findViewById(R.id.et_wuliucompany);
        etTrackingNumber = (EditText) findViewById(R.id.et_kuaididanhao);
        spCompany = (Spinner) findViewById(R.id.sp_wuliucompany);
        llCustomCompany = (LinearLayout) findViewById(R.id.send_llt_zidingyicom);
        llBuyerSay = (LinearLayout) findViewById(R.id.send_llt_buyersay);

        // The custom-company row starts hidden.
        llCustomCompany.setVisibility(View.GONE);
        companyAdapter = new SingleStringAdapter(this, expressCompanies);
        spCompany.setAdapter(companyAdapter);
        spCompany.setOnItemSelectedListener(new SendActSpinnerListener(this));

        // The order extra must be present; a null here throws at the next line when reading the
        // order id.
        orderResult = (OD_Result) getIntent().getSerializableExtra("odd");
        // Appending "" turns each value into text, so a null field shows as the word null.
        tvOrderCode.setText(orderResult.getOrderBaseInfo().getOrderId() + "");
        tvOrderStatus.setText(orderResult.getOrderBaseInfo().getOrderStatusDesc() + "");
        tvReceiver.setText(orderResult.getBuyerInfo().getReceiver() + "");
        tvPhone.setText(orderResult.getBuyerInfo().getTelephone() + "");
        tvAddress.setText(orderResult.getBuyerInfo().getAddress() + "");
        tvPostCode.setText(orderResult.getBuyerInfo().getPostCode() + "");
        tvBuyerSay.setText(orderResult.getBuyerInfo().getMemo() + "");
        // The buyer memo row is hidden when the memo is null or empty.
        if (NumberFormatUtil.isNullOrEmpty(orderResult.getBuyerInfo().getMemo())) {
            llBuyerSay.setVisibility(View.GONE);
        }

        // Sent last, after orderResult is set, because it needs the order id.
        ApiRequests.getSellExpressInfo(orderResult.getOrderBaseInfo().getOrderId(), this, this);
    }
}

/*
 * Shows the seller's order confirmation screen for an OD_Result passed under the "odd" extra, and
 * submits it. onCreate binds the views, attaches click listeners to the rows and the next button,
 * and draws everything with refreshViews. openFenqiAct, openContract and openBddAct launch the
 * installment screen (request code 1), the contract screen (2) and the commission screen (3). In
 * onActivityResult, codes 1 and 3 replace orderResult with the returned copy and redraw, and code
 * 2 records agreement and whether the buyer-modified label shows. submitOrder checks agreement and
 * the freight text before calling confirmOrder, and a success with request id 36 broadcasts
 * ACTION_SUREORDER_SUC and closes the screen.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.Models.SellerOrder.OD4Confirm;
import com.bribedor.milangang.Models.SellerOrder.OD_Result;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;

public class OrderSure2_Act extends Act_TitleBack{
    TextView		productPriceView;
    TextView		expressFeeView;

    TextView stepPreRateView;
    TextView stepMiddleRateView;
    TextView stepEndRateView;
    TextView tradeFeeView;
    TextView sellerRateView;
    TextView purchaseRateView;
    TextView buyerModifiedView;
    TextView totalPriceView;

    LinearLayout specialFeeLayout;
    LinearLayout installmentLayout;
    LinearLayout installmentOptionLayout;
    LinearLayout noWaitLayout;
    LinearLayout tradeFeeRateLayout;
    LinearLayout purchaseRateLayout;
    LinearLayout agreeContractLayout;
    LinearLayout confirmContractLayout;
    LinearLayout expressFeeLayout;

    CheckBox                  agreeCheckBox;
    EditText  remarkEdit;
    Button nextButton;

    /**
     * The order being confirmed. Every refresh and submitOrder read it, and it is replaced
     * wholesale when the installment or commission screen returns an edited copy.
     */
    OD_Result				 orderResult;
    /**
     * These live in fields rather than being read back from the views, so every refreshViews call
     * redraws the checkbox and the label from them.
     */
    boolean				     modifiedShown = false;
    boolean agreeChecked = false;
    
    
    /**
     * Passes the order under "odd", the key onCreate reads. startActivity is used, so the caller
     * gets no result from this screen.
     */
    public static void start(Context context,OD_Result result){
    	Intent intent = new Intent(context,OrderSure2_Act.class);

        intent.putExtra("odd",result);

    	context.startActivity(intent);
    }
    
  /**
   * Request id 36 broadcasts to any listening screen and then closes this one. Other ids get only
   * the superclass handling.
   */
  @Override
    public final void onRequestSuccess(ApiRequest request,JsonResult result){
        super.onRequestSuccess(request, result);
        switch (request.requestId){
            case 36:{
                Intent intent = new Intent("ACTION_SUREORDER_SUC");
                sendBroadcast(intent);
                finish();
                break;
            }
        }

    }
    
    final void submitOrder(){
    	 String errMsg = null;
         
         // Order type 2 skips the agreement check, matching refreshViews hiding the
         // confirm-contract row for that type. The freight is validated only once agreement
         // passes, so at most one error is shown at a time. validateAmount returns null for
         // acceptable text and a message to show otherwise.
         if(!agreeCheckBox.isChecked() && orderResult.getOrderBaseInfo().getOrderType() != 2){
         	errMsg  ="请先同意采购合同";
         }else{
         	errMsg = NumberFormatUtil.validateAmount(expressFeeView.getText().toString());
         }

         if(null != errMsg){
         	CustomToast.show(getApplicationContext(), errMsg, Toast.LENGTH_LONG);
         }else{

             // An empty remark is passed on as an empty string.
             String remark = remarkEdit.getText().toString();
             ApiRequests.confirmOrder(new OD4Confirm(orderResult,remark),this,this);

         }
    }

    
     final void openBddAct(){
    	 OrderSure3_BddAct.start(this,orderResult);
    }


    final void openContract(){
    	SellerOrderContractActivity.start(this,orderResult);
    }
    
    final void openFenqiAct(){
        OrderSure3_FenqiAct.start(this,orderResult);
    }
    
    /**
     * Redraws every field from orderResult, so orderResult must be set before this runs. It runs
     * again after each returned edit.
     */
    final void refreshViews(){
    	final int orderType = orderResult.getOrderBaseInfo().getOrderType();
    	
    	if(orderType == 2){
    		confirmContractLayout.setVisibility(View.GONE);
    	}
    	
    	// Type 4 shows the installment row and hides the no-wait row, and type 5 does the reverse.
    	// Any other type hides the whole special-fee block and leaves the two inner rows as they
    	// were.
    	if(orderType == 4){
    		specialFeeLayout.setVisibility(View.VISIBLE);
    		installmentLayout.setVisibility(View.VISIBLE);
    		noWaitLayout.setVisibility(View.GONE);
    	}else if(orderType == 5){
    		specialFeeLayout.setVisibility(View.VISIBLE);
    		installmentLayout.setVisibility(View.GONE);
    		noWaitLayout.setVisibility(View.VISIBLE);
    	}else{
    		specialFeeLayout.setVisibility(View.GONE);
    	}
    	
    	productPriceView.setText("￥"+NumberFormatUtil.formatFloat(orderResult.getOrderBaseInfo().getProductPrice()));
    	// Written without the currency sign, because submitOrder reads this same text back and
    	// passes it to validateAmount.
    	expressFeeView.setText(NumberFormatUtil.formatFloat(orderResult.getExpressInfo().getExpressPrice()));
    	
    	stepPreRateView.setText(orderResult.getPayInfo().getStepPreRate()+"%");
    	stepMiddleRateView.setText(orderResult.getPayInfo().getStepMiddleRate()+"%");
    	stepEndRateView.setText(orderResult.getPayInfo().getStepEndRate()+"%");
    	
    	tradeFeeView.setText("￥"+NumberFormatUtil.formatFloat(orderResult.getPayInfo().getTradeFee()));
    	sellerRateView.setText("卖家"+orderResult.getPayInfo().getSellTradeRate() +"%");
    	purchaseRateView.setText(orderResult.getPayInfo().getPurchaseRate()+"%");
    	// The total is product price plus freight, e.g. 100 + 12 shows ￥ followed by the formatted
    	// 112. Trade fee and purchase rate are not added.
    	totalPriceView.setText("￥"+NumberFormatUtil.formatFloat(orderResult.getOrderBaseInfo().getProductPrice()+orderResult.getExpressInfo().getExpressPrice()));

        // Reapplies agreeChecked and modifiedShown, which the contract result (code 2) stores, so a
        // refresh after a freight edit or request codes 1 or 3 keeps the checkbox and the label.
        agreeCheckBox.setChecked(agreeChecked);

    	buyerModifiedView.setVisibility(modifiedShown?View.VISIBLE:View.GONE);
        // Pay flag 1 hides the purchase-rate row, and with it the click listener attached to that
        // row.
        if (orderResult.getPayInfo().getFlag() == 1){
            purchaseRateLayout.setVisibility(View.GONE);
        }else{
            purchaseRateLayout.setVisibility(View.VISIBLE);
        }

    }
    
    
    @Override
    protected void onActivityResult(
    		int requestCode, int resultCode, Intent data) {
    	// The request codes match the starters: 1 from OrderSure3_FenqiAct, 2 from
    	// SellerOrderContractActivity and 3 from OrderSure3_BddAct. A result other than RESULT_OK
    	// leaves all state untouched.
    	switch(requestCode){
    	case 1:
    	case 3:
    		if(resultCode == Activity.RESULT_OK){
    			// Both edit screens return the whole order under "odd". A missing extra keeps the
    			// current order and views.
    			OD_Result returnedResult = (OD_Result) data.getSerializableExtra("odd");
    			if(null != returnedResult){
    				orderResult = returnedResult;
    				refreshViews();
    			}
    		}
    		break;
    		
    	case 2:
    		if(resultCode == Activity.RESULT_OK){
    			// This is the value the contract screen passed to its finishWithResult.
    			final boolean modified = data.getBooleanExtra("modify", false);
    			modifiedShown = modified;
    			buyerModifiedView.setVisibility(modified?View.VISIBLE:View.GONE);
                // Returning OK from the contract screen counts as agreement. This is the only
                // place that records it for the disabled box.
                agreeChecked = true;
                agreeCheckBox.setChecked(true);
    		}
    	break;
    	}
    }

    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.os_sure2);
        setTitleText("确认订单");
        
        // Must be read before refreshViews at the end of onCreate, which dereferences it.
        orderResult = (OD_Result)getIntent().getSerializableExtra("odd");
        
  // Keeps the keyboard closed on entry even though the screen holds the remark EditText.
  getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        
        productPriceView = (TextView)findViewById(R.id.odsure2_tv_productsprice);
        expressFeeView = (TextView)findViewById(R.id.odsure2_et_xishangyunfei);
        
        stepPreRateView = (TextView)findViewById(R.id.odsure2_tv_fenqi1);
        stepMiddleRateView = (TextView)findViewById(R.id.odsure2_tv_fenqi2);
        stepEndRateView = (TextView)findViewById(R.id.odsure2_tv_fenqi3);
        tradeFeeView = (TextView)findViewById(R.id.odsure2_tv_jiaoyiyongjin);
        sellerRateView =  (TextView)findViewById(R.id.odsure2_tv_jiaoyiyongjinchengdanbili);
        purchaseRateView = (TextView)findViewById(R.id.odsure2_tv_caigoukuanzhanbi);
        buyerModifiedView =(TextView)findViewById(R.id.odsure2_tv_maijiayixiugai);
        totalPriceView =(TextView)findViewById(R.id.odsure_tv_priceall);
        
        specialFeeLayout = (LinearLayout)findViewById(R.id.odsure2_llt_teshuot);
        installmentLayout = (LinearLayout)findViewById(R.id.odsure2_llt_fenqi);
        installmentOptionLayout = (LinearLayout)findViewById(R.id.odsure2_llt_feqiopt);
        noWaitLayout = (LinearLayout)findViewById(R.id.odsure2_llt_budengdai);
        tradeFeeRateLayout  = (LinearLayout)findViewById(R.id.odsure2_llt_jiaoyiyongjinbili);
        purchaseRateLayout =   (LinearLayout)findViewById(R.id.odsure2_llt_caigouzhanbi);
        agreeContractLayout = (LinearLayout)findViewById(R.id.odsure2_llt_tongyihetong);
        confirmContractLayout =(LinearLayout)findViewById(R.id.od_sure2_llt_querenhetong);
        expressFeeLayout =(LinearLayout)findViewById(R.id.odsure2_llt_xishangyunfei);

        agreeCheckBox = (CheckBox)findViewById(R.id.odsure2_cb);
        remarkEdit = (EditText)findViewById(R.id.odsure2_et_maijiabeizhu);

        nextButton = (Button)findViewById(R.id.odsure1_next);
        // Starts disabled and unticked, so the user cannot toggle it directly.
        agreeCheckBox.setEnabled(false);
        agreeCheckBox.setChecked(false);

        
         
        expressFeeLayout.setOnClickListener(new OrderSure2FreightClickListener(
                OrderSure2_Act.this));
         
         installmentOptionLayout.setOnClickListener(new OrderSure2FenqiClickListener(
                 OrderSure2_Act.this));
         
         agreeContractLayout.setOnClickListener(new OrderSure2ContractClickListener(
                 OrderSure2_Act.this));
         
         // The trade-fee row and the purchase-rate row get the same listener type.
         tradeFeeRateLayout.setOnClickListener(new OrderSure2BddClickListener(
                 OrderSure2_Act.this));
         
         purchaseRateLayout.setOnClickListener(new OrderSure2BddClickListener(
                 OrderSure2_Act.this));
         
         nextButton.setOnClickListener(new OrderSure2SubmitOrderClickListener(
                OrderSure2_Act.this));
        
        // Runs last, after every view it writes to has been bound.
        refreshViews();
    }


}

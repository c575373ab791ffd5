/*
 * Lets the seller edit commission terms, the purchase-payment rate and the seller's share of the
 * trade commission, on an order copy received under "odd". refreshViews(boolean) redraws labels,
 * fees and rates from the order's pay info. Pay flag 0 enables the purchase-payment section, its
 * allowed range tip and, for a non-zero rate, the cash-withdrawal row. The title bar's menu button
 * becomes a text confirm button. confirmInput validates the purchase rate and then the seller
 * rate, and on success returns the order with RESULT_OK to the caller that used request code 3.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.Models.SellerOrder.OD_PayInfo;
import com.bribedor.milangang.Models.SellerOrder.OD_Result;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;

public class OrderSure3_BddAct extends Act_TitleBack{
    TextView		caigouTitleView;
    TextView		serviceFeeView;
    TextView		caigouTipView;
    TextView		buyerPriceView;
    TextView		buyerThirdFeeView;
    TextView		buyerThirdFeeMoneyView;
	EditText		    purchaseRateEdit;
    EditText	    	sellerRateEdit;
    
    CheckBox        	cashCheckBox;
    LinearLayout purchaseLayout;
    LinearLayout buyerRateLayout;
    LinearLayout cashLayout;


    /**
     * Deserialized from the intent. Changes to it reach the caller only through the result
     * confirmInput sets.
     */
    OD_Result orderResult;
    
    
    
    /**
     * Takes an Activity because it needs startActivityForResult. Request code 3 is the one
     * OrderSure2_Act's onActivityResult matches.
     */
    public static void start(Activity activity,OD_Result result){
    	Intent intent = new Intent(activity,OrderSure3_BddAct.class);
        intent.putExtra("odd",result);

    	activity.startActivityForResult(intent,3);
    }
    
    
    /**
     * toggleSoftInput flips the keyboard state for the field's window rather than forcing it shown
     * or hidden.
     */
    static void toggleKeyboard(EditText editext){
    	 InputMethodManager imm = (InputMethodManager)editext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
         imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);   
    }

    
    /**
     * When rateChanged is true, both EditTexts are left as typed, so a redraw during editing does
     * not overwrite the user's text. When it is false, both are loaded from the pay info.
     */
    final void refreshViews(boolean rateChanged){
    	OD_PayInfo payInfo = orderResult.getPayInfo();
    	
    	int purhaseVis = (payInfo.getFlag()==0)?View.VISIBLE:View.GONE;
    	purchaseLayout.setVisibility(purhaseVis);
   		caigouTipView.setVisibility(purhaseVis);
    	if(purhaseVis == View.VISIBLE){
    		caigouTitleView.setText("设置采购款");
    	}else{
    		caigouTitleView.setText("服务费率");
    	}
   	
    	// The cash row needs both pay flag 0 and a non-zero purchase rate. For example, flag 0
    	// with rate 0 hides it, and so does any flag other than 0.
    	cashLayout.setVisibility((purhaseVis == View.VISIBLE)?
    			(payInfo.getPurchaseRate()!=0?View.VISIBLE:View.GONE):View.GONE);

	if(!rateChanged){
    		purchaseRateEdit.setText(""+payInfo.getPurchaseRate());
    	}
        
    	// Pay flag 0 with a purchase rate of 0 shows the zero-purchase service fee rate. Every
    	// other case shows the regular rate.
    	if(payInfo.getFlag() == 0){
    		if(payInfo.getPurchaseRate() == 0){
    			serviceFeeView.setText(""+payInfo.getZeroPurchaseSeviceFeeRate());
    		}else{
    			serviceFeeView.setText(""+payInfo.getSeviceFeeRate());
    		}
    	}else{
    		serviceFeeView.setText(""+payInfo.getSeviceFeeRate());
    	}
    	
    	cashCheckBox.setChecked(payInfo.isIsCash());
	if(!rateChanged){
    	sellerRateEdit.setText(""+payInfo.getSellTradeRate());
    }
	    buyerPriceView.setText("￥"+NumberFormatUtil.formatFloat(payInfo.getSellTradeMoney()));
    	buyerThirdFeeView.setText(""+payInfo.getBuyerTradeRate());
    	buyerThirdFeeMoneyView.setText("(￥"+NumberFormatUtil.formatFloat(payInfo.getBuyTradeMoney())+")");
     

    	// Fills the tip with the same lower and upper bounds that validatePurchaseRate enforces.
    	caigouTipView.setText(String.format(getResources().getString(R.string.odsure3_bdd_caigoutip),orderResult.getPayInfo().getMaterialsRateLower(),orderResult.getPayInfo().getMaterialsRateUpper()));
    }
   

     /**
      * Accepts values from 0 to 100 inclusive that validateAmount also accepts, e.g. 100 passes
      * and 100.5 fails. Text that Float.valueOf cannot parse, such as an empty field, throws. The
      * exception is caught and the method returns false without this method's toast.
      */
     final boolean validateSellerRate(){
    	 boolean valid = true;
    	 try{
	        	String val = sellerRateEdit.getText().toString();
	        	float fval = Float.valueOf(val);
	        	valid = (fval<=100.0f&&fval>=0.0f);	
	        	if(NumberFormatUtil.validateAmount(val) != null){
	        		valid = false;
	        	}
	        	if(!valid){
	        		CustomToast.show(getApplicationContext(), "卖家佣金比例填写不正确", Toast.LENGTH_LONG);
	        	}
	      	}catch(Exception e){
	      		valid = false;
	      	}
    	return valid;
    }
    

    /**
     * Checks only when pay flag is 0; any other flag returns true. A rate of exactly 0 always
     * passes. Otherwise the rate must lie within the bounds, e.g. with bounds 10 and 30, both 0
     * and 20 pass while 5 fails.
     */
    final boolean validatePurchaseRate(){
    	boolean valid = true;
    	try{
             
        	if(orderResult.getPayInfo().getFlag() == 0){
            	float fval = Float.valueOf(purchaseRateEdit.getText().toString());
            	
            	valid = fval == 0.0f ||(fval >= orderResult.getPayInfo().getMaterialsRateLower()&& fval<=orderResult.getPayInfo().getMaterialsRateUpper());	
            	
            	if(NumberFormatUtil.validateAmount(purchaseRateEdit.getText().toString()) != null){
            		valid = false;
            	}
            	if(!valid){
            		CustomToast.show(getApplicationContext(), "采购款占比输入不正确，请至多保留两位小数，并据下方提示检测是否在输入范围", Toast.LENGTH_LONG);
            	}
           	 
        	}
      	}catch(Exception e){
      		valid = false;
      	}
    	return valid;
    }
     
    
    /**
     * The seller rate is not checked while the purchase rate fails. On success the order goes back
     * under "odd" with RESULT_OK.
     */
    final void confirmInput(){
    	if(!validatePurchaseRate()){
    		CustomToast.show(getApplicationContext(), "采购款占比输入不正确，请至多保留两位小数，并据下方提示检测是否在输入范围", Toast.LENGTH_LONG);
    	}else if(!validateSellerRate()){
    		CustomToast.show(getApplicationContext(), "卖家佣金比例填写不正确", Toast.LENGTH_LONG);
    	}else{
    		Intent intent = new Intent();
        	intent.putExtra("odd", orderResult);
        	setResult(RESULT_OK,intent);
        	finish();
    	}
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.odsure3_bdd);
        setTitleText("确认佣金承担比例");
        // The title bar's menu button is stripped of its background and reused as a text confirm
        // button.
        Button btnMenu = (Button) topView.findViewById(R.id.btn_menu);
        btnMenu.setBackgroundDrawable(null);
        btnMenu.setText("确定");
        btnMenu.setTextColor(getResources().getColor(R.color.normal_orange));
        btnMenu.setOnClickListener(new OrderSure3SubmitClickListener(
                OrderSure3_BddAct.this));
        
        caigouTitleView = (TextView)findViewById(R.id.odsure3_bdd_tv_caigoutitle);
        serviceFeeView = (TextView)findViewById(R.id.odsure3_bdd_tv_fuwufei);
        caigouTipView  = (TextView)findViewById(R.id.odsure3_bdd_tv_caigoutip);
        buyerPriceView = (TextView)findViewById(R.id.odsure3_bdd_tv_maijiayjjine);
        buyerThirdFeeView = (TextView)findViewById(R.id.odsure3_bdd_tv_maijia3yj);
        buyerThirdFeeMoneyView = (TextView)findViewById(R.id.odsure3_bdd_tv_maijia3yjjine);
        
        purchaseRateEdit = (EditText)findViewById(R.id.odsure3_bdd_et_caibi);
        sellerRateEdit = (EditText)findViewById(R.id.odsure3_bdd_et_maijiayjbili);
        cashLayout = (LinearLayout)findViewById(R.id.odsure3_bdd_llt_tixian);
        purchaseLayout = (LinearLayout)findViewById(R.id.odsure3_bdd_llt_caibi);
        buyerRateLayout = (LinearLayout)findViewById(R.id.odsure3_bdd_llt_maijiayjbili);
        cashCheckBox  = (CheckBox)findViewById(R.id.odsure3_bdd_cb_tixian);

        // Must be set before refreshViews(false), which reads its pay info.
        orderResult = (OD_Result)getIntent().getSerializableExtra("odd");


        
        // Attached before refreshViews(false), so the setChecked call there notifies this listener
        // whenever the stored cash flag differs from the box's initial state.
        cashCheckBox.setOnCheckedChangeListener(new OrderSure3CashCheckedListener(this));
        refreshViews(false);
        // The focus and text listeners below are attached after the first refresh, so its setText
        // calls on the rate fields do not reach them.
        purchaseLayout.setOnClickListener(new OrderSure3FocusClickListener(this));
             // 采购款
   	  purchaseRateEdit.setOnFocusChangeListener(new OrderSure3FocusChangeListener(this));
        // 采购占比
      purchaseRateEdit.addTextChangedListener(new PurchaseRateWatcher(this));
        buyerRateLayout.setOnClickListener(new RequestFocusClickListener(this));
        sellerRateEdit.setOnFocusChangeListener(new RateFieldFocusListener(this));
    	sellerRateEdit.addTextChangedListener(new SellRateWatcher(this));
          
    }
}

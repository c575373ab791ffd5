/*
 * Edits an order's installment split. The prepayment and mid-term rates are typed in, while the
 * three step amounts and the final rate are shown read-only from the pay info. onCreate turns the
 * title-bar button into a confirm button, binds the fields, and attaches a StepRateWatcher to each
 * rate field with index 0 or 1. It then draws everything with refreshViews(-1). confirmInput
 * accepts the pair only when both are valid amounts whose sum is between 0 and 100. It then
 * returns the order under "odd" with RESULT_OK to the caller that used request code 1.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.Models.SellerOrder.OD_Result;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;

public class OrderSure3_FenqiAct extends Act_TitleBack{	
    TextView		prePayView;
    TextView		middlePayView;
    TextView		unpaidView;
    TextView		unpaidRateView;
    EditText	    prePayRateEdit;
    EditText	    middlePayRateEdit;

    LinearLayout prePayLayout;
    LinearLayout middlePayLayout;

    OD_Result orderResult;
    
    /**
     * Sum of the three step prices at entry, e.g. 30 + 50 + 20 = 100. It is computed once in
     * onCreate and not updated by refreshViews.
     */
    float                    totalPrice;
    

    public static void start(Activity activity,OD_Result result){
    	Intent intent = new Intent(activity,OrderSure3_FenqiAct.class);
        intent.putExtra("odd",result);

    	// Request code 1 is the one OrderSure2_Act handles by taking the returned order.
    	activity.startActivityForResult(intent,1);
    }
    
    static void toggleKeyboard(EditText editext){
    	 InputMethodManager imm = (InputMethodManager)editext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
         imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);   
    }

    /**
     * Index 0 or 1 leaves both rate fields untouched, not just the one being edited. Any other
     * value, such as onCreate's -1, rewrites both. Step amounts and the final rate are always
     * redrawn.
     */
    final void refreshViews(int rateIndex){
    	prePayView.setText("￥"+NumberFormatUtil.formatFloat(orderResult.getPayInfo().getStepPrePrice()));
    	middlePayView.setText("￥"+NumberFormatUtil.formatFloat(orderResult.getPayInfo().getStepMiddlePrice()));
    	unpaidView.setText("￥"+NumberFormatUtil.formatFloat(orderResult.getPayInfo().getStepEndPrice()));
      // the rate being edited keeps its own text
   		if(rateIndex != 0 && rateIndex != 1){
		    prePayRateEdit.setText(""+orderResult.getPayInfo().getStepPreRate());
            middlePayRateEdit.setText(""+orderResult.getPayInfo().getStepMiddleRate());
        }
       unpaidRateView.setText(""+orderResult.getPayInfo().getStepEndRate());
    }
   
    /**
     * A field is parsed only when validateAmount accepts it; an empty or non-numeric field, such as
     * one just cleared by focus, is rejected by the check below.
     */
    final void confirmInput(){
        String preRate =prePayRateEdit.getText().toString();
        String midRate =middlePayRateEdit.getText().toString();
        // An invalid field falls back to 0 only so the sum can be computed; the condition below
        // still rejects it through its own validateAmount check.
        float fpre = (null == NumberFormatUtil.validateAmount(preRate))?Float.valueOf(preRate):0;
        float fmid = (null == NumberFormatUtil.validateAmount(midRate))?Float.valueOf(midRate):0;
         // The sum must stay within 0 to 100, e.g. 40 and 50 give 90 and pass, while 40 and 70
         // give 110 and fail. The final rate is not checked here.
         if((null != NumberFormatUtil.validateAmount(preRate)) || (null != NumberFormatUtil.validateAmount(midRate))
        		 || !(0.0f <= fpre + fmid && fpre + fmid <= 100.0f)){
        	 CustomToast.show(getApplicationContext(),
        	          "请检查输入的格式，确保最多保留两位小数", Toast.LENGTH_LONG);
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
        this.setContentView(R.layout.odsure3_fenqi);
        setTitleText("确认分期比例");
        Button btnMenu = (Button) topView.findViewById(R.id.btn_menu);
        btnMenu.setBackgroundDrawable(null);
        btnMenu.setText("确定");
        btnMenu.setTextColor(getResources().getColor(R.color.normal_orange));
        btnMenu.setOnClickListener(new SubmitClickListener(
                OrderSure3_FenqiAct.this));
        
        prePayView = (TextView)findViewById(R.id.odsure3_fenqi_tv_yufukuan);
        middlePayView = (TextView)findViewById(R.id.odsure3_fenqi_tv_zhongqi);
        unpaidView = (TextView)findViewById(R.id.odsure3_fenqi_tv_weikuan);
        
        prePayRateEdit = (EditText)findViewById(R.id.odsure3_fenqi_et_yufubili);
        middlePayRateEdit = (EditText)findViewById(R.id.odsure3_fenqi_et_zhongqibili);
        unpaidRateView = (TextView)findViewById(R.id.odsure3_fenqi_et_weikuanbili);
        prePayLayout = (LinearLayout)findViewById(R.id.odsure3_fenqi_llt_yufubili);
        middlePayLayout = (LinearLayout)findViewById(R.id.odsure3_fenqi_llt_zhongqibili);
        // Read before totalPrice and refreshViews(-1), both of which dereference its pay info.
        orderResult = (OD_Result)getIntent().getSerializableExtra("odd");
      
        totalPrice = orderResult.getPayInfo().getStepPrePrice()+orderResult.getPayInfo().getStepMiddlePrice()+orderResult.getPayInfo().getStepEndPrice();
    
        prePayLayout.setOnClickListener(new FocusPreRateClickListener(
                OrderSure3_FenqiAct.this));
        middlePayLayout.setOnClickListener(new FocusMiddleRateClickListener(
                OrderSure3_FenqiAct.this));
        
        prePayRateEdit.addTextChangedListener(new StepRateWatcher(this,0));
        middlePayRateEdit.addTextChangedListener(new StepRateWatcher(this,1));
        prePayRateEdit.setOnFocusChangeListener(new PreRateFocusListener(
                OrderSure3_FenqiAct.this));
        
        middlePayRateEdit.setOnFocusChangeListener(new MiddleRateFocusListener(
                OrderSure3_FenqiAct.this));
        // Runs after the StepRateWatchers are attached, so its setText calls on the two rate
        // fields notify them with indexes 0 and 1.
        refreshViews(-1);
    }
}

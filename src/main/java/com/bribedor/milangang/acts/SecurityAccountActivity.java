/*
 * Shows whether the notification phone, the security phone and the pay password are set. Each of
 * the three rows opens its own screen through a click listener. The account model is requested in
 * initData and again on every onResume. onVolleySuccess parses the response's "Data" field into a
 * SecurityAccountModel and fills the status texts, so changes made on those screens show on
 * return.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribedor.milangang.Models.SecurityAccountModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.util.NumberFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityAccountActivity extends Act_TitleBack
{
    private RelativeLayout notifyLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout passwordLayout;
    private TextView notifyStatusText;
    private TextView phoneStatusText;
    private TextView passwordLabel;
    private TextView passwordStatusText;
    private Button phoneIcon;
    /**
     * Last parsed account, null until the first response arrives.
     */
    SecurityAccountModel accountModel;

    /**
     * Holds the raw "Data" string of the last account response.
     */
    private String accountJson;
    @Override
    public final void initView()
    {
        setContentView(R.layout.act_securityaccount);
        setTitleText("安全账户");
        notifyLayout = (RelativeLayout) findViewById(R.id.layout_notify);
        phoneLayout = (RelativeLayout) findViewById(R.id.layout_phone);
        passwordLayout = (RelativeLayout) findViewById(R.id.layout_password);
        notifyStatusText = (TextView) findViewById(R.id.tv_securityaccount_notifyisset);
        phoneStatusText = (TextView) findViewById(R.id.tv_securityaccount_phoneisset);
        phoneIcon = (Button) findViewById(R.id.iv_securityaccount_phoneicon);
        passwordLabel = (TextView) findViewById(R.id.tv_securityaccount_passwordlable);
        passwordStatusText = (TextView) findViewById(R.id.tv_securityaccount_passwordisset);
    }

    @Override
    public final void initData(Bundle savedInstanceState)
    {
        ApiRequests.getSecurityAccountViewModel(this, 0);
    }

    @Override
    public final void initEvents(Bundle savedInstanceState)
    {
        notifyLayout.setOnClickListener(new NotifyPhoneClickListener(this));

        phoneLayout.setOnClickListener(new SecuritySetPhoneClickListener(this));

        passwordLayout.setOnClickListener(new PayPasswordClickListener(this));
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // Refetched on each resume so that settings changed on the screens opened from these rows
        // show up here.
        ApiRequests.getSecurityAccountViewModel(this, 0);
    }
    @Override
    public void onVolleySuccess(ApiRequest request, String response)
    {
        Log.d("account", response);
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            // Throws JSONException when "Data" is missing; the catch below then leaves every view
            // unchanged.
            accountJson = jsonObject.getString("Data");
            accountModel = JsonParser.fromJson(accountJson, SecurityAccountModel.class);
            if (accountModel != null)
            {
                String mobile = accountModel.getMobile();
                // The notification status depends only on whether a mobile number is present, not
                // on a separate flag.
                notifyStatusText.setText(NumberFormatUtil.isNullOrEmpty(mobile) ? "未设置" : "已设置");
                phoneStatusText.setText(accountModel.getIsSetSecurityPhone() ? "已设置" : "未设置");
                
                if(accountModel.getIsSetSecurityPhone()){
                	((TextView)findViewById(R.id.security_phone_tip)).setText("安全手机:" + accountModel.getSecurityPhone());
                }
                // When a pay password exists, the row shows the safety level instead of "not set".
                // The width is copied from the phone status text so the two columns line up;
                // getWidth returns 0 if that view has not been laid out yet.
                if (accountModel.getIsSetPayPassword())
                {
                    passwordLabel.setText("安全程度：");
                    passwordStatusText.setText(accountModel.getSafeLevel());
                    passwordStatusText.setWidth(phoneStatusText.getWidth());
                } else{
                    passwordStatusText.setText("未设置");
                }
                // Once hidden, the icon is never made visible again by this code, even if a later
                // response reports no security phone.
                if(accountModel.getIsSetSecurityPhone()){
                	phoneIcon.setVisibility(View.INVISIBLE);
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}

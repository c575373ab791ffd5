/*
 * Opens SecurityPhoneActivity from the account screen only while no security phone has been set.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bribedor.milangang.util.CustomToast;

final class SecuritySetPhoneClickListener implements View.OnClickListener {

    final SecurityAccountActivity securityAccountActivity;

    SecuritySetPhoneClickListener(SecurityAccountActivity securityAccountActivity) {
        this.securityAccountActivity = securityAccountActivity;
    }

    @Override
    public void onClick(View v) {
        // When accountModel is null the click does nothing.
        if (this.securityAccountActivity.accountModel != null) {
            // A security phone that is already set stays fixed, so a short toast says it cannot be
            // changed. Otherwise the model is passed on under "SecurityAccountModel".
            if (this.securityAccountActivity.accountModel.getIsSetSecurityPhone()) {
                CustomToast.show(this.securityAccountActivity, "安全手机一旦设置不可更改", Toast.LENGTH_SHORT);
            } else {
                Intent intent = new Intent(this.securityAccountActivity, SecurityPhoneActivity.class);
                intent.putExtra("SecurityAccountModel", this.securityAccountActivity.accountModel);
                this.securityAccountActivity.startActivity(intent);
            }
        }
    }
}

/*
 * Opens PayPasswordActivity on click. It passes the account activity's accountModel, read at click
 * time, under the "SecurityAccountModel" extra key that SecuritySetPhoneClickListener also uses.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

final class PayPasswordClickListener implements View.OnClickListener {

    final SecurityAccountActivity securityAccountActivity;

    PayPasswordClickListener(SecurityAccountActivity securityAccountActivity) {
        this.securityAccountActivity = securityAccountActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.securityAccountActivity, PayPasswordActivity.class);
        intent.putExtra("SecurityAccountModel", this.securityAccountActivity.accountModel);
        this.securityAccountActivity.startActivity(intent);
    }
}

/*
 * Checks the SMS code typed on SecurityPhoneActivity. When the local checks pass, it sends the
 * code through ApiRequests.validateRegisterPhoneCaptcha with the activity as the last argument.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.Toast;

import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.json.ApiRequests;

final class SendCodeClickListener implements View.OnClickListener {

    final SecurityPhoneActivity securityPhoneActivity;

    SendCodeClickListener(SecurityPhoneActivity securityPhoneActivity) {
        this.securityPhoneActivity = securityPhoneActivity;
    }

    @Override
    public void onClick(View v) {
        // An isAdmin value of 0 marks a sub-account, which may not set a security phone, so the
        // screen closes right after the toast.
        if (User.getInstanse().getIsAdmin() == 0) {
            CustomToast.show(this.securityPhoneActivity, "子账号暂时不能设置安全手机", Toast.LENGTH_SHORT);
            this.securityPhoneActivity.finish();
        } else {
            // The typed code is stored on the activity before any check, so token is updated even
            // when the request is refused.
            this.securityPhoneActivity.token = this.securityPhoneActivity.registerCaptchaEdit.getText().toString();

            // The checks run in order: a code must have been requested first, and then the typed
            // text must be non-empty.
            if (!this.securityPhoneActivity.captchaRequested) {
                CustomToast.show(this.securityPhoneActivity, "您尚未获取注册手机验证码", Toast.LENGTH_SHORT);
            } else if (!NumberFormatUtil.isNullOrEmpty(this.securityPhoneActivity.token)) {
                ApiRequests.validateRegisterPhoneCaptcha("1", "1", this.securityPhoneActivity.token, this.securityPhoneActivity);
            } else {
                CustomToast.show(this.securityPhoneActivity, "注册手机验证码不能为空", Toast.LENGTH_SHORT);
            }
        }
    }
}

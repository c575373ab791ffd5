/*
 * Drives the SMS code button of SecurityPhoneActivity during a countdown. Each tick keeps the
 * button disabled, and finishing restores its label and enables it so a new code can be requested.
 */
package com.bribedor.milangang.acts;

import com.bribedor.milangang.views.CountDownButton.OnCountDownListener;

final class CodeButtonCountDownListener implements OnCountDownListener {

    final SecurityPhoneActivity securityPhoneActivity;

    CodeButtonCountDownListener(SecurityPhoneActivity securityPhoneActivity) {
        this.securityPhoneActivity = securityPhoneActivity;
    }

    @Override
    public void onFinish() {
        this.securityPhoneActivity.registerCaptchaButton.setText("获取短信验证码");
        this.securityPhoneActivity.registerCaptchaButton.setEnabled(true);
    }

    @Override
    public void onTick() {
        this.securityPhoneActivity.registerCaptchaButton.setEnabled(false);
    }
}

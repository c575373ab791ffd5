/*
 * Keeps the SMS captcha button disabled on every countdown tick, and when the countdown ends
 * restores its label and enables it again so another code can be requested.
 */
package com.bribedor.milangang.acts;

import com.bribedor.milangang.views.CountDownButton;

/**
 * Countdown timer listener for the SMS captcha button.
 */
final class CountDownListener implements CountDownButton.OnCountDownListener {
    final PayPasswordActivity activity;

    CountDownListener(PayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.captchaButton.setText("获取短信验证码");
        activity.captchaButton.setEnabled(true);
    }

    @Override
    public final void onTick() {
        activity.captchaButton.setEnabled(false);
    }
}

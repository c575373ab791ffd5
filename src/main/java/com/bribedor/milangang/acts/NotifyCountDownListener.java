/*
 * Keeps the captcha button in step with its countdown. Every tick disables it, and when the
 * countdown finishes its label is reset and it is enabled again.
 */
package com.bribedor.milangang.acts;

import com.bribedor.milangang.views.CountDownButton;

final class NotifyCountDownListener implements CountDownButton.OnCountDownListener {
    final NotifyPhoneActivity activity;

    NotifyCountDownListener(final NotifyPhoneActivity act) {
        activity = act;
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

/*
 * Connects CountDownButton's callbacks to SecurityPhoneActivity's securityCaptchaButton.
 * CountDownButton calls onTick when the count starts and on every second after that, so the button
 * stays disabled throughout. It calls onFinish once the count reaches 0, which re-enables the
 * button.
 */
package com.bribedor.milangang.acts;

import com.bribedor.milangang.views.CountDownButton.OnCountDownListener;

/**
 * Countdown for the second code button. It also records that a code has been sent.
 */
final class SecurityCaptchaCountDownListener implements OnCountDownListener {

    final SecurityPhoneActivity securityPhoneActivity;

    SecurityCaptchaCountDownListener(SecurityPhoneActivity securityPhoneActivity) {
        this.securityPhoneActivity = securityPhoneActivity;
    }

    @Override
    public void onFinish() {
        // The label is reset to the same text the other countdown uses.
        this.securityPhoneActivity.securityCaptchaButton.setText("获取短信验证码");
        // Re-enabled only here, so the button cannot be tapped again until the countdown ends.
        this.securityPhoneActivity.securityCaptchaButton.setEnabled(true);
    }

    @Override
    public void onTick() {
        this.securityPhoneActivity.securityCaptchaButton.setEnabled(false);
        // Set on every tick and never cleared here, so the flag stays true once any countdown has
        // started.
        this.securityPhoneActivity.captchaSent = true;
    }
}

package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.json.ApiRequests;

/**
 * Click listener for the "send captcha" button.
 *
 * Sends an SMS verification request and starts the countdown timer.
 */
final class SendSmsClickListener implements View.OnClickListener {
    final PayPasswordActivity activity;

    SendSmsClickListener(PayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The countdown starts as soon as the request is issued, without waiting for its result,
        // and lasts 10 counts.
        ApiRequests.getCaptcha("2", "", "", activity, 0);
        activity.captchaButton.setCount(10);
        activity.captchaButton.Run();
    }
}

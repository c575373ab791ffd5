package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Retry button for the payment page. It passes true, the same flag used on page load errors.
 */
final class WebRetryClickListener implements View.OnClickListener {

    final WebAct_CFT webActCft;

    WebRetryClickListener(WebAct_CFT webActCft_) {
        this.webActCft = webActCft_;
    }

    @Override
    public void onClick(View v) {
        this.webActCft.finishPay(true);
    }
}

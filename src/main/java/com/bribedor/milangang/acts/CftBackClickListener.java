/*
 * Keeps a reference to the payment activity and forwards every click to finishPay without checking
 * the state of the page.
 */
package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Back button for the payment page. It passes true (cancelled), the flag page load errors use.
 */
final class CftBackClickListener implements View.OnClickListener {

    final WebAct_CFT webActCft;

    CftBackClickListener(WebAct_CFT webActCft_) {
        this.webActCft = webActCft_;
    }

    @Override
    public void onClick(View v) {
        this.webActCft.finishPay(true);
    }
}

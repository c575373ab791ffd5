/*
 * Spinner listener for the express-company choice. Selecting the entry named "其他" shows the custom
 * company row; any other entry hides it.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;
import android.widget.AdapterView;

final class SendActSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Seller_SendAct sendAct;
    SendActSpinnerListener(Seller_SendAct sendAct) {
        this.sendAct = sendAct;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int which, long id) {
        // The selected position indexes the activity's company list directly. Both branches clear
        // the custom name so no text from an earlier pick carries over.
        if ("其他".equals(sendAct.expressCompanies.get(which).getExpressCompany())) {
            sendAct.llCustomCompany.setVisibility(View.VISIBLE);
            sendAct.etCustomCompany.setText("");
        } else {
            sendAct.llCustomCompany.setVisibility(View.GONE);
            sendAct.etCustomCompany.setText("");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}

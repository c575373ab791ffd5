/*
 * Looks up the fund product whose load period equals the typed day count, makes it
 * activity.selectedFund, and shows its period and service rate or a no-match message. Products
 * come from the order's filtered fund list. The agreement checkbox and the confirm button later
 * read the selection written here.
 */
package com.bribedor.milangang.acts;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bribedor.milangang.util.CustomToast;

/**
 * Click listener for the fund period search button.
 */
final class FundPeriodSearchListener implements View.OnClickListener {

    final OrderSureAct activity;

    FundPeriodSearchListener(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String dayStr = activity.fundDaysEdit.getText().toString();
        // An empty field does nothing at all: no scroll, no result text, and the current selection
        // is kept.
        if (!TextUtils.isEmpty(dayStr)) {
            // Scrolls the fund scroll view to the offset given by its max scroll amount before the
            // result lines are filled.
            activity.fundScroll.scrollTo(0, activity.fundScroll.getMaxScrollAmount());
            try {
                // Non-integer input such as "7.5" or "abc" throws here and goes to the toast
                // below, before any assignment, so the earlier selection is left as it was.
                int days = Integer.valueOf(dayStr);
                boolean found = false;
                int i = 0;
                // The first product whose load period equals the entered days wins, and later
                // duplicates are ignored. With no match, no fund stays selected.
                while (i < activity.confirmOrder.getFilterFundProducts().size()) {
                    if (days == activity.confirmOrder.getFilterFundProducts().get(i).getLoadPeriod()) {
                        activity.selectedFund = activity.confirmOrder.getFilterFundProducts().get(i);
                        found = true;
                        break;
                    }
                    i++;
                }
                // The result line is made visible on both match and no match, but only after the
                // day count parsed.
                activity.fundResultText.setVisibility(View.VISIBLE);
                if (!found) {
                    activity.selectedFund = null;
                    activity.fundResultText.setText("没有搜到合适的基金产品。");
                    activity.fundResult2Text.setText("");
                } else {
                    activity.fundResultText.setText("您选择的是  " + activity.selectedFund.getLoadPeriod() + " 天不等贷，服务费为 ");
                    activity.fundResult2Text.setText(activity.selectedFund.getDeductionRate() + "%");
                }
            } catch (Exception e) {
                CustomToast.show(activity.getApplicationContext(), "请输入合法字符", Toast.LENGTH_LONG);
            }
        }
    }
}

/*
 * Groups the text views of one refund row: refund id, status, buyer, order id and type, total,
 * time and refunded amount.
 */
package com.bribedor.milangang.fragments;

import android.widget.TextView;

final class TuiKuanViewHolder {
	TextView refundId;
	TextView orderStatus;
	TextView buyer;
	TextView orderId;
	TextView orderType;
	TextView totalMoney;
	TextView orderTime;
	TextView refundMoney;
}

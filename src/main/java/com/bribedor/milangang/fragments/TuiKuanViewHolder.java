package com.bribedor.milangang.fragments;

import android.widget.TextView;

final class TuiKuanViewHolder {
	TextView orderId;
	TextView orderStatus;
	TextView buyer;
	TextView orderSn;
	TextView orderType;
	TextView totalMoney;
	TextView orderTime;
	TextView refundMoney;
}

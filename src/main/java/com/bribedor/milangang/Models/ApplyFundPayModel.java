/*
 * Adds two fields to the order summary it inherits, and both are read only through getters. A
 * reply that lacks them reads as 0 logged applications and no balance payment.
 */
package com.bribedor.milangang.Models;

/**
 * Data of GetApplyFundPay: the order summary of OrderCompleteViewModel (OrderId, OrderStatusDesc,
 * PayDesc, TotalPrice ...) plus how the fund pay goes on.
 */
public class ApplyFundPayModel extends OrderCompleteViewModel {

	/**
	 * Number of fund pay applications logged so far: 1 = next goes to the seller to confirm,
	 * 2 = next goes to the fund provider.
	 */
	private int ApplyFundPayLogsCount;

	/**
	 * true when the order is paid from the account balance.
	 */
	private boolean UseAccountMoney;

	public int getApplyFundPayLogsCount() {
		return ApplyFundPayLogsCount;
	}

	public boolean isUseAccountMoney() {
		return UseAccountMoney;
	}
}

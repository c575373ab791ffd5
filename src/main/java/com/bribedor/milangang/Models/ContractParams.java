/*
 * Carries the terms of a contract between screens and can be built two ways. For an existing
 * order, use the no-arg constructor and then setOrderId. For an order still being confirmed, use
 * the ten-argument constructor, which leaves OrderId at 0. ContainConfirmOrder is the only other
 * field with a setter. Every other value is fixed when the object is built and is read through
 * getters.
 */
package com.bribedor.milangang.Models;

import java.io.Serializable;

/**
 * What the contract page (OrderContractActivity) needs: the id of an existing order, or, for an
 * order still being confirmed (OrderId 0), the terms it will be made with. Passed as a
 * Serializable extra.
 */
public class ContractParams implements Serializable {
	/**
	 * Kept fixed so that compatible field changes do not break copies already serialized into an
	 * extra.
	 */
	private static final long serialVersionUID = 1L;

	String AdditionalProtocol;

	int AddressId;

	float BalanceRate;

	String Batch;

	/**
	 * true when the page also offers the buyer's confirmation of an order the seller changed.
	 */
	boolean ContainConfirmOrder;

	String ContractNumber;

	float ExpressMoney;

	long OrderId;

	int PayType;

	float PreMoneyRate;

	float QualityRate;

	int SupplierId;

	/**
	 * Leaves every field at its default: OrderId 0, strings null, rates and money 0, and the
	 * confirm flag false.
	 */
	public ContractParams() {
	}

	/**
	 * Sets every term except OrderId and ContainConfirmOrder, which stay 0 and false unless their
	 * setters are called afterwards.
	 */
	public ContractParams(String batch, int supplierId, int addressId, int payType, float preMoneyRate,
			float balanceRate, float qualityRate, float expressMoney, String contractNumber,
			String additionalProtocol) {
		Batch = batch;
		SupplierId = supplierId;
		AddressId = addressId;
		PayType = payType;
		PreMoneyRate = preMoneyRate;
		BalanceRate = balanceRate;
		QualityRate = qualityRate;
		ExpressMoney = expressMoney;
		ContractNumber = contractNumber;
		AdditionalProtocol = additionalProtocol;
	}

	public String getAdditionalProtocol() {
		return AdditionalProtocol;
	}

	public int getAddressId() {
		return AddressId;
	}

	public float getBalanceRate() {
		return BalanceRate;
	}

	public String getBatch() {
		return Batch;
	}

	public String getContractNumber() {
		return ContractNumber;
	}

	public float getExpressMoney() {
		return ExpressMoney;
	}

	public long getOrderId() {
		return OrderId;
	}

	public int getPayType() {
		return PayType;
	}

	public float getPreMoneyRate() {
		return PreMoneyRate;
	}

	public float getQualityRate() {
		return QualityRate;
	}

	public int getSupplierId() {
		return SupplierId;
	}

	public boolean isContainConfirmOrder() {
		return ContainConfirmOrder;
	}

	public void setContainConfirmOrder(boolean containConfirmOrder) {
		ContainConfirmOrder = containConfirmOrder;
	}

	public void setOrderId(long orderId) {
		OrderId = orderId;
	}
}

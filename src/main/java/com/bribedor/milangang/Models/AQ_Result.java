/*
 * Read-only holder: the fields have no setters, so they are filled from the reply and read through
 * the getters.
 */
package com.bribedor.milangang.Models;

/**
 * Reply of addtocart (Sum = kinds now in the cart, Error) and quickbuy (BatchCode).
 */
public class AQ_Result {

	int Sum;

	String Error;

	String BatchCode;

	public int getSum() {
		return Sum;
	}

	public String getError() {
		return Error;
	}

	public String getBatchCode() {
		return BatchCode;
	}
}

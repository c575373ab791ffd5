/*
 * Write-only request line: setters fill product, size and quantity, and the class has no getters,
 * so the values are read by serialization.
 */
package com.bribedor.milangang.Models;

/**
 * One line of the "list" parameter of addtocart and quickbuy, serialized by Gson.
 */
public class AddToCar_Post {

	int ProductId;

	int SizeId;

	int Sum;

	public void setProductId(int productId) {
		ProductId = productId;
	}

	public void setSizeId(int sizeId) {
		SizeId = sizeId;
	}

	public void setSum(int sum) {
		Sum = sum;
	}
}

/*
 * Wraps a single list of ProductItem entries, stored and returned by reference and null until set.
 */
package com.bribedor.milangang.Models;

import java.util.List;

public class ProductSearchResult {

	List<ProductItem> ProductItems;

	public List<ProductItem> getProductItems() {
		return ProductItems;
	}

	public void setProductItems(List<ProductItem> productItems) {
		ProductItems = productItems;
	}
}

/*
 * Wrapper of the top-level category list; getCategory returns null when the list is absent.
 */
package com.bribedor.milangang.Models;

import java.util.List;

/**
 * Data of category.ashx firstleve: the two-level category tree.
 */
public class CateResult {

	List<Cate1> Category;

	public List<Cate1> getCategory() {
		return Category;
	}
}

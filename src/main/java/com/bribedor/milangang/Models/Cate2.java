/*
 * Read-only leaf of the two-level category tree: id, name and picture URL.
 */
package com.bribedor.milangang.Models;

/**
 * 二级分类; its Id is the categoryId a product search filters by.
 */
public class Cate2 {

	int Id;

	String Name;

	String ImageUrl;

	public int getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getImageUrl() {
		return ImageUrl;
	}
}

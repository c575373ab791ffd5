/*
 * First-level category node read through getters. getItems returns the nested Cate2 list as
 * stored, which is null when the reply gives no children.
 */
package com.bribedor.milangang.Models;

import java.util.List;

/**
 * 一级分类 (category.ashx firstleve), with its level-2 children in Items.
 */
public class Cate1 {

	int Id;

	String Name;

	String ImageUrl;

	List<Cate2> Items;

	public int getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public List<Cate2> getItems() {
		return Items;
	}
}

/*
 * Wraps a list of MsgModel; the setter stores the given list itself, without copying.
 */
package com.bribedor.milangang.Models;

import java.util.List;

public class MsgModelResult {
	
	List<MsgModel> Items;
     
	public List<MsgModel> getItems() {
		return Items;
	}

	public void setItems(List<MsgModel> items) {
		Items = items;
	}

}

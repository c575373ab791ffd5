/*
 * Wraps a list of MsgCount; the setter keeps the caller's list itself, not a copy.
 */
package com.bribedor.milangang.Models;

import java.util.List;

public class MsgCountResult {
	
	List<MsgCount> Items;
     
	public List<MsgCount> getItems() {
		return Items;
	}

	public void setItems(List<MsgCount> items) {
		Items = items;
	}

}

package com.bribedor.milangang.fragments;

import com.bribedor.milangang.Models.MOrderInfo;
import com.bribedor.milangang.Models.PagedList;

/**
 * Carries the concrete type PagedList<MOrderInfo>. Its getType() value is passed to
 * JsonParser.fromJson for order pages.
 */
final class OrderPageTypeToken extends com.google.gson.reflect.TypeToken<PagedList<MOrderInfo>>{

	final OrderListFragment host;
	
	OrderPageTypeToken(OrderListFragment host){
		this.host = host;
	}
}

/*
 * Both the paged day rows and the range totals are DataParseItem, so one type and one set of
 * getters serves a single day and the whole range. The paging itself lives in PagedList.
 */
package com.bribedor.milangang.Models;

/**
 * 数据分析 (order.ashx GetTradeListForMobile): one page of per-day trade figures plus the totals of
 * the whole range.
 */
public class DataParseResult {

	PagedList<DataParseItem> Items;

	DataParseItem SumTotal;

	public PagedList<DataParseItem> getItems() {
		return Items;
	}

	public DataParseItem getSumTotal() {
		return SumTotal;
	}

	/**
	 * One day's figures (OrderDate empty in the totals). Money values are kept as the server formats
	 * them.
	 */
	public static class DataParseItem {

		String OrderDate;

		/**
		 * 客户访问数 (the key is spelled this way on the wire).
		 */
		int CutomerAmount;

		int OrderAmount;

		/**
		 * OrderMoney and AvgOrderPrice are text, so sums or comparisons on them need parsing
		 * first.
		 */
		String OrderMoney;

		/**
		 * 客单价
		 */
		String AvgOrderPrice;

		public String getOrderDate() {
			return OrderDate;
		}

		public int getCutomerAmount() {
			return CutomerAmount;
		}

		public int getOrderAmount() {
			return OrderAmount;
		}

		public String getOrderMoney() {
			return OrderMoney;
		}

		public String getAvgOrderPrice() {
			return AvgOrderPrice;
		}
	}
}

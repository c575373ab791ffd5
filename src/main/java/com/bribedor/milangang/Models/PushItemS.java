/*
 * Reply wrapper whose Items list holds PushItem records. Each record carries a title and content
 * for display, a Type code, and the id or link that its type uses. All values are read through
 * getters only.
 */
package com.bribedor.milangang.Models;

import java.util.List;

/**
 * Reply of PushMessageContract (order.ashx): the user's new push messages. Type picks what a
 * notification opens (BackService); ProductId, OrderId and Sid are numbers in text form.
 */
public class PushItemS {

	List<PushItem> Items;

	public List<PushItem> getItems() {
		return Items;
	}

	public static class PushItem {
		//标题
		String Title;
		//内容
		String Content;
		//消息类型
		int Type;
		//商品ID（类型3）
		String ProductId;
		//订单ID（类型4）
		String OrderId;
		//微店ID（类型6）
		String Sid;
		//链接（类型8）
		String Url;

		public String getTitle() {
			return Title;
		}

		public String getContent() {
			return Content;
		}

		public int getType() {
			return Type;
		}

		public String getProductId() {
			return ProductId;
		}

		public String getOrderId() {
			return OrderId;
		}

		public String getSid() {
			return Sid;
		}

		public String getUrl() {
			return Url;
		}
	}
}

/*
 * Wraps a list of nested Comment records. Each record holds the buyer's company, the text, the
 * time, a star rating and a store logo path, all read through getters.
 */
package com.bribedor.milangang.Models;

import java.util.List;

/**
 * One page of a product's reviews (item.ashx itemComments).
 */
public class CommentModel {

	List<Comment> Items;

	public List<Comment> getItems() {
		return Items;
	}

	public static class Comment {

		/**
		 * The reviewing buyer's company.
		 */
		String CompanyName;

		/**
		 * The review text.
		 */
		String Title;

		/**
		 * Kept as the server's text; it is not parsed here.
		 */
		String CreateTime;

		/**
		 * A float, so a fractional rating such as 4.5 is kept as it is.
		 */
		float RankValue;

		String StoreLogoPath;

		public String getCompanyName() {
			return CompanyName;
		}

		public String getTitle() {
			return Title;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public float getRankValue() {
			return RankValue;
		}

		public String getStoreLogoPath() {
			return StoreLogoPath;
		}
	}
}

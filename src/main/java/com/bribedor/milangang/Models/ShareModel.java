/*
 * Holds the text, urls and title for a share action, Serializable with a fixed serialVersionUID so
 * the value stays the same when members change.
 */
package com.bribedor.milangang.Models;

import java.io.Serializable;

public class ShareModel implements Serializable {

	/**
	 * 序列化
	 */
	public static final long serialVersionUID = 1L;

	String Content;

	String GotoUrl;

	String ImgUrl;

	String Ma2Url;

	String Title;

	public String getContent() {
		return Content;
	}

	public String getGotoUrl() {
		return GotoUrl;
	}

	/**
	 * Cuts ImgUrl at the first "?random" and writes the shorter value back, so the change is
	 * permanent; for example "a.jpg?random=5" becomes "a.jpg". ImgUrl must be set first, since
	 * contains on null throws NullPointerException.
	 */
	public String getImgUrl() {

		if (ImgUrl.contains("?random")) {
			int idx = ImgUrl.indexOf("?random");
			ImgUrl = ImgUrl.substring(0, idx);
		}

		return ImgUrl;
	}

	public String getMa2Url() {
		return Ma2Url;
	}

	public String getTitle() {
		return Title;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setGotoUrl(String gotoUrl) {
		GotoUrl = gotoUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public void setMa2Url(String ma2Url) {
		Ma2Url = ma2Url;
	}

	public void setTitle(String title) {
		Title = title;
	}

}

// Stand-in for ShareSDK's one-key share UI (not served by any registry): show() hands the title,
// text and link to the system share sheet (ACTION_SEND chooser); SSO, silent mode, the theme and
// the dialog mode have no meaning there and are kept only as settings.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
	/** Action code passed to the callback for a share. */
	public static final int ACTION_SHARE = 9;

	private String title;
	private String titleUrl;
	private String text;
	private String imageUrl;
	private String url;
	private String siteUrl;
	private String site;
	private boolean silent;
	private boolean shareFromQQAuthSupport;
	private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
	private String platform;
	private PlatformActionListener callback;
	private boolean dialogMode;
	private boolean disableSSO;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setShareFromQQAuthSupport(boolean support) {
		this.shareFromQQAuthSupport = support;
	}

	public void setTheme(OnekeyShareTheme theme) {
		this.theme = theme;
	}

	/** The target platform's NAME; the system share sheet lets the user pick the app. */
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void setDialogMode() {
		this.dialogMode = true;
	}

	public void disableSSOWhenAuthorize() {
		this.disableSSO = true;
	}

	/**
	 * Opens the share sheet with the title as subject and the text (plus the link when the text
	 * does not already carry it). A failure to open it goes to the callback's onError; the sheet
	 * reports no result, so onComplete is never called.
	 */
	public void show(Context context) {
		String body = text == null ? "" : text;
		String link = url != null ? url : titleUrl;
		if (link != null && !body.contains(link)) {
			body = body.length() == 0 ? link : body + "  " + link;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		if (title != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		send.putExtra(Intent.EXTRA_TEXT, body);
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(chooser);
		} catch (RuntimeException e) {
			if (callback != null) {
				callback.onError(new Platform(platform), ACTION_SHARE, e);
			}
		}
	}
}

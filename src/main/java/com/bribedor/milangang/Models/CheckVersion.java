/*
 * Every field is private and has only a getter, so the values come from the reply alone. When the
 * reply omits a field, both flags default to false and the three strings to null.
 */
package com.bribedor.milangang.Models;

/**
 * Reply of checkversion (download.ashx): whether a newer APK exists, whether updating is forced,
 * its version name, what changed and where to download it.
 */
public class CheckVersion {

	private boolean NeedNew;

	private boolean Force;

	private String Name;

	private String UpdateContent;

	private String Url;

	public boolean isNeedNew() {
		return NeedNew;
	}

	public boolean isForce() {
		return Force;
	}

	public String getName() {
		return Name;
	}

	public String getUpdateContent() {
		return UpdateContent;
	}

	public String getUrl() {
		return Url;
	}
}

// Stand-in for ShareSDK's Platform (not served by any registry): a share target known by its
// name, handed to PlatformActionListener callbacks.
package cn.sharesdk.framework;

public class Platform {
	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}

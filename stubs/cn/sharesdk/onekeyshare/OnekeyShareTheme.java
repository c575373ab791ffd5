// Stand-in for ShareSDK's OnekeyShareTheme (not served by any registry): the share UI themes.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
	CLASSIC, SKYBLUE
}

// Stand-in for ShareSDK's Wechat platform class (not served by any registry): only its NAME,
// which WechatShareClickListener hands to TestAct.share.
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}

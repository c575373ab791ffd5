// Stand-in for ShareSDK's QQ platform class (not served by any registry): only its NAME,
// which QQShareClickListener hands to TestAct.share.
package cn.sharesdk.tencent.qq;

public class QQ {
	public static final String NAME = "QQ";
}

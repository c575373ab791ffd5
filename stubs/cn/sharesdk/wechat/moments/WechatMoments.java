// Stand-in for ShareSDK's WechatMoments platform class (not served by any registry): only its NAME,
// which WechatMomentsShareClickListener hands to TestAct.share.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
	public static final String NAME = "WechatMoments";
}

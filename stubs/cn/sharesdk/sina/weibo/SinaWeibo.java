// Stand-in for ShareSDK's SinaWeibo platform class (not served by any registry): only its NAME,
// which SinaWeiboShareClickListener hands to TestAct.share.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}

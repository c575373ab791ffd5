// Stand-in for ShareSDK's Renren platform class (not served by any registry): only its NAME,
// which RenrenShareClickListener hands to TestAct.share.
package cn.sharesdk.renren;

public class Renren {
	public static final String NAME = "Renren";
}

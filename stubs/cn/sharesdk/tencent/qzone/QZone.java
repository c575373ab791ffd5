// Stand-in for ShareSDK's QZone platform class (not served by any registry): only its NAME,
// which QZoneShareClickListener hands to TestAct.share.
package cn.sharesdk.tencent.qzone;

public class QZone {
	public static final String NAME = "QZone";
}

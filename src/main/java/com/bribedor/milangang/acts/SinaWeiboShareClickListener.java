/*
 * Shares to Sina Weibo only when its client app is installed, and otherwise shows a long toast
 * asking the user to install it.
 */
package com.bribedor.milangang.acts;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;

import com.bribedor.milangang.util.CustomToast;

import java.util.List;

final class SinaWeiboShareClickListener implements View.OnClickListener {

    final TestAct testAct;

    SinaWeiboShareClickListener(TestAct testAct) {
        this.testAct = testAct;
    }

    @Override
    public void onClick(View v) {
        // Flag 0 asks for basic package info only. The list is searched for the package name
        // "com.sina.weibo", ignoring case, and the loop stops at the first match.
        List<PackageInfo> packages = this.testAct.getPackageManager().getInstalledPackages(0);
        boolean isInstall = false;

        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equalsIgnoreCase("com.sina.weibo")) {
                isInstall = true;
                break;
            }
        }


        if (isInstall) {
            this.testAct.share(SinaWeibo.NAME);
        } else {
            CustomToast.show(this.testAct, "您需要安装新浪微博客户端才能进行分享操作", Toast.LENGTH_LONG);
        }
    }
}

package com.bribedor.milangang.acts;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.bribedor.milangang.R;

/**
 * Keeps the indicator and login button style in sync with the guide page shown.
 */
final class GuidePageChangeListener implements OnPageChangeListener {

    final YinDaoActivity yinDaoActivity;

    GuidePageChangeListener(YinDaoActivity yinDaoActivity_) {
        this.yinDaoActivity = yinDaoActivity_;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // RadioGroup.check takes a view id, so this assumes the buttons' ids equal the page
        // positions.
        this.yinDaoActivity.radioGroup.check(arg0);

        // Pages past 2 keep whatever background was last set.
        switch (arg0) {
            case 0:
                this.yinDaoActivity.loginButton.setBackgroundResource(R.drawable.btn_login1);
                break;
            case 1:
                this.yinDaoActivity.loginButton.setBackgroundResource(R.drawable.btn_login2);
                break;
            case 2:
                this.yinDaoActivity.loginButton.setBackgroundResource(R.drawable.btn_login3);
                break;
        }
    }
}

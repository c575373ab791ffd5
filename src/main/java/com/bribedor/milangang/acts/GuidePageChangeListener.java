/*
 * Keeps the guide screen's indicator and login button in step with the ViewPager. Each selected
 * page checks a radio button, and the first three pages also swap the login button's background.
 */
package com.bribedor.milangang.acts;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.bribedor.milangang.R;

final class GuidePageChangeListener implements OnPageChangeListener {

    final YinDaoActivity yinDaoActivity;

    GuidePageChangeListener(YinDaoActivity yinDaoActivity_) {
        this.yinDaoActivity = yinDaoActivity_;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // RadioGroup.check takes a view id, so this works only if the radio buttons' ids equal the
        // page positions 0, 1, 2 and so on.
        this.yinDaoActivity.radioGroup.check(position);

        // Positions above 2 match no case and keep the previous background.
        switch (position) {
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

/*
 * Tabbed pager page. onCreate takes titles and fragments from the subclass and feeds the fragments
 * to a pager adapter. It builds one radio button per title, with thin dividers between them, and
 * each button carries its index as id and a click listener bound to that index. A page-change
 * listener and moveIndicator move the indicator line between tabs.
 */
package com.bribedor.milangang.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bribedor.milangang.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewPageFragmentAct extends BaseFragmentActivity {
    RadioGroup tabGroup;
    public ViewPager viewPager;
    String[] titles;
    List<Fragment> fragments;
    List<RadioButton> tabButtons;
    ViewPagerFragmentAdapter adapter;
    LinearLayout indicatorLine;
    /**
     * Starts at 0, matching the first tab that onCreate checks.
     */
    int selectedIndex = 0;

    /**
     * 移动指示器动画
     **/
    final void moveIndicator(int fromPosition, int toPosition) {
        // RELATIVE_TO_SELF makes the positions multiples of the indicator's own width: moving from
        // 1 to 3 shifts it two widths right.
        TranslateAnimation tl_animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, fromPosition * 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, toPosition * 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        // The animation takes 150 ms per tab crossed, so going from 1 to 3 lasts 300 ms. fillAfter
        // keeps the line at the end position afterwards.
        tl_animation.setDuration(150 * Math.abs(toPosition - fromPosition));
        tl_animation.setFillAfter(true);
        indicatorLine.startAnimation(tl_animation);
    }

    public abstract String[] getTitles();

    public abstract List<Fragment> getFragments();

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This goes through the base setContentView, so the pager layout sits inside the top-bar
        // frame.
        this.setContentView(R.layout.base_viewpage_fragmentact);
        tabGroup = (RadioGroup) findViewById(R.id.base_vpfa_rg);
        viewPager = (ViewPager) findViewById(R.id.base_vpfa_viewpager);
        titles = this.getTitles();
        fragments = this.getFragments();
        adapter = new ViewPagerFragmentAdapter(this, this.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabButtons = new ArrayList<>();
        ((LinearLayout.LayoutParams) this.findViewById(R.id.vout).getLayoutParams()).weight = titles.length - 1;
        indicatorLine = (LinearLayout) this.findViewById(R.id.lltline1);
        for (int i = 0; i < titles.length; i++) {
            // A divider is added before every tab but the first, so n titles give n - 1 dividers,
            // each 1 pixel wide.
            if (i != 0) {
                View divider = new View(this);//加分割线
                RadioGroup.LayoutParams dividerParams = new RadioGroup.LayoutParams(1,
                        (int) this.getResources().getDimension(R.dimen.seconddiver));
                divider.setBackgroundColor(this.getResources().getColor(R.color.light_line1));
                dividerParams.gravity = Gravity.CENTER_VERTICAL;
                tabGroup.addView(divider, dividerParams);

            }
            RadioButton rb = new RadioButton(this);
            rb.setText(titles[i]);
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setPadding(0, 0, 0, 0);
            rb.setButtonDrawable(null);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            rb.setButtonDrawable(R.color.touming);
            rb.setTextAppearance(this, R.style.search_sortbtn);
            if (i == 0) {
                rb.setChecked(true);
            }
            rb.setGravity(Gravity.CENTER);
            // The button id equals its title index i, the same index passed to its click listener.
            rb.setId(i);
            tabButtons.add(rb);
            this.tabGroup.addView(this.tabButtons.get(i), params);

            rb.setOnClickListener(new ViewPagerItemClickListener(this, i));
        }

        viewPager.setOnPageChangeListener(new ViewPagerPageChangeListener(this));
    }


}

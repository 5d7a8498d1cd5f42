package app.adapter;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab row over a pager with two function buttons (the dress mall's and My dress-up's
 * fragment_dress_up_mall / fragment_my_dress_up), under the names those screens read.
 */
public final class TabPagerBinding {
    public TabPagerBinding(TabLayout tabLayout, ViewPager2 viewPager, TextView leftFunctionBt, TextView rightFunctionBt) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.leftFunctionBt = leftFunctionBt;
        this.rightFunctionBt = rightFunctionBt;
    }
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final TextView leftFunctionBt;
    public final TextView rightFunctionBt;
}

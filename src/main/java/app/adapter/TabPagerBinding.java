package app.adapter;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The first TextView becomes primaryLabel and the second secondaryLabel. Only argument order tells
 * them apart.
 */
public final class TabPagerBinding {
    public TabPagerBinding(TabLayout tabLayout, ViewPager2 viewPager2, TextView textView, TextView textView2) {
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
        primaryLabel = textView;
        secondaryLabel = textView2;
    }
    public final TabLayout tabLayout;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final ViewPager2 viewPager2;
}

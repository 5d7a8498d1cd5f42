/*
 * Holds the pager and dot indicator found under a banner_view root. bind looks each child up by id
 * in turn and casts the root to FrameLayout.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import views.ViewFinder;

import com.aldavia.boba.R;
import com.aldavia.boba.common.viewutil.emoji.view.EmojiIndicatorView;

/**
 * Binds BannerView's merged content (banner_view): the page pager and its dot indicator.
 */
public final class BannerViewBinding {
    public BannerViewBinding(FrameLayout rootView, ViewPager2 bannerViewPager, EmojiIndicatorView bannerIndicator) {
        this.rootView = rootView;
        this.bannerViewPager = bannerViewPager;
        this.bannerIndicator = bannerIndicator;
    }
    public final FrameLayout rootView;
    public final ViewPager2 bannerViewPager;
    public final EmojiIndicatorView bannerIndicator;

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the children that banner_view merged into root. Throws NullPointerException naming
     * the first missing child.
     */
    public static BannerViewBinding bind(View root) {
        // viewID is reassigned before each lookup, so the exception below names whichever child
        // was missing first: the pager id if it is absent, otherwise the indicator id.
        int viewID = R.id.banner_view_pager;
        ViewPager2 bannerViewPager = ViewFinder.findChildViewById(viewID, root);
        if (bannerViewPager != null) {
            viewID = R.id.banner_indicator;
            EmojiIndicatorView bannerIndicator = ViewFinder.findChildViewById(viewID, root);
            if (bannerIndicator != null) {
                // The root must itself be a FrameLayout, or this cast throws ClassCastException.
                return new BannerViewBinding((FrameLayout) root, bannerViewPager, bannerIndicator);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewID)));
    }
}

package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.aldavia.boba.framework.res.widget.ChatTagView;
import com.aldavia.boba.framework.res.widget.CircleImageView;
import com.aldavia.svgaplayer.SVGAImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Profile header with collapsing app bar, counters, tabs and pagers; all views are fixed once the
 * constructor runs.
 */
public final class ProfileHeaderBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final ImageView backIcon;
    public final TextView headerTitle;
    public final ImageView shareIcon;
    public final ShapeConstraintLayout headerCard;
    public final CircleImageView avatar;
    public final TextView nameText;
    public final TextView followCountText;
    public final TextView fansCountText;
    public final TextView likeCountText;
    public final TextView visitCountText;
    public final TextView subtitleText;
    public final ShapeTextView actionButton;
    public final ShapeConstraintLayout infoCard;
    public final ChatTagView tagView;
    public final View divider;
    public final View bottomDivider;
    public final View topDivider;
    public final TextView priceText;
    public final TextView timeText;
    public final MagicIndicator tabIndicator;
    /**
     * Two ViewPager2 fields of the same type; which view each gets depends only on argument
     * position.
     */
    public final ViewPager2 viewPager;
    public final ViewPager2 contentPager;
    /**
     * animation1 to animation4 are filled in argument order, so reordering the four SVGAImageView
     * arguments swaps animations without a compile error.
     */
    public final SVGAImageView animation1;
    public final SVGAImageView animation2;
    public final SVGAImageView animation3;
    public final SVGAImageView animation4;


    /**
     * Argument order differs from field order. Adjacent TextView counters (follow, fans, like,
     * visit) are easy to swap and still compile.
     */
    public ProfileHeaderBinding(
            ConstraintLayout root,
            SVGAImageView animation1,
            SVGAImageView animation2,
            SVGAImageView animation3,
            SVGAImageView animation4,
            AppBarLayout appBar,
            ViewPager2 contentPager,
            ShapeConstraintLayout headerCard,
            ShapeConstraintLayout infoCard,
            ConstraintLayout contentLayout,
            View divider,
            ImageView backIcon,
            ImageView shareIcon,
            CircleImageView avatar,
            MagicIndicator tabIndicator,
            ViewPager2 viewPager,
            View bottomDivider,
            TextView headerTitle,
            TextView nameText,
            ChatTagView tagView,
            Toolbar toolbar,
            View topDivider,
            TextView followCountText,
            ShapeTextView actionButton,
            TextView fansCountText,
            TextView likeCountText,
            TextView visitCountText,
            TextView subtitleText,
            TextView priceText,
            TextView timeText
    ) {
        this.root = root;
        this.animation1 = animation1;
        this.animation2 = animation2;
        this.animation3 = animation3;
        this.animation4 = animation4;
        this.appBar = appBar;
        this.contentPager = contentPager;
        this.headerCard = headerCard;
        this.infoCard = infoCard;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.avatar = avatar;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
        this.bottomDivider = bottomDivider;
        this.headerTitle = headerTitle;
        this.nameText = nameText;
        this.tagView = tagView;
        this.toolbar = toolbar;
        this.topDivider = topDivider;
        this.followCountText = followCountText;
        this.actionButton = actionButton;
        this.fansCountText = fansCountText;
        this.likeCountText = likeCountText;
        this.visitCountText = visitCountText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.timeText = timeText;
    }
}

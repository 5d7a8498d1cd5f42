/*
 * Keeps the profile screen's views in final fields set by a single positional constructor. Nothing
 * is inflated, looked up or null-checked here, so each field holds exactly the reference passed
 * in, null included, and never changes afterwards. The views come from several libraries: the
 * material AppBarLayout, the appcompat Toolbar, ViewPager2, MagicIndicator and the SVGA animation
 * view.
 */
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
 * The profile screen's views (activity_user_detail_new) under their layout ids, as
 * UserDetailActivityNew looks them up and passes them in.
 */
public final class ProfileHeaderBinding {
    public final ConstraintLayout root;
    /**
     * Four SVGAImageView fields in a row, taken by the constructor in the same order, so a swap
     * among them still compiles.
     */
    public final SVGAImageView aniBigFollow;
    public final SVGAImageView aniFollow;
    public final SVGAImageView aniInRoom;
    public final SVGAImageView animView;
    public final AppBarLayout appBar;
    /**
     * bottomVp and picViewpager are both ViewPager2, so the compiler cannot tell them apart
     * either.
     */
    public final ViewPager2 bottomVp;
    /**
     * cslChatSingle and cslEditProfile are ShapeConstraintLayouts, while cslHeader, cslRoom and
     * cslTab are plain ConstraintLayouts.
     */
    public final ShapeConstraintLayout cslChatSingle;
    public final ShapeConstraintLayout cslEditProfile;
    public final ConstraintLayout cslHeader;
    public final ConstraintLayout cslRoom;
    public final ConstraintLayout cslTab;
    /**
     * dynamicIndicator, profileIndicator and topBg are typed only as View, so any widget fits, and
     * callers get only View methods without a cast.
     */
    public final View dynamicIndicator;
    public final ImageView ivBack;
    public final ImageView ivMore;
    public final CircleImageView ivRoomCover;
    public final MagicIndicator magicIndicator;
    public final ViewPager2 picViewpager;
    public final View profileIndicator;
    /**
     * tabDynamic and tabProfile are plain TextViews, unlike tvChat, the one ShapeTextView.
     */
    public final TextView tabDynamic;
    public final TextView tabProfile;
    public final ChatTagView tagView;
    public final Toolbar toolbar;
    public final View topBg;
    public final TextView tvBigFollow;
    public final ShapeTextView tvChat;
    public final TextView tvFans;
    public final TextView tvFollow;
    public final TextView tvNickName;
    public final TextView tvOnlineStatus;
    public final TextView tvSign;
    public final TextView tvTitle;

    /**
     * Parameters follow the field declaration order one for one, and a caller must pass the views
     * in that order. With no inflate method here, the caller must supply every view.
     */
    public ProfileHeaderBinding(
            ConstraintLayout root,
            SVGAImageView aniBigFollow,
            SVGAImageView aniFollow,
            SVGAImageView aniInRoom,
            SVGAImageView animView,
            AppBarLayout appBar,
            ViewPager2 bottomVp,
            ShapeConstraintLayout cslChatSingle,
            ShapeConstraintLayout cslEditProfile,
            ConstraintLayout cslHeader,
            ConstraintLayout cslRoom,
            ConstraintLayout cslTab,
            View dynamicIndicator,
            ImageView ivBack,
            ImageView ivMore,
            CircleImageView ivRoomCover,
            MagicIndicator magicIndicator,
            ViewPager2 picViewpager,
            View profileIndicator,
            TextView tabDynamic,
            TextView tabProfile,
            ChatTagView tagView,
            Toolbar toolbar,
            View topBg,
            TextView tvBigFollow,
            ShapeTextView tvChat,
            TextView tvFans,
            TextView tvFollow,
            TextView tvNickName,
            TextView tvOnlineStatus,
            TextView tvSign,
            TextView tvTitle
    ) {
        // Plain reference assignments only; no argument is checked.
        this.root = root;
        this.aniBigFollow = aniBigFollow;
        this.aniFollow = aniFollow;
        this.aniInRoom = aniInRoom;
        this.animView = animView;
        this.appBar = appBar;
        this.bottomVp = bottomVp;
        this.cslChatSingle = cslChatSingle;
        this.cslEditProfile = cslEditProfile;
        this.cslHeader = cslHeader;
        this.cslRoom = cslRoom;
        this.cslTab = cslTab;
        this.dynamicIndicator = dynamicIndicator;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivRoomCover = ivRoomCover;
        this.magicIndicator = magicIndicator;
        this.picViewpager = picViewpager;
        this.profileIndicator = profileIndicator;
        this.tabDynamic = tabDynamic;
        this.tabProfile = tabProfile;
        this.tagView = tagView;
        this.toolbar = toolbar;
        this.topBg = topBg;
        this.tvBigFollow = tvBigFollow;
        this.tvChat = tvChat;
        this.tvFans = tvFans;
        this.tvFollow = tvFollow;
        this.tvNickName = tvNickName;
        this.tvOnlineStatus = tvOnlineStatus;
        this.tvSign = tvSign;
        this.tvTitle = tvTitle;
    }
}

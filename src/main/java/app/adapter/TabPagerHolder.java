/*
 * Collects the gift panel's twenty-eight views into public final fields that the panel code reads
 * directly. The constructor copies every argument into the field of the same name and does nothing
 * else. The holder has no behaviour of its own and keeps no state beyond these references, which
 * stay fixed once built.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldavia.boba.common.LabTextView;
import com.aldavia.boba.common.RoundImageView;
import com.hjq.shape.view.ShapeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The views of the room's gift panel (layout fragment_room_gift_v2), as PelmeRelDialog looks them
 * up.
 */
public final class TabPagerHolder {
    /**
     * Twenty-eight positional arguments share many types, among them six TextViews, five
     * ConstraintLayouts, three LinearLayouts, three ShapeTextViews and two RecyclerViews. A swap
     * within one type compiles but binds the wrong view. Null arguments are stored as given.
     */
    public TabPagerHolder(LinearLayout root, ConstraintLayout cslPrivilege, View dissmissView,
            LinearLayout giftListLayout, ImageView giftNumArrowhead, ConstraintLayout giftNumLl, TextView giftNumTv,
            RecyclerView giftNumberMenuList, FrameLayout giftNumberPopupMenuListContainer, LinearLayout giftRecharge,
            TextView giftRechargePrice, TextView giftSend, ConstraintLayout giftSingleLayout, Group groupNum,
            ConstraintLayout headContainer, LinearLayoutCompat llPrivilegeExpireTime, MagicIndicator magicIndicator,
            ConstraintLayout presentBottomContainer, RecyclerView rvReceiver, RoundImageView singleReceiverIcon,
            TextView singleReceiverName, TextView tvAvailableNum, ShapeTextView tvPrivilegeExpireTime,
            ShapeTextView tvPrivilegeUse, ShapeTextView tvRoomVip, LabTextView tvSelectAll, ViewPager viewPager,
            TextView viewShadow) {
        this.root = root;
        this.cslPrivilege = cslPrivilege;
        this.dissmissView = dissmissView;
        this.giftListLayout = giftListLayout;
        this.giftNumArrowhead = giftNumArrowhead;
        this.giftNumLl = giftNumLl;
        this.giftNumTv = giftNumTv;
        this.giftNumberMenuList = giftNumberMenuList;
        this.giftNumberPopupMenuListContainer = giftNumberPopupMenuListContainer;
        this.giftRecharge = giftRecharge;
        this.giftRechargePrice = giftRechargePrice;
        this.giftSend = giftSend;
        this.giftSingleLayout = giftSingleLayout;
        this.groupNum = groupNum;
        this.headContainer = headContainer;
        this.llPrivilegeExpireTime = llPrivilegeExpireTime;
        this.magicIndicator = magicIndicator;
        this.presentBottomContainer = presentBottomContainer;
        this.rvReceiver = rvReceiver;
        this.singleReceiverIcon = singleReceiverIcon;
        this.singleReceiverName = singleReceiverName;
        this.tvAvailableNum = tvAvailableNum;
        this.tvPrivilegeExpireTime = tvPrivilegeExpireTime;
        this.tvPrivilegeUse = tvPrivilegeUse;
        this.tvRoomVip = tvRoomVip;
        this.tvSelectAll = tvSelectAll;
        this.viewPager = viewPager;
        this.viewShadow = viewShadow;
    }

    public final LinearLayout root;
    public final ConstraintLayout cslPrivilege;
    public final View dissmissView;
    public final LinearLayout giftListLayout;
    public final ImageView giftNumArrowhead;
    public final ConstraintLayout giftNumLl;
    public final TextView giftNumTv;
    /**
     * One of two RecyclerViews in this holder; each needs its own adapter and layout manager
     * before it shows rows, and this holder sets neither.
     */
    public final RecyclerView giftNumberMenuList;
    public final FrameLayout giftNumberPopupMenuListContainer;
    public final LinearLayout giftRecharge;
    public final TextView giftRechargePrice;
    public final TextView giftSend;
    public final ConstraintLayout giftSingleLayout;
    /**
     * A ConstraintLayout Group has no children of its own. Setting its visibility applies to every
     * view it references, so those views are shown or hidden together through this one field.
     */
    public final Group groupNum;
    public final ConstraintLayout headContainer;
    public final LinearLayoutCompat llPrivilegeExpireTime;
    public final MagicIndicator magicIndicator;
    public final ConstraintLayout presentBottomContainer;
    public final RecyclerView rvReceiver;
    public final RoundImageView singleReceiverIcon;
    public final TextView singleReceiverName;
    public final TextView tvAvailableNum;
    public final ShapeTextView tvPrivilegeExpireTime;
    public final ShapeTextView tvPrivilegeUse;
    public final ShapeTextView tvRoomVip;
    public final LabTextView tvSelectAll;
    /**
     * A classic ViewPager, not ViewPager2, so it takes a PagerAdapter; adapters written for
     * ViewPager2 will not fit this field.
     */
    public final ViewPager viewPager;
    public final TextView viewShadow;
}

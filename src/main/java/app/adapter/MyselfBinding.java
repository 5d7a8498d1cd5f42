/*
 * Carries the views of one page as 38 public final fields plus one accessor. The constructor
 * copies each argument into the field of the same name, and getTipView hands back one of those
 * fields under the type View. Nothing here inflates, finds or changes a view, so all lookups and
 * visibility changes happen in the code that builds and reads the binding.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.aldavia.boba.common.FrameImageView;
import com.aldavia.boba.common.UserMetalLayoutView;

/**
 * Holds the views of the "me" page (MyselfFragment) that the fragment and its helpers read, in
 * the order the fragment passes them.
 */
public final class MyselfBinding {
    /**
     * Parameters are matched by position, not by name: among the 38 there are 15 TextView and 12
     * ConstraintLayout, so two arguments of the same type can trade places without a compile
     * error, and each field then points at the other's view. Any change to this list has to be
     * made in step with every call site.
     */
    public MyselfBinding(ConstraintLayout cslFeedback,
                         ImageView familyIcon,
                         TextView familyId,
                         TextView familyName,
                         ConstraintLayout fragmentKefu,
                         ConstraintLayout fragmentMyselfInviteFriend,
                         TextView fragmentMyselfItemRechargeTv,
                         ConstraintLayout fragmentMyselfSendDiamond,
                         ConstraintLayout fragmentUserDetailFamilyLayout,
                         TextView fragmentUserDetailFamilyTv,
                         ImageView fragmentUserDetailIdShowIcon,
                         TextView fragmentUserDetailMedalsTv,
                         UserMetalLayoutView fragmentUserDetailMedalsView,
                         TextView fragmentUserDetailSignature,
                         ConstraintLayout fragmentUserHaveFamilyLayout,
                         View inviteFriendLine,
                         TextView myGiftTotalTv,
                         LinearLayout myselfItemFansLayout,
                         LinearLayout myselfItemFollowLayout,
                         ConstraintLayout myselfItemMyGift,
                         TextView noFamily,
                         LinearLayout progressbarLayout,
                         View sendDiamondLine,
                         View showMoreUserDetailArea,
                         ConstraintLayout titleBarCheckIn,
                         TextView titleBarDiamond,
                         ConstraintLayout titleBarDiamondLayout,
                         ConstraintLayout titleBarSyviNex,
                         TextView titleBarIncome,
                         ConstraintLayout titleBarIncomeLayout,
                         ConstraintLayout titleBarSetting,
                         TextView userDetailFansNum,
                         TextView userDetailFollowsNum,
                         LinearLayout userDetailFriendLayout,
                         TextView userDetailFriendNum,
                         TextView userDetailNickName,
                         TextView userDetailUid,
                         FrameImageView userDetailUserIcon) {
        // Each argument is stored unchanged with no null check; a null view yields a null field
        // that fails only when a caller dereferences it.
        this.cslFeedback = cslFeedback;
        this.familyIcon = familyIcon;
        this.familyId = familyId;
        this.familyName = familyName;
        this.fragmentKefu = fragmentKefu;
        this.fragmentMyselfInviteFriend = fragmentMyselfInviteFriend;
        this.fragmentMyselfItemRechargeTv = fragmentMyselfItemRechargeTv;
        this.fragmentMyselfSendDiamond = fragmentMyselfSendDiamond;
        this.fragmentUserDetailFamilyLayout = fragmentUserDetailFamilyLayout;
        this.fragmentUserDetailFamilyTv = fragmentUserDetailFamilyTv;
        this.fragmentUserDetailIdShowIcon = fragmentUserDetailIdShowIcon;
        this.fragmentUserDetailMedalsTv = fragmentUserDetailMedalsTv;
        this.fragmentUserDetailMedalsView = fragmentUserDetailMedalsView;
        this.fragmentUserDetailSignature = fragmentUserDetailSignature;
        this.fragmentUserHaveFamilyLayout = fragmentUserHaveFamilyLayout;
        this.inviteFriendLine = inviteFriendLine;
        this.myGiftTotalTv = myGiftTotalTv;
        this.myselfItemFansLayout = myselfItemFansLayout;
        this.myselfItemFollowLayout = myselfItemFollowLayout;
        this.myselfItemMyGift = myselfItemMyGift;
        this.noFamily = noFamily;
        this.progressbarLayout = progressbarLayout;
        this.sendDiamondLine = sendDiamondLine;
        this.showMoreUserDetailArea = showMoreUserDetailArea;
        this.titleBarCheckIn = titleBarCheckIn;
        this.titleBarDiamond = titleBarDiamond;
        this.titleBarDiamondLayout = titleBarDiamondLayout;
        this.titleBarSyviNex = titleBarSyviNex;
        this.titleBarIncome = titleBarIncome;
        this.titleBarIncomeLayout = titleBarIncomeLayout;
        this.titleBarSetting = titleBarSetting;
        this.userDetailFansNum = userDetailFansNum;
        this.userDetailFollowsNum = userDetailFollowsNum;
        this.userDetailFriendLayout = userDetailFriendLayout;
        this.userDetailFriendNum = userDetailFriendNum;
        this.userDetailNickName = userDetailNickName;
        this.userDetailUid = userDetailUid;
        this.userDetailUserIcon = userDetailUserIcon;
    }
    /**
     * All fields are final and assigned only in the constructor, so the set of views is fixed for
     * the binding's lifetime; if the page later swaps a view out, the field still holds the old
     * one.
     */
    public final ConstraintLayout cslFeedback;
    public final ImageView familyIcon;
    public final TextView familyId;
    public final TextView familyName;
    public final ConstraintLayout fragmentKefu;
    public final ConstraintLayout fragmentMyselfInviteFriend;
    public final TextView fragmentMyselfItemRechargeTv;
    public final ConstraintLayout fragmentMyselfSendDiamond;
    /**
     * Two separate family containers are kept here beside noFamily; which of them is visible is
     * decided outside this class, since the binding holds no logic of its own.
     */
    public final ConstraintLayout fragmentUserDetailFamilyLayout;
    public final TextView fragmentUserDetailFamilyTv;
    public final ImageView fragmentUserDetailIdShowIcon;
    public final TextView fragmentUserDetailMedalsTv;
    public final UserMetalLayoutView fragmentUserDetailMedalsView;
    public final TextView fragmentUserDetailSignature;
    public final ConstraintLayout fragmentUserHaveFamilyLayout;
    /**
     * Typed only as View, so any view class can be passed for it; sendDiamondLine and
     * showMoreUserDetailArea are typed the same way.
     */
    public final View inviteFriendLine;
    public final TextView myGiftTotalTv;
    public final LinearLayout myselfItemFansLayout;
    public final LinearLayout myselfItemFollowLayout;
    public final ConstraintLayout myselfItemMyGift;
    public final TextView noFamily;
    /**
     * Also returned by getTipView; both reach the same LinearLayout, so a change made through
     * either one is seen through the other.
     */
    public final LinearLayout progressbarLayout;
    public final View sendDiamondLine;
    public final View showMoreUserDetailArea;
    public final ConstraintLayout titleBarCheckIn;
    public final TextView titleBarDiamond;
    public final ConstraintLayout titleBarDiamondLayout;
    public final ConstraintLayout titleBarSyviNex;
    public final TextView titleBarIncome;
    public final ConstraintLayout titleBarIncomeLayout;
    public final ConstraintLayout titleBarSetting;
    public final TextView userDetailFansNum;
    public final TextView userDetailFollowsNum;
    public final LinearLayout userDetailFriendLayout;
    public final TextView userDetailFriendNum;
    public final TextView userDetailNickName;
    public final TextView userDetailUid;
    /**
     * Kept at its concrete type, so callers can use FrameImageView methods on it without a cast.
     */
    public final FrameImageView userDetailUserIcon;

    /** The loading tip shown while the profile loads (a failed load hides it). */
    public View getTipView() {
        // Returns the stored reference itself, widened to View, so callers lose the LinearLayout
        // methods unless they cast; it is null only if null was passed to the constructor.
        return progressbarLayout;
    }
}

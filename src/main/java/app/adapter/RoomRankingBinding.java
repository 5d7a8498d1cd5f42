/*
 * Holds a room header's views: three ranking slots with counts and icons, the room icon, lock,
 * menu, mode tag, name, online count, ping and room id. bind finds them in an inflated view and
 * builds through the first constructor. The other three constructors put quite different views
 * into the same 23 fields, which is why most fields are typed View, ViewGroup or Object. Each
 * typed getter casts a field back to one class, so whether a getter works depends on which
 * constructor made the binding.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import com.aldavia.boba.R;
import com.aldavia.boba.framework.res.widget.CircleImageView;
import com.aldavia.boba.room.item.RoomAdvertBanner;
import com.aldavia.boba.room.rocket.weight.SmallRocketViewGroup;
import com.aldavia.boba.room.rocket.weight.SmallSocketCardPopWindow;
import com.aldavia.boba.room.seat.SeatView;
import com.aldavia.boba.view.GiftRowView;
import com.aldavia.svgaplayer.SVGAImageView;

public final class RoomRankingBinding {
    /**
     * The constructor bind uses: each argument is the view found under the matching id, for
     * example ranking_first_count as firstRankCount and room_mode_tag as modeTagLayout. All 23
     * fields are set and none is checked for null.
     */
    public RoomRankingBinding(TextView firstRankCount, CircleImageView firstRankIcon, TextView secondRankCount,
            CircleImageView secondRankIcon, TextView thirdRankCount, CircleImageView thirdRankIcon,
            CircleImageView roomIcon, ImageView roomLock, ImageView roomMenuButton, LinearLayout modeTagLayout,
            ImageView modeTagBrake, TextView modeTagText, TextView roomName, TextView onlineCount,
            LinearLayout onlineCountLayout, ImageView pingImage, TextView pingText, FrameLayout rankingFirst,
            ImageView rankingInvite, FrameLayout rankingSecond, FrameLayout rankingThird,
            ConstraintLayout titleLayout, TextView roomId) {
        this.firstRankCount = firstRankCount;
        this.firstRankIcon = firstRankIcon;
        this.secondRankCount = secondRankCount;
        this.secondRankIcon = secondRankIcon;
        this.thirdRankCount = thirdRankCount;
        this.thirdRankIcon = thirdRankIcon;
        this.roomIcon = roomIcon;
        this.roomLock = roomLock;
        this.roomMenuButton = roomMenuButton;
        this.modeTagLayout = modeTagLayout;
        this.modeTagBrake = modeTagBrake;
        this.modeTagText = modeTagText;
        this.roomName = roomName;
        this.onlineCount = onlineCount;
        this.onlineCountLayout = onlineCountLayout;
        this.pingImage = pingImage;
        this.pingText = pingText;
        this.rankingFirst = rankingFirst;
        this.rankingInvite = rankingInvite;
        this.rankingSecond = rankingSecond;
        this.rankingThird = rankingThird;
        this.titleLayout = titleLayout;
        this.roomId = roomId;
    }
    /**
     * Here each field holds the view the matching getter below returns, for example the EditText
     * passed as onlineCountLayout comes back from getEtInput and the RecyclerView passed as roomId
     * comes back from getRvPhrase. So in this binding a field's name does not describe its view.
     */
    public RoomRankingBinding(SVGAImageView firstRankIcon, SVGAImageView secondRankIcon, ImageView roomLock,
            ConstraintLayout titleLayout, View modeTagLayout, FrameLayout rankingFirst, EditText onlineCountLayout,
            View roomName, ImageView roomMenuButton, ImageButton pingText, ImageView modeTagBrake,
            ImageView pingImage, ImageView rankingInvite, ImageView thirdRankIcon, View onlineCount,
            LinearLayoutCompat rankingSecond, RecyclerView rankingThird, RecyclerView roomId, ImageView roomIcon,
            TextView firstRankCount, TextView secondRankCount, TextView thirdRankCount, TextView modeTagText) {
        this.firstRankIcon = firstRankIcon;
        this.secondRankIcon = secondRankIcon;
        this.roomLock = roomLock;
        this.titleLayout = titleLayout;
        this.modeTagLayout = modeTagLayout;
        this.rankingFirst = rankingFirst;
        this.onlineCountLayout = onlineCountLayout;
        this.roomName = roomName;
        this.roomMenuButton = roomMenuButton;
        this.pingText = pingText;
        this.modeTagBrake = modeTagBrake;
        this.pingImage = pingImage;
        this.rankingInvite = rankingInvite;
        this.thirdRankIcon = thirdRankIcon;
        this.onlineCount = onlineCount;
        this.rankingSecond = rankingSecond;
        this.rankingThird = rankingThird;
        this.roomId = roomId;
        this.roomIcon = roomIcon;
        this.firstRankCount = firstRankCount;
        this.secondRankCount = secondRankCount;
        this.thirdRankCount = thirdRankCount;
        this.modeTagText = modeTagText;
    }
    /**
     * The root is not stored. Nine fields receive SeatView instances, and SeatView must be a
     * ViewGroup since one is stored in titleLayout. On a binding made here, the casts in
     * getEtInput, getIvEmoji, getIvKeyboard, getIvMore and getSendMsgIv hit a SeatView and throw
     * ClassCastException. modeTagText receives another RoomRankingBinding, so getTvUserStatus
     * throws as well.
     */
    public RoomRankingBinding(ConstraintLayout root, FragmentContainerView firstRankIcon,
            SmallRocketViewGroup secondRankIcon, SmallSocketCardPopWindow roomMenuButton, LinearLayout modeTagBrake,
            SeatView pingImage, SeatView rankingInvite, SeatView thirdRankIcon, SeatView roomIcon,
            SeatView titleLayout, SeatView modeTagLayout, SeatView roomName, SeatView onlineCount,
            SeatView onlineCountLayout, RoomAdvertBanner pingText, GiftRowView rankingSecond, ImageView roomLock,
            TextView firstRankCount, LinearLayout rankingThird, TextView secondRankCount, LinearLayout roomId,
            RoomRankingBinding modeTagText, FrameLayout rankingFirst, TextView thirdRankCount) {
        this.firstRankIcon = firstRankIcon;
        this.secondRankIcon = secondRankIcon;
        this.roomMenuButton = roomMenuButton;
        this.modeTagBrake = modeTagBrake;
        this.pingImage = pingImage;
        this.rankingInvite = rankingInvite;
        this.thirdRankIcon = thirdRankIcon;
        this.roomIcon = roomIcon;
        this.titleLayout = titleLayout;
        this.modeTagLayout = modeTagLayout;
        this.roomName = roomName;
        this.onlineCount = onlineCount;
        this.onlineCountLayout = onlineCountLayout;
        this.pingText = pingText;
        this.rankingSecond = rankingSecond;
        this.roomLock = roomLock;
        this.firstRankCount = firstRankCount;
        this.rankingThird = rankingThird;
        this.secondRankCount = secondRankCount;
        this.roomId = roomId;
        this.modeTagText = modeTagText;
        this.rankingFirst = rankingFirst;
        this.thirdRankCount = thirdRankCount;
    }
    /**
     * The root is not stored. secondRankCount gets a LinearLayout, thirdRankCount another
     * RoomRankingBinding and modeTagText a SeekBar, so getTvFollow, getTipText, getTvUnreadNum and
     * getTvUserStatus all throw ClassCastException on a binding made here. SeatViews in
     * rankingInvite, thirdRankIcon and roomIcon make the ImageView getters for those fields throw
     * too.
     */
    public RoomRankingBinding(ConstraintLayout root, View modeTagLayout, FragmentContainerView firstRankIcon,
            View roomName, WebView secondRankIcon, SmallRocketViewGroup roomLock,
            SmallSocketCardPopWindow roomMenuButton, LinearLayout modeTagBrake, ConstraintLayout titleLayout,
            ConstraintLayout pingImage, SeatView rankingInvite, SeatView thirdRankIcon, SeatView roomIcon,
            SeatView onlineCount, SeatView rankingFirst, SeatView onlineCountLayout, SeatView pingText,
            SeatView rankingSecond, SeatView rankingThird, RoomAdvertBanner roomId, LinearLayout secondRankCount,
            RoomRankingBinding thirdRankCount, SeekBar modeTagText, TextView firstRankCount) {
        this.modeTagLayout = modeTagLayout;
        this.firstRankIcon = firstRankIcon;
        this.roomName = roomName;
        this.secondRankIcon = secondRankIcon;
        this.roomLock = roomLock;
        this.roomMenuButton = roomMenuButton;
        this.modeTagBrake = modeTagBrake;
        this.titleLayout = titleLayout;
        this.pingImage = pingImage;
        this.rankingInvite = rankingInvite;
        this.thirdRankIcon = thirdRankIcon;
        this.roomIcon = roomIcon;
        this.onlineCount = onlineCount;
        this.rankingFirst = rankingFirst;
        this.onlineCountLayout = onlineCountLayout;
        this.pingText = pingText;
        this.rankingSecond = rankingSecond;
        this.rankingThird = rankingThird;
        this.roomId = roomId;
        this.secondRankCount = secondRankCount;
        this.thirdRankCount = thirdRankCount;
        this.modeTagText = modeTagText;
        this.firstRankCount = firstRankCount;
    }
    /**
     * firstRankCount is the only field that every constructor fills with a TextView, so it keeps
     * that type. The other fields are widened to a type that all four constructors' arguments fit.
     */
    public final TextView firstRankCount;
    /**
     * No getter reads firstRankIcon, roomName or onlineCount, so code that needs a concrete type
     * must cast these fields itself.
     */
    public final View firstRankIcon;
    public final View modeTagLayout;
    public final View modeTagBrake;
    /**
     * Object because the third constructor stores a RoomRankingBinding here and the fourth a
     * SeekBar; only the first two store a TextView.
     */
    public final Object modeTagText;
    public final View onlineCount;
    public final View onlineCountLayout;
    public final View pingImage;
    public final View pingText;
    public final ViewGroup rankingFirst;
    public final View rankingInvite;
    public final ViewGroup rankingSecond;
    public final ViewGroup rankingThird;
    public final View roomIcon;
    public final View roomId;
    public final View roomLock;
    public final View roomMenuButton;
    public final View roomName;
    public final View secondRankCount;
    public final View secondRankIcon;
    /**
     * Object because the fourth constructor stores a RoomRankingBinding here; the other three pass
     * a TextView.
     */
    public final Object thirdRankCount;
    public final View thirdRankIcon;
    public final ViewGroup titleLayout;
    // The private chat's names for the views its constructor (the second one) fills, typed as
    // that constructor takes them; only a binding built by ChatFragment may be read through these.
    public SVGAImageView getAniUserStatus() {
        // From bind this field holds the CircleImageView ranking_second_icon, so the cast then
        // works only if that class extends SVGAImageView.
        return (SVGAImageView) secondRankIcon;
    }

    public ImageView getBackIcon() {
        // From bind, roomLock is the ImageView room_lock, so this cast also succeeds on a bound
        // header.
        return (ImageView) roomLock;
    }

    public ConstraintLayout getClPhraseContainer() {
        // From bind, titleLayout is the ConstraintLayout room_title_layout, so the cast succeeds
        // there too.
        return (ConstraintLayout) titleLayout;
    }

    public View getCloseEditPhrase() {
        // No cast here: the field is returned as a plain View, so this never throws; from bind it
        // is the room_mode_tag LinearLayout.
        return modeTagLayout;
    }

    public FrameLayout getEmojiList() {
        // bind and the first three constructors all store a FrameLayout in rankingFirst, so only a
        // binding from the fourth constructor, which stores a SeatView, can fail this cast.
        return (FrameLayout) rankingFirst;
    }

    public EditText getEtInput() {
        // Only the second constructor stores an EditText here. bind stores the LinearLayout
        // room_online_count_layout, and a LinearLayout is never an EditText, so on a bound header
        // this throws ClassCastException.
        return (EditText) onlineCountLayout;
    }

    public ImageView getGreenDot() {
        // From bind, roomMenuButton is the ImageView room_menu_button, so this cast also succeeds
        // on a bound header.
        return (ImageView) roomMenuButton;
    }

    public ImageButton getIbEditPhrase() {
        // bind stores the TextView room_ping_text here; a TextView is not an ImageButton, so this
        // throws ClassCastException on a bound header.
        return (ImageButton) pingText;
    }

    public ImageView getIconJump() {
        // From bind, modeTagBrake is the ImageView room_mode_tag_brake, so the cast succeeds on a
        // bound header.
        return (ImageView) modeTagBrake;
    }

    public ImageView getIvEmoji() {
        // From bind this is the ImageView room_ping_img and the cast succeeds. The third
        // constructor's SeatView and the fourth's ConstraintLayout are ViewGroups, which no
        // ImageView is, so the cast throws for those bindings.
        return (ImageView) pingImage;
    }

    public ImageView getIvKeyboard() {
        // From bind, rankingInvite is the ImageView room_ranking_Invite and the cast succeeds; the
        // SeatView stored by the third and fourth constructors makes it throw.
        return (ImageView) rankingInvite;
    }

    public ImageView getIvMore() {
        // From bind this holds the CircleImageView ranking_third_icon; the SeatView from the third
        // and fourth constructors makes the cast throw.
        return (ImageView) thirdRankIcon;
    }

    public LinearLayoutCompat getLlOnlineStatus() {
        // bind stores the FrameLayout room_ranking_second here, which is not a LinearLayoutCompat,
        // so this throws ClassCastException on a bound header.
        return (LinearLayoutCompat) rankingSecond;
    }

    public RecyclerView getRvChat() {
        // bind stores a FrameLayout and the third constructor a LinearLayout, neither of which is
        // a RecyclerView, so only the second and fourth constructors' views can pass this cast.
        return (RecyclerView) rankingThird;
    }

    public RecyclerView getRvPhrase() {
        // bind stores the TextView text_room_id and the third constructor a LinearLayout, so this
        // cast throws for both; the second constructor's RecyclerView fits.
        return (RecyclerView) roomId;
    }

    public ImageView getSendMsgIv() {
        // From bind this holds the CircleImageView room_Icon; the SeatView from the third and
        // fourth constructors makes the cast throw.
        return (ImageView) roomIcon;
    }

    public TextView getTvChatTitle() {
        // The field is already typed TextView, so this cast cannot fail; on a bound header it
        // returns ranking_first_count.
        return (TextView) firstRankCount;
    }

    public TextView getTvFollow() {
        // The first three constructors store a TextView here and the cast succeeds; the fourth's
        // LinearLayout makes it throw.
        return (TextView) secondRankCount;
    }

    /** The follow button as the follow-state observer names it (shown until the partner is followed). */
    public TextView getTipText() {
        // Reads the same field as getTvFollow, so both return the same object.
        return (TextView) secondRankCount;
    }

    public TextView getTvUnreadNum() {
        // The first three constructors store a TextView here; the fourth stores a
        // RoomRankingBinding, and the cast then throws.
        return (TextView) thirdRankCount;
    }

    public TextView getTvUserStatus() {
        // A TextView from bind and from the second constructor. The third constructor's
        // RoomRankingBinding and the fourth's SeekBar both make this cast throw.
        return (TextView) modeTagText;
    }

    /**
     * Checks 24 ids in a fixed order, from linearLayout6 to text_room_id, and stops at the first
     * one that comes back null; viewID then holds that id for the message. For example, if
     * room_ping_img and text_room_id are both absent, the exception names room_ping_img and the
     * later ids are never looked up.
     */
    public static RoomRankingBinding bind(View view) {
        int viewID = R.id.linearLayout6;
        // linearLayout6 is only required to be present; it is not passed to the binding.
        LinearLayout linearLayout6 = ViewFinder.findChildViewById(viewID, view);
        if (linearLayout6 != null) {
            viewID = R.id.ranking_first_count;
            TextView firstRankCount = ViewFinder.findChildViewById(viewID, view);
            if (firstRankCount != null) {
                viewID = R.id.ranking_first_icon;
                CircleImageView firstRankIcon = ViewFinder.findChildViewById(viewID, view);
                if (firstRankIcon != null) {
                    viewID = R.id.ranking_second_count;
                    TextView secondRankCount = ViewFinder.findChildViewById(viewID, view);
                    if (secondRankCount != null) {
                        viewID = R.id.ranking_second_icon;
                        CircleImageView secondRankIcon = ViewFinder.findChildViewById(viewID, view);
                        if (secondRankIcon != null) {
                            viewID = R.id.ranking_third_count;
                            TextView thirdRankCount = ViewFinder.findChildViewById(viewID, view);
                            if (thirdRankCount != null) {
                                viewID = R.id.ranking_third_icon;
                                CircleImageView thirdRankIcon = ViewFinder.findChildViewById(viewID, view);
                                if (thirdRankIcon != null) {
                                    viewID = R.id.room_Icon;
                                    CircleImageView roomIcon = ViewFinder.findChildViewById(viewID, view);
                                    if (roomIcon != null) {
                                        viewID = R.id.room_lock;
                                        ImageView roomLock = ViewFinder.findChildViewById(viewID, view);
                                        if (roomLock != null) {
                                            viewID = R.id.room_menu_button;
                                            ImageView roomMenuButton = ViewFinder.findChildViewById(viewID, view);
                                            if (roomMenuButton != null) {
                                                viewID = R.id.room_mode_tag;
                                                // This LinearLayout is room_mode_tag and is passed
                                                // as modeTagLayout, despite its local name.
                                                LinearLayout linearLayout = ViewFinder.findChildViewById(viewID, view);
                                                if (linearLayout != null) {
                                                    viewID = R.id.room_mode_tag_brake;
                                                    ImageView modeTagBrake = ViewFinder.findChildViewById(viewID, view);
                                                    if (modeTagBrake != null) {
                                                        viewID = R.id.room_mode_tag_text;
                                                        TextView modeTagText = ViewFinder.findChildViewById(viewID, view);
                                                        if (modeTagText != null) {
                                                            viewID = R.id.room_name;
                                                            TextView roomName = ViewFinder.findChildViewById(viewID, view);
                                                            if (roomName != null) {
                                                                viewID = R.id.room_online_count;
                                                                TextView onlineCount = ViewFinder.findChildViewById(viewID, view);
                                                                if (onlineCount != null) {
                                                                    viewID = R.id.room_online_count_layout;
                                                                    LinearLayout onlineCountLayout = ViewFinder.findChildViewById(viewID, view);
                                                                    if (onlineCountLayout != null) {
                                                                        viewID = R.id.room_ping_img;
                                                                        ImageView pingImage = ViewFinder.findChildViewById(viewID, view);
                                                                        if (pingImage != null) {
                                                                            viewID = R.id.room_ping_text;
                                                                            TextView pingText = ViewFinder.findChildViewById(viewID, view);
                                                                            if (pingText != null) {
                                                                                viewID = R.id.room_ranking_first;
                                                                                FrameLayout rankingFirst = ViewFinder.findChildViewById(viewID, view);
                                                                                if (rankingFirst != null) {
                                                                                    viewID = R.id.room_ranking_Invite;
                                                                                    ImageView rankingInvite = ViewFinder.findChildViewById(viewID, view);
                                                                                    if (rankingInvite != null) {
                                                                                        viewID = R.id.room_ranking_second;
                                                                                        FrameLayout rankingSecond = ViewFinder.findChildViewById(viewID, view);
                                                                                        if (rankingSecond != null) {
                                                                                            viewID = R.id.room_ranking_third;
                                                                                            FrameLayout rankingThird = ViewFinder.findChildViewById(viewID, view);
                                                                                            if (rankingThird != null) {
                                                                                                viewID = R.id.room_title_layout;
                                                                                                ConstraintLayout titleLayout = ViewFinder.findChildViewById(viewID, view);
                                                                                                if (titleLayout != null) {
                                                                                                    viewID = R.id.text_room_id;
                                                                                                    TextView roomId = ViewFinder.findChildViewById(viewID, view);
                                                                                                    if (roomId != null) {
                                                                                                        // the root view must be a ConstraintLayout
                                                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                                                        // The root cast above runs first, so a root that is
                                                                                                        // not a ConstraintLayout throws ClassCastException
                                                                                                        // even though the root is not kept; the arguments
                                                                                                        // follow the first constructor's order.
                                                                                                        return new RoomRankingBinding(
                                                                                                            firstRankCount,
                                                                                                            firstRankIcon,
                                                                                                            secondRankCount,
                                                                                                            secondRankIcon,
                                                                                                            thirdRankCount,
                                                                                                            thirdRankIcon,
                                                                                                            roomIcon,
                                                                                                            roomLock,
                                                                                                            roomMenuButton,
                                                                                                            linearLayout,
                                                                                                            modeTagBrake,
                                                                                                            modeTagText,
                                                                                                            roomName,
                                                                                                            onlineCount,
                                                                                                            onlineCountLayout,
                                                                                                            pingImage,
                                                                                                            pingText,
                                                                                                            rankingFirst,
                                                                                                            rankingInvite,
                                                                                                            rankingSecond,
                                                                                                            rankingThird,
                                                                                                            titleLayout,
                                                                                                            roomId
                                                                                                        );
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }
}

/*
 * Inflates the PK room layout, looks up every required child view by id, and packs them into a
 * PkRoomTemplateBinding that the overridden properties then hand to the base RoomTemplateFragment.
 * onCreateView must run first, because every property getter reads the lateinit binding.
 * onViewCreated passes a few views into base-class fields before calling super, then starts a
 * 60-frame VS animation on the mode background image. onResume calls showGiftBanner with true on
 * every resume.
 */
package com.aldavia.boba.room.template

import app.gift.adapter.ViewUpdateRunnable
import databinding.PkRoomTemplateBinding
import app.adapter.RoomRankingBinding
import app.icons.GifFrameTable
import views.ViewFinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView

import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.boba.room.item.RoomAdvertBanner
import com.aldavia.boba.room.rocket.weight.SmallRocketViewGroup
import com.aldavia.boba.room.rocket.weight.SmallSocketCardPopWindow
import com.aldavia.boba.room.seat.SeatView
import com.aldavia.boba.view.GiftRowView

/**
 * @description: PK房间界面
 */
class PKRoomTemplateFragment : RoomTemplateFragment() {
    /**
     * Assigned only in onCreateView. Reading any overridden property before that throws
     * UninitializedPropertyAccessException, because each getter goes through this binding on every
     * read.
     */
    lateinit var binding: PkRoomTemplateBinding

    /**
     * The title text is the pingText view of the room-title sub-binding. Each `as` cast throws
     * ClassCastException if that view has a different type; there is no fallback.
     */
    override val titleView: TextView
        get() = binding.roomTitle.pingText as TextView

    override val rankContainer: LinearLayout
        get() = binding.llRoomRanking

    override val subtitleView: TextView
        get() = binding.tvRankingName

    /**
     * Each read builds a new array. Index 0 is the first-place avatar, 1 the second and 2 the
     * third, and the same positions line up with rankLayouts and rankScores.
     */
    override val rankAvatars: Array<CircleImageView>
        get() = arrayOf(
        binding.roomTitle.firstRankIcon as CircleImageView,
        binding.roomTitle.secondRankIcon as CircleImageView,
        binding.roomTitle.thirdRankIcon as CircleImageView
    )

    /**
     * The ranking frames follow the same first, second, third order as rankAvatars.
     */
    override val rankLayouts: Array<FrameLayout>
        get() = arrayOf(
        binding.roomTitle.rankingFirst as FrameLayout,
        binding.roomTitle.rankingSecond as FrameLayout,
        binding.roomTitle.rankingThird as FrameLayout
    )

    /**
     * Only the first entry is used without a cast. The other two are cast to TextView and throw if
     * the type differs.
     */
    override val rankScores: Array<TextView>
        get() = arrayOf(
        binding.roomTitle.firstRankCount,
        binding.roomTitle.secondRankCount as TextView,
        binding.roomTitle.thirdRankCount as TextView
    )

    /**
     * The gift container is the title layout of the room-title sub-binding.
     */
    override val giftContainer: ConstraintLayout
        get() = binding.roomTitle.titleLayout as ConstraintLayout

    /**
     * Nine seats in a new array on each read. Index 0 is rippleAnimationView and index 8 is
     * rippleAnimationView8, so a seat's position in the array follows the view-name suffix.
     */
    override val seatViews: Array<SeatView>
        get() = arrayOf(
        binding.rippleAnimationView, binding.rippleAnimationView1, binding.rippleAnimationView2,
        binding.rippleAnimationView3, binding.rippleAnimationView4, binding.rippleAnimationView5,
        binding.rippleAnimationView6, binding.rippleAnimationView7, binding.rippleAnimationView8
    )

    /**
     * Comes straight from the binding, so no cast is needed.
     */
    override val socketCardWindow: SmallSocketCardPopWindow
        get() = binding.layoutSmallRocketCard

    override val rocketView: SmallRocketViewGroup
        get() = binding.layoutSmallRocket

    /**
     * Builds the frame id list and schedules a ViewUpdateRunnable that receives the type, the
     * frames, the target view and this fragment. The first run happens at least 40 ms after the
     * call.
     */
    fun startVsAnimation(view: ImageView, type: Int) {
        val animatorSet = GifFrameTable.gifFrames
        // The order of the array is the frame order. Index 0 is pk_vs_1 and index 59 is pk_vs_60,
        // which gives 60 ids in all.
        val drawables = intArrayOf(
            R.drawable.pk_vs_1,
            R.drawable.pk_vs_2,
            R.drawable.pk_vs_3,
            R.drawable.pk_vs_4,
            R.drawable.pk_vs_5,
            R.drawable.pk_vs_6,
            R.drawable.pk_vs_7,
            R.drawable.pk_vs_8,
            R.drawable.pk_vs_9,
            R.drawable.pk_vs_10,
            R.drawable.pk_vs_11,
            R.drawable.pk_vs_12,
            R.drawable.pk_vs_13,
            R.drawable.pk_vs_14,
            R.drawable.pk_vs_15,
            R.drawable.pk_vs_16,
            R.drawable.pk_vs_17,
            R.drawable.pk_vs_18,
            R.drawable.pk_vs_19,
            R.drawable.pk_vs_20,
            R.drawable.pk_vs_21,
            R.drawable.pk_vs_22,
            R.drawable.pk_vs_23,
            R.drawable.pk_vs_24,
            R.drawable.pk_vs_25,
            R.drawable.pk_vs_26,
            R.drawable.pk_vs_27,
            R.drawable.pk_vs_28,
            R.drawable.pk_vs_29,
            R.drawable.pk_vs_30,
            R.drawable.pk_vs_31,
            R.drawable.pk_vs_32,
            R.drawable.pk_vs_33,
            R.drawable.pk_vs_34,
            R.drawable.pk_vs_35,
            R.drawable.pk_vs_36,
            R.drawable.pk_vs_37,
            R.drawable.pk_vs_38,
            R.drawable.pk_vs_39,
            R.drawable.pk_vs_40,
            R.drawable.pk_vs_41,
            R.drawable.pk_vs_42,
            R.drawable.pk_vs_43,
            R.drawable.pk_vs_44,
            R.drawable.pk_vs_45,
            R.drawable.pk_vs_46,
            R.drawable.pk_vs_47,
            R.drawable.pk_vs_48,
            R.drawable.pk_vs_49,
            R.drawable.pk_vs_50,
            R.drawable.pk_vs_51,
            R.drawable.pk_vs_52,
            R.drawable.pk_vs_53,
            R.drawable.pk_vs_54,
            R.drawable.pk_vs_55,
            R.drawable.pk_vs_56,
            R.drawable.pk_vs_57,
            R.drawable.pk_vs_58,
            R.drawable.pk_vs_59,
            R.drawable.pk_vs_60,
        )
        // postDelayed only queues the runnable on the view's main-thread message queue and returns
        // at once. Until the runnable runs, it keeps references to the view and to this fragment.
        view.postDelayed(ViewUpdateRunnable(type, drawables, view, this), 40)
    }

    /**
     * The bottom bar host is the bottomBarFragment container from the binding.
     */
    override val fragmentContainer: FragmentContainerView
        get() = binding.bottomBarFragment

    override val emptyOverlay: FrameLayout
        get() = binding.roomWithinDialogWindow

    /**
     * A nullable cast. A null roomIcon stays null, but a non-null view of another type still
     * throws ClassCastException.
     */
    override val channelAvatar: CircleImageView?
        get() = binding.roomTitle.roomIcon as CircleImageView?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so container only supplies layout params. The fragment manager
        // attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_seats_pk_team, container, false)

        // Fails on the first required view the layout lacks
        fun missing(id: Int): Nothing {
            // Turns the id into its full "package:type/entry" resource name for the message. If
            // the id is unknown, this call throws Resources.NotFoundException instead.
            val resourceName = rootView.resources.getResourceName(id)
            // Returning Nothing lets each `?:` below yield a non-null value or abort onCreateView
            // on the first absent view.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Find all required views
        val bottomBarFragment = ViewFinder.findChildViewById(R.id.bottom_bar_fragment, rootView) as FragmentContainerView?
            ?: missing(R.id.bottom_bar_fragment)
        // Views that are looked up but not passed to the binding below, such as this one, still
        // make onCreateView throw when absent.
        val chatMessageContainer = ViewFinder.findChildViewById(R.id.chat_message_container, rootView) as FragmentContainerView?
            ?: missing(R.id.chat_message_container)
        // The nullable cast sends only a null lookup to missing(). A view that is present but has
        // the wrong type throws ClassCastException here.
        val layoutSmallRocket = ViewFinder.findChildViewById(R.id.layout_small_rocket, rootView) as SmallRocketViewGroup?
            ?: missing(R.id.layout_small_rocket)
        val layoutSmallRocketCard = ViewFinder.findChildViewById(R.id.layout_small_rocket_card, rootView) as SmallSocketCardPopWindow?
            ?: missing(R.id.layout_small_rocket_card)
        val linearLayout3 = ViewFinder.findChildViewById(R.id.linearLayout3, rootView) as LinearLayout?
            ?: missing(R.id.linearLayout3)
        val llRoomRanking = ViewFinder.findChildViewById(R.id.ll_room_ranking, rootView) as LinearLayout?
            ?: missing(R.id.ll_room_ranking)
        // No cast, so the binding receives both placeholders as plain View.
        val pkIconPlaceholder1 = ViewFinder.findChildViewById(R.id.pk_icon_placeholder1, rootView)
            ?: missing(R.id.pk_icon_placeholder1)
        val pkIconPlaceholder2 = ViewFinder.findChildViewById(R.id.pk_icon_placeholder2, rootView)
            ?: missing(R.id.pk_icon_placeholder2)
        val pkModeBg = ViewFinder.findChildViewById(R.id.pk_mode_bg, rootView) as LinearLayout?
            ?: missing(R.id.pk_mode_bg)
        val pkModeBgImg = ViewFinder.findChildViewById(R.id.pk_mode_bg_img, rootView) as ImageView?
            ?: missing(R.id.pk_mode_bg_img)
        val rippleAnimationLl0 = ViewFinder.findChildViewById(R.id.ripple_animation_Ll0, rootView) as LinearLayout?
            ?: missing(R.id.ripple_animation_Ll0)
        val rippleAnimationLl1 = ViewFinder.findChildViewById(R.id.ripple_animation_Ll1, rootView) as LinearLayout?
            ?: missing(R.id.ripple_animation_Ll1)
        val rippleAnimationLl2 = ViewFinder.findChildViewById(R.id.ripple_animation_Ll2, rootView) as LinearLayout?
            ?: missing(R.id.ripple_animation_Ll2)
        val rippleAnimationView = ViewFinder.findChildViewById(R.id.ripple_animation_view, rootView) as SeatView?
            ?: missing(R.id.ripple_animation_view)
        val rippleAnimationView1 = ViewFinder.findChildViewById(R.id.ripple_animation_view1, rootView) as SeatView?
            ?: missing(R.id.ripple_animation_view1)
        val rippleAnimationView2 = ViewFinder.findChildViewById(R.id.ripple_animation_view2, rootView) as SeatView?
            ?: missing(R.id.ripple_animation_view2)
        val rippleAnimationView3 = ViewFinder.findChildViewById(R.id.ripple_animation_view3, rootView) as SeatView?
            ?: missing(R.id.ripple_animation_view3)
        val rippleAnimationView4 = ViewFinder.findChildViewById(R.id.ripple_animation_view4, rootView) as SeatView?
            ?: missing(R.id.ripple_animation_view4)
        val rippleAnimationView5 = ViewFinder.findChildViewById(R.id.ripple_animation_view5, rootView) as SeatView?
            ?: missing(R.id.ripple_animation_view5)
        val rippleAnimationView6 = ViewFinder.findChildViewById(R.id.ripple_animation_view6, rootView) as SeatView?
            ?: missing(R.id.ripple_animation_view6)
        val rippleAnimationView7 = ViewFinder.findChildViewById(R.id.ripple_animation_view7, rootView) as SeatView?
            ?: missing(R.id.ripple_animation_view7)
        val rippleAnimationView8 = ViewFinder.findChildViewById(R.id.ripple_animation_view8, rootView) as SeatView?
            ?: missing(R.id.ripple_animation_view8)
        val roomAdvertView = ViewFinder.findChildViewById(R.id.room_advert_view, rootView) as RoomAdvertBanner?
            ?: missing(R.id.room_advert_view)
        // The local name differs from the id room_gift_message. The view lands in the binding as
        // pelmeRelMessage, which onViewCreated hands to giftRow.
        val pelmeRelMessage = ViewFinder.findChildViewById(R.id.room_gift_message, rootView) as GiftRowView?
            ?: missing(R.id.room_gift_message)
        val roomIllustrateIcon = ViewFinder.findChildViewById(R.id.room_illustrate_icon, rootView) as ImageView?
            ?: missing(R.id.room_illustrate_icon)
        val roomIllustrateOperation = ViewFinder.findChildViewById(R.id.room_illustrate_operation, rootView) as TextView?
            ?: missing(R.id.room_illustrate_operation)
        val roomMusicBox = ViewFinder.findChildViewById(R.id.room_music_box, rootView) as LinearLayout?
            ?: missing(R.id.room_music_box)
        val roomPlayIllustrate = ViewFinder.findChildViewById(R.id.room_play_illustrate, rootView) as TextView?
            ?: missing(R.id.room_play_illustrate)
        val roomPlayIllustrateLl = ViewFinder.findChildViewById(R.id.room_play_illustrate_ll, rootView) as LinearLayout?
            ?: missing(R.id.room_play_illustrate_ll)
        val roomTitleView = ViewFinder.findChildViewById(R.id.room_title, rootView)
            ?: missing(R.id.room_title)
        // Wraps the room_title subtree so the title, rank and icon getters can reach its children
        // through roomTitle.
        val roomTitle = RoomRankingBinding.bind(roomTitleView)
        val roomWithinDialogWindow = ViewFinder.findChildViewById(R.id.room_within_dialog_window, rootView) as FrameLayout?
            ?: missing(R.id.room_within_dialog_window)
        val tvRankingName = ViewFinder.findChildViewById(R.id.tvRankingName, rootView) as TextView?
            ?: missing(R.id.tvRankingName)
        // All required views are present
        binding = PkRoomTemplateBinding(
            rootView as ConstraintLayout,
            bottomBarFragment,
            layoutSmallRocket,
            layoutSmallRocketCard,
            llRoomRanking,
            pkIconPlaceholder1,
            pkIconPlaceholder2,
            pkModeBgImg,
            rippleAnimationView,
            rippleAnimationView1,
            rippleAnimationView2,
            rippleAnimationView3,
            rippleAnimationView4,
            rippleAnimationView5,
            rippleAnimationView6,
            rippleAnimationView7,
            rippleAnimationView8,
            roomAdvertView,
            pelmeRelMessage,
            roomIllustrateIcon,
            roomIllustrateOperation,
            roomMusicBox,
            roomPlayIllustrate,
            roomPlayIllustrateLl,
            roomTitle,
            roomWithinDialogWindow,
            tvRankingName
        )

        // Returns the same object the binding holds as its root.
        return rootView
    }

    /**
     * Runs on each resume, not only the first one.
     */
    override fun onResume() {
        super.onResume()
        // Passes true to the base showGiftBanner every time the fragment comes back to the
        // foreground.
        showGiftBanner(true)
    }

    /**
     * Runs after onCreateView, so the binding is already set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base-class fields are set before super.onViewCreated, so they are in place when the
        // base setup runs.
        super.giftRow = binding.pelmeRelMessage
        super.welcomeText = binding.roomPlayIllustrate
        super.topicButton = binding.roomPlayIllustrateLl
        super.topicLabel = binding.roomIllustrateOperation
        super.topicIcon = binding.roomIllustrateIcon
        super.advertBanner = binding.roomAdvertView
        // The base setup runs once all six fields above are assigned.
        super.onViewCreated(view, savedInstanceState)
        // Type 0 is passed through unchanged to ViewUpdateRunnable. The first frame is posted 40
        // ms from now.
        startVsAnimation(binding.pkModeBgImg, 0)
    }

    override val ownerIdView: TextView
        get() {
            // Read from the roomId view of the title sub-binding.
            return binding.roomTitle.roomId as TextView
        }

    override val passwordIcon: ImageView
        get() {
            // The password icon is the roomLock view.
            return binding.roomTitle.roomLock as ImageView
        }

    override val settingsIcon: ImageView
        get() {
            // The settings icon is the roomMenuButton view.
            return binding.roomTitle.roomMenuButton as ImageView
        }

    override val shareButton: LinearLayout
        get() {
            // shareButton is backed by the modeTagLayout view.
            return binding.roomTitle.modeTagLayout as LinearLayout
        }

    override val adminIcon: ImageView
        get() {
            // adminIcon is backed by the modeTagBrake view.
            return binding.roomTitle.modeTagBrake as ImageView
        }

    override val labelView: TextView
        get() {
            // labelView is backed by the modeTagText view.
            return binding.roomTitle.modeTagText as TextView
        }

    override val followButton: LinearLayout
        get() {
            // followButton is the roomMusicBox layout. It is typed in the main binding, so unlike
            // its neighbours it needs no cast.
            return binding.roomMusicBox
        }

    override val channelNameView: TextView
        get() {
            // The channel name comes from the roomName view.
            return binding.roomTitle.roomName as TextView
        }

    override val onlineCountView: TextView
        get() {
            // The online count text comes from the onlineCount view.
            return binding.roomTitle.onlineCount as TextView
        }

    override val gameButton: LinearLayout
        get() {
            // gameButton is backed by the onlineCountLayout view.
            return binding.roomTitle.onlineCountLayout as LinearLayout
        }

    override val coverIcon: ImageView
        get() {
            // coverIcon is backed by the pingImage view, which is in the same title sub-binding as
            // the pingText used for titleView.
            return binding.roomTitle.pingImage as ImageView
        }
}

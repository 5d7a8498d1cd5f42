/*
 * Inflates the chat-seats layout, checks that each required child view is present, and builds a
 * ChatLayoutBinding from the views it finds. The overridden properties then hand those views to
 * the RoomTemplateFragment base class. Every property reads `binding` again on each access, so
 * none may be read before onCreateView has assigned it. onViewCreated copies a few binding views
 * into base-class fields before calling super. Each resume turns the gift banner on.
 */
package com.aldavia.boba.room.template

import views.ViewFinder
import databinding.ChatLayoutBinding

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

// Rooms using this layout show chat seats.
class ChatRoomTemplateFragment : RoomTemplateFragment() {
    /**
     * Assigned only on the success path of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException, and so does every property getter below.
     */
    lateinit var binding: ChatLayoutBinding

    override val titleView: TextView
        get() = binding.roomTitleBinding.pingText

    override val rankContainer: LinearLayout
        get() = binding.rankingLayout

    override val subtitleView: TextView
        get() = binding.tvRankingName

    /**
     * A new array is built on each access, ordered first, second, third; rankLayouts and
     * rankScores use the same order, so index 0 in all three refers to the first rank.
     */
    override val rankAvatars: Array<CircleImageView>
        get() {
            return arrayOf(
                binding.roomTitleBinding.firstRankIcon,
                binding.roomTitleBinding.secondRankIcon,
                binding.roomTitleBinding.thirdRankIcon
            )
        }

    override val rankLayouts: Array<FrameLayout>
        get() {
            return arrayOf(
                binding.roomTitleBinding.rankingFirst,
                binding.roomTitleBinding.rankingSecond,
                binding.roomTitleBinding.rankingThird
            )
        }

    override val rankScores: Array<TextView>
        get() {
            return arrayOf(
                binding.roomTitleBinding.firstRankCount,
                binding.roomTitleBinding.secondRankCount,
                binding.roomTitleBinding.thirdRankCount
            )
        }

    override val giftContainer: ConstraintLayout
        get() = binding.roomTitleBinding.titleLayout

    /**
     * Nine seats, built fresh on each access: index 0 is rippleAnimationView and index 8 is
     * rippleAnimationView8, matching the order they are found in onCreateView.
     */
    override val seatViews: Array<SeatView>
        get() {
            return arrayOf(
                binding.rippleAnimationView,
                binding.rippleAnimationView1,
                binding.rippleAnimationView2,
                binding.rippleAnimationView3,
                binding.rippleAnimationView4,
                binding.rippleAnimationView5,
                binding.rippleAnimationView6,
                binding.rippleAnimationView7,
                binding.rippleAnimationView8
            )
        }

    override val socketCardWindow: SmallSocketCardPopWindow
        get() = binding.layoutSmallRocketCard

    override val rocketView: SmallRocketViewGroup
        get() = binding.layoutSmallRocket

    override val fragmentContainer: FragmentContainerView
        get() = binding.bottomBarFragment

    override val emptyOverlay: FrameLayout?
        get() = binding.emptyOverlay

    /**
     * Most title-bar properties from here down read the nested roomTitleBinding; followButton is
     * the exception and reads the top-level musicBox.
     */
    override val channelAvatar: CircleImageView?
        get() {
            return binding.roomTitleBinding.roomIcon
        }

    override val ownerIdView: TextView
        get() {
            return binding.roomTitleBinding.roomId
        }

    override val passwordIcon: ImageView
        get() {
            return binding.roomTitleBinding.roomLock
        }

    override val settingsIcon: ImageView
        get() {
            return binding.roomTitleBinding.roomMenuButton
        }

    override val shareButton: LinearLayout
        get() {
            return binding.roomTitleBinding.modeTagLayout
        }

    override val adminIcon: ImageView
        get() {
            return binding.roomTitleBinding.modeTagBrake
        }

    override val labelView: TextView
        get() {
            return binding.roomTitleBinding.modeTagText
        }

    override val followButton: LinearLayout
        get() {
            return binding.musicBox
        }

    override val channelNameView: TextView
        get() {
            return binding.roomTitleBinding.roomName
        }

    override val onlineCountView: TextView
        get() {
            return binding.roomTitleBinding.onlineCount
        }

    override val gameButton: LinearLayout
        get() {
            return binding.roomTitleBinding.onlineCountLayout
        }

    override val coverIcon: ImageView
        get() {
            return binding.roomTitleBinding.pingImage
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false makes inflate return the layout's own root rather than the container,
        // which is what the cast to ConstraintLayout and the returned view rely on.
        val view = inflater.inflate(R.layout.fragment_chat_seats, container, false)
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var id = R.id.bottom_bar_fragment
        // Any lookup that comes back null leaves the block through return@run and falls through to
        // the throw below; only a complete set of views reaches the return inside.
        run {
            // A null result passes the nullable cast and triggers the elvis; a view of some other
            // type throws ClassCastException here instead of the missing-view message.
            val bottomBarFragment = ViewFinder.findChildViewById(id, view) as FragmentContainerView? ?: return@run
            id = R.id.chat_message_container
            // Looked up only to check it exists; the result is not passed to the binding. The same
            // holds for linearLayout3 and both ripple_animation_Ll containers below.
            ViewFinder.findChildViewById(id, view) as FragmentContainerView? ?: return@run
            id = R.id.layout_small_rocket
            val layoutSmallRocket = ViewFinder.findChildViewById(id, view) as SmallRocketViewGroup? ?: return@run
            id = R.id.layout_small_rocket_card
            val layoutSmallRocketCard = ViewFinder.findChildViewById(id, view) as SmallSocketCardPopWindow? ?: return@run
            id = R.id.linearLayout3
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.ll_room_ranking
            val rankingLayout = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.ripple_animation_Ll1
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.ripple_animation_Ll2
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.ripple_animation_view
            // These nine seat lookups must stay in this order, because the same order is passed to
            // the binding and exposed as seatViews.
            val rippleAnimationView = ViewFinder.findChildViewById(id, view) as SeatView? ?: return@run
            id = R.id.ripple_animation_view1
            val rippleAnimationView1 = ViewFinder.findChildViewById(id, view) as SeatView? ?: return@run
            id = R.id.ripple_animation_view2
            val rippleAnimationView2 = ViewFinder.findChildViewById(id, view) as SeatView? ?: return@run
            id = R.id.ripple_animation_view3
            val rippleAnimationView3 = ViewFinder.findChildViewById(id, view) as SeatView? ?: return@run
            id = R.id.ripple_animation_view4
            val rippleAnimationView4 = ViewFinder.findChildViewById(id, view) as SeatView? ?: return@run
            id = R.id.ripple_animation_view5
            val rippleAnimationView5 = ViewFinder.findChildViewById(id, view) as SeatView? ?: return@run
            id = R.id.ripple_animation_view6
            val rippleAnimationView6 = ViewFinder.findChildViewById(id, view) as SeatView? ?: return@run
            id = R.id.ripple_animation_view7
            val rippleAnimationView7 = ViewFinder.findChildViewById(id, view) as SeatView? ?: return@run
            id = R.id.ripple_animation_view8
            val rippleAnimationView8 = ViewFinder.findChildViewById(id, view) as SeatView? ?: return@run
            id = R.id.room_advert_view
            val advertBannerView = ViewFinder.findChildViewById(id, view) as RoomAdvertBanner? ?: return@run
            id = R.id.room_gift_message
            val giftRowView = ViewFinder.findChildViewById(id, view) as GiftRowView? ?: return@run
            id = R.id.room_illustrate_icon
            val illustrateIcon = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.room_illustrate_operation
            val illustrateOperation = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.room_music_box
            val musicBoxLayout = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.room_play_illustrate
            val playIllustrate = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.room_play_illustrate_ll
            val playIllustrateLayout = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.room_title
            // No cast is needed here because bind accepts any View.
            val roomTitleView = ViewFinder.findChildViewById(id, view) ?: return@run
            // The included title view gets its own binding, which is passed into the outer binding
            // as a single argument.
            val roomTitle = ChatLayoutBinding.bind(roomTitleView)
            id = R.id.room_within_dialog_window
            val dialogWindow = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = R.id.tvRankingName
            val rankingName = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            // This assumes the root of fragment_chat_seats is a ConstraintLayout; any other root
            // type throws ClassCastException.
            val root = view as ConstraintLayout
            // The arguments are positional, so their order must match the constructor's
            // parameters. Swapping two arguments of the same type, such as two seats, would
            // compile and mix up the views without any error.
            binding = ChatLayoutBinding(
                root,
                bottomBarFragment, layoutSmallRocket, layoutSmallRocketCard, rankingLayout,
                rippleAnimationView, rippleAnimationView1, rippleAnimationView2,
                rippleAnimationView3, rippleAnimationView4, rippleAnimationView5,
                rippleAnimationView6, rippleAnimationView7, rippleAnimationView8,
                advertBannerView, giftRowView, illustrateIcon, illustrateOperation,
                musicBoxLayout, playIllustrate, playIllustrateLayout, roomTitle,
                dialogWindow, rankingName
            )
            return binding.root
        }
        // `id` still holds the last id tried. For example, if ripple_animation_view3 is missing,
        // `id` was set to it just before the failed lookup, so the message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onResume() {
        super.onResume()
        // Runs after super on every resume, so returning from the background shows the gift banner
        // again.
        showGiftBanner(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These base-class fields are set before super.onViewCreated so the base class can use
        // them there. The binding is already assigned, because onCreateView runs first.
        giftRow = binding.giftRow
        welcomeText = binding.welcomeText
        topicButton = binding.topicButton
        topicLabel = binding.topicLabel
        topicIcon = binding.topicIcon

        // The advert banner is assigned separately from the topic views, but still before the
        // super call.
        advertBanner = binding.advertBanner

        super.onViewCreated(view, savedInstanceState)
    }
}

/*
 * Builds the TV-room screen by inflating the room layout by hand into a TvRoomBinding, then hands
 * its views to the base room template through the overridden view properties. onViewCreated wraps
 * the shared cinema model's player carrier in a VideoItemViewHolder and docks its player view
 * inside tvView. The RoomTemplateView callbacks then push play state, progress, duration and lock
 * changes into whatever player view the holder holds at that moment. On an orientation change the
 * holder's player view is swapped between a full-screen group on the activity's content view and a
 * small group inside tvView, and the same render surface moves between them. refreshPlayerState
 * and updateCinemaPlayNumber work out from manager status, lock state and play-list size whether
 * the player controls are shown.
 */
package com.aldavia.boba.room.template

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import chatroom.ChatMessageAdapter
import com.aldavia.boba.R
import com.aldavia.boba.common.WaveLoadingView
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.WebVideoActivity
import com.aldavia.boba.room.chat.PublicChatFragment
import com.aldavia.boba.room.item.RoomAdvertBanner
import com.aldavia.boba.room.rocket.weight.SmallRocketViewGroup
import com.aldavia.boba.room.rocket.weight.SmallSocketCardPopWindow
import com.aldavia.boba.room.seat.SeatView
import com.aldavia.boba.room.template.bottomBar.BottomBarFragment
import com.aldavia.boba.room.template.videoPlayerView.TvVideoPlayerViewGroup
import com.aldavia.boba.room.template.videoPlayerView.TvVideoPlayerViewGroupFull
import com.aldavia.boba.room.template.videoPlayerView.TvVideoPlayerViewGroupSmall
import com.garlerix.model.CinemaModel
import com.garlerix.model.Models
import databinding.RoomTitleBinding
import databinding.TvRoomBinding
import app.pk.ViewClickListener
import screen.applyScreenAdaptation
import app.room.tvcallbacks.FailureToastAction
import app.room.tvcallbacks.TvRoomTemplateAction
import app.room.tvcallbacks.RoomTemplateObserver
import app.room.tvcallbacks.ShowCommonToastFunction
import app.room.tvcallbacks.TvPlayListObserver
import app.room.tvcallbacks.TvRoomViewAction
import app.util.recycler.setDebouncedClick
import app.chat2.ViewStyleUtils.toastResource
import videoplayer.RoomTemplateView
import videoplayer.VideoGestureHelper
import tvroom.TvRoomViewModel
import videoplayer.VideoItemViewHolder
import views.ViewFinder

@SuppressLint("SetTextI18n")
class TvRoomTemplateFragment : RoomTemplateFragment(), RoomTemplateView {

    private val tag = "TvRoomTemplateFragment"
    val logTag: String get() = tag
    /**
     * Null until onViewCreated creates it, and every callback goes through safe calls, so updates
     * that arrive earlier are dropped. Its playerView is replaced on rotation, so callers look the
     * view up through the holder each time instead of keeping a reference.
     */
    var playerHolder: VideoItemViewHolder? = null
    /**
     * Assigned only in onCreateView, and only once every required child view is found. Reading any
     * overridden view property before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TvRoomBinding
    /**
     * Lazy, so it is first resolved when onViewCreated observes isOpenKaraoke, which is after the
     * view exists.
     */
    private val viewModel by lazy { TvRoomViewAction(this, 1)() as TvRoomViewModel }

    /** The ranking invite icon of the title bar. */
    var rankingInviteView: ImageView? = null

    /** Brightness and volume feedback of the player's scroll gestures. */
    val gestureHelper: VideoGestureHelper? by lazy { playerHolder?.let(::VideoGestureHelper) }

    /**
     * Each overridden view property is a getter that reads binding again on every access, so none
     * of them can be used before onCreateView has assigned binding.
     */
    override val channelAvatar: CircleImageView
        get() {
            return binding.roomTitle.roomIcon
        }

    override val titleView: TextView
        get() {
            return binding.roomTitle.roomPingText
        }

    override val rankContainer: LinearLayout
        get() {
            return binding.llRoomRanking
        }

    override val subtitleView: TextView
        get() {
            return binding.tvRankingName
        }

    /**
     * Builds a new array on each read, ordered first to third. Index i here lines up with index i
     * of rankLayouts and rankScores.
     */
    override val rankAvatars: Array<CircleImageView>
        get() {
            return arrayOf(
                binding.roomTitle.rankingFirstIcon,
                binding.roomTitle.rankingSecondIcon,
                binding.roomTitle.rankingThirdIcon,
            )
        }

    override val rankLayouts: Array<FrameLayout>
        get() {
            return arrayOf(
                binding.roomTitle.roomRankingFirst,
                binding.roomTitle.roomRankingSecond,
                binding.roomTitle.roomRankingThird,
            )
        }

    override val rankScores: Array<TextView>
        get() {
            return arrayOf(
                binding.roomTitle.rankingFirstCount,
                binding.roomTitle.rankingSecondCount,
                binding.roomTitle.rankingThirdCount,
            )
        }

    override val giftContainer: ConstraintLayout
        get() {
            return binding.roomTitle.roomTitleLayout
        }

    /**
     * Nine seats in a new array on each read. Index 0 is rippleAnimationView and indexes 1 to 8
     * are the numbered views in order.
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
                binding.rippleAnimationView8,
            )
        }

    override val socketCardWindow: SmallSocketCardPopWindow
        get() {
            return binding.layoutSmallRocketCard
        }

    override val rocketView: SmallRocketViewGroup
        get() {
            return binding.layoutSmallRocket
        }

    override val onlineCountView: TextView
        get() {
            return binding.roomTitle.textRoomId
        }

    override val ownerIdView: TextView
        get() {
            return binding.roomTitle.roomId
        }

    override val roomOnlineCountView: TextView
        get() {
            return binding.roomTitle.roomOnlineCount
        }

    /*锁头*/
    override val passwordIcon: ImageView
        get() {
            return binding.roomTitle.roomLock
        }

    /**
     * The container is looked up again on every call because rotation may have replaced the player
     * view. It is shown only while playing and is GONE otherwise.
     */
    override fun onPlayingChanged(isPlaying: Boolean) {
        this.playerHolder?.playerView?.findViewById<View>(R.id.sync_video_view_container)
            ?.visibility = if (isPlaying) View.VISIBLE else View.GONE
    }

    /**
     * The count goes unchanged to the loading view's setLoadingProgress. Nothing happens if there
     * is no holder or no such view.
     */
    override fun onSeatCountChanged(count: Int) {
        this.playerHolder?.playerView?.findViewById<WaveLoadingView>(R.id.video_loading)
            ?.setLoadingProgress(count)
    }

    /*拖动条视图*/
    override fun onLockChanged(isCanScroll: Boolean) {
        // A play list that has not loaded yet (null value) counts as 0 entries. For example, 3
        // entries with scrolling off calls updateCinemaPlayNumber(3, false), which hides the list
        // button and the controls.
        val cinemaNumber = Models.cinemaModel.roomTvPlayList.value?.size
        updateCinemaPlayNumber(cinemaNumber ?: 0, isCanScroll)
        // The seek bar is visible only when scrolling is allowed.
        this.playerHolder?.playerView?.findViewById<SeekBar>(R.id.video_duration_bar)?.apply {
            this.visibility = if (isCanScroll) View.VISIBLE else View.GONE
        }
    }

    /*时长进度*/
    override fun onPlayPositionChanged(durationTime: Long) {
        this.playerHolder?.playerView?.updateProgress(durationTime)

    }

    override fun onCinemaStateChanged(info: CinemaModel.CinemaPlayerStateInfo) {
        // setPlaying gets true only for PlayerState.Play, so every other state shows as not
        // playing. The full info is applied after that.
        Log.d(tag, "onStateChange setPlayerView $info")
        playerHolder?.playerView?.setPlaying(info.playState == CinemaModel.PlayerState.Play)
        playerHolder?.playerView?.setPlayerViewInfo(info)
    }

    override fun onTimerTick(durationTime: Long) {
        // Passes the ticked duration to the current player view. This is a no-op without a holder.
        playerHolder?.playerView?.setVideoDuration(durationTime)
    }

    override val fragmentContainer: FragmentContainerView
        get() {
            return binding.bottomBarFragment
        }

    /**
     * COMMON videos resume through continuesVideo. WEB videos open WebVideoActivity with the URL
     * under "AgreementUrl" and an empty "ActivityTitle". A null or empty URL shows the
     * missing-address toast and starts nothing.
     */
    fun handleControlClick() {
        // Video types other than common and web do nothing.
        when (Models.cinemaModel.videoType) {
            CinemaModel.VideoItem.VideoType.COMMON -> Models.cinemaModel.continuesVideo(ShowCommonToastFunction.instance)
            CinemaModel.VideoItem.VideoType.WEB -> {
                val webVideoUrl = Models.cinemaModel.webVideoUrl
                if (webVideoUrl.isNullOrEmpty()) {
                    toastResource(resources, R.string.boba_player_address_missing, "getString(...)")
                } else {
                    val intent = Intent(context, WebVideoActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra(
                            "AgreementUrl",
                            Models.cinemaModel.webVideoUrl
                        )
                        putExtra("ActivityTitle", "")
                    }
                    // If the fragment is detached and context is null, no activity is started.
                    context?.startActivity(intent)
                }
            }

            else -> {}
        }
    }

    /**
     * This template has no empty-state overlay.
     */
    override val emptyOverlay: FrameLayout?
        get() {
            return null
        }

    override val followButton: LinearLayout
        get() {
            return binding.roomMusicBox
        }

    override val shareButton: LinearLayout
        get() {
            return binding.roomTitle.roomModeTag
        }

    override val adminIcon: ImageView
        get() {
            return binding.roomTitle.roomModeTagBrake
        }

    override val channelNameView: TextView
        get() {
            return binding.roomTitle.roomName
        }

    override val gameButton: LinearLayout
        get() {
            return binding.roomTitle.roomOnlineCountLayout
        }

    override val coverIcon: ImageView
        get() {
            return binding.roomTitle.roomPingImg
        }

    override val labelView: TextView
        get() {
            return binding.roomTitle.roomModeTagText
        }

    override val settingsIcon: ImageView
        get() {
            return binding.roomTitle.roomMenuButton
        }

    /** Full screen is the landscape player (RoomActivity leaves it on back). */
    fun setFullScreen(fullScreen: Boolean) = setLandscape(fullScreen)

    /**
     * The sensor variants lock the screen to landscape or portrait but still let it rotate between
     * the two sides of that orientation. This does nothing when no activity is attached.
     */
    fun setLandscape(isLandscape: Boolean) {
        activity?.requestedOrientation = if (isLandscape) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it to the container. Its root must be a
        // ConstraintLayout, or the cast below throws ClassCastException.
        val viewBinding = inflater.inflate(R.layout.fragment_tv_room, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its id
        var id = R.id.bottom_bar_fragment
        // Each lookup records its id first, and a missing view returns out of run to the throw
        // below. For example, if ripple_animation_view3 is absent, id still holds that id and the
        // exception names it.
        run {
            val bottomBarFragment =
                ViewFinder.findChildViewById(id, viewBinding) as FragmentContainerView? ?: return@run
            id = R.id.chat_message_container
            // This view is only checked for presence and is not kept in the binding.
            ViewFinder.findChildViewById(id, viewBinding) as FragmentContainerView? ?: return@run
            id = R.id.cinema_play_number_tv
            val cinemaPlayNumberTv =
                ViewFinder.findChildViewById(id, viewBinding) as TextView? ?: return@run
            id = R.id.layout_small_rocket
            val layoutSmallRocket =
                ViewFinder.findChildViewById(id, viewBinding) as SmallRocketViewGroup? ?: return@run
            id = R.id.layout_small_rocket_card
            val layoutSmallRocketCard =
                ViewFinder.findChildViewById(id, viewBinding) as SmallSocketCardPopWindow? ?: return@run
            id = R.id.linearLayout4
            // Only checked for presence, like the chat container.
            ViewFinder.findChildViewById(id, viewBinding) as LinearLayout? ?: return@run
            id = R.id.ll_room_ranking
            val llRoomRanking =
                ViewFinder.findChildViewById(id, viewBinding) as LinearLayout? ?: return@run
            id = R.id.ripple_animation_view
            val rippleAnimationView =
                ViewFinder.findChildViewById(id, viewBinding) as SeatView? ?: return@run
            id = R.id.ripple_animation_view1
            val rippleAnimationView1 =
                ViewFinder.findChildViewById(id, viewBinding) as SeatView? ?: return@run
            id = R.id.ripple_animation_view2
            val rippleAnimationView2 =
                ViewFinder.findChildViewById(id, viewBinding) as SeatView? ?: return@run
            id = R.id.ripple_animation_view3
            val rippleAnimationView3 =
                ViewFinder.findChildViewById(id, viewBinding) as SeatView? ?: return@run
            id = R.id.ripple_animation_view4
            val rippleAnimationView4 =
                ViewFinder.findChildViewById(id, viewBinding) as SeatView? ?: return@run
            id = R.id.ripple_animation_view5
            val rippleAnimationView5 =
                ViewFinder.findChildViewById(id, viewBinding) as SeatView? ?: return@run
            id = R.id.ripple_animation_view6
            val rippleAnimationView6 =
                ViewFinder.findChildViewById(id, viewBinding) as SeatView? ?: return@run
            id = R.id.ripple_animation_view7
            val rippleAnimationView7 =
                ViewFinder.findChildViewById(id, viewBinding) as SeatView? ?: return@run
            id = R.id.ripple_animation_view8
            val rippleAnimationView8 =
                ViewFinder.findChildViewById(id, viewBinding) as SeatView? ?: return@run
            id = R.id.room_advert_view
            val roomAdvertView =
                ViewFinder.findChildViewById(id, viewBinding) as RoomAdvertBanner? ?: return@run
            id = R.id.room_music_box
            val roomMusicBox =
                ViewFinder.findChildViewById(id, viewBinding) as LinearLayout? ?: return@run
            id = R.id.room_title
            val roomTitleView = ViewFinder.findChildViewById(id, viewBinding) ?: return@run
            // The title is an included layout, so it gets its own RoomTitleBinding bound to the
            // view that was found.
            val roomTitle = RoomTitleBinding.bind(roomTitleView)
            id = R.id.tv_list_operation
            val tvListOperation =
                ViewFinder.findChildViewById(id, viewBinding) as ImageView? ?: return@run
            id = R.id.tvRankingName
            val tvRankingName =
                ViewFinder.findChildViewById(id, viewBinding) as TextView? ?: return@run
            id = R.id.tv_View
            val tvView =
                ViewFinder.findChildViewById(id, viewBinding) as FrameLayout? ?: return@run
            val root = viewBinding as ConstraintLayout
            binding = TvRoomBinding(
                root, bottomBarFragment, cinemaPlayNumberTv, layoutSmallRocket,
                layoutSmallRocketCard, llRoomRanking, rippleAnimationView, rippleAnimationView1,
                rippleAnimationView2, rippleAnimationView3, rippleAnimationView4,
                rippleAnimationView5, rippleAnimationView6, rippleAnimationView7,
                rippleAnimationView8, roomAdvertView, roomMusicBox, roomTitle, tvListOperation,
                tvRankingName, tvView
            )
            // Reached only when every required view was found. It returns from onCreateView, which
            // skips the throw.
            return root
        }
        // Reached only through a return@run, and id then names the first view that is missing.
        throw NullPointerException(
            "Missing required view with ID: " + viewBinding.resources.getResourceName(id)
        )
    }

    /**
     * The listener and the render surface are detached from the current player view so the surface
     * can be attached to another view later. The player view is also removed from the activity's
     * content view, where landscape mode puts it. removeView does nothing if the view is not a
     * child there.
     */
    override fun onDestroyView() {
        playerHolder?.let { holder ->
            val player = holder.playerView
            player.playListener = null
            player.surfaceView?.let {
                player.findViewById<FrameLayout>(R.id.surface_view)?.removeView(it)
                player.surfaceView = null
            }
            activity?.findViewById<ViewGroup>(android.R.id.content)?.removeView(player)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Asks the base template to show the gift banner on every resume.
        showGiftBanner(true)
    }

    /**
     * Controls are shown only to a manager whose play list has loaded and is empty. A non-manager,
     * a null list that has not loaded, or a list with 2 entries all keep them hidden.
     */
    fun refreshPlayerState() {
        val isManager = Models.cinemaModel.isManager
        var showControls = false
        if (isManager) {
            val playList = Models.cinemaModel.roomTvPlayList.value
            if (playList != null && playList.isEmpty()) {
                showControls = true
            }
        }
        playerHolder?.showControls(showControls)
        //播放状态刷新
        val playerStateInfo = Models.cinemaModel.cinemaPlayerInfo
        // The current player info is applied again so that a freshly swapped player view shows the
        // present state.
        playerHolder?.playerView?.setPlayerViewInfo(playerStateInfo)
    }

    /**
     * A size of 0 or less counts as empty. Locked and empty shows the add icon, hides the count
     * and shows the controls. Locked with 5 entries shows the menu icon and "5" and hides the
     * controls. Unlocked hides the list button. The final call fixes control visibility in every
     * case.
     */
    fun updateCinemaPlayNumber(size: Int, isLock: Boolean) {
        val isEmpty = size <= 0
        if (isLock) {
            val bgResId =
                if (isEmpty) R.drawable.ciema_video_add_icon else R.drawable.cinema_menu_icon
            binding.tvListOperation.setImageResource(bgResId)
            binding.cinemaPlayNumberTv.text = size.toString()
            binding.cinemaPlayNumberTv.isVisible = !isEmpty
            binding.tvListOperation.visibility = View.VISIBLE
            playerHolder?.showControls(isEmpty)
        } else {
            binding.tvListOperation.visibility = View.GONE
        }
        playerHolder?.showControls(isLock && isEmpty)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The invite icon is kept in rankingInviteView, and the advert banner is given to the base
        // template before super.onViewCreated runs at the end.
        val on5VersionsPopView = binding.roomTitle.roomRankingInvite
        rankingInviteView = on5VersionsPopView
        advertBanner = binding.roomAdvertView
        on5VersionsPopView.setOnClickListener(ViewClickListener(this@TvRoomTemplateFragment, 8))

        setDebouncedClick(binding.tvListOperation, TvPlayListObserver)
        // This must run before the carrier is read, so that the holder wraps a player that has
        // been initialised.
        Models.cinemaModel.initPlayerIfNeeded()
        val cinemaPlayerCarrier = Models.cinemaModel.cinemaPlayerCarrier
        playerHolder = VideoItemViewHolder(
            requireContext(),
            cinemaPlayerCarrier
        )
        playerHolder?.playerView?.setOnViewClickListener(this@TvRoomTemplateFragment)
        // The holder was assigned just above, so the non-null assertion holds. The player fills
        // tvView in both directions.
        binding.tvView.addView(
            playerHolder!!.playerView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Runs before the play list loads, so a manager starts with controls hidden until an empty
        // list arrives.
        refreshPlayerState()

        Models.cinemaModel.loadPlayList(FailureToastAction)

        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. This keeps them from firing against a stale binding.
        viewModel.isOpenKaraoke.observe(viewLifecycleOwner, RoomTemplateObserver(this, 0))
        Models.cinemaModel.roomTvPlayList.observe(viewLifecycleOwner, RoomTemplateObserver(this, 1))
        // Called last, when binding, the advert banner and the player already exist.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // All dialogs open in the parent and child fragment managers are dismissed. For a
        // BottomBarFragment, only the dialogs in its own child manager are dismissed and the
        // fragment itself stays. dismissAllowingStateLoss does not throw if state has already been
        // saved.
        for (fragment in parentFragmentManager.fragments + childFragmentManager.fragments) {
            if (fragment is BottomBarFragment) {
                fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
                    .forEach { it.dismissAllowingStateLoss() }
                continue
            }
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
        }

        if (activity is RoomActivity) {
            val roomActivity = activity as RoomActivity
        }

        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (activity is RoomActivity) {
            val activity = activity as RoomActivity
            // When the host is a RoomActivity, screen adaptation is applied again on every
            // configuration change.
            applyScreenAdaptation(activity, activity.application)
        }
        // The player swap runs only when an activity is attached, the player has a render carrier
        // and a holder exists. In any other case only the system UI flags and refreshPlayerState
        // below take effect.
        activity?.let {
            if (isLandscape) {
                val cinemaPlayerImpl = Models.cinemaModel.cinemaPlayerImpl()
                cinemaPlayerImpl.renderCarrier?.let { surfaceView ->
                    this@TvRoomTemplateFragment.playerHolder?.let { holder ->
                        // 1.先卸载 并且保留当前状态
                        binding.tvView.removeView(holder.playerView)
                        val info = Models.cinemaModel.cinemaPlayerInfo
                        // 2.将显示状态切换至全屏状态
                        val oldPlayerViewGroup = holder.playerView
                        // An existing full-screen group is reused, so repeated landscape events do
                        // not rebuild it. Otherwise the old group loses its listener and surface
                        // first, because an Android view can have only one parent.
                        val newPlayerViewGroup: TvVideoPlayerViewGroup =
                            if (oldPlayerViewGroup is TvVideoPlayerViewGroupFull) {
                                oldPlayerViewGroup
                            } else {
                                oldPlayerViewGroup.playListener =
                                    null
                                oldPlayerViewGroup.surfaceView?.let { oldSurfaceView ->
                                    oldPlayerViewGroup.findViewById<FrameLayout>(R.id.surface_view)
                                        ?.removeView(oldSurfaceView)
                                    oldPlayerViewGroup.surfaceView = null
                                }
                                val playerViewGroup =
                                    TvVideoPlayerViewGroupFull(holder.context)
                                // When there is no current info, the new group keeps its defaults.
                                info?.let(playerViewGroup::setPlayerViewInfo)
                                playerViewGroup.setSurfaceView(surfaceView)
                                playerViewGroup.setPlayListener(this@TvRoomTemplateFragment)
                                // From here on, callbacks reach the new group through the holder.
                                holder.playerView = playerViewGroup
                                playerViewGroup
                            }

                        val content = it.findViewById<ViewGroup>(android.R.id.content)
                        // The full-screen group goes onto the activity's content view so it covers
                        // the window and not just tvView. The index check stops it being added
                        // twice, which addView would reject for a view that already has a parent.
                        if (content != null && content.indexOfChild(newPlayerViewGroup) == -1) {
                            content.addView(newPlayerViewGroup)
                        }

                        // 3. 重新设置监听器

                        newPlayerViewGroup.controlsEnabled = false
                        // This is set on each landscape change, including when the existing
                        // full-screen group is reused.
                        newPlayerViewGroup.setOnSendListener(
                            TvRoomTemplateAction(this@TvRoomTemplateFragment, 1)
                        )
                    }
                }
            } else {
                val cinemaPlayerImpl = Models.cinemaModel.cinemaPlayerImpl()
                cinemaPlayerImpl.renderCarrier?.let { surfaceView ->
                    this@TvRoomTemplateFragment.playerHolder?.let { holder ->
                        // 1.先卸载 并且保留当前状态
                        val content = (it.findViewById<ViewGroup>(android.R.id.content))
                        // Removes the full-screen group from the activity's content view before
                        // the small group is docked.
                        content?.removeView(holder.playerView)
                        val info = Models.cinemaModel.cinemaPlayerInfo
                        // 2.将显示状态切换至小屏状态
                        val oldPlayerViewGroup = holder.playerView
                        val newPlayerViewGroup: TvVideoPlayerViewGroup =
                            if (oldPlayerViewGroup is TvVideoPlayerViewGroupSmall) {
                                oldPlayerViewGroup
                            } else {
                                oldPlayerViewGroup.playListener = null
                                oldPlayerViewGroup.surfaceView?.let { oldSurfaceView ->
                                    oldPlayerViewGroup.findViewById<FrameLayout>(R.id.surface_view)
                                        ?.removeView(oldSurfaceView)
                                    oldPlayerViewGroup.surfaceView = null
                                }
                                val playerViewGroup =
                                    TvVideoPlayerViewGroupSmall(holder.context)
                                info?.let(playerViewGroup::setPlayerViewInfo)
                                playerViewGroup.setSurfaceView(surfaceView)
                                playerViewGroup.setPlayListener(this@TvRoomTemplateFragment)
                                holder.playerView = playerViewGroup
                                playerViewGroup
                            }

                        // The small group is added back into tvView only if it is not already
                        // there, so it fills the frame as it did in onViewCreated.
                        if (binding.tvView.indexOfChild(newPlayerViewGroup) == -1) {
                            binding.tvView.addView(
                                newPlayerViewGroup,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }
                    }
                }
                // After returning to portrait, the public chat list is fully rebound. This is
                // skipped if the chat container holds no PublicChatFragment or its view does not
                // exist.
                val channelMsgRv =
                    (childFragmentManager.findFragmentById(R.id.chat_message_container) as? PublicChatFragment)?.view?.findViewById<RecyclerView>(
                        R.id.channel_message_rv
                    )
                (channelMsgRv?.adapter as? ChatMessageAdapter)?.notifyDataSetChanged()
            }
        }
        // Immersive full screen (hide navigation, full screen, immersive sticky) is set in
        // landscape and cleared otherwise
        val immersiveFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // Landscape adds the three bits to the current flags; portrait clears only those bits and
        // keeps the rest. Without a window the value starts from 0 and the assignment below is
        // skipped.
        val newUiOption: Int =
            (activity?.window?.decorView?.systemUiVisibility ?: 0).let {
                if (isLandscape) it or immersiveFlags else it and immersiveFlags.inv()
            }
        activity?.window?.decorView?.systemUiVisibility = newUiOption
        // Applies the current state and control visibility to whichever player view the swap left
        // in the holder.
        refreshPlayerState()
    }
}

/*
 * Shows a user's profile: onCreate inflates the layout, checks that every needed view is there,
 * and collects them into a ProfileHeaderBinding that all later methods read through binding, so it
 * must run before any of them. It then reads the user id and start page from the intent, wires
 * click handlers, a picture pager and a two-page bottom pager, subscribes to view-model LiveData,
 * and starts loading pictures and room state. onResume reloads the target user each time the
 * screen resumes. refreshPictures builds the picture list from both the target user and the loaded
 * pictures. isSelf compares the intent's id with the logged-in user and decides whether the more
 * button, the follow observers and the follow buttons are used.
 */
package com.aldavia.boba.user

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.adapter.ProfileHeaderBinding
import views.ViewFinder
import app.chat2.CallbackLambda
import androidx.core.content.ContextCompat
import com.drakeet.multitype.MultiTypeAdapter
import app.core.createActionListener
import app.ui.holder.GalbeRenSizedAdapter
import app.room.dialog.CallbackAdapter2
import statusbar.StatusBarUtils
import app.util.recycler.setClickWithIndex
import app.util.recycler.setDebouncedClick
import app.indicator.IndicatorPageCallback
import app.priletec.MessageViewModel
import app.user.callbacks.AppBarOffsetListener
import app.user.callbacks.FollowAnimationAction
import app.user.callbacks.FollowStatusObserver
import app.user.callbacks.MedalsChangeListener
import app.user.callbacks.OnlineStatusHandler
import app.user.callbacks.OpenPersonalSettingAction
import app.user.callbacks.OpenPrivateChatFirstAction
import app.user.callbacks.OpenPrivateChatSecondAction
import app.user.callbacks.OpenSettingDialogAction
import app.user.callbacks.ProfilePagerAdapter
import app.user.callbacks.StringEventObserver
import app.user.callbacks.StringIdentityFunction
import app.user.callbacks.UserDetailBinder
import app.user.callbacks.UserDetailLazyProvider
import app.user.callbacks.UserDetailPageListener
import app.user.callbacks.UserDetailTabAction
import app.user.callbacks.UserViewModelLoader
import galberen.UserDetailViewModel
import galberen.GalbeRenViewModel
import galberen.FollowBackAction
import ranking.FunctionObserver
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.app.BobaBaseActivity
import com.aldavia.boba.framework.res.widget.ChatTagView
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.boba.res.R as ResR
import com.aldavia.svgaplayer.SVGAImageView
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator
import tv.danmaku.android.log.BLog

class UserDetailActivityNew : BobaBaseActivity() {

    companion object {
        /**
         * Zero: it stands for the profile tab in selectTab, and DEFAULT_FLAG + 1 is the
         * single-picture count checked in refreshPictures.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileHeaderBinding
    /**
     * Filled in onCreate from the "user_id" extra; a missing extra becomes an empty string through
     * orEmpty.
     */
    var userId = ""
    /**
     * Bottom pager page to open first, read from "appoint_page" with 0 as default.
     */
    var appointPage: Int = 0
    var initialLoad = true
    /** Whether the status bar is in its collapsed (dark-icon) style; the app bar listener flips it at half way. */
    var statusBarDark = false
    /**
     * The three view models are created on first read, which happens in onCreate when their
     * LiveData are observed or messageViewModel is called.
     */
    val galbeRenViewModel: GalbeRenViewModel by lazy(UserDetailLazyProvider(this, 2))
    val messageViewModel: MessageViewModel by lazy(UserViewModelLoader(this))
    val userViewModel: UserDetailViewModel by lazy(UserDetailLazyProvider(this, 3))
    /**
     * Stays null until refreshPictures first sees a count other than one; after that the same
     * navigator is reused.
     */
    var circleNavigator: CircleNavigator? = null
    /**
     * Page order matters: index 0 is the profile and gift fragment and index 1 the moment
     * fragment, matching the tab indices in selectTab.
     */
    lateinit var fragmentList : List<@JvmSuppressWildcards BaseFragment>
    lateinit var pictureAdapter: MultiTypeAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the result becomes the content view once the binding is
        // built.
        val inflate = layoutInflater.inflate(R.layout.activity_user_detail_new, null, false)

        // Every view of the layout must be present, otherwise the name of the first missing one is reported
        fun requireView(id: Int): View =
            ViewFinder.findChildViewById(id, inflate)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(inflate.resources.getResourceName(id))
                )

        // Every lookup happens before any view is used, so a broken layout fails here with the
        // missing view's resource name.
        val aniBigFollow = requireView(R.id.aniBigFollow) as SVGAImageView
        val aniFollow = requireView(R.id.aniFollow) as SVGAImageView
        val aniInRoom = requireView(R.id.aniInRoom) as SVGAImageView
        val animView = requireView(R.id.animView) as SVGAImageView
        val appBar = requireView(R.id.appbarLayout) as AppBarLayout
        val bottomVp = requireView(R.id.bottomVp) as ViewPager2
        // The root is the inflated view itself, cast rather than looked up.
        val root = inflate as ConstraintLayout
        val cslChatSingle = requireView(R.id.cslChatSingle) as ShapeConstraintLayout
        val cslEditProfile = requireView(R.id.cslEditProfile) as ShapeConstraintLayout
        // The header and tab bar are measured by the app bar's offset listener.
        val cslHeader = requireView(R.id.cslHeader) as ConstraintLayout
        val cslRoom = requireView(R.id.cslRoom) as ConstraintLayout
        val cslTab = requireView(R.id.cslTab) as ConstraintLayout
        // Looked up only to check it exists; the result is discarded and it is not part of the
        // binding.
        requireView(R.id.dot) as TextView
        val dynamicIndicator = requireView(R.id.dynamicIndicator)
        val ivBack = requireView(R.id.ivBack) as ImageView
        val ivMore = requireView(R.id.ivMore) as ImageView
        val ivRoomCover = requireView(R.id.ivRoomCover) as CircleImageView
        requireView(R.id.llName) as LinearLayoutCompat
        val magicIndicator = requireView(R.id.magicIndicator) as MagicIndicator
        val picViewpager = requireView(R.id.picViewpager) as ViewPager2
        val profileIndicator = requireView(R.id.profileIndicator)
        val tabDynamic = requireView(R.id.tabDynamic) as TextView
        val tabProfile = requireView(R.id.tabProfile) as TextView
        val tagView = requireView(R.id.tagView) as ChatTagView
        val toolbar = requireView(R.id.toolbar) as Toolbar
        val topBg = requireView(R.id.topBg)
        val tvBigFollow = requireView(R.id.tvBigFollow) as TextView
        val tvChat = requireView(R.id.tvChat) as ShapeTextView
        requireView(R.id.tvChatSingle) as ShapeTextView
        requireView(R.id.tvEdit) as ShapeTextView
        val tvFans = requireView(R.id.tvFans) as TextView
        val tvFollow = requireView(R.id.tvFollow) as TextView
        val tvNickName = requireView(R.id.tvNickName) as TextView
        val tvOnlineStatus = requireView(R.id.tvOnlineStatus) as TextView
        requireView(R.id.tvRoom) as ShapeTextView
        val tvSign = requireView(R.id.tvSign) as TextView
        val tvTitle = requireView(R.id.tvTitle) as TextView
        requireView(R.id.user_label_layout) as FlexboxLayout

        // Arguments are positional, so their order must match the ProfileHeaderBinding
        // constructor; views that are only checked are left out.
        binding = ProfileHeaderBinding(
            root,
            aniBigFollow,
            aniFollow,
            aniInRoom,
            animView,
            appBar,
            bottomVp,
            cslChatSingle,
            cslEditProfile,
            cslHeader,
            cslRoom,
            cslTab,
            dynamicIndicator,
            ivBack,
            ivMore,
            ivRoomCover,
            magicIndicator,
            picViewpager,
            profileIndicator,
            tabDynamic,
            tabProfile,
            tagView,
            toolbar,
            topBg,
            tvBigFollow,
            tvChat,
            tvFans,
            tvFollow,
            tvNickName,
            tvOnlineStatus,
            tvSign,
            tvTitle,
        )


        setContentView(binding.root)
        this.userId = intent.getStringExtra("user_id").orEmpty()
        this.appointPage = intent.getIntExtra("appoint_page", 0)
        // Resolved once and handed to the offset listener below; the status bar view starts white.
        val white = ContextCompat.getColor(this, ResR.color.white)
        val textColor = ContextCompat.getColor(this, ResR.color.textColor)
        StatusBarUtils.setupToolbar(this, binding.toolbar)
        val contentView = ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content)
        // requireViewById throws IllegalArgumentException if no view with STATUS_BAR_VIEW_ID is
        // under the content view, so this runs after setContentView.
        val statusBarView = ViewCompat.requireViewById<View>(contentView, StatusBarUtils.STATUS_BAR_VIEW_ID)
        statusBarView.setBackgroundColor(white)

        binding.appBar.addOnOffsetChangedListener(
            AppBarOffsetListener(
                this,
                statusBarView,
                white,
                textColor
            )
        )

        // Both follow buttons get the same 800 argument and differ only in the provider index, 0
        // and 1.
        binding.tvFollow.let {
            setClickWithIndex(it, 800, UserDetailLazyProvider(this, 0))
        }
        binding.tvBigFollow.let {
            setClickWithIndex(it, 800, UserDetailLazyProvider(this, 1))
        }
        // On the user's own profile the more button is hidden.
        if (isSelf()){
            binding.ivMore.visibility = View.GONE
        }
        pictureAdapter = MultiTypeAdapter().apply {
            register(
                UserModel.GalbeRenItem::class.java,
                GalbeRenSizedAdapter(windowManager.defaultDisplay.width)
            )
        }
        binding.picViewpager.adapter = pictureAdapter
        setDebouncedClick(binding.ivBack, UserDetailTabAction(this, 0))
        setDebouncedClick(binding.ivMore, OpenSettingDialogAction(this))
        setDebouncedClick(binding.tabProfile, UserDetailTabAction(this, 1))
        setDebouncedClick(binding.tabDynamic, UserDetailTabAction(this, 2))
        setDebouncedClick(binding.tvChat, OpenPrivateChatFirstAction(this))
        setDebouncedClick(binding.cslChatSingle, OpenPrivateChatSecondAction(this))
        setDebouncedClick(binding.cslEditProfile, OpenPersonalSettingAction(this))
        // Marks the profile tab before the bottom pager exists.
        selectTab(0)

        fragmentList = listOf(
            UserProfileAndGiftTabFragment().apply { arguments=Bundle().apply { putString("userId", userId) } },
            UserMomentTabFragment().apply { arguments=Bundle().apply { putString("userId", userId) } }
        )
        binding.bottomVp.adapter = ProfilePagerAdapter(this, fragmentList)
        // Registered before setCurrentItem, so a jump to appointPage is reported to the listener;
        // with appointPage 0 nothing changes.
        binding.bottomVp.registerOnPageChangeCallback(UserDetailPageListener(this))
        // ViewPager2 clamps the index to the adapter range, so "appoint_page" 5 opens page 1 and
        // -3 opens page 0.
        binding.bottomVp.setCurrentItem(appointPage)
        userViewModel.targetUser.observe(this, FunctionObserver(7, UserDetailBinder(this)))
        // Follow state is observed only for other users; the own profile never listens to
        // followStatus or the "follow_status" bus event.
        if (!isSelf()){
            userViewModel.messageEvent.observe(this, StringEventObserver(0))
            userViewModel.followStatus.observe(this, FollowStatusObserver(this, 0))
            LiveEventBus.get<Boolean>("follow_status")
                .observe(this, FollowStatusObserver(this, 1))
        }
        galbeRenViewModel.pictures.observe(this, FunctionObserver(7, MedalsChangeListener(this)))
        // Room state is requested once per creation, unlike the user, which onResume reloads.
        messageViewModel.checkInRoom2(this.userId, OnlineStatusHandler(this), StringIdentityFunction.NO_OP)
        galbeRenViewModel.loadGalbeRen2(userId)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the target user is
        // reloaded whenever the screen comes back.
        UserDetailViewModel.loadUser(userViewModel,userId )
    }

    /**
     * With no logged-in user the right side is null, which never equals the String userId, so the
     * result is false.
     */
    fun isSelf(): Boolean =
        userId == Models.userModel.loggedUser?.userId

    /**
     * Index 0 selects the profile tab and shows its indicator; 1 does the same for the dynamic
     * tab; any other index, such as 2, deselects both and hides both indicators.
     */
    fun selectTab(index: Int) {
        val profileSelected = index == DEFAULT_FLAG
        binding.tabProfile.isSelected = profileSelected
        binding.tabDynamic.isSelected = index == 1
        binding.profileIndicator.visibility = if (profileSelected) View.VISIBLE else View.GONE
        binding.dynamicIndicator.visibility = if (index == 1) View.VISIBLE else View.GONE
    }

    fun refreshPictures() {
        // The avatar goes first and the loaded pictures follow, so with an avatar and three
        // pictures the pager holds four items and page 0 is the avatar.
        val items = mutableListOf<Any>()
        userViewModel.targetUser.value?.let { target ->
            items += UserModel.GalbeRenItem(
                url = target.user.avatarUrl,
                needPrivateKey = false
            )
        }
        galbeRenViewModel.pictures.value?.let { items.addAll(it) }
        // The whole list is replaced and redrawn on each call.
        pictureAdapter.items = items
        pictureAdapter.notifyDataSetChanged()
        // Exactly one item hides the dots and returns early; an empty list does not match and
        // still shows the indicator with a count of 0.
        if (items.size == DEFAULT_FLAG + 1) {
            binding.magicIndicator.visibility = View.GONE
            return
        }
        binding.magicIndicator.visibility = View.VISIBLE
        // Only the first call that reaches here creates the navigator, attaches it and registers
        // the page callback, so the callback is not registered twice.
        if (circleNavigator == null) {
            circleNavigator = CircleNavigator(this).apply {
                setCircleColor(ContextCompat.getColor(this@UserDetailActivityNew, ResR.color.white_60))
                setCircleCount(items.size)
                setCircleClickListener(CallbackAdapter2(this@UserDetailActivityNew, 27))
            }
            binding.magicIndicator.navigator = circleNavigator
            binding.picViewpager.registerOnPageChangeCallback(
                IndicatorPageCallback(binding.magicIndicator)
            )
            BLog.v("refreshPicNum", items.size.toString())
        } else {
            BLog.v("refreshPicNum", items.size.toString())
            // Later calls only update the circle count and redraw.
            circleNavigator?.setCircleCount(items.size)
            circleNavigator?.notifyDataSetChanged()
            circleNavigator?.invalidate()
            binding.magicIndicator.invalidate()
        }
    }

    /**
     * The follow flag is only handed to FollowAnimationAction; the request itself always targets
     * userId.
     */
    fun followUser(follow: Boolean) {
        Models.userModel.followUser(
            userId,
            FollowBackAction(userViewModel, userId,this.createActionListener(FollowAnimationAction(follow))),
            CallbackLambda(userViewModel,18)
        )
    }

    /**
     * Both buttons are hidden when followed is true or the profile is the user's own; null or
     * false shows them for other users.
     */
    fun updateFollowViews(followed: Boolean?) {
        val hideFollowButtons =
            followed == true || this.isSelf()
        binding.tvBigFollow.visibility = if (hideFollowButtons) View.GONE else View.VISIBLE
        binding.tvFollow.visibility = if (hideFollowButtons) View.GONE else View.VISIBLE
    }
}

/*
 * Drives the user's own profile screen: it finds the child views, groups them into a
 * MyselfBinding, attaches click handlers, and reloads profile, wallet and gift data each time the
 * screen is shown again. The binding is assigned in onViewCreated. initData and initListener read
 * it, so they must run after that assignment. After that, onResume, onHiddenChanged and
 * onActivityResult all go through refreshUserInfo, which starts the profile load and also redraws
 * the gift count and the wallet figures. Wallet values are read both from the Models.payModel
 * cache and from the walletViewModel LiveData.
 */
package com.aldavia.boba.home.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import app.adapter.MyselfBinding
import app.boba.callbacks.MyselfItemClickHandler
import app.boba.callbacks.GiftCountCallback
import app.boba.callbacks.GiftCountUpdater
import app.boba.callbacks.MessageCallback
import app.boba.callbacks.MetalInfoDialogShower
import app.boba.callbacks.MyselfClickListener
import app.boba.callbacks.MyselfProvider
import app.boba.callbacks.UiActionLambda
import app.boba.callbacks.UserInfoBinder
import app.click.ActionLambda
import app.room2.GiftViewModel
import app.util.recycler.setDebouncedClick
import app.util.recycler.show
import app.wallet.vm.TargetUserSelectedHandler
import app.wallet.vm.DiamondsViewModel
import app.wallet.vm.WalletViewModel
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.FrameImageView
import com.aldavia.boba.common.UserMetalLayoutView
import com.aldavia.svgaplayer.SVGAImageView
import com.garlerix.model.Models
import galberen.ScopedViewModelW

class MyselfFragment : BaseFragment() {

    /**
     * Being lateinit, any read before onViewCreated assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MyselfBinding

    var requestCode: Int = 0

    private val dialogHeros = ArrayList<Any>()

    /**
     * Each Lazy builds its view model on the first .value access by calling a MyselfProvider that
     * holds this fragment and a distinct number. No view model is created until a lifecycle
     * callback or handler touches it.
     */
    val walletViewModel: Lazy<DiamondsViewModel> = lazy(MyselfProvider(this, 4))
    private val userViewModel: Lazy<GiftViewModel> = lazy(MyselfProvider(this, 2))
    val userInfoLoader: Lazy<WalletViewModel> = lazy(MyselfProvider(this, 1))
    private val giftCountLoader: Lazy<ScopedViewModelW> = lazy(MyselfProvider(this, 3))

    var retryCount = 0
    /**
     * Stays null until initData creates it, so code that runs earlier sees null here.
     */
    var contactHelper: MetalInfoDialogShower? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_myself_item
    }

    /**
     * Results other than RESULT_OK are dropped. A matching edit result refreshes the profile only
     * when its extra flag is true. Every other request code reloads the user settings and ignores
     * the extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        // 处理用户信息编辑返回
        if (requestCode == UPDATE_USER_INFO_REQUEST_CODE) {
            // When data is null, the safe call yields null, which is not equal to true, so a
            // missing Intent never triggers a refresh.
            if (data?.getBooleanExtra("on_user_info_edit", false) == true) {
                refreshUserInfo()
            }
        } else {
            // 其他请求：重新加载用户设置信息
            Models.userModel.loadUserSettingInfo(MessageCallback.noOpHandler)
        }
    }

    /**
     * Fragments shown and hidden through transactions get no onResume, so this is what refreshes
     * the data when the page becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshUserInfo()
        }
    }

    /**
     * The profile is refreshed even when no user is logged in. The wallet refresh and the gift
     * loads start only when a logged user exists.
     */
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
        val loggedUser = Models.userModel.loggedUser
        if (loggedUser != null) {
            walletViewModel.value.refreshWallet()
            giftCountLoader.value.load(loggedUser.userId)
            userViewModel.value.loadGifts()
            loadGiftCount()
        }
    }

    /**
     * Every listed child is checked, including ones whose result is discarded. A layout missing
     * any of them fails here with the resource name instead of failing later with a bare null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks up a required child view and fails with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        requireChild<ConstraintLayout>(R.id.activity_user_detail_info)
        requireChild<ImageView>(R.id.bar_setting_iv)
        requireChild<ImageView>(R.id.check_in_iv)
        val cslFeedback = requireChild<ConstraintLayout>(R.id.cslFeedback)
        requireChild<ImageView>(R.id.dress_up_iv)
        val familyIcon = requireChild<ImageView>(R.id.family_icon)
        val familyId = requireChild<TextView>(R.id.family_id)
        val familyName = requireChild<TextView>(R.id.family_name)
        requireChild<ImageView>(R.id.feedback_iv)
        val fragmentKefu = requireChild<ConstraintLayout>(R.id.fragment_kefu)
        val fragmentMyselfInviteFriend = requireChild<ConstraintLayout>(R.id.fragment_myself_invite_friend)
        requireChild<ImageView>(R.id.fragment_myself_invite_friend_iv)
        requireChild<ConstraintLayout>(R.id.fragment_myself_item_account)
        requireChild<ImageView>(R.id.fragment_myself_item_account_balance_detail_iv)
        requireChild<ImageView>(R.id.fragment_myself_item_account_balance_iv)
        requireChild<TextView>(R.id.fragment_myself_item_account_balance_tv)
        requireChild<ImageView>(R.id.fragment_myself_item_account_income_detail_iv)
        requireChild<ImageView>(R.id.fragment_myself_item_account_income_iv)
        requireChild<TextView>(R.id.fragment_myself_item_account_income_tv)
        requireChild<TextView>(R.id.fragment_myself_item_account_tv)
        requireChild<TextView>(R.id.fragment_myself_item_recharge_bg)
        val fragmentMyselfItemRechargeTv = requireChild<TextView>(R.id.fragment_myself_item_recharge_tv)
        requireChild<TextView>(R.id.fragment_myself_item_tips_bg)
        requireChild<TextView>(R.id.fragment_myself_item_update_btn)
        requireChild<ConstraintLayout>(R.id.fragment_myself_item_upgrade)
        val fragmentMyselfSendDiamond = requireChild<ConstraintLayout>(R.id.fragment_myself_send_diamond)
        requireChild<ImageView>(R.id.fragment_myself_send_diamond_iv)
        requireChild<LinearLayoutCompat>(R.id.fragment_user_detail_family)
        val fragmentUserDetailFamilyLayout = requireChild<ConstraintLayout>(R.id.fragment_user_detail_family_layout)
        val fragmentUserDetailFamilyTv = requireChild<TextView>(R.id.fragment_user_detail_family_tv)
        val fragmentUserDetailIdShowIcon = requireChild<ImageView>(R.id.fragment_user_detail_id_show_icon)
        requireChild<ConstraintLayout>(R.id.fragment_user_detail_medals)
        val fragmentUserDetailMedalsTv = requireChild<TextView>(R.id.fragment_user_detail_medals_tv)
        val fragmentUserDetailMedalsView = requireChild<UserMetalLayoutView>(R.id.fragment_user_detail_medals_view)
        val fragmentUserDetailSignature = requireChild<TextView>(R.id.fragment_user_detail_signature)
        val fragmentUserHaveFamilyLayout = requireChild<ConstraintLayout>(R.id.fragment_user_have_family_layout)
        requireChild<SVGAImageView>(R.id.home_decoration_svg)
        val inviteFriendLine = requireChild<View>(R.id.invite_friend_line)
        requireChild<ImageView>(R.id.item_camera)
        requireChild<ImageView>(R.id.ivkefu)
        requireChild<ImageView>(R.id.kefu_iv)
        requireChild<ProgressBar>(R.id.loading)
        requireChild<ImageView>(R.id.my_contact_iv)
        requireChild<ImageView>(R.id.my_gift_iv)
        requireChild<ImageView>(R.id.my_gift_show_more_iv)
        val myGiftTotalTv = requireChild<TextView>(R.id.my_gift_total_tv)
        val myselfItemFansLayout = requireChild<LinearLayout>(R.id.myself_item_fans_layout)
        val myselfItemFollowLayout = requireChild<LinearLayout>(R.id.myself_item_follow_layout)
        requireChild<ConstraintLayout>(R.id.myself_item_my_contact)
        val myselfItemMyGift = requireChild<ConstraintLayout>(R.id.myself_item_my_gift)
        val noFamily = requireChild<TextView>(R.id.no_family)
        val progressbarLayout = requireChild<LinearLayout>(R.id.progressbar_layout)
        requireChild<ScrollView>(R.id.scrollView2)
        val sendDiamondLine = requireChild<View>(R.id.send_diamond_line)
        requireChild<ImageView>(R.id.show_more_arrow_black)
        val showMoreUserDetailArea = requireChild<View>(R.id.show_more_user_detail_area)
        val titleBarCheckIn = requireChild<ConstraintLayout>(R.id.title_bar_check_in)
        val titleBarDiamond = requireChild<TextView>(R.id.title_bar_diamond)
        val titleBarDiamondLayout = requireChild<ConstraintLayout>(R.id.title_bar_diamond_layout)
        val titleBarSyviNex = requireChild<ConstraintLayout>(R.id.title_bar_dress_up)
        val titleBarIncome = requireChild<TextView>(R.id.title_bar_income)
        val titleBarIncomeLayout = requireChild<ConstraintLayout>(R.id.title_bar_income_layout)
        val titleBarSetting = requireChild<ConstraintLayout>(R.id.title_bar_setting)
        requireChild<TextView>(R.id.tvFeedback)
        requireChild<TextView>(R.id.tvkefu)
        val userDetailFansNum = requireChild<TextView>(R.id.user_detail_fans_num)
        requireChild<TextView>(R.id.user_detail_fans_num_title)
        val userDetailFollowsNum = requireChild<TextView>(R.id.user_detail_follows_num)
        requireChild<TextView>(R.id.user_detail_follows_num_title)
        val userDetailFriendLayout = requireChild<LinearLayout>(R.id.user_detail_friend_layout)
        val userDetailFriendNum = requireChild<TextView>(R.id.user_detail_friend_num)
        requireChild<TextView>(R.id.user_detail_friend_num_title)
        requireChild<LinearLayout>(R.id.user_detail_id_show)
        val userDetailNickName = requireChild<TextView>(R.id.user_detail_nick_name)
        val userDetailUid = requireChild<TextView>(R.id.user_detail_uid)
        val userDetailUserIcon = requireChild<FrameImageView>(R.id.user_detail_user_icon)

        // The layout root must be a ConstraintLayout
        view as ConstraintLayout
        binding = MyselfBinding(
            cslFeedback, familyIcon, familyId, familyName,
            fragmentKefu, fragmentMyselfInviteFriend, fragmentMyselfItemRechargeTv, fragmentMyselfSendDiamond,
            fragmentUserDetailFamilyLayout, fragmentUserDetailFamilyTv, fragmentUserDetailIdShowIcon,
            fragmentUserDetailMedalsTv, fragmentUserDetailMedalsView,
            fragmentUserDetailSignature, fragmentUserHaveFamilyLayout, inviteFriendLine, myGiftTotalTv,
            myselfItemFansLayout, myselfItemFollowLayout, myselfItemMyGift, noFamily, progressbarLayout,
            sendDiamondLine, showMoreUserDetailArea, titleBarCheckIn, titleBarDiamond,
            titleBarDiamondLayout, titleBarSyviNex, titleBarIncome, titleBarIncomeLayout,
            titleBarSetting, userDetailFansNum, userDetailFollowsNum, userDetailFriendLayout,
            userDetailFriendNum, userDetailNickName, userDetailUid, userDetailUserIcon
        )
        // super is called only after binding is set, so anything the base class runs from here can
        // already use it.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Some views get a plain listener and others a debounced one through setDebouncedClick. The
     * number passed with this fragment selects the handler within its own class, and the same
     * number appears in both classes. For example, 2 means one thing for MyselfClickListener and
     * another for MyselfItemClickHandler.
     */
    override fun initData() {
        binding.myselfItemMyGift.setOnClickListener(MyselfClickListener(this, 0))

        setDebouncedClick(binding.titleBarDiamondLayout, MyselfItemClickHandler(this, 2))

        setDebouncedClick(binding.fragmentMyselfItemRechargeTv, MyselfItemClickHandler(this, 3))

        setDebouncedClick(binding.titleBarIncomeLayout, MyselfItemClickHandler(this, 4))

        binding.fragmentKefu.setOnClickListener(MyselfClickListener(this, 7))

        binding.titleBarSetting.setOnClickListener(MyselfClickListener(this, 8))

        binding.titleBarCheckIn.setOnClickListener(MyselfClickListener(this, 9))

        binding.showMoreUserDetailArea.setOnClickListener(MyselfClickListener(this, 10))

        binding.myselfItemFollowLayout.setOnClickListener(MyselfClickListener(this, 11))

        binding.userDetailFriendLayout.setOnClickListener(MyselfClickListener(this, 12))

        binding.myselfItemFansLayout.setOnClickListener(MyselfClickListener(this, 1))

        binding.fragmentUserDetailIdShowIcon.setOnClickListener(MyselfClickListener(this, 2))

        setDebouncedClick(binding.titleBarSyviNex, MyselfItemClickHandler(this, 0))

        binding.userDetailUserIcon.setOnClickListener(MyselfClickListener(this, 3))

        val feedback = binding.cslFeedback
        // The feedback entry is made visible before its debounced click handler is attached.
        show(feedback)
        setDebouncedClick(feedback, MyselfItemClickHandler(this, 1))

        binding.fragmentMyselfInviteFriend.setOnClickListener(MyselfClickListener(this, 4))

        binding.fragmentMyselfSendDiamond.setOnClickListener(MyselfClickListener(this, 5))

        // The helper is created here, just before the family layout listener is set.
        contactHelper = MetalInfoDialogShower(this)
        binding.fragmentUserDetailFamilyLayout.setOnClickListener(MyselfClickListener(this, 6))
    }

    /**
     * The first wallet and gift loads run only when a user is logged in. The visibility observer
     * is registered either way, so a later wallet value still updates the layout.
     */
    override fun initListener() {
        Models.userModel.loggedUser?.let { user ->
            walletViewModel.value.refreshWallet()
            giftCountLoader.value.load(user.userId)

            userViewModel.value.loadGifts()
            loadGiftCount()
        }

        // 监听钱包可见性
        walletViewModel.value.walletView.observe(viewLifecycleOwner, Observer { wallet ->
            val visibility = if (wallet?.signed == 1) View.VISIBLE else View.GONE
            binding.titleBarIncomeLayout.visibility = visibility
        })
    }

    /**
     * The user id comes from loggedUserId, which gives an empty string when nobody is logged in.
     * Success goes to GiftCountUpdater and failure to GiftCountCallback.LOG_FAILURE.
     */
    fun loadGiftCount() {
        Models.userModel.loadCountGift(loggedUserId(), GiftCountUpdater(this), GiftCountCallback.LOG_FAILURE)
    }

    /**
     * The progress layout is shown before the request starts. The success callback is a
     * UserInfoBinder wrapped in a TargetUserSelectedHandler with the user-info view model, and the
     * failure callback is an ActionLambda wrapped in a UiActionLambda.
     */
    fun refreshUserInfo() {
        binding.progressbarLayout.visibility = View.VISIBLE
        val userInfoViewModel = userInfoLoader.value
        val onLoaded = UserInfoBinder(binding, this)
        val onFailed = ActionLambda(binding, 28)
        // Only load the profile when a user is logged in and has an id
        Models.userModel.loggedUser?.userId?.let { userId ->
            Models.userModel.loadTargetInfo(
                userId,
                TargetUserSelectedHandler(onLoaded, userInfoViewModel),
                UiActionLambda(onFailed, 18)
            )
        }
        // Both of these run whether or not the profile load above was started, so the gift count
        // and wallet figures are redrawn even with no logged user.
        loadGiftCount()
        updateWalletInfo()
    }

    /**
     * Reads the values already cached, without waiting for a new load. The income visibility
     * follows the same signed == 1 rule as the observer in initListener, but uses the LiveData
     * value at this moment.
     */
    fun updateWalletInfo() {
        Log.d("payModel.wallet", "====> ${Models.payModel.wallet}")

        val values = walletViewModel.value.walletView.value
        val visibility = if (values?.signed == 1) View.VISIBLE else View.GONE
        binding.titleBarIncomeLayout.visibility = visibility

        // A null wallet shows "0" for both counts. For example, with no wallet loaded yet,
        // diamondCount ?: 0 gives 0, which is displayed as "0".
        binding.titleBarDiamond.text = (Models.payModel.wallet?.diamondCount ?: 0).toString()

        binding.titleBarIncome.text = (Models.payModel.wallet?.crystalCount ?: 0).toString()
    }

    companion object {
        /**
         * Compared with the incoming requestCode in onActivityResult to pick the user-info edit
         * branch.
         */
        private const val UPDATE_USER_INFO_REQUEST_CODE = 1

        /**
         * Returns an empty string when there is no logged user or when that user's userId is null.
         */
        @JvmStatic
        fun loggedUserId(): String {
            return Models.userModel.loggedUser?.userId ?: ""
        }
    }
}

/*
 * Runs the room's gift panel as a fragment: it binds the panel's views, builds the list of seated
 * receivers, shows tabs for gifts, VIP gifts, dress items, the backpack and, when cards exist,
 * privilege cards, and sends gifts through Models.channelModel. onCreateView gathers the views
 * into a TabPagerHolder. onViewCreated fills receiverList from the channel seats and loads the
 * wallet and backpack. initData, initView and initListener attach click handlers, adapters and
 * LiveData observers that hand results to helper callbacks. Every UI write goes through the
 * nullable binding, which onDestroyView clears, and the order of tabItems must match the order of
 * pageViews.
 */
package com.aldavia.boba.room.dialog

import com.garlerix.model.DressModel
import com.garlerix.model.UserModel
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.LiveDataHelpers
import com.hjq.shape.view.ShapeTextView
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.common.RoundImageView
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.res.R as ResR
import com.garlerix.model.Models
import com.garlerix.model.currentChannel
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.util.toast.CommonUtils
import app.util.recycler.setDebouncedClick
import app.util.res.ResUtils
import views.ViewFinder
import app.user.SeatUser
import app.pk.viewdata.PrivilegeItem
import app.core.createActionListener
import app.core.createActionWhenActive
import app.room2.GiftViewModel
import app.room2.SelectDialog2
import app.wallet.vm.DiamondsViewModel
import app.adapter.TabPagerHolder
import app.adapter.PanelHolder
import app.svga.DownloadProgressCallback
import app.download.ActionRunnable
import app.gift.GiftTabAdapter
import app.gift.adapter.GiftNumSelectorAdapter
import app.gift.adapter.ReceiverGiftAdapter
import app.gift.adapter.BannerPagerAdapter
import app.gift.adapter.GiftListAdapter
import app.gift.adapter.DressListAdapter
import app.gift.adapter.GiftPickAdapter
import app.gift.adapter.PrivilegeCardAdapter
import app.gift.adapter.Size
import app.click.ClickDispatcher
import app.room.dialog.PelmeRelClickListener
import app.room.dialog.SelectableGift
import app.room.dialog.PelmeRelDialogSupplier
import app.room.dialog.GiftDialogFieldSetter
import app.room.dialog.PrivilegeCardSelector
import app.room.dialog.GiftPageCallback
import app.room.dialog.GiftDialogHandler
import app.room.dialog.PageChangeHandler
import app.room.dialog.ShowVipDistanceAction
import app.room.dialog.WalletInfoObserver
import app.room.dialog.PelmeRelListCallback
import app.room.dialog.GiftListCallback
import app.room.dialog.VipInfoCallback
import app.room.dialog.DressListCallback
import app.room.dialog.PrivilegeListCallback
import app.room.dialog.GiftViewModelGetter
import app.room.dialog.MultiCallback
import app.room.dialog.GiftErrorHandler
import app.room.dialog.GiftSentHandler
import app.room.dialog.GiftPanelCallback
import com.garlerix.model.UserIncompleteInfo
import com.garlerix.model.incomplete
import app.room.dialog.GiftSendResultHandler
import app.chat2.CallbackLambda
import app.priletec.PrivilegeCardViewModel
import app.priletec.MultiModeFunction
import ranking.FunctionObserver
import channel.privilege.PrivilegeRepository
import channel.privilege.ChannelCardsPageMapper

/**
 * Extends BaseFragment, which supplies the initData, initView and initListener hooks overridden
 * below. Most state is kept in public mutable fields that the helper callbacks read and write.
 */
class PelmeRelDialog : BaseFragment() {

    var vipGiftAdapter: GiftPickAdapter? = null

    var syviNexAdapter: DressListAdapter? = null

    var backpackAdapter: GiftListAdapter? = null

    /**
     * Stays null until initPageViews finds a non-empty card list. Once it is set, the privilege
     * card page is never added a second time.
     */
    var ownedGiftAdapter: PrivilegeCardAdapter? = null  // 拥有的礼物/特权卡

    var binding: TabPagerHolder? = null
    var pageAdapter: BannerPagerAdapter? = null
    var tabTitleAdapter: GiftTabAdapter? = null
    var panelHolder: PanelHolder? = null
    /**
     * initView uses the single-receiver layout only while this and targetNickname are both set.
     * onViewCreated clears them when the target is found in a seat.
     */
    var targetUserId: String? = null
    var targetNickname: String? = null
    var targetSeatIndex: Int? = null
    var lastSendTimeMillis = 0L
    var lastRefreshTimeMillis = 0L
    var pageIndex = 0
    var selectedGifts: List<UserModel.GiftInfo>? = null
    var lastClickTimeMillis = 0L
    var receiverAdapter: ReceiverGiftAdapter? = null
    var giftNumberAdapter: GiftNumSelectorAdapter? = null
    var giftAdapter: GiftPickAdapter? = null
    /**
     * Each pair holds a page type and a tab title. updateTabVisibility looks up the type at the
     * ViewPager's current index, so the entries must stay in the same order as the pages built in
     * initPageViews.
     */
    val tabItems = ArrayList<Pair<Int, String>>()
    var targetAvatarUrl = ""
    /**
     * When no single target is given, seated users whose ids appear here start out selected in
     * receiverList.
     */
    val selectedUserIds = ArrayList<String>()
    var giftList: List<UserModel.GiftInfo> = mutableListOf()
    var userList: List<Any?> = mutableListOf()
    var seatList: List<DressModel.Dress> = mutableListOf()
    /**
     * Cleared and rebuilt from the channel seats on every onViewCreated. In initView its size also
     * decides whether the scroll shadow is shown.
     */
    val receiverList = ArrayList<SelectableGift>()
    /**
     * Shown in giftNumTv and returned by sendCount. It starts at 1, the same value the number
     * selector marks first.
     */
    var selectedGiftNum = 1

    /** Closes the gift panel (RoomActivity passes ForwardingAdapter kind 21, which removes it). */
    var onGiftSent: ((Any?) -> Unit)? = null

    /** The room's side of the panel (picked receivers, closing the panel); RoomActivity sets it. */
    var callback: GiftPanelCallback? = null

    /** How many of the picked gift one send gives each receiver. */
    val sendCount: Int
        get() = selectedGiftNum

    /** Ids of the gifts already sent in this room, handed over by RoomActivity. */
    val lastIds = ArrayList<Long>()
    val pageViews = ArrayList<View>()
    val extraViews = ArrayList<Int>()
    /**
     * Each lazy supplier runs once, on first access. The typed getters below cast the result on
     * every read, so a supplier returning another type throws ClassCastException there.
     */
    val giftViewModelLazy: Lazy<Any> = lazy(GiftViewModelGetter(this))
    val channelViewModelLazy: Lazy<Any> = lazy(PelmeRelDialogSupplier(this, 1))
    val userViewModelLazy: Lazy<Any> = lazy(PelmeRelDialogSupplier(this, 3))
    val extraLazy: Lazy<Any> = lazy(PelmeRelDialogSupplier(this, 0))

    val channelViewModel: GiftViewModel
        get() = channelViewModelLazy.value as GiftViewModel

    val giftViewModel: PrivilegeCardViewModel
        get() = giftViewModelLazy.value as PrivilegeCardViewModel

    val userViewModel: DiamondsViewModel
        get() = userViewModelLazy.value as DiamondsViewModel

    /**
     * Shows an empty string when there is no wallet or no diamond count, rather than a stale
     * number.
     */
    fun updateDiamondCount() {
        binding?.giftRechargePrice?.text = Models.payModel.wallet?.diamondCount?.toString().orEmpty()
    }

    /**
     * Does nothing when there is no current channel or it has no id.
     */
    fun loadRoomVipInfo() {
        val channelId = currentChannel?.channelId
        if (channelId != null) {
            Models.channelModel.loadVipInfo(channelId)
        }
    }

    /**
     * Card available with 3 uses left: the count text is shown, the use button is enabled and the
     * expiry date is set. With 0 uses left the button is disabled. With no card, or an unavailable
     * one, the text says the card cannot be used in this room and the button is disabled, but the
     * expiry text keeps whatever it showed before.
     */
    fun bindPrivilegeCard(state: PrivilegeItem) {
        val availableCount = state.availableCount
        val card = state.card
        if (card != null && card.available) {
            binding?.tvAvailableNum?.text =
                Html.fromHtml(getString(R.string.privilege_available_use_count, availableCount))
            binding?.tvPrivilegeUse?.isEnabled = availableCount > 0
            val expireText = getString(
                R.string.privilege_card_limit_date_format,
                CommonUtils.formatDate(card.expireTime, "yyyy/MM/dd")
            )
            binding?.tvPrivilegeExpireTime?.text = expireText
        } else {
            binding?.tvAvailableNum?.text = getString(R.string.privilege_unavailable_this_room)
            binding?.tvPrivilegeUse?.isEnabled = false
        }
    }

    /**
     * usePrivilege decides which pair of callbacks is used. The flag itself is also forwarded
     * unchanged as sendGift's first argument.
     */
    fun sendGift(
        usePrivilege: Boolean,
        giftId: String?,
        count: Int,
        receiverIds: ArrayList<String>,
        privilegeCount: Int?,
        ownCardId: String?
    ) {
        // Without a chosen gift nothing is sent.
        val id = giftId ?: return
        // Seated receivers go with their names and avatars; any other id goes by id alone.
        val receivers = receiverIds.map { userId ->
            Models.channelModel.findInSeats(userId)?.incomplete() ?: UserIncompleteInfo(userId)
        }
        if (usePrivilege) {
            // Privilege sends and normal sends use different success and failure callbacks. Both
            // calls pass ownCardId before privilegeCount, the reverse of this method's parameter
            // order. A failed privilege send shows the server's message.
            Models.channelModel.sendGift(
                usePrivilege, id, count, receivers, ownCardId, privilegeCount,
                GiftSentHandler(this)
            ) { code, message -> MultiCallback.resultMessage(code, message) }
        } else {
            Models.channelModel.sendGift(
                usePrivilege, id, count, receivers, ownCardId, privilegeCount,
                createActionListener(this, GiftSendResultHandler),
                createActionWhenActive(this, GiftErrorHandler.DIAMOND_ERROR_HANDLER)
            )
        }
    }

    /**
     * A static entry point for callers that hold a dialog instance but are not the dialog itself.
     */
    companion object {
        /**
         * Sends [count] of gift [giftId] to [receivers] with the confession banner's type and text.
         * A backpack gift ([fromBag]) reports through GiftSentHandler (which reloads the backpack),
         * a bought one through GiftSendResultHandler; failures go to GiftErrorHandler.
         */
        fun doSendGift(
            dialog: PelmeRelDialog,
            fromBag: Boolean,
            giftId: String,
            count: Int,
            receivers: List<UserIncompleteInfo>,
            bannerType: Int?,
            bannerText: String?
        ) {
            // bannerText and bannerType take the argument slots where sendGift above passes
            // ownCardId and privilegeCount.
            Models.channelModel.sendGift(
                fromBag, giftId, count, receivers, bannerText, bannerType,
                if (fromBag) GiftSentHandler(dialog) else createActionListener(dialog, GiftSendResultHandler),
                createActionWhenActive(dialog, GiftErrorHandler.DIAMOND_ERROR_HANDLER)
            )
        }
    }

    fun showBalanceInsufficientDialog() {
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must only be called while it is attached.
        val dialog = SelectDialog2(requireContext())
        dialog.setContentText(ResUtils.getAppString(R.string.string_balance_insufficient_tips))
        dialog.setCancelText(ResUtils.getAppString(R.string.cancel))
        dialog.setSureText(ResUtils.getAppString(R.string.boba_sure))
        dialog.show()
        // Confirming the balance dialog runs PelmeRelClickListener with 4. Cancelling only closes
        // the dialog.
        dialog.sureListener = PelmeRelClickListener(this, 4)
    }

    /**
     * Every required child view is looked up by id. A missing one fails fast with the resource
     * name in the message, before any binding is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_room_gift_v2, container, false)
        // Returns Nothing, so each "?: missing(...)" expression keeps a non-null type for the
        // lookup.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The casts are nullable, so an absent view falls through to missing(). A view of the
        // wrong class throws ClassCastException instead.
        val cslPrivilege = ViewFinder.findChildViewById(R.id.cslPrivilege, view) as ConstraintLayout?
            ?: missing(R.id.cslPrivilege)
        val dissmissView = ViewFinder.findChildViewById(R.id.dissmissView, view)
            ?: missing(R.id.dissmissView)
        val giftListLayout = ViewFinder.findChildViewById(R.id.gift_list_layout, view) as LinearLayout?
            ?: missing(R.id.gift_list_layout)
        val giftNumArrowhead = ViewFinder.findChildViewById(R.id.gift_num_arrowhead, view) as ImageView?
            ?: missing(R.id.gift_num_arrowhead)
        val giftNumLl = ViewFinder.findChildViewById(R.id.gift_num_ll, view) as ConstraintLayout?
            ?: missing(R.id.gift_num_ll)
        val giftNumTv = ViewFinder.findChildViewById(R.id.gift_num_tv, view) as TextView?
            ?: missing(R.id.gift_num_tv)
        val giftNumberMenuList = ViewFinder.findChildViewById(R.id.gift_number_menu_list, view) as RecyclerView?
            ?: missing(R.id.gift_number_menu_list)
        val giftNumberPopupMenuListContainer =
            ViewFinder.findChildViewById(R.id.gift_number_popup_menu_list_container, view) as FrameLayout?
                ?: missing(R.id.gift_number_popup_menu_list_container)
        val giftRecharge = ViewFinder.findChildViewById(R.id.gift_recharge, view) as LinearLayout?
            ?: missing(R.id.gift_recharge)
        val giftRechargePrice = ViewFinder.findChildViewById(R.id.gift_recharge_price, view) as TextView?
            ?: missing(R.id.gift_recharge_price)
        // Looked up only to confirm the view exists in the layout; the result is not kept. The
        // same holds for icon_diamond, present_container, present_head_container and
        // single_receiver_icon_frame.
        ViewFinder.findChildViewById(R.id.gift_selector_ll, view) as ConstraintLayout?
            ?: missing(R.id.gift_selector_ll)
        val giftSend = ViewFinder.findChildViewById(R.id.gift_send, view) as TextView?
            ?: missing(R.id.gift_send)
        val giftSingleLayout = ViewFinder.findChildViewById(R.id.gift_single_layout, view) as ConstraintLayout?
            ?: missing(R.id.gift_single_layout)
        val groupNum = ViewFinder.findChildViewById(R.id.groupNum, view) as Group?
            ?: missing(R.id.groupNum)
        val headContainer = ViewFinder.findChildViewById(R.id.headContainer, view) as ConstraintLayout?
            ?: missing(R.id.headContainer)
        ViewFinder.findChildViewById(R.id.icon_diamond, view) as ImageView?
            ?: missing(R.id.icon_diamond)
        val llPrivilegeExpireTime = ViewFinder.findChildViewById(R.id.llPrivilegeExpireTime, view) as LinearLayoutCompat?
            ?: missing(R.id.llPrivilegeExpireTime)
        val magicIndicator = ViewFinder.findChildViewById(R.id.magicIndicator, view) as MagicIndicator?
            ?: missing(R.id.magicIndicator)
        val presentBottomContainer = ViewFinder.findChildViewById(R.id.present_bottom_container, view) as ConstraintLayout?
            ?: missing(R.id.present_bottom_container)
        ViewFinder.findChildViewById(R.id.present_container, view) as LinearLayout?
            ?: missing(R.id.present_container)
        ViewFinder.findChildViewById(R.id.present_head_container, view) as LinearLayout?
            ?: missing(R.id.present_head_container)
        val rvReceiver = ViewFinder.findChildViewById(R.id.rvReceiver, view) as RecyclerView?
            ?: missing(R.id.rvReceiver)
        val singleReceiverIcon = ViewFinder.findChildViewById(R.id.single_receiver_icon, view) as RoundImageView?
            ?: missing(R.id.single_receiver_icon)
        ViewFinder.findChildViewById(R.id.single_receiver_icon_frame, view) as LabTextView?
            ?: missing(R.id.single_receiver_icon_frame)
        val singleReceiverName = ViewFinder.findChildViewById(R.id.single_receiver_name, view) as TextView?
            ?: missing(R.id.single_receiver_name)
        val tvAvailableNum = ViewFinder.findChildViewById(R.id.tvAvailableNum, view) as TextView?
            ?: missing(R.id.tvAvailableNum)
        val tvPrivilegeExpireTime = ViewFinder.findChildViewById(R.id.tvPrivilegeExpireTime, view) as ShapeTextView?
            ?: missing(R.id.tvPrivilegeExpireTime)
        val tvPrivilegeUse = ViewFinder.findChildViewById(R.id.tvPrivilegeUse, view) as ShapeTextView?
            ?: missing(R.id.tvPrivilegeUse)
        val tvRoomVip = ViewFinder.findChildViewById(R.id.tvRoomVip, view) as ShapeTextView?
            ?: missing(R.id.tvRoomVip)
        val tvSelectAll = ViewFinder.findChildViewById(R.id.tvSelectAll, view) as LabTextView?
            ?: missing(R.id.tvSelectAll)
        val viewPager = ViewFinder.findChildViewById(R.id.viewPager, view) as ViewPager?
            ?: missing(R.id.viewPager)
        val viewShadow = ViewFinder.findChildViewById(R.id.viewShadow, view) as TextView?
            ?: missing(R.id.viewShadow)

        // The layout's root must be a LinearLayout, otherwise this cast throws.
        val root = view as LinearLayout
        binding = TabPagerHolder(
            root, cslPrivilege, dissmissView, giftListLayout, giftNumArrowhead, giftNumLl,
            giftNumTv, giftNumberMenuList, giftNumberPopupMenuListContainer, giftRecharge, giftRechargePrice,
            giftSend, giftSingleLayout, groupNum, headContainer, llPrivilegeExpireTime,
            magicIndicator, presentBottomContainer, rvReceiver, singleReceiverIcon, singleReceiverName,
            tvAvailableNum, tvPrivilegeExpireTime, tvPrivilegeUse, tvRoomVip, tvSelectAll,
            viewPager, viewShadow
        )
        CommonUtils.applyDefaultInsets(root)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point every binding?. access in the class does nothing, so late callbacks
        // cannot touch views that have been destroyed.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The list is rebuilt from scratch, so entries from an earlier view of this fragment do
        // not pile up.
        val targetList = receiverList
        targetList.clear()
        // A target who is not in any seat leaves the list empty and the target fields unchanged,
        // so initView shows the single-receiver layout.
        if (targetUserId != null) {
            val target = Models.channelModel.channelSeats
                ?.firstOrNull { it.seatedUser?.userId == targetUserId }
            // 目标用户在麦上时，改为多选列表并选中该用户
            if (target != null) {
                val channelSeats = Models.channelModel.channelSeats
                if (channelSeats != null) {
                    for (channelSeat in channelSeats) {
                        val seatedUser = channelSeat.seatedUser ?: continue
                        // Seats whose user has no seatIndex are skipped. The entry's seatIndex
                        // itself comes from the seat, not from the user.
                        if (seatedUser.seatIndex == null) continue

                        val gift = SelectableGift()
                        gift.seatIndex = channelSeat.seatIndex
                        if (seatedUser.userId == targetUserId) {
                            // Example: seats A (the target), B and C give three entries, and only
                            // A is selected. The target fields are cleared, so initView shows the
                            // selectable list instead of the single avatar.
                            targetUserId = null
                            targetNickname = null
                            targetSeatIndex = null
                            targetAvatarUrl = ""
                            gift.selected = true
                        } else {
                            gift.selected = false
                        }
                        gift.user = SeatUser(
                            seatedUser.userId,
                            seatedUser.nickName,
                            seatedUser.avatarUrl,
                        )
                        targetList.add(gift)
                    }
                }
            }
        } else {
            Models.channelModel.channelSeats?.forEach { channelSeat ->
                val seatedUser = channelSeat.seatedUser ?: return@forEach
                if (seatedUser.seatIndex == null) return@forEach
                val gift = SelectableGift()
                gift.seatIndex = channelSeat.seatIndex
                gift.selected = selectedUserIds.contains(seatedUser.userId)
                gift.user = SeatUser(
                    seatedUser.userId,
                    seatedUser.nickName,
                    seatedUser.avatarUrl,
                )
                targetList.add(gift)
            }
        }
        // Wallet and backpack are only requested for a logged-in user. The backpack is asked for
        // as page 1 with up to 1000 items, and GiftPageCallback and GiftDialogHandler(…, 0) handle
        // the result.
        if (Models.userModel.loggedUser != null) {
            this.userViewModel.refreshWallet()
            Models.userModel.loadBackpackGifts(
                1,
                1000,
                GiftPageCallback(this),
                GiftDialogHandler(this, 0)
            )
        }
    }

    /**
     * All handlers receive this fragment and are told apart by the integer passed with them.
     * Sending, using a privilege card and the room-VIP button use debounced clicks, so quick
     * repeated taps are filtered.
     */
    override fun initData() {
        binding?.let { binding ->
            binding.viewPager.addOnPageChangeListener(PageChangeHandler(this, 0))
            binding.giftNumberPopupMenuListContainer.setOnClickListener(PelmeRelClickListener(this, 0))
            binding.giftNumLl.setOnClickListener(PelmeRelClickListener(this, 1))
            binding.giftSend.setDebouncedClick(GiftDialogHandler(this, 1))
            binding.tvPrivilegeUse.setDebouncedClick(GiftDialogHandler(this, 2))
            binding.giftRecharge.setOnClickListener(PelmeRelClickListener(this, 2))
            binding.tvRoomVip.setDebouncedClick(ShowVipDistanceAction(this))
            binding.dissmissView.setOnClickListener(PelmeRelClickListener(this, 3))
        }
    }

    override fun initView() {
        binding?.let { binding ->
            if (!TextUtils.isEmpty(targetUserId) && targetNickname != null) {
                binding.giftListLayout.visibility = View.GONE
                binding.giftSingleLayout.visibility = View.VISIBLE
                GlideUtils.shopImageOfGlide(context, targetAvatarUrl, binding.singleReceiverIcon)
                binding.singleReceiverName.text = targetNickname
            } else {
                binding.giftListLayout.visibility = View.VISIBLE
                binding.giftSingleLayout.visibility = View.GONE
                val receiverCallback = DownloadProgressCallback(this, 2)
                val receiverGiftAdapter = ReceiverGiftAdapter()
                receiverGiftAdapter.items = receiverList
                receiverGiftAdapter.callback = receiverCallback
                receiverAdapter = receiverGiftAdapter
                val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding.rvReceiver.adapter = receiverGiftAdapter
                binding.rvReceiver.layoutManager = layoutManager
                // Example: 5 receivers hide the shadow, and 6 or more show it.
                if (receiverList.size < 6) {
                    binding.viewShadow.visibility = View.GONE
                } else {
                    binding.viewShadow.visibility = View.VISIBLE
                }
                // The select-all button shares its callback with the receiver adapter, passing
                // action 8 to ClickDispatcher.
                binding.tvSelectAll.setOnClickListener(
                    ClickDispatcher(8, receiverCallback, this)
                )
            }
            // Cleared before adding, so running initView again does not duplicate the tabs. Types
            // 1, 3, 4 and 5 line up with the gift, VIP, dress and backpack pages that
            // initPageViews adds in that order.
            tabItems.clear()
            tabItems.add(Pair(1, getString(R.string.boba_gift_title)))
            tabItems.add(Pair(3, getString(R.string.vip)))
            tabItems.add(Pair(4, getString(R.string.boba_syvinex_title)))
            tabItems.add(Pair(5, getString(R.string.backpack)))

            val navigator = CommonNavigator(requireContext())
            navigator.setScrollPivotX(0.65f)

            // 创建并设置Adapter
            val tabAdapter = GiftTabAdapter(requireContext(), tabItems, binding.viewPager)
            tabTitleAdapter = tabAdapter
            navigator.setAdapter(tabAdapter)

            binding.magicIndicator.setNavigator(navigator)
            //合并ViewPager与MagicIndicator
            binding.viewPager.addOnPageChangeListener(PageChangeHandler(binding.magicIndicator, 1))
            // 初始化页面视图
            initPageViews()

            // 设置页面适配器
            pageAdapter = BannerPagerAdapter().also { adapter ->
                adapter.data = pageViews
                binding.viewPager.adapter = adapter
            }
            binding.giftNumTv.text = selectedGiftNum.toString()

            val prodataAdapter = GiftNumSelectorAdapter()
            prodataAdapter.listener = ActionRunnable(this, 3)
            // The counts are listed from largest to smallest, and each is paired with its label
            // string. ActionRunnable(…, 3) handles a pick.
            prodataAdapter.items = arrayListOf(
                Size(1314, R.string.gift_num_1314),
                Size(520, R.string.gift_num_520),
                Size(188, R.string.gift_num_188),
                Size(99, R.string.gift_num_99),
                Size(66, R.string.gift_num_66),
                Size(10, R.string.gift_num_10),
                Size(9, R.string.gift_num_9),
                Size(6, R.string.gift_num_6),
                Size(3, R.string.gift_num_3),
                Size(1, R.string.gift_num_1)
            )
            prodataAdapter.selectedNum = 1
            giftNumberAdapter = prodataAdapter
            binding.giftNumberMenuList.adapter = prodataAdapter
            binding.giftNumberMenuList.layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed, and
     * each wraps its handler in FunctionObserver with mode 3.
     */
    override fun initListener() {
        userViewModel.walletLiveData.observe(viewLifecycleOwner, FunctionObserver(3, WalletInfoObserver(this)))
        userViewModel.loadingView.observe(viewLifecycleOwner, FunctionObserver(3, GiftDialogHandler(this, 3)))
        channelViewModel.gifts.observe(viewLifecycleOwner, FunctionObserver(3, PelmeRelListCallback(this)))
        channelViewModel.sendResult.observe(viewLifecycleOwner, FunctionObserver(3, GiftListCallback(this)))
        Models.channelModel.roomVipInfoLiveData.observe(viewLifecycleOwner, FunctionObserver(3, VipInfoCallback(this)))
        channelViewModel.errorMessage.observe(viewLifecycleOwner, FunctionObserver(3, DressListCallback(this)))
        giftViewModel.cardList.observe(viewLifecycleOwner, FunctionObserver(3, PrivilegeListCallback(this)))
        // Only the mapped identity of the selected card is observed, not the card object itself.
        LiveDataHelpers.map(giftViewModel.selectedCard, MultiModeFunction.cardIdentity)
            .observe(viewLifecycleOwner, FunctionObserver(3, GiftDialogHandler(this, 4)))
        val repository: PrivilegeRepository = giftViewModel.repository
        // Asks for the first page of up to 50 privilege cards. ChannelCardsPageMapper and
        // CallbackLambda deliver the result into the view model's repository.
        Models.channelModel.loadPrivilegeCards(1, 50, ChannelCardsPageMapper(repository), CallbackLambda(repository, 4))
    }

    fun updateTabVisibility() {
        val roomVipInfo = Models.channelModel.roomVipInfo
        // A missing binding or pager falls back to index 0, the gift tab.
        val pageType = tabItems[binding?.viewPager?.currentItem ?: 0].first
        // 非 VIP 用户停留在 VIP 页
        val showSeatOnly =
            (if (roomVipInfo != null && roomVipInfo.isvip == 1) 1 else 0) == 0 && pageType == 3
        // When true, this branch does not touch groupNum or tvRoomVip, so they keep whatever
        // visibility an earlier call set.
        val showPrivilege = pageType == 6
        when {
            showSeatOnly -> {
                binding?.let { p ->
                    p.headContainer.visibility = View.VISIBLE
                    p.presentBottomContainer.visibility = View.VISIBLE
                    p.cslPrivilege.visibility = View.GONE
                    p.llPrivilegeExpireTime.visibility = View.GONE
                    p.groupNum.visibility = View.GONE
                    p.tvRoomVip.visibility = View.VISIBLE
                }
            }

            showPrivilege -> {
                binding?.let { p ->
                    p.headContainer.visibility = View.GONE
                    p.presentBottomContainer.visibility = View.GONE
                    p.cslPrivilege.visibility = View.VISIBLE
                    p.llPrivilegeExpireTime.visibility = View.VISIBLE
                }
            }

            else -> {
                binding?.let { p ->
                    p.headContainer.visibility = View.VISIBLE
                    p.presentBottomContainer.visibility = View.VISIBLE
                    p.cslPrivilege.visibility = View.GONE
                    p.llPrivilegeExpireTime.visibility = View.GONE
                    p.groupNum.visibility = View.VISIBLE
                    p.tvRoomVip.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Both states keep a solid style. Only the border color and the label change: "cancel" while
     * selected, "all mic" otherwise.
     */
    fun updateSelectAllState(selected: Boolean) {
        if (selected) {
            binding?.tvSelectAll?.setBorderColor(ContextCompat.getColor(requireContext(), ResR.color.white_20))
            binding?.tvSelectAll?.setIsSolid(true)
            binding?.tvSelectAll?.text = getString(R.string.cancel)
        } else {
            binding?.tvSelectAll?.setBorderColor(ContextCompat.getColor(requireContext(), ResR.color.colorAccent))
            binding?.tvSelectAll?.setIsSolid(true)
            binding?.tvSelectAll?.text = getString(R.string.all_mic)
        }
    }

    /**
     * The first four pages are built only once, when the list is empty. The privilege card page
     * may be added on a later call once cards have arrived.
     */
    fun initPageViews() {
        if (pageViews.isEmpty()) {
            // 礼物页面
            pageViews.add(
                LayoutInflater.from(requireContext()).inflate(R.layout.item_gift_recyclerview, null).let { v ->
                    (v as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 4)
                    // Null names and urls from the adapter reach the setter as empty strings. The
                    // four pages use GiftDialogFieldSetter modes 0 to 3, in page order.
                    val adapter = GiftPickAdapter(false, GiftDialogFieldSetter(this, 0).let { setter -> { id: Long, name: String?, url: String? -> setter(id, name ?: "", url ?: "") } })
                    giftAdapter = adapter
                    (v).adapter = adapter
                    v.itemAnimator = null
                    v
                }
            )

            //VIP
            pageViews.add(
                LayoutInflater.from(requireContext()).inflate(R.layout.item_gift_recyclerview, null).let { v ->
                    (v as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 4)
                    // Whether the room is VIP is read once, when this page is built.
                    val adapter = GiftPickAdapter(
                        Models.channelModel.roomVipInfo?.isvip == 1,
                        GiftDialogFieldSetter(this, 1).let { setter -> { id: Long, name: String?, url: String? -> setter(id, name ?: "", url ?: "") } }
                    )
                    vipGiftAdapter = adapter
                    (v).adapter = adapter
                    v.itemAnimator = null
                    v
                }
            )

            // 换装页面
            pageViews.add(
                LayoutInflater.from(requireContext()).inflate(R.layout.item_gift_recyclerview, null).let { v ->
                    (v as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 4)
                    val adapter = DressListAdapter(GiftDialogFieldSetter(this, 2))
                    syviNexAdapter = adapter
                    (v).adapter = adapter
                    v.itemAnimator = null
                    v
                }
            )

            //背包
            pageViews.add(
                LayoutInflater.from(requireContext()).inflate(R.layout.item_gift_recyclerview, null).let { v ->
                    (v as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 4)
                    val adapter = GiftListAdapter(GiftDialogFieldSetter(this, 3))
                    backpackAdapter = adapter
                    (v).adapter = adapter
                    v.itemAnimator = null
                    v
                }
            )
        }

        // 拥有的礼物页面（只在有数据时添加）
        val list = giftViewModel.cardList.value
        // Both conditions are needed. The first keeps an empty card page from appearing, and the
        // second keeps the page from being added a second time.
        if (!list.isNullOrEmpty() && ownedGiftAdapter == null) {
            pageViews.add(
                LayoutInflater.from(requireContext()).inflate(R.layout.item_gift_recyclerview, null).let { v ->
                    (v as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 4)
                    val adapter = PrivilegeCardAdapter(PrivilegeCardSelector(this))
                    ownedGiftAdapter = adapter
                    (v).adapter = adapter
                    v.itemAnimator = null
                    v
                }
            )
        }
    }
}

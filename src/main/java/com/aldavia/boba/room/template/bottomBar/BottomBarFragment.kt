/*
 * Drives a room's bottom bar. initView looks up the required views into RoomBottomBarBinding, adds
 * a PublicChatFragment to the chat container when the current channel type maps to 1, and starts
 * with the chat panel, input row and back view hidden. initData, initListener and
 * onActivityCreated all read binding, so initView must have run before them. hideChatView and
 * showChatView toggle the chat panel, and the microphone switch and gift button follow
 * Models.channelModel. insertAtUser reaches into the child InputFragment to pre-fill a mention,
 * and a block of thin aliases at the end exposes these operations to RoomActivity.
 */
package com.aldavia.boba.room.template.bottomBar

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView

import app.room.bottombar.BottomBarActions
import app.room.bottombar.BottomBarClickListener
import app.room.bottombar.BottomBarObserver
import app.room.bottombar.ChannelTypeClickAction
import bottombar.ChannelTypeSwitchMap
import app.room.bottombar.ChannelViewModelLazy
import app.room.bottombar.MicToggleAction
import app.room.bottombar.RoomExitAction
import app.util.recycler.setChannelClick
import app.util.recycler.setDebouncedClick
import app.util.recycler.setSingleClick
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.RedPointView
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.chat.PublicChatFragment
import com.aldavia.boba.room.softKeyboard.InputFragment
import com.aldavia.boba.room.template.GameRoomTemplateFragment
import com.garlerix.model.Models
import app.util.toast.CommonUtils
import ranking.NavigationClickListener
import app.adapter.RoomBottomBarBinding
import softkeyboard.listeners.SoftKeyboardToggle
import app.text.StringBuilderUtil
import views.ViewFinder
import app.family.message.StateViewModel

class  BottomBarFragment : BaseFragment(){
    override fun getLayoutId() = R.layout.fragment_room_bottom_bar
    /**
     * Created by the BottomBarActions(this, 3) initializer on first access, which happens in
     * initListener, where the result is cast to StateViewModel.
     */
    private val unreadViewModel by lazy(BottomBarActions(this, 3))
    val roomViewModel by lazy(ChannelViewModelLazy(this))
    /**
     * Set only at the end of a successful initView; every getter below dereferences it, so calling
     * any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RoomBottomBarBinding

    override fun initData() {
        // roomEmotion receives one BottomBarActions instance that is reused for every click, while
        // the chat list and more buttons below build a new BottomBarActions inside a lambda and
        // invoke it on each click.
        binding.roomEmotion.setSingleClick(BottomBarActions(this, 0))
        getMicrophoneSwitch()?.setSingleClick(MicToggleAction(this))
        // The gift button, the chat list entrance and the more button all pass 800 as the interval
        // argument of setDebouncedClick.
        binding.pelmeRel.setDebouncedClick(800, RoomExitAction(this))
        binding.roomChatListEntrance.setDebouncedClick(800) { BottomBarActions(this, 1)() }
        binding.roomMoreset.setDebouncedClick(800) { BottomBarActions(this, 2)() }
        // BottomBarClickListener indices 0, 1 and 2 tell apart the back view, the chat container
        // back view and the fold icon.
        getBackView()?.setOnClickListener(BottomBarClickListener(this, 0))

        binding.chatInput.setChannelClick(ChannelTypeClickAction(this))
        binding.chatMessageContainerBack.setOnClickListener(BottomBarClickListener(this, 1))
        binding.foldIcon.setOnClickListener(BottomBarClickListener(this, 2))

    }

    override fun initView() {
        // 查找布局中的视图，缺少必需的视图时抛出异常
        val rootView = getRootView()
        // As in InputFragment, viewId is set before each lookup, so the exception at the bottom
        // names the first view that was not found.
        var viewId = R.id.back_view
        val backView = ViewFinder.findChildViewById(viewId, rootView)
        if (backView != null) {
            viewId = R.id.barrier
            if ((ViewFinder.findChildViewById(viewId, rootView) as Barrier?) != null) {
                viewId = R.id.bottom_bar_layout
                val bottomBarLayout = ViewFinder.findChildViewById(viewId, rootView) as LinearLayout?
                if (bottomBarLayout != null) {
                    viewId = R.id.chat_input
                    val chatInput = ViewFinder.findChildViewById(viewId, rootView) as ImageView?
                    if (chatInput != null) {
                        viewId = R.id.chat_message_container
                        val chatMessageContainer = ViewFinder.findChildViewById(viewId, rootView) as FrameLayout?
                        if (chatMessageContainer != null) {
                            viewId = R.id.chat_message_container_back
                            val chatMessageContainerBack = ViewFinder.findChildViewById(viewId, rootView)
                            if (chatMessageContainerBack != null) {
                                viewId = R.id.chat_message_container_layout
                                val chatMessageContainerLayout =
                                    ViewFinder.findChildViewById(viewId, rootView) as ConstraintLayout?
                                if (chatMessageContainerLayout != null) {
                                    viewId = R.id.fold_icon
                                    val foldIcon = ViewFinder.findChildViewById(viewId, rootView) as ImageView?
                                    if (foldIcon != null) {
                                        viewId = R.id.input_fragment
                                        val inputFragment =
                                            ViewFinder.findChildViewById(viewId, rootView) as FragmentContainerView?
                                        if (inputFragment != null) {
                                            viewId = R.id.message_unread_count
                                            val messageUnreadCount =
                                                ViewFinder.findChildViewById(viewId, rootView) as RedPointView?
                                            if (messageUnreadCount != null) {
                                                viewId = R.id.room_chat_list_entrance
                                                val roomChatListEntrance =
                                                    ViewFinder.findChildViewById(viewId, rootView) as ImageView?
                                                if (roomChatListEntrance != null) {
                                                    viewId = R.id.room_emotion
                                                    val roomEmotion =
                                                        ViewFinder.findChildViewById(viewId, rootView) as ImageView?
                                                    if (roomEmotion != null) {
                                                        // The view with ID room_gift is stored under the
                                                        // binding name pelmeRel, which the gift visibility
                                                        // rules below refer to.
                                                        viewId = R.id.room_gift
                                                        val pelmeRel =
                                                            ViewFinder.findChildViewById(viewId, rootView) as ImageView?
                                                        if (pelmeRel != null) {
                                                            viewId = R.id.room_input_message
                                                            val roomInputMessage =
                                                                ViewFinder.findChildViewById(viewId, rootView) as FrameLayout?
                                                            if (roomInputMessage != null) {
                                                                viewId = R.id.room_moreset
                                                                val roomMoreset =
                                                                    ViewFinder.findChildViewById(viewId, rootView) as ImageView?
                                                                if (roomMoreset != null) {
                                                                    viewId = R.id.switch_of_microphone
                                                                    val switchOfMicrophone =
                                                                        ViewFinder.findChildViewById(viewId, rootView) as ImageView?
                                                                    if (switchOfMicrophone != null) {
                                                                        // The root must be a ConstraintLayout; otherwise
                                                                        // this cast throws ClassCastException rather than
                                                                        // the missing-view exception.
                                                                        val root = rootView as ConstraintLayout
                                                                        binding = RoomBottomBarBinding(
                                                                            root, backView, bottomBarLayout, chatInput,
                                                                            chatMessageContainer, chatMessageContainerBack,
                                                                            chatMessageContainerLayout, foldIcon,
                                                                            inputFragment, messageUnreadCount,
                                                                            roomChatListEntrance, roomEmotion, pelmeRel,
                                                                            roomInputMessage, roomMoreset,
                                                                            switchOfMicrophone
                                                                        )

                                                                        CommonUtils.applyDefaultInsets(root)
                                                                        val channelType =
                                                                            Models.channelModel.currentChannel?.channelType
                                                                        // Maps the channel type to a switch value: -1 when
                                                                        // there is no current channel, otherwise the array
                                                                        // entry at the enum ordinal. For example, a type
                                                                        // with ordinal 2 reads switchMapChannelType[2]. Only
                                                                        // the value 1 adds the public chat.
                                                                        val channelTypeSwitchMap =
                                                                            if (channelType == null) -1
                                                                            else ChannelTypeSwitchMap.switchMapChannelType[channelType.ordinal]
                                                                        if (channelTypeSwitchMap == 1) {
                                                                            val fragmentManager = childFragmentManager
                                                                            val transaction =
                                                                                StringBuilderUtil.beginTransaction(
                                                                                    fragmentManager,
                                                                                    fragmentManager
                                                                                )
                                                                            // The tag "PublicChatFragment" must match the one
                                                                            // that showChatView searches for; channels that do
                                                                            // not map to 1 never get this fragment, so onShow
                                                                            // there is skipped.
                                                                            transaction.add(
                                                                                binding.chatMessageContainer.id,
                                                                                PublicChatFragment(),
                                                                                "PublicChatFragment"
                                                                            )
                                                                            transaction.commit()
                                                                        }

                                                                        binding.chatMessageContainerLayout.setOnClickListener(NavigationClickListener(0))
                                                                        binding.bottomBarLayout.setOnClickListener(NavigationClickListener(0))
                                                                        getRoomInputMessage()?.setOnClickListener(NavigationClickListener(0))

                                                                        // Sets the starting state: the chat panel is hidden
                                                                        // and the bar background transparent, and the input
                                                                        // row and back view are removed from layout;
                                                                        // insertAtUser is what makes those last two visible
                                                                        // again.
                                                                        hideChatView()
                                                                        getRoomInputMessage()?.visibility = View.GONE
                                                                        getBackView()?.visibility = View.GONE
                                                                        // INVISIBLE rather than GONE keeps the gift button's
                                                                        // space in the bar. The button shows only when
                                                                        // features is non-null and sendGiftEnable is true,
                                                                        // so a null features also hides it.
                                                                        binding.pelmeRel.visibility = if (Models.channelModel.features?.sendGiftEnable == true) View.VISIBLE else View.INVISIBLE
                                                                        return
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
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))
    }

    /**
     * 麦上可点，麦下不可点
     */
    fun updateSeatVisibility() {
        // When the user is off seat, the switch becomes INVISIBLE, so it keeps its place in the
        // row and, being invisible, gets no taps.
        if (Models.channelModel.selfInSeat) {
            getMicrophoneSwitch()?.visibility = View.VISIBLE
        } else {
            getMicrophoneSwitch()?.visibility = View.INVISIBLE
        }
        // Runs in both branches, so the icon matches the current mute state every time the seat
        // state is applied again.
        updateMicrophoneIcon()
    }

    /**
     * 麦克风开关的icon显示设置
     */
    fun updateMicrophoneIcon() {
        getMicrophoneSwitch()?.setImageResource(
            if (Models.channelMedia.muteMicrophone || Models.channelModel.selfInfo?.canSendAudio == false) {
                R.drawable.room_not_microphone_icon
            } else {
                R.drawable.room_microphone_icon
            }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reads binding through the microphone getter, so it depends on initView having finished
        // before this callback.
        updateSeatVisibility()
    }
    override fun initListener() {
        // Both observers stop with the view's lifecycle.
        Models.playWithModel.onHasOrderUnreadStateChange.observe(viewLifecycleOwner, BottomBarObserver(this, 0))
        (unreadViewModel as StateViewModel).refreshTrigger.observe(viewLifecycleOwner, BottomBarObserver(this, 1))
    }

    fun getBackView(): View? {
        return binding.backView
    }

    fun getInputFragment(): InputFragment? {
        // Looks up the fragment hosted in the input_fragment container through
        // childFragmentManager, using the container's id.
        val checkFragment =
            childFragmentManager.findFragmentById(binding.inputFragment.id)
        // Returns the child only when it is an InputFragment and is currently resumed; a missing,
        // differently typed, still-starting or paused fragment gives null.
        return (checkFragment as? InputFragment).takeIf { it?.isResumed == true }
    }

    fun getRoomInputMessage(): FrameLayout? {
        return binding.roomInputMessage
    }

    /**
     * 麦克风开关
     */
    fun getMicrophoneSwitch(): ImageView? {
        return binding.switchOfMicrophone
    }
    /**
     * 隐藏聊天界面
     */
    fun hideChatView() {
        val channelType = Models.channelModel.currentChannel?.channelType
        // Uses the same switch-value rule as initView: a null channel type gives -1, so only
        // channels that map to 1 touch the template fragment.
        if ((if (channelType == null) -1 else ChannelTypeSwitchMap.switchMapChannelType[channelType.ordinal]) == 1) {
            val roomActivity = activity as? RoomActivity
            // The template fragment is found by tag in the activity's manager; if the activity is
            // not a RoomActivity or no fragment has that tag, the chain gives null and the next
            // step is skipped.
            val roomTemplateFragment =
                roomActivity?.supportFragmentManager?.findFragmentByTag("GameRoomTemplateFragment") as? GameRoomTemplateFragment
            roomTemplateFragment?.let {
                // In these channels, hiding the chat swaps the room id label for the ping image.
                it.binding.roomId.visibility = View.GONE
                it.binding.pingImage.visibility = View.VISIBLE
            }
        }
        binding.chatMessageContainerLayout.visibility = View.GONE
        // The back view hides along with the panel. After that, the bar background is set to
        // #00000000, whose zero alpha byte makes it fully transparent.
        binding.chatMessageContainerBack.visibility = View.GONE
        // 设置视图的背景颜色
        binding.bottomBarLayout.setBackgroundColor(Color.parseColor("#00000000"))
    }
    /**
     * 显示聊天界面
     */
    fun showChatView() {
        val channelType = Models.channelModel.currentChannel?.channelType
        if ((if (channelType == null) -1 else ChannelTypeSwitchMap.switchMapChannelType[channelType.ordinal]) == 1) {
            val roomActivity = activity as? RoomActivity
            val roomTemplateFragment =
                roomActivity?.supportFragmentManager?.findFragmentByTag("GameRoomTemplateFragment") as? GameRoomTemplateFragment
            // For channels that map to 1, the template fragment's showAdvertBanner is called; a
            // non-RoomActivity host or a missing tag skips it, as in hideChatView.
            roomTemplateFragment?.showAdvertBanner()
        }
        val publicChatFragment =
            childFragmentManager.findFragmentByTag("PublicChatFragment") as? PublicChatFragment
        // onShow runs only when the PublicChatFragment was added in initView, which happens only
        // for channels that map to 1.
        publicChatFragment?.onShow()

        binding.chatMessageContainerLayout.visibility = View.VISIBLE
        // After this, the bar background is set to #f8262b37. Color.parseColor reads #AARRGGBB, so
        // the alpha of f8 makes it nearly opaque.
        binding.chatMessageContainerBack.visibility = View.VISIBLE
        // 设置视图的背景颜色
        binding.bottomBarLayout.setBackgroundColor(Color.parseColor("#f8262b37"))
    }

    // ========== 供 RoomActivity 调用 ==========
    /** The message input row. */
    fun inputPanel(): FrameLayout? = getRoomInputMessage()

    /** The dimmed back view shown under the input row. */
    fun emojiPanel(): View? = getBackView()

    /**
     * Returns null unless the hosted InputFragment is resumed, the same as getInputFragment.
     */
    fun inputFragment(): InputFragment? = getInputFragment()

    /**
     * Takes the user id first and the nickname second, and passes both straight to insertAtUser.
     */
    fun atUser(userId: String, nickname: String) = insertAtUser(userId, nickname)

    fun updateSeatState() = updateSeatVisibility()

    /** Gift button and microphone switch after the channel info changed. */
    fun updateChannelInfo() {
        // Applies the same gift rule as initView, then evaluates the seat again so the microphone
        // visibility and icon follow the new channel data.
        binding.pelmeRel.visibility = if (Models.channelModel.features?.sendGiftEnable == true) View.VISIBLE else View.INVISIBLE
        updateSeatVisibility()
    }

    /**
     * 给@某个人
     */
    fun insertAtUser(atUserId: String, atNickName: String) {
        // The input row and back view become visible before the fragment check, so they show even
        // when no resumed InputFragment is available and nothing gets filled in.
        getRoomInputMessage()?.visibility = View.VISIBLE
        getBackView()?.visibility = View.VISIBLE

        // Only an added, resumed InputFragment receives the mention; otherwise the rest of the
        // call is skipped.
        getInputFragment()?.takeIf {
            it.isAdded and it.isResumed
        }?.let {
            it.atUserId = atUserId
            it.atNickName = atNickName
            // With an empty nickname, the field text and atText keep their earlier values, and
            // only the focus and keyboard toggle steps run.
            if (it.atNickName.isNotEmpty()) {
                // atText and the field text come from identical calls, so the selection at
                // atText.length puts the cursor at the end of the inserted text; for example, if
                // the result is "@Ann " (length 5), the cursor lands at index 5.
                it.atText = StringBuilderUtil.appendStringAndChar(StringBuilder("@"), it.atNickName, ' ')
                it.binding.roomInput.setText(
                    StringBuilderUtil.appendStringAndChar(
                        StringBuilder("@"),
                        it.atNickName,
                        ' '
                    )
                )
                it.binding.roomInput.setSelection(it.atText.length)
            }
            it.binding.roomInput.requestFocus()
            // Uses argument 1 here, against 0 in InputFragment.resetInput and hideKeyboard. The
            // toggle receives the InputFragment rather than this fragment and runs about 100 ms
            // after requestFocus.
            it.binding.roomInput.postDelayed(SoftKeyboardToggle(it,1),100L)
        }


    }



}

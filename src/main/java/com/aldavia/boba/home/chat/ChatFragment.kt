package com.aldavia.boba.home.chat

import app.chat2.asUnitCallback
import app.chat2.ChatClickListener
import app.chat2.ChatEditorActionListener
import app.chat2.ChatFragmentAction
import app.chat2.ChatMessageListener
import app.chat2.ChatSendClickListener
import app.chat2.ChatViewModelLookup
import app.chat2.FollowStateHandler
import app.chat2.InputPanelClickListener
import app.chat2.QuickInputAdapter2
import app.chat2.StringLoggerAction
import app.chat2.EmptyAction
import app.click.UiActionHandler
import app.boba.callbacks.UiActionLambda
import app.core.createActionListener
import app.syvinex.callbacks.FragmentLiveDataObserver
import app.adapter.RoomRankingBinding
import app.listener.FunctionObserver
import app.message.Message2
import app.priletec.CommonToastFunctionAlt
import app.priletec.MessageViewModel
import app.priletec.TargetUserCallback
import app.room.dialog.CallbackAdapter
import app.room2.MessageListAdapter
import app.search.adapter.MultiTextWatcher
import app.util.recycler.setDebouncedClick
import app.util.toast.CommonUtils
import app.dispatch2.TaskDispatcher
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.viewutil.emoji.EmojiSeleterFragment
import com.aldavia.svgaplayer.SVGAImageView
import com.garlerix.model.Models
import database.DatabaseProxy
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ScreenInputListener
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import svga.load.loadUrl
import tv.danmaku.android.log.BLog
import views.ViewFinder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class ChatFragment : BaseFragment() {
    var chatLayoutBinding: RoomRankingBinding? = null

    var nightMode: Boolean = false

    lateinit var privateChatAdapter: MessageListAdapter

    lateinit var chatQuickInputAdapter: QuickInputAdapter2

    var showRemarks = false

    val messages = ArrayList<Message2>()

    lateinit var emojiSeleterFragment: EmojiSeleterFragment

    val chatViewModel: MessageViewModel by lazy(ChatViewModelLookup(this))

    var targetId: String = ""

    var targetName: String = ""

    var targetIcon: String = ""

    var roomId: String = ""

    var unusedText: String? = null

    /**
     * Online status of the chat partner: ONLINE, OFFLINE, CHANNEL or NODISPLAY.
     */
    var onlineStatus: String = ""

    /**
     * Last seen time of the chat partner, in seconds.
     */
    var lastSeenTime: String = ""

    var inSeat: Boolean = false

    var unreadNum: String = "0"

    /**
     * The layout depends on nightMode. handleArguments must therefore have read it from the
     * arguments before this is called.
     */
    override fun getLayoutId() = if (nightMode) R.layout.fragment_chat_dark else R.layout.fragment_chat

    override fun handleArguments(arguments: Bundle) {
        nightMode = arguments.getBoolean("nightMode", false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cache entry keyed by the session account is removed only while a user is logged in.
        // The binding is dropped either way.
        if (Models.userModel.loggedUser != null) {
            chatViewModel.repository.session?.account?.let {
                DatabaseProxy.getCache().remove(it)
            }
        }
        chatLayoutBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Quick-input phrases are reloaded every time the fragment resumes, not just once in
        // initView.
        chatViewModel.loadQuickInput(ChatFragmentAction(this, 2), StringLoggerAction.ignoreQuickInputError)
    }

    override fun initView() {
        val root = getContentView()
        // This always throws, naming the missing view by its resource name, so the lookups below
        // can use it after an elvis.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        // Look up every view of the layout; a missing one is a fatal layout error
        val aniFollow = ViewFinder.findChildViewById(R.id.aniFollow, root) as SVGAImageView?
            ?: missingView(R.id.aniFollow)
        val aniUserStatus = ViewFinder.findChildViewById(R.id.aniUserStatus, root) as SVGAImageView?
            ?: missingView(R.id.aniUserStatus)
        val backIcon = ViewFinder.findChildViewById(R.id.backIcon, root) as ImageView?
            ?: missingView(R.id.backIcon)
        val clPhraseContainer = ViewFinder.findChildViewById(R.id.clPhraseContainer, root) as ConstraintLayout?
            ?: missingView(R.id.clPhraseContainer)
        val closeEditPhrase = ViewFinder.findChildViewById(R.id.closeEditPhrase, root)
            ?: missingView(R.id.closeEditPhrase)
        val emojiList = ViewFinder.findChildViewById(R.id.emojiList, root) as FrameLayout?
            ?: missingView(R.id.emojiList)
        val etInput = ViewFinder.findChildViewById(R.id.etInput, root) as EditText?
            ?: missingView(R.id.etInput)
        val followBg = ViewFinder.findChildViewById(R.id.followBg, root)
            ?: missingView(R.id.followBg)
        val greenDot = ViewFinder.findChildViewById(R.id.greenDot, root) as ImageView?
            ?: missingView(R.id.greenDot)
        val ibEditPhrase = ViewFinder.findChildViewById(R.id.ibEditPhrase, root) as ImageButton?
            ?: missingView(R.id.ibEditPhrase)
        val iconJump = ViewFinder.findChildViewById(R.id.iconJump, root) as ImageView?
            ?: missingView(R.id.iconJump)
        // This view is looked up only to check that the layout has it; it is not kept in the
        // binding.
        ViewFinder.findChildViewById(R.id.input_container, root) as ConstraintLayout?
            ?: missingView(R.id.input_container)
        val ivEmoji = ViewFinder.findChildViewById(R.id.ivEmoji, root) as ImageView?
            ?: missingView(R.id.ivEmoji)
        val ivKeyboard = ViewFinder.findChildViewById(R.id.ivKeyboard, root) as ImageView?
            ?: missingView(R.id.ivKeyboard)
        val ivMore = ViewFinder.findChildViewById(R.id.ivMore, root) as ImageView?
            ?: missingView(R.id.ivMore)
        val keyView = ViewFinder.findChildViewById(R.id.keyView, root)
            ?: missingView(R.id.keyView)
        val llOnlineStatus = ViewFinder.findChildViewById(R.id.llOnlineStatus, root) as LinearLayoutCompat?
            ?: missingView(R.id.llOnlineStatus)
        // Presence check only; the view is not stored.
        ViewFinder.findChildViewById(R.id.privatechat_Chat_Ll, root) as LinearLayout?
            ?: missingView(R.id.privatechat_Chat_Ll)
        val rvChat = ViewFinder.findChildViewById(R.id.rvChat, root) as RecyclerView?
            ?: missingView(R.id.rvChat)
        val rvPhrase = ViewFinder.findChildViewById(R.id.rvPhrase, root) as RecyclerView?
            ?: missingView(R.id.rvPhrase)
        val sendMsgIv = ViewFinder.findChildViewById(R.id.sendMsgIv, root) as ImageView?
            ?: missingView(R.id.sendMsgIv)
        val tvChatTitle = ViewFinder.findChildViewById(R.id.tvChatTitle, root) as TextView?
            ?: missingView(R.id.tvChatTitle)
        val tvFollow = ViewFinder.findChildViewById(R.id.tvFollow, root) as TextView?
            ?: missingView(R.id.tvFollow)
        // Presence check only; the view is not stored.
        ViewFinder.findChildViewById(R.id.tvFollowTarget, root) as TextView?
            ?: missingView(R.id.tvFollowTarget)
        val tvUnreadNum = ViewFinder.findChildViewById(R.id.tvUnreadNum, root) as TextView?
            ?: missingView(R.id.tvUnreadNum)
        val tvUserStatus = ViewFinder.findChildViewById(R.id.tvUserStatus, root) as TextView?
            ?: missingView(R.id.tvUserStatus)
        // This cast requires the layout root to be a LinearLayout and throws otherwise.
        root as LinearLayout
        chatLayoutBinding = RoomRankingBinding(
            aniFollow, aniUserStatus, backIcon, clPhraseContainer,
            closeEditPhrase, emojiList, etInput, followBg, greenDot,
            ibEditPhrase, iconJump, ivEmoji, ivKeyboard, ivMore,
            keyView, llOnlineStatus, rvChat, rvPhrase, sendMsgIv,
            tvChatTitle, tvFollow, tvUnreadNum, tvUserStatus
        )

        // Without a logged-in user the binding still exists, but no listeners, adapters or
        // requests are set up. The lateinit adapters and emoji fragment then stay uninitialised.
        if (Models.userModel.loggedUser == null) return
        val bundle = this.arguments
        if (bundle != null) {
            targetId = bundle.getString("oid", "")
            targetName = bundle.getString("name", "")
            targetIcon = bundle.getString("oidIcon", "")
            roomId = bundle.getString("roomId", "")
            onlineStatus = bundle.getString("status", "")
            lastSeenTime = bundle.getString("time", "")
            unreadNum = bundle.getString("unReadNum", "")
            inSeat = bundle.getBoolean("inSeat", false)
        }

        // A negative count is normalised to "0", so the badge is hidden later. An empty string is
        // left as is and also hides the badge.
        if (unreadNum.isNotEmpty() && unreadNum.toInt() < 0)
            unreadNum = "0"

        // A blank target only shows a toast; setup still continues with the empty id.
        if (targetId.isBlank()) {
            CommonUtils.showCommonToast(
                ViewFinder.getApp().applicationContext.resources.getString(R.string.init_fail)
            )
        }

        chatLayoutBinding?.let {
            // The send button starts disabled.
            it.sendMsgIv.isEnabled = false
            it.backIcon.setOnClickListener(ChatClickListener(this, 0))
            it.ivMore.setOnClickListener(ChatClickListener(this, 1))
            it.emojiList.visibility = View.GONE

            it.ivEmoji.setOnClickListener(ChatSendClickListener(it, this, 0))
            it.ivKeyboard.setOnClickListener(InputPanelClickListener(it, 0))
            emojiSeleterFragment = EmojiSeleterFragment()
            val transaction = childFragmentManager.beginTransaction()
            // The emoji selector goes into the emojiList container, which was hidden just above.
            transaction.add(R.id.emojiList, emojiSeleterFragment, null)
            // The adapter is assigned before commit, so it is already set on the fragment when the
            // transaction is carried out.
            emojiSeleterFragment.emojiAdapter = TaskDispatcher(12, it, this)
            transaction.addToBackStack(null)
            transaction.commit()
            it.etInput.apply {
                setOnClickListener(InputPanelClickListener(it, 1))
                setOnEditorActionListener(ChatEditorActionListener(this@ChatFragment, it))
                addTextChangedListener(MultiTextWatcher(it, 5))
            }

            it.tvChatTitle.text = targetName
            privateChatAdapter = MessageListAdapter(
                messages,
                requireContext(),
                targetId,
                targetIcon,
                nightMode,
                ChatMessageListener(this, it)
            )
            chatQuickInputAdapter = QuickInputAdapter2(nightMode, ArrayList(), requireContext(), ScreenInputListener(this, 6))

            val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            it.rvChat.layoutManager = layoutManager
            it.rvChat.adapter = privateChatAdapter
            // The phrase list scrolls horizontally, while the message list above scrolls
            // vertically.
            val layoutManager2 = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            it.rvPhrase.layoutManager = layoutManager2
            it.rvPhrase.adapter = chatQuickInputAdapter
            it.sendMsgIv.setOnClickListener(
                ChatSendClickListener(
                    it,
                    this,
                    1
                )
            )
            it.tvFollow.setDebouncedClick(ChatFragmentAction(this, 4))
            it.ibEditPhrase.setDebouncedClick(ChatFragmentAction(this, 5))
            it.closeEditPhrase.setDebouncedClick(ChatFragmentAction(this, 6))

            BLog.d("sendMessage", "ChatFragment ==> onCreate")
            // This runs before loadMessages and the other requests below, none of which is given
            // the partner's name or icon.
            chatViewModel.setCurrentChat(targetId, targetName, targetIcon)

            // The observer is tied to this fragment's view lifecycle.
            chatViewModel.loadMessages().observe(viewLifecycleOwner, FunctionObserver(UiActionHandler(25, this, it), 8))

            chatViewModel.repository.userModel.privateChatOtherInfo(targetId, createActionListener(this, CallbackAdapter(it, 24)), StringLoggerAction.logString)
            Models.userModel.loadTargetInfo(targetId, TargetUserCallback(FollowStateHandler(this)), StringLoggerAction.ignoreTargetInfoError)
            LiveEventBus.get<Any?>("follow_status").observe(viewLifecycleOwner, FragmentLiveDataObserver(it, 10))
            it.clPhraseContainer.visibility = View.VISIBLE
            // Opening the chat marks the partner's messages as read. sendMessage does the same
            // after each send.
            chatViewModel.repository.userModel.sendMessageIsRead(targetId)
            updateStatusViews()
            Models.privateChatModel.loadConfig(UiActionLambda(ChatFragmentAction(this, 7), 23).asUnitCallback(), StringLoggerAction.ignoreConfigError)
            chatViewModel.checkInRoom2(targetId, ChatFragmentAction(this, 0), StringLoggerAction.ignoreInRoomError)
        }
    }

    /**
     * Shows the partner's online status and the unread message count.
     */
    fun updateStatusViews() {
        // An empty status or NODISPLAY hides the whole status row. Every other value makes the row
        // visible.
        if (onlineStatus.isEmpty() || onlineStatus == "NODISPLAY") {
            chatLayoutBinding?.llOnlineStatus?.visibility = View.GONE
        } else {
            chatLayoutBinding?.llOnlineStatus?.visibility = View.VISIBLE
            chatLayoutBinding?.tvUserStatus?.apply {
                val text = when(onlineStatus) {
                    "ONLINE" -> {
                        chatLayoutBinding?.aniUserStatus?.visibility = View.GONE
                        chatLayoutBinding?.greenDot?.visibility = View.VISIBLE
                        ViewFinder.getApp().applicationContext.resources.getString(R.string.private_chat_online_status)
                    }
                    "CHANNEL" -> {
                        // Only a partner in a seat gets the animation and the jump icon, and only
                        // then does the status row become clickable. Otherwise CHANNEL looks the
                        // same as ONLINE.
                        if (inSeat) {
                            chatLayoutBinding?.aniUserStatus?.visibility = View.VISIBLE
                            chatLayoutBinding?.aniUserStatus?.loadUrl(
                                "file:///android_asset/orange.svga",
                                EmptyAction.EMPTY_ACTION_0,
                                EmptyAction.EMPTY_ACTION_1
                            )
                            chatLayoutBinding?.iconJump?.visibility = View.VISIBLE
                            chatLayoutBinding?.llOnlineStatus?.setDebouncedClick(ChatFragmentAction(this@ChatFragment, 3))
                            ViewFinder.getApp().applicationContext.resources.getString(R.string.private_chat_in_room_status)
                        } else {
                            chatLayoutBinding?.aniUserStatus?.visibility = View.GONE
                            chatLayoutBinding?.greenDot?.visibility = View.VISIBLE
                            ViewFinder.getApp().applicationContext.resources.getString(R.string.private_chat_online_status)
                        }
                    }
                    "OFFLINE" -> {
                        chatLayoutBinding?.aniUserStatus?.visibility = View.GONE
                        chatLayoutBinding?.greenDot?.visibility = View.VISIBLE
                        chatLayoutBinding?.greenDot?.setImageResource(R.drawable.b7b7cb_25)
                        if (lastSeenTime.isNotEmpty() && lastSeenTime != "-1") {
                            // lastSeenTime is in seconds, so it is scaled to milliseconds before
                            // comparing with the clock. For example, "1700000000" becomes
                            // 1700000000000.
                            val msgTime = lastSeenTime.toLong() * 1000
                            val currentTime = System.currentTimeMillis()
                            val timeDifferent = currentTime - msgTime
                            // Less than a minute ago shows "just now". Between one minute and one
                            // hour shows whole minutes, rounded down, so a gap of 150000 ms gives
                            // "2" plus the min_ago text.
                            if (timeDifferent < 60 * 1000) {
                                requireContext().getString(com.aldavia.boba.base.R.string.just_now)
                            } else if (timeDifferent < 60 * 60 * 1000) {
                                val diffMin = (1.0f * timeDifferent / (60 * 1000)).toInt()
                                "$diffMin${requireContext().getString(com.aldavia.boba.base.R.string.min_ago)}"
                            } else {
                                // End of yesterday
                                val calendar: Calendar = Calendar.getInstance()
                                // These steps move the calendar to 23:59:59.999 yesterday.
                                // Anything later than that is today, so only the time is shown.
                                calendar.add(Calendar.DATE, -1)
                                calendar[Calendar.HOUR_OF_DAY] = 23
                                calendar[Calendar.MINUTE] = 59
                                calendar[Calendar.SECOND] = 59
                                calendar[Calendar.MILLISECOND] = 999
                                if (msgTime > calendar.timeInMillis) {
                                    requireContext().getString(com.aldavia.boba.base.R.string.today) + " " + SimpleDateFormat(
                                        "HH:mm"
                                    ).format(msgTime)
                                } else {
                                    // Stepping back one more day gives the end of the day before
                                    // yesterday. A time after that point falls on yesterday.
                                    calendar.add(Calendar.DATE, -1)
                                    if (msgTime > calendar.timeInMillis) {
                                        requireContext().getString(com.aldavia.boba.base.R.string.yesterday) + " " + SimpleDateFormat(
                                            "HH:mm"
                                        ).format(msgTime)
                                    } else {
                                        // One year before that point is the cutoff. Within that
                                        // year only month and day are shown; older times also show
                                        // the year.
                                        calendar.add(Calendar.YEAR, -1)
                                        if (msgTime > calendar.timeInMillis) {
                                            SimpleDateFormat("MM-dd HH:mm").format(msgTime)
                                        } else {
                                            SimpleDateFormat("yyyy-MM-dd HH:mm").format(msgTime)
                                        }
                                    }
                                }
                            }
                        } else {
                            ViewFinder.getApp().applicationContext.resources.getString(R.string.private_chat_offline_status)
                        }
                    }
                    else -> {
                        // An unrecognised status keeps the row visible but hides the status text
                        // itself. The offline string below is still assigned to it.
                        chatLayoutBinding?.aniUserStatus?.visibility = View.GONE
                        chatLayoutBinding?.tvUserStatus?.visibility = View.GONE
                        chatLayoutBinding?.greenDot?.visibility = View.VISIBLE
                        chatLayoutBinding?.greenDot?.setImageResource(R.drawable.b7b7cb_25)
                        ViewFinder.getApp().applicationContext.resources.getString(R.string.private_chat_offline_status)
                    }
                }
                // Each branch of the when above yields the string shown here. Only the OFFLINE
                // branch formats it from lastSeenTime.
                setText(text)
            }
        }

        if (unreadNum.isNotEmpty()) {
            // Counts above 99 are capped, so "150" shows "99+". A zero count hides the badge and
            // clears its text. An empty count hides the badge without touching the text.
            chatLayoutBinding?.tvUnreadNum?.text = if (unreadNum.toInt() > 99) {
                "99+"
            } else {
                if (unreadNum.toInt() == 0) {
                    chatLayoutBinding?.tvUnreadNum?.visibility = View.GONE
                    ""
                }
                else unreadNum
            }
        } else {
            chatLayoutBinding?.tvUnreadNum?.visibility = View.GONE
        }
    }

    /**
     * Sends a text message to the chat partner and marks the chat as read.
     */
    fun sendMessage(content: String) {
        // The input is cleared first; the text to send is already held in content.
        chatLayoutBinding?.etInput?.setText("")
        chatViewModel.repository.sendText(content, CommonToastFunctionAlt)
        chatViewModel.repository.userModel.sendMessageIsRead(targetId)
    }
}

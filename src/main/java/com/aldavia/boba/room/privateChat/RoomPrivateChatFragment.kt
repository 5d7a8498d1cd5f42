/*
 * Runs a one-to-one chat screen with a target user whose id, name and icon come from the fragment
 * arguments in onCreate. onCreateView inflates the layout and stops unless every required child
 * view exists. onViewCreated then stores those children in lateinit fields, and onActivityCreated
 * wires listeners, adapters and a window-height watcher onto them, so that order must hold. The
 * lazily created MessageViewModel holds the current chat, supplies messages and quick-input
 * phrases, and sends text. The global layout listener is kept in a field so onDestroyView can
 * detach it, and onPause clears unread counts and hides the keyboard.
 */
package com.aldavia.boba.room.privateChat

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.viewutil.emoji.EmojiSeleterFragment
import app.search.adapter.SearchEditorActionListener
import app.chat.RoomChatMessageListener
import app.chat.RoomQuickInputListener
import views.ViewFinder
import app.chat.RoomLayoutListener
import app.chat.PrivateChatViewModelProvider
import app.chat.FollowTargetVisibilitySetter
import app.chat.PrivateChatActionHandler
import app.chat.StringActionHandler
import app.chat.PrivateChatClickListener
import app.chat.PrivateChatEmojiClickListener
import app.message.Message2
import database.DatabaseProxy
import app.core.createActionListener
import app.syvinex.callbacks.FragmentLiveDataObserver
import ranking.NavigationClickListener
import app.priletec.CommonToastFunctionAlt
import app.priletec.MessageViewModel
import app.chat2.QuickInputAdapter2
import app.util.recycler.setDebouncedClick
import app.room2.MessageListAdapter
import kotlin.jvm.internal.Ref

class RoomPrivateChatFragment() : BaseFragment() {
    lateinit var privateChatBackIm: ImageView // 返回按钮
    lateinit var privateChatTitleTv: TextView // 标题文本
    lateinit var privateChatEmojiIm: ImageView // 表情按钮
    lateinit var privateChatKeyboardIm: ImageView // 键盘按钮
    lateinit var privateChatSend: TextView // 发送按钮
    lateinit var privateChatInputEt: EditText // 聊天输入框
    lateinit var privateChatListRv: RecyclerView // 聊天消息列表
    lateinit var privateChatAdapter: MessageListAdapter // 适配器
    /**
     * Handed to MessageListAdapter when the adapter is built in onActivityCreated.
     */
    val chatMessages = ArrayList<Message2>() // 数据源

    lateinit var emojiView: View
    lateinit var emojiFragment: EmojiSeleterFragment
    lateinit var keyView: View

    lateinit var followTarget: TextView // 关注按钮

    /**
     * These start empty and are overwritten only when onCreate finds arguments. The same three
     * values are later passed to the adapter and to viewModel.setCurrentChat.
     */
    var targetId = ""
    var targetName = ""
    var targetIcon = ""

    lateinit var privateChatQuickInputRv: RecyclerView
    lateinit var chatQuickInputAdapter: QuickInputAdapter2

    lateinit var binding: FragmentRoomPrivateChatBinding

    /**
     * Built on first access through PrivateChatViewModelProvider bound to this fragment, so
     * whichever of onActivityCreated, initListener or onPause touches it first creates it.
     */
    val viewModel: MessageViewModel by lazy(PrivateChatViewModelProvider(this))

    /**
     * Nullable so onDestroyView can tell whether a listener was registered, and can drop the
     * reference after removing it.
     */
    private var layoutListener: RoomLayoutListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The same listener classes are reused here with different integer arguments for different
        // views. Keep each integer paired with its view when rewiring.
        privateChatBackIm.setOnClickListener(PrivateChatClickListener(this, 0))
        binding.privatechatTargetInfo.setOnClickListener(PrivateChatClickListener(this, 1))
        followTarget.setDebouncedClick(PrivateChatActionHandler(this, 2))
        val systemService = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
        val manager = systemService as InputMethodManager
        // The emoji panel starts hidden. The emoji and keyboard buttons both receive the
        // InputMethodManager fetched just above.
        emojiView.visibility = View.GONE
        privateChatEmojiIm.setOnClickListener(PrivateChatEmojiClickListener(this, manager, 0))
        privateChatKeyboardIm.setOnClickListener(PrivateChatEmojiClickListener(this, manager, 1))
        privateChatInputEt.setOnClickListener(PrivateChatClickListener(this, 2))
        privateChatInputEt.setOnEditorActionListener(SearchEditorActionListener(this, 2))
        privateChatInputEt.requestFocus()
        privateChatTitleTv.text = targetName

        // Built here, not in onViewCreated, because it needs targetId and targetIcon from onCreate
        // and a RoomChatMessageListener that holds the input method manager.
        privateChatAdapter = MessageListAdapter(
            chatMessages,
            requireContext(),
            targetId,
            targetIcon,
            true,
            RoomChatMessageListener(this, manager)
        )
        privateChatListRv.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        privateChatListRv.adapter = privateChatAdapter
        // Positions the list at the last index of the adapter's messageList.
        privateChatListRv.scrollToPosition(privateChatAdapter.messageList.size - 1)
        privateChatSend.setOnClickListener(PrivateChatClickListener(this, 3))

        // 记录当前可见区域高度，供布局监听比较
        val decorView = requireActivity().window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        // The height is boxed in a Ref.IntRef, and the listener receives a reference to that same
        // mutable box. For example, a 2000px visible frame stores 2000 as the starting value.
        val visibleHeight = Ref.IntRef()
        visibleHeight.element = rect.height()
        val listener = RoomLayoutListener(decorView, visibleHeight, this, 0)
        layoutListener = listener
        // Registered on the activity's decor view, which outlives this fragment's views.
        // onDestroyView must therefore remove it, or the decor view would keep holding the
        // listener and this fragment.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // The quick-input adapter starts with an empty list.
        chatQuickInputAdapter =
            QuickInputAdapter2(true, ArrayList(), requireContext(), RoomQuickInputListener(this))
        privateChatQuickInputRv.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        privateChatQuickInputRv.adapter = chatQuickInputAdapter
        // Requested only after the quick-input adapter and its RecyclerView are set up, so a
        // callback that reaches the fragment finds them initialized.
        viewModel.loadQuickInput(PrivateChatActionHandler(this, 0), StringActionHandler.quickInputCallback)
    }

    // onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the three fields keep their defaults. A missing key also yields the
        // given default.
        arguments?.apply {
            targetId = getString("oid", "")
            targetName = getString("name", "")
            targetIcon = getString("oidIcon", "")
        }
    }

    // onCreateView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container; the returned root is what the fragment shows.
        val view = inflater.inflate(R.layout.fragment_room_private_chat, container, false)
        // 校验布局中必需的子视图是否存在
        var id = R.id.face_container
        if (ViewFinder.findChildViewById<FrameLayout>(id, view) != null) {
            id = R.id.follow_target
            if (ViewFinder.findChildViewById<TextView>(id, view) != null) {
                id = R.id.keyView
                val foundKeyView = ViewFinder.findChildViewById<View>(id, view)
                if (foundKeyView != null) {
                    id = R.id.private_chat_quick_input
                    if (ViewFinder.findChildViewById<RecyclerView>(id, view) != null) {
                        id = R.id.privatechat_back
                        if (ViewFinder.findChildViewById<ImageView>(id, view) != null) {
                            id = R.id.privatechat_chat_emoji
                            if (ViewFinder.findChildViewById<ImageView>(id, view) != null) {
                                id = R.id.privatechat_chat_input
                                if (ViewFinder.findChildViewById<EditText>(id, view) != null) {
                                    id = R.id.privatechat_chat_keyboard
                                    if (ViewFinder.findChildViewById<ImageView>(id, view) != null) {
                                        id = R.id.privatechat_chat_list
                                        if (ViewFinder.findChildViewById<RecyclerView>(id, view) != null) {
                                            id = R.id.privatechat_Chat_Ll
                                            if (ViewFinder.findChildViewById<LinearLayout>(id, view) != null) {
                                                id = R.id.privatechat_chat_send
                                                if (ViewFinder.findChildViewById<TextView>(id, view) != null) {
                                                    id = R.id.privatechat_target_info
                                                    val foundTargetInfo = ViewFinder.findChildViewById<ImageView>(id, view)
                                                    if (foundTargetInfo != null) {
                                                        id = R.id.privatechat_title
                                                        if (ViewFinder.findChildViewById<TextView>(id, view) != null) {
                                                            // The cast requires the layout's top element to be a
                                                            // LinearLayout. The binding keeps the root, keyView
                                                            // and the target-info image; the target-info image
                                                            // gets its click listener in onActivityCreated.
                                                            val root = view as LinearLayout
                                                            binding = FragmentRoomPrivateChatBinding(root, foundKeyView, foundTargetInfo)
                                                            return root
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
        // Reached only when one of the nested checks fails, with id naming the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
        // Unread counts are cleared only when the repository session has an account; otherwise
        // nothing is written.
        val account = viewModel.repository.session?.account
        if (account != null) {
            DatabaseProxy.getInstance().clearUnread(account)
        }
        val activity = activity
        if (activity != null) {
            // The keyboard is hidden through the input field's window token. This step is skipped
            // once the fragment has no activity.
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(privateChatInputEt.windowToken, 0)
        }
    }

    override fun onDestroyView() {
        // Removes the same listener instance added in onActivityCreated. The ?. chain skips
        // removal when the activity or its window is gone.
        layoutListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        layoutListener = null
        super.onDestroyView()
    }

    // onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setOnClickListener(NavigationClickListener(0))
        super.onViewCreated(view, savedInstanceState)
        // Children are looked up again by id even though onCreateView already checked them. Each
        // !! turns a missing view into an immediate crash here rather than a later lateinit error.
        this.view?.apply {
            privateChatBackIm = findViewById(R.id.privatechat_back)!!
            privateChatTitleTv = findViewById(R.id.privatechat_title)!!
            val chatLayout: LinearLayout = findViewById(R.id.privatechat_Chat_Ll)!!
            privateChatEmojiIm = findViewById(R.id.privatechat_chat_emoji)!!
            privateChatKeyboardIm = findViewById(R.id.privatechat_chat_keyboard)!!
            privateChatSend = findViewById(R.id.privatechat_chat_send)!!
            privateChatInputEt = findViewById(R.id.privatechat_chat_input)!!
            privateChatListRv = findViewById(R.id.privatechat_chat_list)!!
            emojiView = findViewById(R.id.face_container)!!
            keyView = findViewById(R.id.keyView)!!

            followTarget = findViewById(R.id.follow_target)!!

            privateChatQuickInputRv = findViewById(R.id.private_chat_quick_input)!!
        }
    }

    // initListener
    override fun initListener() {
        // The current chat is set first, so loadMessages runs with this target already in the view
        // model.
        viewModel.setCurrentChat(targetId, targetName, targetIcon)
        // Observed with viewLifecycleOwner, so the observer stops receiving updates once the
        // fragment's view is destroyed.
        viewModel.loadMessages().observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 2))
        // 获取对方资料
        val lifecycleCallback = createActionListener(this, FollowTargetVisibilitySetter)
        // showBackFollow 1 means the other user follows back; a missing answer counts as not.
        viewModel.repository.userModel.privateChatOtherInfo(
            targetId,
            { info -> lifecycleCallback(info?.showBackFollow == 1) },
            StringActionHandler.otherInfoCallback
        )
    }

    // 发送消息
    fun sendMessage(text: String) {
        // The input is cleared before sending, which is harmless because text already holds the
        // message. CommonToastFunctionAlt is passed to sendText as its second argument.
        privateChatInputEt.setText("")
        viewModel.repository.sendText(text, CommonToastFunctionAlt)
    }
}

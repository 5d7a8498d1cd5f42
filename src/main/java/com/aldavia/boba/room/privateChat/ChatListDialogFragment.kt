/*
 * Shows the conversation list as a dialog sliding from the bottom with no dim behind it, plus a
 * child container where detail pages are hosted over the list. onCreateView sets up the window and
 * inflates the layout, initView checks the required views, builds the binding and adapter and
 * subscribes to the "refreshPrivateChat" bus event, and initData observes the view model's chat
 * list. initView and initData both skip their work when Models.mainModel.onlineConfig is null. The
 * back button and switchContent step out of a hosted page first and only dismiss the dialog when
 * the container is empty.
 */
package com.aldavia.boba.room.privateChat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.svga.DownloadProgressCallback
import chatlist.ChatListBinding
import app.priletec.ChatListViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.home.chat.ChatFragment
import com.garlerix.model.Models
import app.room.dialog.CallbackAdapter
import app.room.dialog.DialogKeyListener
import app.syvinex.callbacks.FragmentLiveDataObserver
import messages.MessageAdapter
import app.listener.FunctionObserver
import app.chat.ChatListCallbackHandler
import com.garlerix.model.ChatListOnlineData
import app.chat.ChatListUpdateHandler
import app.chat.ChatListViewModelLazy
import app.chat.ChatListViewModelProvider
import views.ViewFinder
import app.util.recycler.setDebouncedClick

class ChatListDialogFragment : BaseDialogFragment() {

    lateinit var binding: ChatListBinding
    lateinit var messageAdapter: MessageAdapter

    /**
     * Kept as a field so that chatViewModel delegates to this same Lazy: reading either gives one
     * instance, created on first access.
     */
    val delegate = lazy(ChatListViewModelProvider(this))
    private val chatViewModel: ChatListViewModel by delegate
    val listViewModel = lazy(ChatListViewModelLazy(this))

    val textBuffer = StringBuilder()

    /** The online states of the listed accounts, as the last in-room check gave them. */
    var itemMap: MutableMap<String, ChatListOnlineData> = LinkedHashMap()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The attributes are read, changed and assigned back so the window applies the zero dim;
        // with no dialog or window the null-aware calls skip all three steps.
        val params = (dialog?.window?.attributes)
        params?.dimAmount = 0.0f
        dialog?.window?.attributes = params
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialog?.window?.setWindowAnimations(R.style.AnimBottom)

        // The non-null assertion throws if the fragment has no dialog when its view is created.
        dialog!!.setOnKeyListener(DialogKeyListener(this, 5))
        return inflater.inflate(R.layout.dialog_fragment_chat_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        textBuffer.clear()
    }

    override fun initListener() {
        // Needs binding, so this must run after initView has built it.
        binding.back.setDebouncedClick { switchContent() }
        binding.backView.setOnClickListener {
            dismiss()
        }
    }

    override fun initView() {
        val rootView = getRootView()
        // Look up the required views; a missing one ends in the exception below
        var missingId = R.id.back
        val back = ViewFinder.findChildViewById(missingId, rootView)
        if (back != null) {
            missingId = R.id.back_view
            val backView = ViewFinder.findChildViewById(missingId, rootView) as ImageView?
            if (backView != null) {
                missingId = R.id.conversationRv
                val conversationRv = ViewFinder.findChildViewById(missingId, rootView) as RecyclerView?
                if (conversationRv != null) {
                    missingId = R.id.item_fragment_layout
                    val itemFragmentLayout = ViewFinder.findChildViewById(missingId, rootView) as FrameLayout?
                    if (itemFragmentLayout != null) {
                        missingId = R.id.title
                        // The title is only checked for presence and is not kept in the binding.
                        if (ViewFinder.findChildViewById(missingId, rootView) as TextView? != null) {
                            // Throws ClassCastException if the layout's root is not a
                            // LinearLayout.
                            rootView as LinearLayout
                            binding = ChatListBinding(back, backView, conversationRv, itemFragmentLayout)

                            // With no online config the binding exists but messageAdapter stays
                            // uninitialized and the bus event is not observed.
                            if (Models.mainModel.onlineConfig == null) {
                                return
                            }
                            messageAdapter = MessageAdapter(
                                requireContext(),
                                true,
                                ChatListCallbackHandler(this, 2),
                                CallbackAdapter(this, 5),
                                DownloadProgressCallback(this, 12)
                            )

                            binding.conversationRv.apply {
                                adapter = messageAdapter
                                layoutManager = LinearLayoutManager(context)
                                // With no item animator, list updates are redrawn in place.
                                itemAnimator = null
                            }

                            LiveEventBus
                                .get<Any?>("refreshPrivateChat")
                                .observe(this, FragmentLiveDataObserver(this, 1))
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun initData() {
        if (Models.mainModel.onlineConfig == null) {
            return
        }
        // Observed with the view's lifecycle, so delivery stops once the view is destroyed and
        // starts again with a new view.
        chatViewModel.chatList
            .observe(viewLifecycleOwner, FunctionObserver(ChatListUpdateHandler(this), 3))
    }

    /**
     * Example: with FamilyPetitionOpFragment hosted, the first call replaces it with a new
     * FamilyMessagesFragment, the second call removes that, and the third finds the container
     * empty and dismisses the dialog.
     */
    fun switchContent() {
        when {
            childFragmentManager.findFragmentById(binding.itemFragmentLayout.id) is FamilyPetitionOpFragment -> {
                childFragmentManager.commit {
                    replace(binding.itemFragmentLayout.id, FamilyMessagesFragment())
                }
            }

            childFragmentManager.findFragmentById(binding.itemFragmentLayout.id) is FamilyMessagesFragment -> {
                childFragmentManager.commit {
                    // The assertion cannot fail here because the matching branch just found a
                    // fragment in the container.
                    remove(childFragmentManager.findFragmentById(binding.itemFragmentLayout.id)!!)
                }
            }

            childFragmentManager.findFragmentById(binding.itemFragmentLayout.id) is SystemMessagesFragment -> {
                childFragmentManager.commit {
                    remove(childFragmentManager.findFragmentById(binding.itemFragmentLayout.id)!!)
                }
            }

            childFragmentManager.findFragmentById(binding.itemFragmentLayout.id) is OrderMessagesFragment -> {
                childFragmentManager.commit {
                    remove(childFragmentManager.findFragmentById(binding.itemFragmentLayout.id)!!)
                }
            }

            childFragmentManager.findFragmentById(binding.itemFragmentLayout.id) is ChatFragment -> {
                childFragmentManager.commit {
                    remove(childFragmentManager.findFragmentById(binding.itemFragmentLayout.id)!!)
                }
            }

            else -> {
                dismiss()
            }
        }
    }
}

/*
 * Shows the family message list under a title and an unread badge taken from the fragment
 * arguments. initView binds the layout and fills the header. It also registers four delegates for
 * MessageModel.Message in one MultiTypeAdapter, and MessageTypeToClassMapper picks among them for
 * each item. initListener then observes the lazily created view model's messages and toast events
 * on the view lifecycle and asks it to load. onPause posts SubscribeTopicAction.PAUSE_LISTENER to
 * DatabaseProxy.
 */
package com.aldavia.boba.home.message

import com.drakeet.multitype.MultiTypeAdapter
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatInfoDao
import app.click.ActionLambda
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.MessageModel
import database.DatabaseProxy
import app.chat.list.ChatMessageAdapter
import app.chat.list.FamilyMessageAdapter
import app.chat.list.OpMessageAdapter
import app.chat.list.UnknownMessageAdapter
import app.listener.DelegatingClickListener
import app.family.message.AcceptMemberAction
import app.family.message.ActionCallback
import app.family.message.FamilyMessageViewModel
import app.family.message.FamilyViewModelProvider
import app.family.message.MessageClickAction
import app.family.message.MessageListObserver
import app.family.message.MessageTypeToClassMapper
import app.family.message.OpenMessageAction
import app.family.message.SubscribeTopicAction

class FamilyMessageListFragment() : BaseFragment() {

    /**
     * Stores the count in arguments under "unReadNum" rather than in a field, so the value comes
     * back with the fragment when the framework recreates it through the no-argument constructor.
     */
    constructor(unreadCount: String) : this() {
        arguments = bundleOf("unReadNum" to unreadCount)
    }

    /**
     * Falls back to "0" when there are no arguments or no such key, which hides the badge.
     */
    val unreadCount: String
        get() = arguments?.getString("unReadNum") ?: "0"

    /** The title bar's back arrow: closes the page (and the activity that hosts only it). */
    fun popBack() {
        activity?.finish()
    }
    lateinit var binding: ChatInfoDao
    /**
     * Created on the first read of viewModel, not when the fragment is constructed.
     */
    val viewModelLazy: Lazy<FamilyMessageViewModel> = lazy(FamilyViewModelProvider(this))
    val adapter: MultiTypeAdapter = MultiTypeAdapter()

    val viewModel: FamilyMessageViewModel
        get() = this.viewModelLazy.value

    override fun getLayoutId(): Int {
        return R.layout.fragment_family_message
    }

    override fun onPause() {
        super.onPause()
        // touches the view model so that it is created
        viewModel.javaClass
        DatabaseProxy.INSTANCE.postAction(SubscribeTopicAction.PAUSE_LISTENER)
    }

    override fun initView() {
        this.binding = ChatInfoDao.bindDetail(getContentView())

        val this_title = this.resources.getString(R.string.family_message_list_title)
        (binding.deleteAdapter as TextView).setText(this_title)

        // unreadCount must parse as an Int or toInt throws NumberFormatException; for example
        // "150" shows "99+" and "7" shows "7".
        val count = if (unreadCount.toInt() > 99) "99+" else unreadCount
        (binding.listeners as TextView).text = count

        // Only the exact string "0" hides the badge, so "00"
        // still shows it.
        val visibility = if (unreadCount == "0") View.GONE else View.VISIBLE
        (binding.listeners as TextView).setVisibility(visibility)

        val clickListener = DelegatingClickListener(this, 0x9)
        (binding.database as ImageView).setOnClickListener(clickListener)

        val multiTypeAdapter = adapter
        // register returns a one-to-many binder, so the four delegates below share the Message
        // type, and the linker must map each item to one of these four classes.
        val multiTypeBinder = multiTypeAdapter.register(MessageModel.Message::class)
        multiTypeBinder.to(
            FamilyMessageAdapter(
                false,
                ActionLambda(this, 0x13)
            ),
            OpMessageAdapter(
                false,
                OpenMessageAction(this),
                AcceptMemberAction(this)
            ),
            ChatMessageAdapter(false, MessageClickAction(this)),
            UnknownMessageAdapter(
                1,
                false
            )
        ).withKotlinClassLinker(MessageTypeToClassMapper.INSTANCE)

        val recycler = binding.insertAdapter as RecyclerView
        recycler.setAdapter(multiTypeAdapter)
        recycler.setLayoutManager(LinearLayoutManager(recycler.getContext()))
        val listener = ActionCallback(this, 0)
        recycler.addOnScrollListener(listener)
    }

    override fun initListener() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not stacked when the view is recreated.
        viewModel.messages.observe(
            this.viewLifecycleOwner, MessageListObserver(this, 0)
        )

        viewModel.toastEventAlias.observe(
            this.viewLifecycleOwner, MessageListObserver(this, 1)
        )

        // The load is requested only after both observers are registered, so its results and any
        // toast reach them.
        viewModel.loadMessages(false)
    }
}

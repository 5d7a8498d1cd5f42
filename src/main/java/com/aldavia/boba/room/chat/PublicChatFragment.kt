package com.aldavia.boba.room.chat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat3.ChatMessageStore
import app.chat3.DisplayMode
import app.room2.FragmentClickListener
import chatroom.ChatMessageAdapter
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment

/**
 * The room's public chat: the latest messages of ChatMessageStore. While the list is at its end it
 * follows new messages; once scrolled up, new messages only count up a badge, and a tap on the
 * badge goes back to the end.
 */
class PublicChatFragment : BaseFragment() {

    /** Following: the list keeps to the newest message; Browsing: the user scrolled up. */
    enum class State { Browsing, Following }

    lateinit var binding: PublicChatBinding

    val adapter = ChatMessageAdapter()

    var state = State.Following

    /** How far from the end (px) still counts as at the end. */
    var scrollMargin = 0

    var unreadCount = 0

    /** The argument key of the display mode. */
    val displayModeKey = "display_mode"

    var displayMode = DisplayMode.ROOM_FULL_SCREEN

    override fun getLayoutId(): Int = R.layout.fragmengt_public_chat

    override fun handleArguments(arguments: Bundle) {
        displayMode = arguments.get(displayModeKey) as? DisplayMode ?: displayMode
    }

    override fun initView() {
        val view = getRootView()
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val recyclerView = view.findViewById<RecyclerView>(R.id.channel_message_rv) ?: missing(R.id.channel_message_rv)
        val newMessageLayout = view.findViewById<View>(R.id.room_notify_message_to_bottom_ll)
            ?: missing(R.id.room_notify_message_to_bottom_ll)
        val newMessageText = view.findViewById<TextView>(R.id.room_notify_message_to_bottom)
            ?: missing(R.id.room_notify_message_to_bottom)
        binding = PublicChatBinding(view, recyclerView, newMessageLayout, newMessageText)
        scrollMargin = (50 * resources.displayMetrics.density).toInt()

        adapter.displayMode = displayMode
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                state = if (isAtEnd()) State.Following else State.Browsing
                if (state == State.Following) hideBadge()
            }
        })
        newMessageLayout.visibility = View.GONE
        newMessageLayout.setOnClickListener(FragmentClickListener(this, 1))
    }

    override fun initListener() {
        ChatMessageStore.liveData.observe(viewLifecycleOwner, Observer { refreshMessages() })
    }

    /** Shows the store's messages; follows the end, or counts the new ones on the badge. */
    fun refreshMessages() {
        val messages = ChatMessageStore.liveData.value ?: emptyList()
        val added = messages.size - adapter.items.size
        adapter.items = messages
        adapter.notifyDataSetChanged()
        if (state == State.Following || messages.lastOrNull()?.isSelf() == true) {
            scrollToBottom()
        } else if (added > 0) {
            unreadCount = minOf(messages.size, unreadCount + added)
            binding.newMessageText.text = unreadCount.toString() + getString(R.string.public_chat_fragment_new_message)
            binding.newMessageLayout.visibility = View.VISIBLE
        }
    }

    fun scrollToBottom() {
        hideBadge()
        state = State.Following
        val count = adapter.itemCount
        if (count > 0) binding.recyclerView.scrollToPosition(count - 1)
    }

    /** The badge was tapped. */
    fun handleClick() = scrollToBottom()

    /** The chat was opened again. */
    fun onShow() {
        refreshMessages()
        scrollToBottom()
    }

    private fun hideBadge() {
        unreadCount = 0
        binding.newMessageLayout.visibility = View.GONE
    }

    private fun isAtEnd(): Boolean {
        val list = binding.recyclerView
        val maxScroll = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        return maxScroll - list.computeVerticalScrollOffset() - scrollMargin <= 0
    }
}

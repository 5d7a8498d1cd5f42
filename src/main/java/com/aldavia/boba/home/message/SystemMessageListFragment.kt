/*
 * Shows system messages under a title and an unread badge taken from the fragment arguments. The
 * header setup matches the family list, but there is no view model. Instead, pages joins
 * Models.messageModel::loadSystemMessages with a SystemMessageListUpdater for this fragment and
 * ToastFunctionRef. initView starts a full reload, then attaches the adapter and a
 * SystemMessageLoadMoreListener to the list. FamilyMessageAdapter2 is the only delegate registered
 * for Message items.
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
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.MainModel
import com.garlerix.model.MessageModel
import com.garlerix.model.Models
import app.chat.list.FamilyMessageAdapter2
import app.listener.DelegatingClickListener
import app.family.message.ChatMessageTypeMapper
import app.core.ToastFunctionRef
import app.family.message.SubscribeTopicAction
import app.family.message.SystemMessageListUpdater
import app.family.message.SystemMessageLoadMoreListener

class SystemMessageListFragment() : BaseFragment() {

    /**
     * Keeps the count in arguments under "unReadNum" so it returns with a recreated fragment.
     */
    constructor(unreadCount: String) : this() {
        arguments = bundleOf("unReadNum" to unreadCount)
    }

    /**
     * Defaults to "0", which hides the badge, when the key is absent.
     */
    val unreadCount: String
        get() = arguments?.getString("unReadNum") ?: "0"

    /** The title bar's back arrow: closes the page (and the activity that hosts only it). */
    fun popBack() {
        activity?.finish()
    }
    lateinit var binding: ChatInfoDao
    val adapter: MultiTypeAdapter = MultiTypeAdapter()
    @JvmField val pages = MainModel.Pages(
        30, Models.messageModel::loadSystemMessages,
        SystemMessageListUpdater(this),
        ToastFunctionRef
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_family_message
    }

    override fun initView() {
        this.binding = ChatInfoDao.bindDetail(getContentView())

        val this_title = this.resources.getString(R.string.system_message_list_title)
        (binding.deleteAdapter as TextView).setText(this_title)

        // toInt throws NumberFormatException on non-numeric text; "250" becomes "99+" and "12"
        // stays "12".
        val count = if (unreadCount.toInt() > 99) "99+" else unreadCount
        (binding.listeners as TextView).text = count

        val listener = DelegatingClickListener(this, 0xa)
        (binding.database as ImageView).setOnClickListener(listener)

        // Only the exact string "0" hides the badge.
        val visibility = if (unreadCount == "0") View.GONE else View.VISIBLE
        (binding.listeners as TextView).setVisibility(visibility)

        val binder = this.adapter.register(
            MessageModel.Message::class
        )
        // Every Message goes to this one delegate, built with
        // SubscribeTopicAction.SYSTEM_MESSAGE_CLICK, and ChatMessageTypeMapper must map each item
        // to FamilyMessageAdapter2's class.
        binder.to(
            FamilyMessageAdapter2(
                false,
                SubscribeTopicAction.SYSTEM_MESSAGE_CLICK
            )
        ).withKotlinClassLinker(ChatMessageTypeMapper.INSTANCE)

        // Loading starts here, before the list has its adapter.
        this.pages.reloadAll()

        val recyclerView = this.binding.insertAdapter as RecyclerView
        recyclerView.setAdapter(this.adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext()))
        val onScrollListener = SystemMessageLoadMoreListener(this)
        recyclerView.addOnScrollListener(onScrollListener)
    }
}

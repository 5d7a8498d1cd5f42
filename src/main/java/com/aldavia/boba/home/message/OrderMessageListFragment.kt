/*
 * Shows order messages in a list that loads by pages, using the same layout as the family message
 * list. The pages field pairs Models.messageModel::loadOrderMessages with an OrderListUpdater for
 * this fragment and ToastFunctionRef. initView registers one delegate and starts a full reload,
 * then attaches the adapter and an OrderMessageLoadMoreListener to the list. The title bar gets
 * its own title and background.
 */
package com.aldavia.boba.home.message

import com.drakeet.multitype.MultiTypeAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatInfoDao
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarFragment
import com.garlerix.model.MainModel
import com.garlerix.model.MessageModel
import com.garlerix.model.Models
import app.chat.list.OrderMessageAdapter
import app.family.message.OrderListUpdater
import app.family.message.OrderMessageClickAction
import app.family.message.OrderMessageLoadMoreListener
import app.family.message.OrderMessageTypeMapper
import app.core.ToastFunctionRef
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle

class OrderMessageListFragment : TextTitleBarFragment() {
    lateinit var binding: ChatInfoDao
    val adapter: MultiTypeAdapter = MultiTypeAdapter()
    @JvmField val pages = MainModel.Pages(
        30, Models.messageModel::loadOrderMessages,
        OrderListUpdater(this),
        ToastFunctionRef
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_family_message
    }

    override fun initView() {
        this.binding = ChatInfoDao.bindDetail(getContentView())

        val binder = this.adapter.register(
            MessageModel.Message::class
        )
        // Even with a single delegate the linker decides for each item, so OrderMessageTypeMapper
        // must return OrderMessageAdapter's class.
        binder.to(OrderMessageAdapter(false, OrderMessageClickAction(this))).withKotlinClassLinker(OrderMessageTypeMapper.INSTANCE)

        // The reload starts before the list gets its adapter and layout manager.
        this.pages.reloadAll()

        val recyclerView = this.binding.insertAdapter as RecyclerView
        recyclerView.setAdapter(this.adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext()))
        val onScrollListener = OrderMessageLoadMoreListener(this)
        recyclerView.addOnScrollListener(onScrollListener)
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        // The cast throws ClassCastException if the base class passes any other kind of TitleBar2.
        val toolbarTitle = titleBar as ToolbarTitle
        toolbarTitle.setTitleRes(R.string.order_message_list_title)
        toolbarTitle.setBackgroundColor(R.color.color_white)
    }
}

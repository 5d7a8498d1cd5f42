/*
 * Shows order notices as a paged list inside the chat dialog's container. pages is built with the
 * fragment from Models.messageModel::loadOrderMessages, OrderListUpdateHandler and
 * CommonToastFunction. initView registers one binder for every message and triggers reloadAll. It
 * then attaches a scroll listener on the RecyclerView, passed this fragment, for further loading.
 */
package com.aldavia.boba.room.privateChat

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import clickhandlers.BackClickHandler
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.MainModel
import com.garlerix.model.MessageModel
import com.garlerix.model.Models
import com.drakeet.multitype.MultiTypeAdapter
import app.chat.list.OrderMessageAdapter
import app.adapter.ListPageBinding
import app.chat.CommonToastFunction
import app.chat.MessageDataClassResolver
import app.chat.OrderMessageClickHandler
import app.chat.OrderMessagesLoadMoreListener
import app.chat.OrderListUpdateHandler
import app.util.recycler.setDebouncedClick

class OrderMessagesFragment : BaseFragment() {
    private lateinit var binding : ListPageBinding
    val adapter = MultiTypeAdapter()
    /**
     * Built with the fragment, so every reloadAll reuses one Pages object and its settings.
     */
    @JvmField val pages = MainModel.Pages(
        30,
        Models.messageModel::loadOrderMessages,
        OrderListUpdateHandler(this),
        CommonToastFunction
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_item_in_room
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Consume clicks on the page background
        view.setOnClickListener {
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        binding = ListPageBinding.bind(getRootView())
        binding.titleText.text = getString(R.string.order_notice)

        val registration = adapter.register(MessageModel.Message::class)
        registration.to(
            OrderMessageAdapter(true,OrderMessageClickHandler(this))
        ).withKotlinClassLinker(MessageDataClassResolver)

        // Runs on every initView, so a recreated view reloads the whole list.
        pages.reloadAll()

        binding.recyclerView.apply {
            this.adapter = this@OrderMessagesFragment.adapter
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(OrderMessagesLoadMoreListener(this@OrderMessagesFragment))
        }

        binding.backButton.setDebouncedClick(BackClickHandler(this, 4))
    }


}

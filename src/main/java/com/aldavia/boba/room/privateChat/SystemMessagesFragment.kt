/*
 * Shows the system notice list in a RecyclerView backed by a MultiTypeAdapter, which renders
 * MessageModel.Message items through FamilyMessageAdapter2. Paging lives in a MainModel.Pages that
 * draws from Models.messageModel::loadSystemMessages with a page size of 30 and hands results to
 * SystemMessageListUpdater. initView binds the layout, registers the item type, starts a full
 * reload, and attaches the adapter, layout manager and a scroll listener that receives this
 * fragment.
 */
package com.aldavia.boba.room.privateChat

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.MainModel
import com.garlerix.model.MessageModel
import com.garlerix.model.Models
import ranking.NavigationClickListener
import com.drakeet.multitype.MultiTypeAdapter
import app.chat.SystemMessageClickHandler
import app.chat.SystemMessagesLoadMoreListener
import privatechat.SystemMessageLinker
import app.chat.SystemMessageListUpdater
import app.chat.CommonToastShower
import app.adapter.ListPageBinding
import app.chat.list.FamilyMessageAdapter2
import app.util.recycler.setDebouncedClick

class SystemMessagesFragment : BaseFragment() {

    /**
     * Item types are registered on it in initView before it is attached to the RecyclerView.
     */
    val adapter: MultiTypeAdapter = MultiTypeAdapter()

    @JvmField val messagePages = MainModel.Pages(
        30, // 每页加载数量
        Models.messageModel::loadSystemMessages,
        SystemMessageListUpdater(this),
        CommonToastShower
    )

    lateinit var binding: ListPageBinding // 绑定视图

    override fun getLayoutId(): Int = R.layout.fragment_message_item_in_room // 布局 ID

    // 重写 onViewCreated
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        view.setOnClickListener(NavigationClickListener(0))
        super.onViewCreated(view, savedInstanceState)
    }

    // 初始化视图和数据
    override fun initView() {
        binding = ListPageBinding.bind(getContentView())
        val titleText = getString(R.string.system_notice)
        binding.titleText.text = titleText

        // 注册 Adapter
        val builder = adapter.register(MessageModel.Message::class)
        // FamilyMessageAdapter2 draws each Message, with SystemMessageLinker supplied as the
        // Kotlin class linker for that registration.
        builder.to(
            FamilyMessageAdapter2(
                true, // 系统消息
                SystemMessageClickHandler(this, 0), // 点击事件
            ),
        ).withKotlinClassLinker(SystemMessageLinker)
        // The reload starts before the RecyclerView has an adapter. Results arrive through
        // SystemMessageListUpdater rather than here.
        messagePages.reloadAll() // 加载数据
        binding.recyclerView.apply {
            adapter = this@SystemMessagesFragment.adapter // 设置 Adapter
            layoutManager = LinearLayoutManager(context) // 设置布局管理器
            addOnScrollListener(SystemMessagesLoadMoreListener(this@SystemMessagesFragment)) // 添加滚动监听器
        }
        // Uses the same handler class as the list items, with 1 instead of 0.
        binding.backButton.setDebouncedClick(SystemMessageClickHandler(this, 1)) // 添加点击事件
    }
}

/*
 * Shows family notices in a multi-type list inside the chat dialog's container. Each message is
 * drawn by one of four binders chosen by MessageTypeClassResolver. The view model's messages and
 * toastEvent LiveData are observed with the view lifecycle, and loadMessages starts the request.
 * Every pause resets the stored message count for the family message type.
 */
package com.aldavia.boba.room.privateChat

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.MessageModel
import counters.MessageCountManager
import app.family.message.ActionCallback
import app.family.message.FamilyMessageViewModel
import com.drakeet.multitype.MultiTypeAdapter
import app.chat.list.ChatMessageAdapter
import app.chat.list.FamilyMessageAdapter
import app.chat.list.OpMessageAdapter
import app.chat.list.UnknownMessageAdapter
import app.adapter.ListPageBinding
import app.chat.FamilyMessageApplier
import app.chat.FamilyMessageClickHandler
import app.chat.FamilyMessagesClickHandler
import app.chat.FamilyMessagesObserver
import app.chat.FamilyPetitionOpener
import app.chat.FamilyViewModelLazy
import app.chat.MessageTypeClassResolver
import app.util.recycler.setDebouncedClick

class FamilyMessagesFragment : BaseFragment() {
    private lateinit var binding : ListPageBinding
    val viewModel: FamilyMessageViewModel by lazy(FamilyViewModelLazy(this))
    /**
     * Created with the fragment, so it is the same instance that initView registers binders on and
     * attaches to the RecyclerView.
     */
    val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_item_in_room
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Consume clicks on the page background
        view.setOnClickListener {
        }
        // The empty listener makes the root clickable, so touches on it stop there and do not
        // reach the list underneath in the shared container.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        binding = ListPageBinding.bind(getRootView())
        binding.titleText.text = getString(R.string.family_notice)

        // One item class maps to several binders, and the resolver picks the binder class for each
        // message.
        val registration = adapter.register(MessageModel.Message::class)
        registration.to(
            FamilyMessageAdapter(true, FamilyMessagesClickHandler(this, 0)),
            OpMessageAdapter(true, FamilyPetitionOpener(this), FamilyMessageApplier(this)),
            ChatMessageAdapter(true, FamilyMessageClickHandler(this)),
            UnknownMessageAdapter(1, false)
        ).withKotlinClassLinker(MessageTypeClassResolver)

        binding.recyclerView.apply {
        this.adapter = this@FamilyMessagesFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // Attached on every initView, to the RecyclerView of the current view.
            addOnScrollListener(ActionCallback(this@FamilyMessagesFragment,2))

        }

        binding.backButton.setDebouncedClick(FamilyMessagesClickHandler(this, 1))
    }

    override fun initListener() {
        viewModel.messages.observe(viewLifecycleOwner, FamilyMessagesObserver(this,0))
        viewModel.toastEvent.observe(viewLifecycleOwner, FamilyMessagesObserver(this,1))
        // Called after both observers are attached to the current view lifecycle.
        viewModel.loadMessages(false)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including when switchContent replaces or removes this page.
        MessageCountManager.clearMessageCount(FamilyMessageViewModel.messageType)
    }
}

/*
 * Shows the private chat conversation list. initView binds four required child views, builds the
 * MessageAdapter, sets up the RecyclerView and the contact button, and listens on the
 * "refreshPrivateChat" event bus key. initListener observes the chat list of the lazily created
 * view model. Both stop early when the main model has no online config, in which case
 * messageAdapter stays unassigned and nothing is observed.
 */
package com.aldavia.boba.home.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.syvinex.callbacks.FragmentLiveDataObserver
import app.chat2.MessageListAction
import app.chat2.MessageListUpdater
import app.chat2.MessageListViewModelLookup
import app.chat2.MessageListViewModelProvider
import com.android.billingclient.api.ListenerOrObsLogger
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.ChatListOnlineData
import com.garlerix.model.Models
import app.room.dialog.CallbackAdapter
import app.listener.FunctionObserver
import app.priletec.ChatListViewModel
import messages.MessageAdapter
import app.util.recycler.setClickWithIndex
import views.ViewFinder
import app.webbridge.FamilyInfoClickListener

class MessageListFragment : BaseFragment() {
  lateinit var messageAdapter: MessageAdapter
  /**
   * Nullable so onDestroyView can drop the view references; code that runs after that must read it
   * with ?.
   */
  var binding: FragmentMessageListBinding? = null
  val logBuilder = StringBuilder()
  /**
   * Created on the first access of value; initListener reads it.
   */
  val lazyViewModel = lazy(MessageListViewModelProvider(this))
  /** The chat list view model's lazy, as the refresh observer reads it. */
  val delegate get() = lazyViewModel
  val lazyChatModel = lazy(MessageListViewModelLookup(this))
  /**
   * LinkedHashMap keeps entries in insertion order.
   */
  var conversationCache: MutableMap<String, ChatListOnlineData> = LinkedHashMap()
  override fun onDestroyView() {
    super<BaseFragment>.onDestroyView()
    binding = null
  }

  override fun onResume() {
    super<BaseFragment>.onResume()
    logBuilder.clear()
  }

  override fun initView() {
    val view = getRootView()
    // Id of the child view currently being looked up, reported if it is missing
    var missingId = R.id.conversationRv
    // Each lookup runs only after the previous one succeeded, so the throw below names the first
    // missing view.
    val recyclerView = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
    if (recyclerView != null) {
      missingId = R.id.ivContact
      val contactView = ViewFinder.findChildViewById(missingId, view) as ImageView?
      if (contactView != null) {
        missingId = R.id.tv_message_title
        // The title view is required but not kept in the binding.
        if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
          missingId = R.id.view_gap
          val gapView = ViewFinder.findChildViewById(missingId, view) as View?
          if (gapView != null) {
            val root = view as ConstraintLayout
            binding = FragmentMessageListBinding(recyclerView, root, contactView, gapView)
            // Returns with the binding set but messageAdapter uninitialized; anything that reads
            // the adapter must run only when the config was present.
            if (Models.mainModel.onlineConfig == null) return
            messageAdapter = MessageAdapter(
              requireContext(), false, MessageListAction(this, 1),
              CallbackAdapter(this, 25),
              ListenerOrObsLogger(this, 7)
            )
            binding?.apply {
              (ivContact as ImageView).setClickWithIndex(800, FamilyInfoClickListener(this@MessageListFragment, 15))
              (conversationRv as RecyclerView).run {
                adapter = messageAdapter
                layoutManager = LinearLayoutManager(this.context)
                // A null item animator turns off RecyclerView's item change and move animations.
                itemAnimator = null
              }
            }
            // Observed with the fragment itself as lifecycle owner, so the subscription follows
            // the fragment's lifecycle rather than its view's.
            LiveEventBus.get<Any?>("refreshPrivateChat").observe(this, FragmentLiveDataObserver(this, 12))
            return
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_message_list
  }

  override fun initListener() {
    // Same guard as initView. The observer below uses viewLifecycleOwner, so it is removed when
    // the view is destroyed, and reading value creates the view model on first use.
    if (Models.mainModel.onlineConfig == null) return
    (lazyViewModel.value as ChatListViewModel).chatList
      .observe(viewLifecycleOwner, FunctionObserver(MessageListUpdater(this), 9))
  }
}

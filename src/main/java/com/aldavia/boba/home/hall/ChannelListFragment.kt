/*
 * Shows one page of the channel hall: a two-column grid of channels for the menu given in the
 * arguments. initView builds the grid with its span lookup, registers the item bindings and adds a
 * scroll listener. initListener observes four LiveData sources, each through a ChannelListObserver
 * with an index from 0 to 3, and asks menuViewModel for this menu's channels. getDisplayItems
 * turns extraItems into the list to show, adding a banner built from channelModel when the
 * difference tag is 1. onDestroyView drops the recycler view and its helpers, while the fragment
 * itself keeps the adapter.
 */
package com.aldavia.boba.home.hall

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.BannerInChannelAdapter
import app.home.BannerInChannelListModel
import app.home.ChannelInfoBinder
import app.chat2.CallbackLambda
import channel.ChannelListState
import channel.ChannelViewModel
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.MainModel
import app.channel.ui.ChannelListObserver
import app.channel.ui.ChannelListScrollListener
import app.channel.ui.ChannelSpanLookup
import app.channel.ui.SearchChannelClickHandler
import viewmodels.bindToFragment
import com.drakeet.multitype.MultiTypeAdapter
import app.viewmodel.LiveDataViewModel

class ChannelListFragment : BaseFragment() {
  /**
   * This model is fragment-scoped, unlike the two activity-scoped models below.
   */
  private val channelModel by lazy {
    loadViewModelByFragment(
      ChannelListState::class.java
    )
  }
  val menuViewModel by lazy {
    loadViewModelByActivity(
      ChannelViewModel::class.java
    )
  }
  val sessionModel by lazy {
    loadViewModelByActivity(
      LiveDataViewModel::class.java
    )
  }
  /**
   * Both values default to 0 when the arguments lack them.
   */
  var menuId: Int = 0
  private var differenceTag: Int = 0
  private var recyclerView: RecyclerView? = null
  var gridLayoutManager: GridLayoutManager? = null
  private var scrollListener: ChannelListScrollListener? = null
  /**
   * The adapter lives as long as the fragment, not its view: it is attached in initView and
   * detached from the recycler view in onDestroyView.
   */
  val adapter = MultiTypeAdapter()

  /**
   * The source list for getDisplayItems; any tag other than 1 returns this same list instance.
   */
  var extraItems: List<Any> = emptyList()

  var spareIndex: Int = 0


  override fun getLayoutId() = R.layout.fragment_channel_list

  override fun handleArguments(bundle: Bundle) {
    menuId = bundle.getInt("menu_id", 0)
    differenceTag = bundle.getInt("difference_tag", 0)
  }

  override fun initView() {

    scrollListener = ChannelListScrollListener(this)
    gridLayoutManager = GridLayoutManager(context, 2).apply {
      // The grid has two spans, and ChannelSpanLookup decides each item's span size.
      spanSizeLookup = ChannelSpanLookup(this@ChannelListFragment)
    }
    val channelRecyclerView = view?.findViewById<RecyclerView>(R.id.channel_recycler_view)
    recyclerView = channelRecyclerView
    channelRecyclerView?.apply {
      layoutManager = gridLayoutManager
      this@ChannelListFragment.adapter.apply {
        register(MainModel.ChannelInfoInSearch::class.java,
          ChannelInfoBinder(
            SearchChannelClickHandler(channelRecyclerView),
            CallbackLambda(channelRecyclerView, 20)
          ))
        register(BannerInChannelListModel::class.java, BannerInChannelAdapter())
      }
      adapter = this@ChannelListFragment.adapter
      this@ChannelListFragment.scrollListener?.apply {
        addOnScrollListener(this)
      }

    }

  }

  override fun initListener() {

    channelModel.channels.observe(viewLifecycleOwner, ChannelListObserver(this, 0))
    menuViewModel.channelList.observe(
      viewLifecycleOwner, ChannelListObserver(
        this, 1
      )
    )
    menuViewModel.loadingState.observe(viewLifecycleOwner, ChannelListObserver(this, 2))
    sessionModel.items.observe(viewLifecycleOwner, ChannelListObserver(this, 3))

    sessionModel.bindToFragment(this)
    menuViewModel.bindToFragment(this)

    //请求
    menuViewModel.requestChannels(menuId, false)

  }

  fun getDisplayItems(): List<Any> {

    val channelState = channelModel
    // If channels have never been loaded, this triggers the first page. The line below still falls
    // back to an empty list while the value is null.
    if (channelState.channels.value == null) {
      ChannelListState.loadFirstPage(channelState)
    }
    val updateData = channelState.channels.value ?: emptyList()
    return when (differenceTag) {
      // Banner goes after the first eight channels, or at the end of a shorter list
      1 -> {
        ArrayList<Any>().apply {
          // With 12 items the result is the first 8, the banner, then the other 4, for 13 in
          // total. With 5 items it is all 5 followed by the banner. With exactly 8, the tail
          // subList(8, 8) is empty.
          if (extraItems.size >= 8) {
            addAll(extraItems.subList(0, 8))
            this.add(BannerInChannelListModel(updateData))
            addAll(extraItems.subList(8, extraItems.size))
          }
          else {
            addAll(extraItems)
            this.add(BannerInChannelListModel(updateData))
          }
        }
      }

      else -> {
        extraItems
      }
    }
  }


  override fun onDestroyView() {
    recyclerView?.apply {
      removeAllViews()
      // The listener is removed before its reference is nulled below, so the instance taken off is
      // the one that was added.
      scrollListener?.apply {
        removeOnScrollListener(this)
      }
      this.layoutManager = null
      this.adapter = null
    }
    // Nulling these fields releases the destroyed view hierarchy; super runs last, after the
    // cleanup.
    recyclerView = null
    gridLayoutManager = null
    scrollListener = null
    super.onDestroyView()
  }
}

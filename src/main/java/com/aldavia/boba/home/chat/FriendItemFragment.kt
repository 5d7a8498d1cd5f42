/*
 * Shows friends or followings, chosen by the "followType" argument, as a list grouped under A–Z
 * plus a trailing "#" group, with a side bar that holds each group's start position. loadList
 * turns on the spinner and calls loadFriends or loadFollowings. Each asks the user model for one
 * page and passes the page, or the error text, to a handler class. sortAndDisplay sorts a follower
 * list into buckets by initial letter, rewrites itemData and tags in place, hands tags to the side
 * bar and notifies the adapter.
 */
package com.aldavia.boba.home.chat

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat2.FansPageHandler
import app.chat2.FollowingData
import app.chat2.FriendListAdapter
import app.chat2.FriendListScroller
import app.chat2.FriendPageHandler
import app.chat2.FriendRefreshAction
import app.chat2.FriendScrollListener
import app.chat2.ToastErrorHandler
import app.core.createActionListener
import app.insets.SwitchingCallback
import app.sort2.IndexableHelper
import com.aldavia.boba.R
import com.aldavia.boba.common.SideBar
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import follow.FollowType

class FriendItemFragment : Fragment() {
  /**
   * Start index of each letter group in itemData; sortAndDisplay fills it with 27 entries, tags[k]
   * being where letter k begins and tags[26] where "#" begins.
   */
  val tags = ArrayList<Int>()
  val pageIndex = 1
  val pageSize = 100000
  lateinit var noFriendLayout: LinearLayout
  lateinit var recyclerView: RecyclerView
  lateinit var friendAdapter: FriendListAdapter
  lateinit var swipeRefreshLayout: SwipeRefreshLayout
  lateinit var sideBar: SideBar
  lateinit var moveListener: FriendListScroller
  val itemData = ArrayList<FollowingData>()
  fun loadList() {
    swipeRefreshLayout.isRefreshing = true
    // A missing or wrong-typed argument throws before any request is made, with the spinner
    // already on.
    val type = (arguments?.getSerializable("followType") as? FollowType)
      ?: throw IllegalArgumentException("followType is null")
    when (type) {
      // Any type other than FRIEND loads followings.
      FollowType.FRIEND -> loadFriends(FriendRefreshAction(this, 0))
      else -> loadFollowings(FriendRefreshAction(this, 1))
    }
  }

  /** Reloads the list when its tab is selected (friends or followings, by the fragment's type). */
  fun onTabSelected(onDone: () -> Unit) {
    loadList()
    // Called right after loadList returns, not from the result callbacks.
    onDone()
  }

  fun loadFollowings(onResult: () -> Unit) {
    // Both callbacks are wrapped by createActionListener together with this fragment; a null error
    // is passed on as an empty string.
    val onPage = createActionListener(this, FansPageHandler(onResult))
    val onError = createActionListener(this, ToastErrorHandler.toastInstance)
    // The model hands results over untyped: a page of followers, or an error text.
    Models.userModel.loadFollowings(
      pageIndex,
      pageSize,
      { page -> @Suppress("UNCHECKED_CAST") onPage(page as MainModel.Page<UserModel.Follower>) },
      { error -> onError(error?.toString() ?: "") }
    )
  }

  fun loadFriends(onResult: () -> Unit) {
    val onPage = createActionListener(this, FriendPageHandler(onResult))
    // Same request as loadFollowings, but with FriendPageHandler and the errorInstance toast
    // handler.
    val onError = createActionListener(this, ToastErrorHandler.errorInstance)
    // The model hands results over untyped: a page of followers, or an error text.
    Models.userModel.loadFriend(
      pageIndex,
      pageSize,
      { page -> @Suppress("UNCHECKED_CAST") onPage(page as MainModel.Page<UserModel.Follower>) },
      { error -> onError(error?.toString() ?: "") }
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.fragment_friendlist_item, container, false)
    // Gives the side bar a single start index before any data is loaded.
    tags.add(0)
    noFriendLayout = rootView.findViewById(R.id.friendlist_no_friend)!!
    recyclerView = rootView.findViewById(R.id.recyclerView)!!
    sideBar = rootView.findViewById(R.id.sideBar)!!
    moveListener = FriendListScroller(this)
    sideBar.listener = moveListener
    sideBar.values = tags
    friendAdapter =
      FriendListAdapter().also { adapter -> itemData.also { adapter.items = it } }
    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.adapter = friendAdapter
    // Removing earlier scroll listeners leaves FriendScrollListener as the only one.
    recyclerView.clearOnScrollListeners()
    recyclerView.addOnScrollListener(FriendScrollListener(this))
    swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)!!
    swipeRefreshLayout.setOnRefreshListener(SwitchingCallback(this, 8))
    // Without a logged-in user no request is made and the list stays empty.
    if (Models.userModel.loggedUser != null) {
      loadList()
    }
    return rootView
  }

  companion object {
    @JvmStatic
    fun sortAndDisplay(fr: FriendItemFragment, friendList: List<UserModel.Follower>) {
      val followingList: List<FollowingData> =
        friendList.map { FollowingData(it) }
      // Slots 0–25 hold letters A–Z and slot 26 holds the "#" group; a slot stays null until its
      // first member arrives.
      val saved = Array<ArrayList<FollowingData>?>(27) { null }
      followingList.forEach {
        // An empty nickname counts as '#', which later lands in slot 26.
        val pinyinTag = it.data.nickName.run {
          if (isEmpty()) '#' else this[0]
        }.let { c ->
          // Chinese characters are indexed by the first letter of their pinyin
          if (!c.isLowerCase() && !c.isUpperCase() &&
            ((c in '\u4e00'..'\u9fa5' && IndexableHelper.pinyinCount(c) > 0) ||
              c == '\u3007')
          ) {
            // Replaces the character with the first character of its pinyin from IndexableHelper.
            IndexableHelper.toPinyin(c)[0]
          } else c
        }
        // Digits, symbols and characters that were not converted go straight to "#".
        if (!pinyinTag.isLowerCase() && !pinyinTag.isUpperCase()) {
          it.tag = "#"
          if (saved[26] == null) {
            saved[26] = arrayListOf(it)
          } else {
            saved[26]?.add(it)
          }
          return@forEach
        }
        // isLowerCase and isUpperCase also accept non-ASCII letters. 'b' gives offset 1 and tag
        // "B", while 'É' gives 0xC9 - 0x41 = 136, which is clamped to slot 26 with tag "#".
        val offset = pinyinTag - (if (pinyinTag.isLowerCase()) 'a' else 'A')
        val index = if (offset <= 26) offset else 26
        if (offset != index) it.tag =
          "#"
        else it.tag =
          pinyinTag.uppercaseChar().toString()
        if (saved[index] == null) {
          saved[index] = arrayListOf(it)
        } else {
          saved[index]?.add(it)
        }
      }
      //填充items数据并计算各个tag对应的开始坐标
      fr.tags.clear()
      fr.tags.add(0)
      var tempIndex = 0
      val dataList = fr.itemData
      // Running totals: with 2 names under A, none under B and 3 under C, tags becomes 0, 2, 2, 5
      // and so on, one entry per letter.
      for (index in 0..25) {
        val i = saved[index]
        if (i != null) {
          dataList.clear()
          dataList.addAll(i)
          tempIndex += i.size
          fr.tags.add(tempIndex)
        } else {
          fr.tags.add(tempIndex)
        }
      }
      //把打了#tag的排在末尾
      dataList.clear()
      // Appending the slots in index order puts A–Z first and the "#" slot last; within a slot the
      // input order is kept.
      saved.forEach {
        if (it != null) dataList.addAll(it)

      }
      Log.d("FriendItem", "DataSorts ==> $dataList")
      //更新数据并刷新视图
      with(fr) {
        // Setting the values again hands the new start indices to the side bar before the adapter
        // redraws.
        sideBar.listener = moveListener
        sideBar.values = tags
        friendAdapter.notifyDataSetChanged()
      }
    }
  }

}

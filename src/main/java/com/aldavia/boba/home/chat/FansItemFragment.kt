/*
 * Lists fans in a RecyclerView with pull-to-refresh. refreshData turns on the spinner, resets the
 * adapter to page 0 with no items and requests the next page. onCreateView runs it once after
 * wiring the views and then registers a refresh listener on the swipe layout.
 */
package com.aldavia.boba.home.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat2.FansListAdapter
import app.insets.SwitchingCallback
import app.webbridge.FamilyInfoClickListener
import com.aldavia.boba.R

class FansItemFragment : Fragment() {

  lateinit var noFansLayout: LinearLayout
  lateinit var recyclerView: RecyclerView
  lateinit var fansAdapter: FansListAdapter
  lateinit var swipeRefreshLayout: SwipeRefreshLayout

  fun refreshData() {
    swipeRefreshLayout.isRefreshing = true
    // Resetting currentPage and clearing items before loadNextPage makes the request start from an
    // empty list instead of appending to old pages.
    fansAdapter.currentPage = 0
    fansAdapter.items.clear()
    fansAdapter.notifyDataSetChanged()
    fansAdapter.loadNextPage(FamilyInfoClickListener(this, 14))
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.fragment_fanslist_item, container, false)
    noFansLayout = rootView.findViewById(R.id.fanslist_no_fans)!!
    recyclerView = rootView.findViewById(R.id.recyclerView)!!
    fansAdapter = FansListAdapter()
    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.adapter = fansAdapter
    // Must be assigned before refreshData, which sets isRefreshing on it.
    swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)!!
    refreshData()
    swipeRefreshLayout.setOnRefreshListener(SwitchingCallback(this, 7))
    return rootView
  }

}

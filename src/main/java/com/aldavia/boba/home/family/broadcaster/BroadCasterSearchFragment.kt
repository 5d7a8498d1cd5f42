/*
 * Screen for searching broadcasters by text, with a saved list of past queries. initView restores
 * the history from app data as JSON, registers one recycler adapter per item type (history block,
 * result strings, empty tip, broadcaster state) and shows the history. bindTitleBar sets up the
 * search bar and passes its search and clear events to action objects bound to this fragment.
 * search updates and saves the history, shows the loading container and calls the family model,
 * while the cancel menu item finishes the activity.
 */
package com.aldavia.boba.home.family.broadcaster

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.adapter2.SearchEmptyAdapter
import app.adapter2.SearchResultAdapter
import app.broadcaster.callbacks.BroadCasterSearchAction
import app.broadcaster.callbacks.BroadCasterSearchClearAction
import app.broadcaster.callbacks.GsonProvider
import app.broadcaster.callbacks.SearchResultBuilder
import app.broadcaster.callbacks.StringListTypeToken
import app.common.FragmentAction
import app.core.createActionListener
import app.dispatch3.DispatchRunnable
import app.family.data.EmptyTipItem
import app.family.ui2.BroadcasterListAdapter
import app.family.ui2.SearchHistoryAdapter
import app.menu.MenuItem2
import app.titlebar.SearchTitleBar
import app.titlebar.TitleBar2
import app.ui.expand.BroadcastState
import app.ui.expand.HistoryHolder
import app.util.recycler.setData
import app.util.recycler.setupLinearRecyclerView
import app.util.toast.CommonUtils
import com.google.gson.Gson
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.fragment.SearchBarWithTStyleFragment
import com.garlerix.model.Models

class BroadCasterSearchFragment : SearchBarWithTStyleFragment() {
    lateinit var binding: FragmentBroadCasterSearchBinding
    /**
     * Holds the most recent query first, is kept to at most 15 entries by search, and is stored
     * under the key broadCasterSearchHistory.
     */
    var searchHistory: MutableList<String> = ArrayList()
    private val gson: Gson by lazy(GsonProvider)

    override fun initView(){
        binding = FragmentBroadCasterSearchBinding.bind(getRootView())
        // The "[]" default makes a first launch parse to an empty list instead of failing on
        // missing data.
        val sh = CommonUtils.getAppDataString(requireContext(),"broadCasterSearchHistory", "[]") as String
        searchHistory = gson.fromJson(sh, StringListTypeToken().type)

        val adapter = binding.searchRecyclerView.setupLinearRecyclerView(requireContext(), null)
        adapter.register(HistoryHolder::class.java, SearchHistoryAdapter(
            BroadCasterSearchAction(this, 1),
            BroadCasterSearchClearAction(this, 1)))
        adapter.register(String::class.java, SearchResultAdapter(1, false))
        adapter.register(EmptyTipItem::class.java, SearchEmptyAdapter(1, false))
        adapter.register(BroadcastState::class.java, BroadcasterListAdapter(FragmentAction(this, 27), null, null))
        // Runs after the registrations so that the HistoryHolder row it sets already has a
        // matching adapter.
        updateHistoryList()
        (getToolbar() as SearchTitleBar).apply {
            (titleView as EditText).requestFocus()
            (titleView as EditText).postDelayed(DispatchRunnable(this, 15),100)
        }
    }



    fun updateHistoryList(){
        // The whole history goes into one HistoryHolder row rather than one row per query.
        val finalList = listOf(HistoryHolder(searchHistory))
        binding.searchRecyclerView.setData(finalList)
    }

    override fun getLayoutId(): Int = R.layout.fragment_broad_caster_search

    override fun bindTitleBar(titleBar: TitleBar2) {
        titleBar as SearchTitleBar
        (titleBar.titleView as EditText).hint = getString(R.string.broad_caster_search_hint_text)
        val toolbar = titleBar.toolBar
        toolbar.setNavigationIcon(null)
        // the default item becomes the "cancel" action
        titleBar.defaultItem?.let { item ->
            item.title = titleBar.getString(R.string.cancel)
            titleBar.getMenu().updateMenuItem(item)
        }
        toolbar.setNavigationIcon(null)
        titleBar.hideDivider()
        // The cancel item's view is found by its menuId tag and recolored only when it is a
        // TextView.
        titleBar.defaultItem?.let { item ->
            val color = titleBar.resources.getColor(R.color.picture_color_grey, null)
            val itemView = titleBar.getMenu().findViewWithTag<View>(item.menuId)
            if (itemView is TextView) {
                itemView.setTextColor(color)
            }
        }
        titleBar.searchCallback = BroadCasterSearchAction(this, 0)
        titleBar.searchListener = BroadCasterSearchClearAction(this, 0)
    }

    override fun onItemAction(position: Int, currentItem: MenuItem2,  targetView: View) {
        finishActivity()
    }

    /**
     * An empty query is not added to the history but is still sent to the model.
     */
    fun search(content:String) { if (content.isNotEmpty()) {
            // Trims before inserting: with 15 entries the oldest is dropped and the new query is
            // added, so the list is back at 15.
            if (searchHistory.size > 14) { searchHistory.removeAt(searchHistory.size - 1) }
            // A repeated query is moved to the front instead of being stored twice.
            if (searchHistory.contains(content)) {  searchHistory.remove(content) }
            searchHistory.add(0,content)
            CommonUtils.putAppDataString(requireContext(),"broadCasterSearchHistory", gson.toJson(searchHistory))
        }
        binding.loadingContainer.visibility = View.VISIBLE
        Models.familyModel.searchBroadCaster(content, createActionListener(SearchResultBuilder), BroadCasterSearchAction(this, 2))
    }


}

/*
 * Shows channel search results in a RecyclerView backed by roomAdapter, with a no-data layout
 * shown for empty results. The adapter exists from construction, so showRoomResults may run before
 * the views do. Until onViewCreated runs, noDataLayout is null and only the adapter is touched.
 */
package com.aldavia.boba.home.hall.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.adapter.ChannelSearchAdapter
import com.aldavia.boba.R

class SearchRoomFragment : Fragment() {
    lateinit var recyclerView: RecyclerView
    var noDataLayout: LinearLayout? = null
    /**
     * Created with the fragment and starting empty, so it can take results before onViewCreated
     * attaches it.
     */
    val roomAdapter : ChannelSearchAdapter = ChannelSearchAdapter().also {
        it.items = listOf<Any?>()
    }

    /**
     * A non-empty list replaces the adapter items and redraws every row; an empty list only shows
     * the no-data layout and leaves the rows already in the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showRoomResults(searchRoomInfo: List<Any?>) {
        if (!searchRoomInfo.isEmpty()) {
            noDataLayout?.visibility = View.GONE
            roomAdapter.items = searchRoomInfo
            roomAdapter.notifyDataSetChanged()
        } else {
            noDataLayout?.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_rvlist_noswiperefresh_item, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = ViewCompat.requireViewById(view, R.id.recyclerView)
        // Looked up with findViewById and kept nullable, while the other views use
        // requireViewById, which throws if the id is absent.
        noDataLayout = view.findViewById(R.id.nodata_Ll)
        val noDataLabel: TextView = ViewCompat.requireViewById(view, R.id.nodata_Tv)
        noDataLabel.text = getString(R.string.search_room_fragment_no_room_result)
        recyclerView.adapter = roomAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        super.onViewCreated(view, savedInstanceState)
    }
}

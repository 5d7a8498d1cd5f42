/*
 * Shows user search results in a RecyclerView backed by userAdapter, with a no-data layout for
 * empty results. Views are bound in onCreateView through nullable lookups, so calls made before
 * that only change the adapter.
 */
package com.aldavia.boba.home.hall.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.adapter.UserSearchAdapter
import com.aldavia.boba.R

class SearchUserFragment : Fragment() {
    var recyclerView: RecyclerView? = null
    var noDataLayout: LinearLayout? = null

    /**
     * Created with the fragment and starting empty, so showUserResults works before the view
     * exists.
     */
    val userAdapter : UserSearchAdapter = UserSearchAdapter().also {
        it.items = listOf<Any?>()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showUserResults(users: List<Any?>) {
        // An empty list shows the no-data layout and also clears the rows, because the items are
        // always replaced.
        noDataLayout?.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
        userAdapter.items = users
        userAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_rvlist_noswiperefresh_item, container, false)
        this.recyclerView = rootView.findViewById(R.id.recyclerView)
        this.noDataLayout = rootView.findViewById(R.id.nodata_Ll)
        val txtEmpty = rootView.findViewById<TextView>(R.id.nodata_Tv)
        // Safe call, so a layout without nodata_Tv leaves the label unset instead of throwing.
        txtEmpty?.text = getString(R.string.user_search_empty)

        this.recyclerView?.layoutManager = LinearLayoutManager(context)
        this.recyclerView?.adapter = userAdapter

        return rootView
    }
}

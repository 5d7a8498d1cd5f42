/*
 * Lists ChannelModel.UserInChannel items in a RecyclerView and requests more when the list is
 * scrolled to its end. The fragment-scoped UserListViewModel owns the data. initListener pushes
 * each list it emits into the MultiTypeAdapter and makes the first request. Later requests come
 * from scrolling to the bottom and from every emission of the activity-scoped LiveDataViewModel's
 * items.
 */
package com.aldavia.boba.room

import com.drakeet.multitype.MultiTypeAdapter
import app.pk.create.RoomOnlineUserAdapter
import app.room2.OnlineUserListLambda
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.ChannelModel
import app.adapter.ForwardingAdapter
import app.priletec.UserListViewModel
import app.viewmodel.LiveDataViewModel

class RoomOnlineUserListFragment : BaseFragment() {

    val viewModel: UserListViewModel by lazy {
        ViewModelProvider(this).get(UserListViewModel::class.java)
    }

    private val adapterViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LiveDataViewModel::class.java)
    }

    lateinit var binding: ForwardingAdapter
    val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_room_online_list
    }

    override fun initView() {
        val view = getRootView()
        val onlineRv = view.findViewById<RecyclerView>(R.id.room_online_rv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.room_online_rv))
        val emptyTitle = view.findViewById<TextView>(R.id.tvEmptyOnlineList)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvEmptyOnlineList))
        // The cast throws ClassCastException if the root is not a FrameLayout; it runs after both
        // lookups have succeeded.
        view as FrameLayout
        binding = ForwardingAdapter(onlineRv, emptyTitle, 0)

        // Only ChannelModel.UserInChannel is registered with the adapter, so the list from
        // userList must hold that type for rows to bind.
        adapter.register(ChannelModel.UserInChannel::class.java, RoomOnlineUserAdapter(OnlineUserListLambda(this, 0)))
        onlineRv.adapter = adapter
        onlineRv.layoutManager = LinearLayoutManager(requireContext())

        onlineRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fires only when scrolling settles and the list cannot scroll further down, that
                // is, when the last row is in view. Every such stop sends another request with the
                // same false argument.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    viewModel.requestUserList(false)
                }
            }
        })
    }

    override fun initListener() {
        viewModel.userList.observe(viewLifecycleOwner, Observer {
            // A null list is shown as empty. notifyDataSetChanged redraws every row because no
            // diffing is done.
            adapter.items = it.orEmpty()
            adapter.notifyDataSetChanged()
        })
        viewModel.loadedLive.observe(viewLifecycleOwner, Observer { })

        // Any emission, whatever its value, triggers a reload of the user list.
        adapterViewModel.items.observe(viewLifecycleOwner, Observer {
            viewModel.requestUserList(false)
        })
        // Initial request, made after all observers above are attached.
        viewModel.requestUserList(false)
    }
}

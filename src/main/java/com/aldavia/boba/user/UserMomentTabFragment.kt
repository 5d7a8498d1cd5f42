/*
 * Lists the moments posted by one user in a RecyclerView. The user id comes from the arguments, or
 * from saved state after recreation. onViewCreated builds a MultiTypeAdapter with three item types
 * and observes the moment view model's walletData and statusData. It then requests page 0.
 * loadMoments is the single entry point for requests and does nothing while userId is null.
 */
package com.aldavia.boba.user

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MyDetailTabBinding
import app.user.callbacks.LazyMomentTabViewModelProvider
import app.user.callbacks.LazyMomentViewModelProvider
import app.user.callbacks.MomentListUpdater
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.Models
import app.data.PresentEmpty
import app.feed.LoadMoreAdapter
import app.feed.MomentAdapter
import app.ui.holder.PresentEmptyAdapter
import app.ui.item.LoadMoreViewData
import app.ui.item.MomentItem
import com.drakeet.multitype.MultiTypeAdapter
import app.room.dialog.CallbackAdapter
import app.syvinex.callbacks.FragmentLiveDataObserver
import app.listener.FunctionObserver
import moment.feed.LoadMoreItem
import app.moment2.MomentParams
import app.family.message.ActionCallback
import tv.danmaku.android.log.BLog
import views.ViewFinder
import app.ui.listener.MomentOperationBinder
import app.ui.listener.TopicDialogOpener

class UserMomentTabFragment : BaseFragment() {

    /**
     * Built lazily on first use in onViewCreated. It ties this fragment to the tab view model e,
     * and it then hooks callbacks onto the moment adapter.
     */
    private val f by lazy { MomentOperationBinder(this, e, false) }
    private lateinit var binding: MyDetailTabBinding
    @JvmField
    val momentViewModel = lazy(LazyMomentViewModelProvider(this))
    private val e by lazy(LazyMomentTabViewModelProvider(this))
    /**
     * Null when the "userId" argument is missing; no moments are requested in that case.
     */
    private var userId: String? = null
    /**
     * lateinit, and assigned only after the onlineConfig check in onViewCreated passes.
     */
    lateinit var recyclerAdapter: MultiTypeAdapter

    override fun handleArguments(arguments: Bundle) {
        userId = arguments.getString("userId")
        BLog.i(logTag, "userId $userId")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_user_moment_tab, container, false)
        val recyclerViewId = R.id.user_moment_recycle_view
        val recyclerView = ViewFinder.findChildViewById(recyclerViewId, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(recyclerViewId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val root = view as FrameLayout
        binding = MyDetailTabBinding(recyclerView, root)
        return root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved here so onViewCreated can restore the id after the fragment is recreated.
        outState.putString("userId", userId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an online config, the list is never set up and nothing is loaded.
        if (Models.mainModel.onlineConfig == null) {
            return
        }
        if (savedInstanceState != null) {
            userId = savedInstanceState.getString("userId")
        }
        recyclerAdapter = MultiTypeAdapter()

        binding.recyclerView.adapter = recyclerAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        val loadMoreAdapter = LoadMoreAdapter(1, false)
        loadMoreAdapter.listener = CallbackAdapter(this, 19)
        val momentAdapter = MomentAdapter(true)
        f.bindCallbacks(momentAdapter)
        momentAdapter.onMediaClick = TopicDialogOpener(f)
        // The class of each list item selects its delegate: empty placeholder, load-more footer or
        // moment row.
        recyclerAdapter.register(PresentEmpty::class.java, PresentEmptyAdapter(1, false))
        recyclerAdapter.register(LoadMoreViewData::class.java, loadMoreAdapter)
        recyclerAdapter.register(MomentItem::class.java, momentAdapter)
        binding.recyclerView.addOnScrollListener(ActionCallback(this, 4))

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // rather than the fragment.
        momentViewModel.value.walletData.observe(viewLifecycleOwner, FunctionObserver(MomentListUpdater(this), 6))

        momentViewModel.value.statusData.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 6))
        // Starts with page 0 and no paging key.
        loadMoments(0, null)

    }

    fun loadMoments(page: Int, pagedKey: LoadMoreItem?) {
        userId?.let {
            val viewModel = momentViewModel.value
            Log.i(viewModel.tag, "requestUserMoment$page")
            // The request goes through the view model's repository; results arrive through the
            // LiveData observed in onViewCreated.
            viewModel.repository.requestMoment(MomentParams(page, it, "", ""), pagedKey)
        }
    }

}

/*
 * Shows the moments feed in a pull-to-refresh list that can hold three row kinds: an empty state,
 * a load-more footer and moment items. `onCreateView` inflates the layout, registers one binder
 * per row class on a MultiTypeAdapter and, only when the online config is present, observes the
 * view model's LiveData. It then triggers the first load and subscribes to the bus key
 * "delete_moment_position". `loadMoments` is the single entry for requests; it builds
 * `MomentParams` and passes them to the view model's use case, along with the footer item that
 * asked for more.
 */
package com.aldavia.boba.home.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel.DataViewModel
import app.adapter.RefreshListBinding
import app.room.dialog.CallbackAdapter
import app.room.dialog.CallbackAdapter2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.Models
import app.ui.holder.PresentEmptyAdapter
import app.data.PresentEmpty
import app.feed.LoadMoreAdapter
import app.feed.MomentAdapter
import app.ui.item.LoadMoreViewData
import app.ui.item.MomentItem
import moment.feed.LoadMoreItem
import app.ui.listener.MomentOperationBinder
import app.ui.listener.TopicDialogOpener
import app.moment2.MomentParams
import momentui.FooterHelperInitializer
import app.ui2.MomentExposureTracker
import momentui.MomentHelperInitializer
import momentui.MomentListViewModelInitializer
import momentui.MomentLiveDataObserver
import com.drakeet.multitype.MultiTypeAdapter
import views.ViewFinder

class MyFollowMomentFragment : BaseFragment() {
    /**
     * Each helper below is created lazily on first access, which happens during `onCreateView`.
     */
    val viewModel by lazy(MomentListViewModelInitializer(this))
    val footerHelper by lazy(FooterHelperInitializer(this))
    private val attitudeHelper by lazy(MomentHelperInitializer(this, 0))
    val dataViewModel by lazy(MomentHelperInitializer(this, 1))
    lateinit var binding: RefreshListBinding
    lateinit var recyclerAdapter: MultiTypeAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root: View = inflater.inflate(R.layout.fragment_my_follow_moment, container, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val recycleView = ViewFinder.findChildViewById(R.id.follow_moment_recycle_view, root) as RecyclerView?
            ?: missingView(R.id.follow_moment_recycle_view)
        val refreshLayout = ViewFinder.findChildViewById(R.id.follow_moment_refresh_layout, root) as SwipeRefreshLayout?
            ?: missingView(R.id.follow_moment_refresh_layout)
        binding = RefreshListBinding(
            root as ConstraintLayout,
            recycleView,
            refreshLayout
        )

        // The swipe gesture reaches this fragment through the callback object, tagged with 9.
        binding.refreshLayout.setOnRefreshListener(CallbackAdapter2(this, 9))
        recyclerAdapter = MultiTypeAdapter()
        binding.recyclerView.adapter = recyclerAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // MultiTypeAdapter picks a binder by the item's class: PresentEmpty rows use this one,
        // LoadMoreViewData the load-more binder, MomentItem the moment binder.
        val emptyAdapter = PresentEmptyAdapter(1, false)
        val adapter2 = LoadMoreAdapter(1, false)
        // The footer's listener calls back into this fragment, tagged with 14.
        adapter2.listener = CallbackAdapter(this, 14)

        val adapter1 = MomentAdapter(false)
        (attitudeHelper as MomentOperationBinder).bindCallbacks(adapter1)
        adapter1.onMediaClick = TopicDialogOpener(attitudeHelper as MomentOperationBinder)

        recyclerAdapter.register(
            PresentEmpty::class.java,
            emptyAdapter
        )
        recyclerAdapter.register(
            LoadMoreViewData::class.java,
            adapter2
        )
        recyclerAdapter.register(
            MomentItem::class.java,
            adapter1
        )
        // Watches scrolling to report which moment rows come into view.
        binding.recyclerView.addOnScrollListener(MomentExposureTracker(this))

        // Observers are registered only when the config exists at view creation; if it is null
        // now, this view never observes these LiveData, even if the config arrives later.
        if (Models.mainModel.onlineConfig != null) {
            (dataViewModel as DataViewModel?)?.dataAlias?.observe(
                viewLifecycleOwner,
                MomentLiveDataObserver(
                    this,
                    1
                )
            )
            // Each observer gets a distinct number, so one observer class can tell the attitude,
            // item, loading and bus streams apart.
            viewModel.attitudes.observe(
                viewLifecycleOwner,
                MomentLiveDataObserver(
                    this,
                    2
                )
            )

            viewModel.items.observe(
                viewLifecycleOwner,
                MomentLiveDataObserver(
                    this,
                    3
                )
            )
            viewModel.loading.observe(
                viewLifecycleOwner,
                MomentLiveDataObserver(
                    this,
                    4
                )
            )
        }
        // Type 0 with no footer is the first load; with no online config, `loadMoments` returns
        // without requesting anything.
        loadMoments(0, null)
        // Observed with viewLifecycleOwner, so it follows the view's lifecycle.
        LiveEventBus.get<Any?>("delete_moment_position")
            .observe(viewLifecycleOwner, MomentLiveDataObserver(this, 0))

        return root
    }

    fun loadMoments(loadType: Int, loadFooter: LoadMoreItem?) {
        // Checked again here because the refresh and load-more callbacks can also call this
        // method.
        if (Models.mainModel.onlineConfig == null) {
            //如果没有加载到在线配置，还不能加载列表
            return
        }
        // With no logged user, the request goes out with an empty user id rather than failing.
        val userId = viewModel.userModel.loggedUser?.userId ?: ""

        // `loadType` is passed through as given; the two trailing arguments are always empty
        // strings here.
        val param = MomentParams(loadType, userId, "", "")
        viewModel.useCase.requestMoment(param, loadFooter)
    }
}

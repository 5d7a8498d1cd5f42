/*
 * Builds the news feed screen: it inflates the layout, checks that its required child views exist,
 * and sets up one MultiTypeAdapter that renders moment rows and a load-more footer by item class.
 * When the main model has an online config, the fragment observes several streams, all tied to the
 * view lifecycle: the repository data, the view model's attitudes, items and loading streams, and
 * the delete-position event. It then sends the first request. loadMoments is the single place
 * requests are sent, passing a type and an optional load-more item to the view model's use case,
 * whose results come back through those observers.
 */
package com.aldavia.boba.home.moment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drakeet.multitype.MultiTypeAdapter
import app.feed.LoadMoreAdapter
import app.feed.MomentAdapter
import app.moment2.MomentParams
import app.room.dialog.CallbackAdapter
import app.room.dialog.CallbackAdapter2
import app.ui.item.LoadMoreViewData
import app.ui.item.MomentItem
import app.ui.listener.MomentOperationBinder
import app.ui.listener.TopicDialogOpener
import app.ui2.ActivityOtherViewModelProvider
import app.ui2.ActivityViewModelProvider
import app.ui2.MomentExposureTracker
import app.ui2.NewsMomentLazyProvider
import app.ui2.NewsMomentObserver
import views.ViewFinder
import app.viewmodel.DataViewModel
import moment.feed.LoadMoreItem
import moment.feed.MomentDetailViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.recycler.SafeLinearLayoutManager
import com.aldavia.boba.view.BobaStateView
import com.garlerix.model.Models

/**
 * Feed page of news moments. A single MultiTypeAdapter mixes moment rows and a load-more footer.
 */
class NewsMomentFragment : BaseFragment() {

    val viewModel: MomentDetailViewModel by lazy(ActivityViewModelProvider(this))
    val configStore by lazy(ActivityOtherViewModelProvider(this))
    /**
     * Nullable because it is assigned only inside the online-config branch of onCreateView; when
     * that config is null it stays null, so every reader must null-check it.
     */
    var binding: FragmentNewsMomentBinding ?= null

    val repository: DataViewModel? by lazy(NewsMomentLazyProvider(this, 1))
    val adapterRegistry: MomentOperationBinder by lazy(NewsMomentLazyProvider(this, 0))

    lateinit var recyclerAdapter: MultiTypeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_news_moment, container, false)
        // Each required view is looked up once; a missing one throws with its resource name
        // instead of returning a half-built screen.
        val newsRecycleView = ViewFinder.findChildViewById(R.id.news_moment_recycle_view, root) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.news_moment_recycle_view))
        val newsRefreshLayout = ViewFinder.findChildViewById(R.id.news_moment_refresh_layout, root) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.news_moment_refresh_layout))
        val stateView = ViewFinder.findChildViewById(R.id.stateView, root) as BobaStateView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.stateView))
        val rootLayout = root as ConstraintLayout
        val newBinding = FragmentNewsMomentBinding(rootLayout, newsRecycleView, newsRefreshLayout, stateView)
        newsRefreshLayout.setOnRefreshListener(CallbackAdapter2(this, 10))
        // Assigned before any observer is attached, so the lateinit field is already set when
        // observers holding this fragment are created.
        recyclerAdapter = MultiTypeAdapter()
        newsRecycleView.adapter = recyclerAdapter
        newsRecycleView.layoutManager = SafeLinearLayoutManager(requireContext())
        val loadMoreAdapter = LoadMoreAdapter(1, false)
        loadMoreAdapter.listener = CallbackAdapter(this, 15)
        val momentAdapter = MomentAdapter(false)
        // The registry attaches its callbacks to the moment adapter before the adapter is
        // registered, so rows bound later already carry them.
        adapterRegistry.bindCallbacks(momentAdapter)
        momentAdapter.onMediaClick = TopicDialogOpener(adapterRegistry)
        // MultiTypeAdapter picks the binder by the item's class: LoadMoreViewData goes to the
        // footer adapter and MomentItem to the row adapter; an item of any other class has no
        // binder here.
        recyclerAdapter.register(LoadMoreViewData::class.java, loadMoreAdapter)
        recyclerAdapter.register(MomentItem::class.java, momentAdapter)
        newsRecycleView.addOnScrollListener(MomentExposureTracker(this))
        return rootLayout.also {
            // Without an online config, no observer is attached and no request is made, so the
            // list stays empty.
            if (Models.mainModel.onlineConfig != null) {
                (repository?.data)?.observe(viewLifecycleOwner, NewsMomentObserver(this, 1))

                viewModel.apply {
                    attitudes.observe(viewLifecycleOwner, NewsMomentObserver(this@NewsMomentFragment, 2))
                    items.observe(viewLifecycleOwner, NewsMomentObserver(this@NewsMomentFragment, 3))
                    loading.observe(viewLifecycleOwner, NewsMomentObserver(this@NewsMomentFragment, 4))
                }
                // Type 0 with no load-more item; it runs after the observers above are attached,
                // so they are in place when the result arrives.
                loadMoments(0, null)

                // This observer is owned by viewLifecycleOwner, so it follows the view's
                // lifecycle, not the fragment's.
                LiveEventBus.get<Any?>("delete_moment_position").observe(viewLifecycleOwner, NewsMomentObserver(this, 0))
                binding = newBinding
            }
        }
    }

    // Requests news moments for the logged-in user, or with an empty user id when nobody is logged in.
    fun loadMoments(type: Int, item: LoadMoreItem?) {
        val model = viewModel
        // The tag suffix is the raw type, e.g. type 0 logs requestNewsMoment0.
        Log.i(model.tag, "requestNewsMoment$type")
        val userId = model.userModel.loggedUser?.userId ?: ""
        // The load-more item is passed through unchanged; the first load from onCreateView passes
        // null.
        model.useCase.requestMoment(
            MomentParams(type, userId, "", ""),
            item
        )
    }
}

/*
 * Lists the signed-in user's own moments, with paging. onCreateView inflates the layout and checks
 * that three required views exist, throwing if any is absent. onViewCreated builds a
 * MultiTypeAdapter with a load-more binder and a moment binder, attaches a scroll listener,
 * observes two LiveData of the moment view model, then requests page 0. requestMoments sends a
 * page number and an optional LoadMoreItem to the view model's repository.
 */
package com.aldavia.boba.home.mine

import com.drakeet.multitype.MultiTypeAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ListPageBinding
import app.boba.callbacks.MomentObserver
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.Models
import app.room.dialog.CallbackAdapter
import app.feed.LoadMoreAdapter
import app.feed.MomentAdapter
import app.ui.item.LoadMoreViewData
import app.ui.item.MomentItem
import app.family.message.ActionCallback
import app.ui.listener.TopicDialogOpener
import app.ui.listener.MomentOperationBinder
import app.moment2.MomentParams
import moment.feed.LoadMoreItem
import app.boba.callbacks.MyMomentSecondViewModelLazy
import app.boba.callbacks.MyMomentViewModelLazy
import app.wallet.vm.ProfileViewModel
import moment.feed.MomentLikeViewModel
import views.ViewFinder

class MyMomentTabFragment : BaseFragment() {

    lateinit var binding: ListPageBinding
    lateinit var recyclerAdapter: MultiTypeAdapter
    /**
     * Exposed as a Lazy rather than a delegate, so callers read momentViewModel.value;
     * MyMomentViewModelLazy creates the view model on the first such read.
     */
    @JvmField
    val momentViewModel = lazy(MyMomentViewModelLazy(this))
    private val profileViewModel: MomentLikeViewModel by lazy(MyMomentSecondViewModelLazy(this))
    /**
     * Created on first use from profileViewModel, with false as its third argument.
     */
    val momentListViewModel: MomentOperationBinder by lazy {
        MomentOperationBinder(this, profileViewModel, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_my_moment_tab, container, false)
        // id always holds the view being looked up, so the exception names the first missing one.
        // For example, if the RecyclerView is found but the icon is not, the message names
        // none_moment_icon.
        var id = R.id.my_moment_recycle_view
        val recyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.none_moment_icon
            val noneMomentIcon = ViewFinder.findChildViewById(id, view) as ImageView?
            if (noneMomentIcon != null) {
                id = R.id.none_moment_text
                val noneMomentText = ViewFinder.findChildViewById(id, view) as TextView?
                if (noneMomentText != null) {
                    // The inflated root must be a ConstraintLayout for this cast and the binding
                    // to work.
                    val root = view as ConstraintLayout
                    binding = ListPageBinding(root, recyclerView, noneMomentIcon, noneMomentText)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an online config the method returns early. No adapter, observers or first
        // request are set up, and recyclerAdapter stays uninitialized.
        if (Models.mainModel.onlineConfig == null) {
            return
        }
        recyclerAdapter = MultiTypeAdapter()
        binding.recyclerView.adapter = recyclerAdapter

        // Each item class in the list needs one of the two registrations below to be shown.
        val loadMoreAdapter = LoadMoreAdapter(1, false)
        loadMoreAdapter.listener = CallbackAdapter(this, 4)
        val momentAdapter = MomentAdapter(hideUser = true)
        // The moment binder's callbacks come from momentListViewModel, and media clicks on it go
        // to a TopicDialogOpener built on that same object.
        momentListViewModel.bindCallbacks(momentAdapter)
        momentAdapter.onMediaClick = TopicDialogOpener(momentListViewModel)
        recyclerAdapter.register(LoadMoreViewData::class.java, loadMoreAdapter)
        recyclerAdapter.register(MomentItem::class.java, momentAdapter)

        // ActionCallback receives scroll events of the list, built with this fragment.
        binding.recyclerView.addOnScrollListener(ActionCallback(this, 1))

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed.
        momentViewModel.value.walletData.observe(viewLifecycleOwner, MomentObserver(this, 0))
        momentViewModel.value.statusData.observe(viewLifecycleOwner, MomentObserver(this, 1))

        // The first page is requested with no load-more item.
        requestMoments(0, null)
    }

    fun requestMoments(pageNum: Int, moreItem: LoadMoreItem?) {
        val viewModel = momentViewModel.value
        Log.i(viewModel.tag, "requestUserMoment${pageNum}")
        val loggedUser = viewModel.userModel.loggedUser
        // Without a logged user, the request is still sent with an empty user ID.
        val userId = loggedUser?.userId ?: ""
        viewModel.repository.requestMoment(
            MomentParams(pageNum, userId, "", ""),
            moreItem
        )
    }
}

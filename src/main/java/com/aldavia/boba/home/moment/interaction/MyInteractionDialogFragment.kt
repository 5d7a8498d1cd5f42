/*
 * Shows the current user's interactions in a list that can be pulled to refresh, inside a dialog.
 * onCreateView inflates the layout and registers one item type that is split across four row
 * binders. It also sets up the title bar and the refresh gesture. initData attaches the only
 * observer that fills the list and triggers the first load. requestMyInteractions builds a new
 * loader on the model's repository each time and passes its LiveData to ResourceHandler with the
 * model. The companion helper opens the details dialog for an interaction's moment.
 */
package com.aldavia.boba.home.moment.interaction

import com.drakeet.multitype.MultiTypeAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.XBBaseDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cache.RemoteResource
import com.android.billingclient.api.LiveDataHelpers
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.common.toolbar.TextTitleBarView
import com.aldavia.boba.home.moment.MomentDetailsDialog
import com.garlerix.model.MomentModel
import app.moment.InteractionDispatcher
import app.moment.InteractionNotifier
import app.moment.InteractionTypeMapper
import app.moment.MomentViewModelLazy
import app.moment.ResourceHandler
import app.moment.interaction.CommentInteractionAdapter
import app.moment.interaction.FollowInteractionAdapter
import app.moment.interaction.LikeInteractionAdapter
import app.moment.interaction.UnknownInteractionAdapter
import app.moment4.InteractionsLoader
import views.ViewFinder

/**
 * 我的互动
 */
class MyInteractionDialogFragment : BaseDialogFragment() {

    /**
     * Created with the fragment rather than the view, so the same adapter and its items are
     * reattached to each new RecyclerView.
     */
    val adapter = MultiTypeAdapter()
    /**
     * Holds only the refresh layout and the empty label, the two views used outside onCreateView.
     */
    lateinit var binding: DialogFragmentMomentAttitudeBinding
    /**
     * The view model is created on first access through MomentViewModelLazy.
     */
    private val viewModel by lazy(MomentViewModelLazy(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_fragment_moment_attitude, container, false)
        val recyclerView = ViewFinder.findChildViewById(R.id.attitude_recycle_view, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.attitude_recycle_view))
        val refreshLayout = ViewFinder.findChildViewById(R.id.attitude_refresh_layout, view) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.attitude_refresh_layout))
        val titleBar = ViewFinder.findChildViewById(R.id.title_bar, view) as TextTitleBarView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar))
        val emptyLabel = ViewFinder.findChildViewById(R.id.tvEmptyAttitude, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvEmptyAttitude))
        // This cast requires the layout root to be a LinearLayout and throws otherwise.
        val root = view as LinearLayout
        binding = DialogFragmentMomentAttitudeBinding(
            attitudeRefreshLayout = refreshLayout,
            tvEmptyMomentList = emptyLabel,
        )
        // Every Interaction goes to one of the four binders, picked by InteractionTypeMapper for
        // each item.
        adapter.register(MomentModel.Interaction::class).to(
            CommentInteractionAdapter(InteractionDispatcher(this)),
            LikeInteractionAdapter(InteractionNotifier(this)),
            FollowInteractionAdapter(1, false),
            UnknownInteractionAdapter(1, false),
        ).withKotlinClassLinker(InteractionTypeMapper(2))
        val title = resources.getString(R.string.boba_interactive)
        titleBar.setTitle(title)
        titleBar.setNavIconOnClickListener {
           dismiss()
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A pull reissues the full request; the spinner stops only when the interactions observer
        // next fires.
        refreshLayout.setOnRefreshListener {
            requestMyInteractions()
        }
        return root
    }

    override fun initData() {
        // viewLifecycleOwner throws if no view exists, so this must run after onCreateView and
        // before onDestroyView.
        viewModel.interactions.observe(viewLifecycleOwner) { data ->
            adapter.items = data
            // The whole list is redrawn on each update, with no diffing against the previous
            // items.
            adapter.notifyDataSetChanged()
            // Also clears a spinner that is not showing on the first load, which has no effect.
            binding.attitudeRefreshLayout.isRefreshing = false
        }
        // The first load starts only after the observer is attached.
        requestMyInteractions()
    }

    /**
     * 请求我的互动列表
     */
    fun requestMyInteractions() {
        val model = viewModel
        Log.i(model.tag, "requestMyInteraction")
        val repository = model.repository
        // A new loader and LiveData are built on each call, so repeated refreshes make separate
        // requests.
        val source = InteractionsLoader(repository)
        LiveDataHelpers.observeUntil(RemoteResource.asLiveData(RemoteResource(source)), ResourceHandler(model))
    }

    companion object {
        /**
         * A static helper that takes the fragment explicitly and uses its child fragment manager.
         */
        fun showMomentDetails(fragment: MyInteractionDialogFragment, interaction: MomentModel.Interaction) {
            val dialog = MomentDetailsDialog()
            // An interaction without a moment id opens the dialog with an empty id.
            dialog.momentId = interaction.momentId ?: ""
            // Shown through the child fragment manager, so the details dialog belongs to this
            // dialog's fragment tree.
            XBBaseDialogFragment.showDialog(dialog, fragment.childFragmentManager, "")
        }
    }
}

package com.aldavia.boba.home.moment.interaction

import com.drakeet.multitype.MultiTypeAdapter as MultiItemAdapter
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
import call.DeferredCall
import com.android.billingclient.api.J_2
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.common.toolbar.TextTitleBarView
import com.aldavia.boba.home.moment.MomentDetailsDialog
import com.garlerix.model.MomentModel
import delegate.ItemBinder
import holder.InteractionBinding
import interactionbinder.MomentInteractionLoadErrorViewBinder
import interactionbinder.MomentInteractionLoadFinishedViewBinder
import interactionbinder.MomentInteractionLoadMoreFinishedViewBinder
import interactionbinder.MomentInteractionLoadMoreViewBinder
import momentdata.MyInteractionSource
import myinteraction.InteractionResultCallback
import myinteraction.InteractionTypeLinker
import myinteraction.MyInteractionViewModel
import views.ViewFinder as ViewLookup

/**
 * 我的互动
 */
class MyInteractionDialogFragment : BaseDialogFragment() {

    /**
     * Created with the fragment, so the same adapter is reused if the view is recreated.
     */
    private val adapter = MultiItemAdapter()
    private lateinit var binding: InteractionBinding
    private val viewModel by lazy { ViewModelProvider(this)[MyInteractionViewModel::class.java] }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_fragment_moment_attitude, container, false)
        val recyclerView = ViewLookup.findChildViewById(R.id.attitude_recycle_view, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.attitude_recycle_view))
        val refreshLayout = ViewLookup.findChildViewById(R.id.attitude_refresh_layout, view) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.attitude_refresh_layout))
        val titleBar = ViewLookup.findChildViewById(R.id.title_bar, view) as TextTitleBarView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar))
        val emptyLabel = ViewLookup.findChildViewById(R.id.tvEmptyAttitude, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvEmptyAttitude))
        val root = view as LinearLayout
        binding = InteractionBinding(
            attitudeRefreshLayout = refreshLayout,
            tvEmptyMomentList = emptyLabel,
        )
        // A single item class is shared by four binders; InteractionTypeLinker picks which binder
        // renders each item.
        adapter.registerMany(MomentModel.Interaction::class).apply {
            binders = arrayOf<ItemBinder>(
                MomentInteractionLoadFinishedViewBinder { showMomentDetails(this@MyInteractionDialogFragment, it) },
                MomentInteractionLoadMoreViewBinder { showMomentDetails(this@MyInteractionDialogFragment, it) },
                MomentInteractionLoadMoreFinishedViewBinder(1, false),
                MomentInteractionLoadErrorViewBinder(1, false),
            )
            withLinker(InteractionTypeLinker)
        }
        val title = resources.getString(R.string.boba_interactive)
        titleBar.setTitle(title)
        titleBar.setNavIconOnClickListener {
           dismiss()
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Refresh reloads the whole interaction list.
        refreshLayout.setOnRefreshListener {
            requestMyInteractions()
        }
        return root
    }

    /**
     * Uses viewLifecycleOwner, so this must run after onCreateView has produced the view, or the
     * Fragment throws.
     */
    override fun initData() {
        viewModel.interactions.observe(viewLifecycleOwner) { data ->
            adapter.items = data
            adapter.notifyDataSetChanged()
            binding.attitudeRefreshLayout.isRefreshing = false
        }
        requestMyInteractions()
    }

    /**
     * 请求我的互动列表
     */
    fun requestMyInteractions() {
        val model = viewModel
        Log.i(model.tag, "requestMyInteraction")
        val repository = model.repository
        val source = MyInteractionSource(repository)
        // The result goes to InteractionResultCallback holding the view model; nothing is returned
        // here.
        J_2.C(DeferredCall.assemble(DeferredCall(source)), InteractionResultCallback(model))
    }

    companion object {
        fun showMomentDetails(fragment: MyInteractionDialogFragment, interaction: MomentModel.Interaction) {
            val dialog = MomentDetailsDialog()
            // A missing moment id is passed on as an empty string.
            dialog.momentId = interaction.momentId ?: ""
            // Using the child fragment manager ties the details dialog to this fragment.
            XBBaseDialogFragment.showDialog(dialog, fragment.childFragmentManager, "")
        }
    }
}

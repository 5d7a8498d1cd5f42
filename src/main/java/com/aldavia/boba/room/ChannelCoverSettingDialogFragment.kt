/*
 * Lists the available channel covers in a three-column grid. The list is read from the main model,
 * pushed into a fragment-scoped view model, and drawn by an adapter that is given
 * ChannelCoverSelectedLambda. The view and its binding are built by hand in onCreateView, which
 * must succeed before initData or initView can touch binding.
 */
package com.aldavia.boba.room

import com.drakeet.multitype.MultiTypeAdapter
import app.pk.create.RoomBgAdapter
import app.priletec.SharedStateViewModel
import app.syvinex.callbacks.FragmentLiveDataObserver
import app.ui.GridSpacingDecoration
import app.util.recycler.dimenToPx
import app.room2.ChannelCoverSelectedLambda
import views.ViewFinder
import holders.BroadCasterSearchBinding
import com.android.billingclient.api.LiveDataHelpers
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.common.toolbar.TextTitleBarView
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import java.util.ArrayList

class ChannelCoverSettingDialogFragment : BaseDialogFragment() {

    private lateinit var binding: BroadCasterSearchBinding
    val adapter = MultiTypeAdapter()
    /**
     * Scoped to this fragment, so the instance and its state survive configuration changes but not
     * the fragment itself.
     */
    private val viewModel: SharedStateViewModel by lazy {
        ViewModelProvider(this)[SharedStateViewModel::class.java]
    }
    var detailFragment: ChannelCoverDetailDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.dialog_fragment_room_bg_setting, container, false)
        // missingId always holds the id last looked up, so the exception names the first view that
        // was not found. For example, it names title_bar when only the title is absent.
        var missingId = R.id.room_bg_rv
        val recyclerView = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.title_bar
            val title = ViewFinder.findChildViewById(missingId, view) as TextTitleBarView?
            if (title != null) {
                val layout = view as LinearLayout
                binding = BroadCasterSearchBinding(layout, recyclerView, title)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {
        (binding.titleBar as TextTitleBarView).setNavIconOnClickListener {
            // The navigation icon pops the parent manager's back stack; it does not call dismiss
            // on this dialog.
            parentFragmentManager.popBackStack()
        }
    }

    override fun initView() {
        val title = getString(R.string.background_wall)
        (binding.titleBar as TextTitleBarView).setTitle(title)

        adapter.register(MainModel.ChannelCover::class.java, RoomBgAdapter(ChannelCoverSelectedLambda(this)))
        // Three columns per row; the spacing between cells comes from the item decoration below.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        val recyclerView = binding.recyclerView as RecyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        recyclerView.addItemDecoration(GridSpacingDecoration(dimenToPx(this, 1)))

        // The owner is the view lifecycle, so this observer is removed when the view is
        // destroyed.
        viewModel.stateLive.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 23))
        // A null list from the model becomes an empty one, so the state always receives a non-null
        // list.
        val list = Models.mainModel.getAvailableCovers()
        LiveDataHelpers.setOrPostValue(viewModel.state, list ?: ArrayList<MainModel.ChannelCover>())
    }
}

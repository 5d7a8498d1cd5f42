/*
 * Shows PK history as a vertical list. initView checks the layout and sets up the adapter and a
 * scroll listener; initListener then binds the history LiveData to the view lifecycle and asks the
 * view model's pages to reload. Only PkResultViewData items are registered, so that is the only
 * item type the list can draw.
 */
package com.aldavia.boba.room

import app.pk.create.PkHistoryAdapter
import app.pk.viewdata.PkResultViewData
import app.priletec.PkHistoryViewModel
import app.syvinex.callbacks.FragmentLiveDataObserver
import app.family.message.ActionCallback
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import views.ViewFinder
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.dialog.TextTitleBarDialogFragment
import com.drakeet.multitype.MultiTypeAdapter

class PKHistoryListFragment : TextTitleBarDialogFragment() {

    val adapter = MultiTypeAdapter()
    /**
     * First read in initListener, which creates the instance scoped to this fragment.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[PkHistoryViewModel::class.java]
    }

    override fun isCreatePkDialog(): Boolean = true

    override fun getLayoutId(): Int = R.layout.dialog_fragment_pk_history_fragment
    override fun initView() {
        val rootView = getContentView()
        var missingId = R.id.head_bg
        // head_bg is only checked for presence. missingId keeps the id last looked up, so the
        // exception names the first view that is missing.
        if (ViewFinder.findChildViewById(missingId, rootView) as ImageView? != null) {
            missingId = R.id.pk_recycler_view
            val recyclerView = ViewFinder.findChildViewById(missingId, rootView) as RecyclerView?
            if (recyclerView != null) {
                val rootLayout = rootView as LinearLayout
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                adapter.register(
                    PkResultViewData::class.java,
                    PkHistoryAdapter(1, false)
                )
                recyclerView.adapter = adapter
                recyclerView.addOnScrollListener(ActionCallback(this, 8))
                return
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        viewModel.historyLive.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 24))

        // reloadAll is called after the observer is attached, each time initListener runs.
        viewModel.pages.reloadAll()
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        (titleBar as ToolbarTitle).apply {
            applyDefaultStyle()
            setTitleRes(R.string.pk_history)
        }
    }
}

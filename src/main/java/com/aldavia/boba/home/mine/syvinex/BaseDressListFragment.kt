/*
 * Shared base for the dress tabs: it finds the recycler view, lays it out as a two-column grid,
 * and registers one row delegate per view-data class on a MultiTypeAdapter that subclasses fill
 * through setData. Subclasses supply selection, lookup of the selected item and paging. The base
 * starts the first full (non-append) load once the activity is created, aiming it at the owned
 * pages when dressType is 0, and it observes the shared DressViewModel's actionEvent.
 */
package com.aldavia.boba.home.mine.syvinex

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RecyclerViewBinding
import app.dress.viewdata.SyviNexBubbleViewData
import app.dress.viewdata.DressViewData
import app.dress.viewdata.EmptyViewData
import app.dress.viewdata.OwnDressViewData
import app.syvinex.EmptyDressAdapter
import app.syvinex.MountDressAdapter
import app.syvinex.MyDressAdapter
import app.syvinex.OwnDressAdapter
import app.syvinex.callbacks.AdminItemListener
import app.syvinex.callbacks.DressListIndexHandler
import app.syvinex.callbacks.DressListLazyProvider
import app.syvinex.callbacks.DressListScrollListener
import app.syvinex.callbacks.FragmentLiveDataObserver
import com.drakeet.multitype.MultiTypeAdapter
import views.ViewFinder
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.DressModel
import syvinex.DressViewModel

abstract class BaseDressListFragment : BaseFragment() {



    /**
     * Activity-scoped, so all dress tabs in one activity see the same DressViewModel; because it
     * is created lazily, the first access must come after attach.
     */
    val dressViewModel by lazy {
        ViewModelProvider(requireActivity())[DressViewModel::class.java]
    }
    fun getViewModel(): DressViewModel = dressViewModel

    private lateinit var binding: RecyclerViewBinding
    var dressType = 0

    val adapter = MultiTypeAdapter()
    var pageIndex = 0


    override fun getLayoutId(): Int {
        return R.layout.fragment_dress_up_list
    }

    override fun handleArguments(bundle: Bundle) {
        // A missing "syviNexType" argument gives 0. That value makes the first load target the
        // owned list (see onActivityCreated).
        dressType = bundle.getInt("syviNexType")
    }



    override fun initView() {
        val view = getRootView()
        val recyclerViewId = R.id.recycler_view
        // If the recycler view is missing, this fails at once and puts the resource name of
        // R.id.recycler_view in the message.
        val recyclerView = ViewFinder.findChildViewById(recyclerViewId, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(recyclerViewId))
        // The result of this cast is not used, but a root of any other type throws
        // ClassCastException here.
        view as ConstraintLayout
        binding = RecyclerViewBinding(recyclerView)
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // Span sizes per position are handed to AdminItemListener, out of the 2 columns set above.
        layoutManager.spanSizeLookup = AdminItemListener(this)
        binding.recyclerView.layoutManager = layoutManager
        // Each row class maps to exactly one delegate, and the adapter cannot bind a row whose
        // class is not registered here.
        adapter.register(DressViewData::class.java, MountDressAdapter(DressListIndexHandler(this, 0)))
        adapter.register(OwnDressViewData::class.java, MyDressAdapter(DressListIndexHandler(this, 1)))
        adapter.register(SyviNexBubbleViewData::class.java, OwnDressAdapter(DressListIndexHandler(this, 2)))
        adapter.register(EmptyViewData::class.java, EmptyDressAdapter(DressListLazyProvider(this, 1)))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(DressListScrollListener(this,layoutManager))
    }

    override fun initListener() {
        dressViewModel.actionEvent.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 0))
    }

    /**
     * Replaces the whole row list and redraws every row instead of updating single positions.
     */
    fun setData(dataList: List<Any>){
        adapter.items = dataList
        adapter.notifyDataSetChanged()
    }

    abstract fun selectItem(dressId: Int)

    abstract fun getSelectedDress(): DressModel.Dress?

    abstract fun getSelectedOwnDress(): DressModel.OwnDress?

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A dressType of 0 loads the owned pages first, and any other value loads the general
        // pages; loadMore false means a full reload.
        reloadData(dressType == 0, false)
    }

    abstract fun reloadData(own: Boolean, loadMore: Boolean)


    open fun getTabType(): Int {
        return 1
    }
}

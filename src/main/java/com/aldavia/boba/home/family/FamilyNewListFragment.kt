/*
 * Shows a vertical list of family ranking rows fed by two view models. initView finds the
 * RecyclerView and registers FamilyRankingViewData with a FamilyRankAdapter built with false and
 * FamilyInfoClickHandler. It also adds a scroll listener and item spacing. initListener attaches
 * three view-lifecycle observers and binds each view model to this fragment. onDestroyView
 * detaches the adapter from the list.
 */
package com.aldavia.boba.home.family

import app.webbridge.FamilyInfoClickListener
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import app.ui.SpacingItemDecoration
import app.adapter2.FamilyRankAdapter
import app.util.recycler.dimenToPx
import app.family.message.ActionCallback
import app.family.ui.FamilyInfoClickHandler
import app.family.ui.FamilyNewListObserver
import app.family.ui.FamilyNewListViewModelLoader
import app.family.data.FamilyRankingViewData
import views.ViewFinder
import app.viewmodel.LiveDataViewModel

class FamilyNewListFragment : BaseFragment() {

    val listViewModel by lazy(FamilyNewListViewModelLoader(this))

    val familyViewModel: LiveDataViewModel by lazy(FamilyInfoClickListener(this, 18))

    /**
     * One adapter per fragment instance; it outlives each view, so onDestroyView clears the
     * RecyclerView's reference to it.
     */
    val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_family_new_list
    }

    override fun initView() {
        /**
         * binding
         */
        val view = getContentView()
        val id = R.id.family_recycler_view
        // Only this one view is required; if it is missing, initView throws NullPointerException
        // with the resource name instead of continuing.
        val recyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        view as ConstraintLayout

        /**
         * LayoutManager
         */
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        /**
         * register item type
         */
        adapter.register(
            FamilyRankingViewData::class.java,
            FamilyRankAdapter(false, FamilyInfoClickHandler(this))
        )

        /**
         * adapter
         */
        recyclerView.adapter = adapter

        /**
         * OnScrollListener
         */
        recyclerView.addOnScrollListener(ActionCallback(this, 5))

        /**
         * ItemDecoration
         */
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                dimenToPx(13),
                dimenToPx(6),
            )
        )
    }

    override fun initListener() {
        // observers
        listViewModel.secondaryLiveData.observe(viewLifecycleOwner, FamilyNewListObserver(this, 0))
        // Each view model gets its observers attached before its bindToFragment call, first
        // familyViewModel, then listViewModel.
        familyViewModel.items.observe(viewLifecycleOwner, FamilyNewListObserver(this, 1))
        familyViewModel.bindToFragment(this)
        listViewModel.stateLiveData.observe(viewLifecycleOwner, FamilyNewListObserver(this, 2))
        listViewModel.bindToFragment(this)
    }

    override fun onDestroyView() {
        // Runs before super; if the view is already gone, the null-checked chain does nothing.
        view?.findViewById<RecyclerView>(R.id.family_recycler_view)?.adapter = null
        super.onDestroyView()
    }
}

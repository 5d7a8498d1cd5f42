/*
 * Shows a vertical list of family ranking rows, like the new-list page, but its FamilyRankAdapter
 * is built with true and opens family details on click. initView finds the RecyclerView, registers
 * that binder, attaches the adapter and adds a scroll listener and spacing. initListener observes
 * primaryLiveData, the family items and the list state, then binds both view models. onDestroyView
 * detaches the adapter.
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
import app.family.ui.FamilyRankingListObserver
import app.family.ui.FamilyRankingListViewModelInit
import app.family.ui.OpenFamilyDetailAction
import app.family.data.FamilyRankingViewData
import views.ViewFinder
import app.viewmodel.LiveDataViewModel

class FamilyRankingListFragment : BaseFragment() {
    val listViewModel by lazy(FamilyRankingListViewModelInit(this))

    val familyViewModel: LiveDataViewModel by lazy(FamilyInfoClickListener(this, 21))

    /**
     * One adapter per fragment instance; it outlives each view, so onDestroyView removes it from
     * the RecyclerView.
     */
    val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_family_ranking_list
    }

    override fun initView() {
        /**
         * binding
         */
        val view = getContentView()
        val id = R.id.family_recycler_view
        // The list is the only required view; a missing one throws NullPointerException with its
        // resource name.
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
            FamilyRankAdapter(true, OpenFamilyDetailAction(this))
        )

        /**
         * adapter
         */
        recyclerView.adapter = adapter

        /**
         * OnScrollListener
         */
        recyclerView.addOnScrollListener(ActionCallback(this, 6))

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
        listViewModel.primaryLiveData.observe(
            viewLifecycleOwner,
            FamilyRankingListObserver(this, 0)
        )
        // familyViewModel is observed and bound before listViewModel's state observer and binding.
        familyViewModel.items.observe(viewLifecycleOwner, FamilyRankingListObserver(this, 1))
        familyViewModel.bindToFragment(this)
        listViewModel.stateLiveData.observe(viewLifecycleOwner, FamilyRankingListObserver(this, 2))
        listViewModel.bindToFragment(this)
    }

    override fun onDestroyView() {
        // Runs before super; if the view is already gone, the null-checked chain does nothing.
        view?.findViewById<RecyclerView>(R.id.family_recycler_view)?.adapter = null
        super.onDestroyView()
    }
}

/*
 * Hosts the room ranking tabs: a ViewPager2 filled by RoomRankingPagerAdapter for the rankingType
 * argument, joined to a TabLayout through TabLayoutMediator. RankingTabListener handles the items
 * of the activity-scoped LiveDataViewModel, and that view model is bound to this fragment once the
 * observer is in place.
 */
package com.aldavia.boba.room

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import viewmodel.BindableViewModel
import app.insets.SwitchingCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import pagerbinding.BroadCasterSearchBinding
import app.room2.RankingTabListener
import app.room2.RoomRankingPagerAdapter
import app.viewmodel.LiveDataViewModel

class RoomRankingFragment : BaseFragment() {

    /** The activity's shared ranking view model, as RankingTabListener reaches it. */
    val viewModelDelegate = lazy {
        ViewModelProvider(requireActivity()).get(LiveDataViewModel::class.java)
    }
    private val adapterViewModel by viewModelDelegate

    lateinit var binding: BroadCasterSearchBinding
    lateinit var adapter: RoomRankingPagerAdapter
    /**
     * Stays 0 when handleArguments is not called or the bundle lacks "rankingType".
     */
    var rankingType = 0


    override fun getLayoutId(): Int {
        return R.layout.fragment_room_ranking
    }

    override fun handleArguments(arguments: Bundle) {
        rankingType = arguments.getInt("rankingType", 0)
    }

    /**
     * Detaches the adapter, which was built with this fragment, from the pager before the view is
     * destroyed.
     */
    override fun onDestroyView() {
        binding.viewPager?.adapter = null
        super.onDestroyView()
    }

    override fun initView() {
        val view = getRootView()
        val tabLayout = view.findViewById<TabLayout>(R.id.room_ranking_tab_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.room_ranking_tab_layout))
        val viewPager = view.findViewById<ViewPager2>(R.id.room_ranking_view_pager)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.room_ranking_view_pager))
        view as ConstraintLayout
        binding = BroadCasterSearchBinding(tabLayout, viewPager)
        // The adapter receives rankingType's value at this moment; later changes to the field do
        // not reach it.
        adapter = RoomRankingPagerAdapter(this, rankingType)
        binding.viewPager.adapter = adapter
        // attach() creates one tab per adapter page, and SwitchingCallback configures each tab as
        // it is created.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            SwitchingCallback(this, 26)

        ).attach()

    }

    override fun initListener() {
        adapterViewModel.items.observe(
            viewLifecycleOwner,
            Observer(RankingTabListener(this))
        )


        // Bound only after the observer above is registered.
        adapterViewModel.bindToFragment(this)
    }
}

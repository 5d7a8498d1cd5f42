/*
 * Shows one page of ranking entries in a RecyclerView, choosing the daily, weekly or monthly list
 * from the "rankingDateType" argument. initView binds the loading text and the recycler view and
 * attaches rankingAdapter, which starts with an empty list. initListener observes the chosen
 * LiveData and the loading state through FunctionObserver, then starts the load. handleArguments
 * must run before initListener, or dateType stays 0 and the daily list is used.
 */
package com.aldavia.boba.home.hall.ranking

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import ranking.FunctionObserver
import ranking.RankingAdapter
import ranking.RankingListUpdater
import ranking.RankingPaddingUpdater
import views.ViewFinder
import app.ranking.RankingViewModel

class RankingListFragment : BaseFragment() {

    /**
     * Calls the constructor, so each page gets its own view model instance, separate from the one
     * held by RankingFragment.
     */
    val viewModel: RankingViewModel by lazy { RankingViewModel(this) }
    val rankingAdapter = RankingAdapter().apply { items = emptyList() }

    lateinit var binding: FragmentRankingListBinding

    var dateType: Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_ranking_list

    override fun handleArguments(arguments: Bundle) {
        // A missing key yields 0, which selects the daily list.
        dateType = arguments.getInt("rankingDateType")
    }

    override fun initView() {
        val view = requireView()
        var id = R.id.ranking_loading
        // look up every required child view; a missing one ends up in the exception below
        run bind@{
            val rankingLoading = ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.ranking_recycler_view
            val rankingRecyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: return@bind
            // the root of this layout must be a FrameLayout
            view as FrameLayout
            binding = FragmentRankingListBinding(rankingLoading, rankingRecyclerView)
            rankingRecyclerView.layoutManager = LinearLayoutManager(context)
            (binding.contentView as RecyclerView).adapter = rankingAdapter
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        // 0 selects daily, 1 weekly, and any other value monthly.
        when (dateType) {
            0 -> viewModel.dailyRanking
            1 -> viewModel.weeklyRanking
            else -> viewModel.monthlyRanking
        }.observe(viewLifecycleOwner, FunctionObserver(0, RankingListUpdater(this)))
        viewModel.loadingState.observe(viewLifecycleOwner, FunctionObserver(0, RankingPaddingUpdater(this)))
        (binding.statusView as TextView).visibility = View.VISIBLE
        // Runs after the observers are attached, so the first result reaches RankingListUpdater.
        viewModel.loadRanking(dateType = dateType)
    }
}

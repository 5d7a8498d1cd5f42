/*
 * Hosts the party tab: one HomeHotFragment per home menu entry of type 0, shown in a ViewPager2
 * with a MagicIndicator tab strip, plus daily ranking data. onViewCreated rebuilds the tab titles
 * and pages from the online config, links the navigator and the pager, then observes a combined
 * rankings value that merges two ranking sources. Both ranking sources are attached to the
 * combined value only once per view model, and each view creation requests the wealthy and
 * broadcaster daily rankings.
 */
package com.aldavia.boba.home.hall.newhall

import app.header.HomePartyBinding
import ranking.FunctionObserver
import ranking.PagerFragmentAdapter
import app.boba.dispatch.DispatchLambda
import app.header.PartyRankingsHandler
import app.listener.FunctionObserver as DispatchObserver
import app.indicator.IndicatorPageCallback
import app.ranking.CombineRankingsLambda
import app.ranking.CombineRankingsReversedLambda
import app.ranking.RankingViewModel
import app.ranking.SetRankingsLambda
import app.ranking.SetSelfRankingsLambda
import app.ranking.ShowToastAction
import app.ranking.ShowToastFunction
import app.ui.adapters.TabNavigatorAdapter
import com.aldavia.boba.R
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class HomePartyFragment : Fragment() {

    var binding: HomePartyBinding? = null

    /**
     * Created on first access and cast to RankingViewModel in onViewCreated; the same instance is
     * kept across view recreations.
     */
    val viewModel by lazy(DispatchLambda(this, 28))

    /**
     * Cleared and rebuilt on every onViewCreated, in the same order as the tab titles.
     */
    val fragments: ArrayList<Fragment> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomePartyBinding.bind(inflater.inflate(R.layout.fragment_home_party, container, false))
        return binding!!.rootView as CoordinatorLayout

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = HomePartyBinding.bind(requireView())

        val tabList = ArrayList<String>()
        fragments.clear()
        // The online config must already be loaded; the call throws if it is null.
        Models.mainModel.onlineConfig!!.let {
            it.homePageMenus.forEachIndexed { i, item ->
                if (item.type == 0) {
                    tabList.add(item.name)
                    fragments.add(HomeHotFragment().apply {
                        arguments = Bundle().apply {
                            // The index is taken from the full menu list, so if the first menu is
                            // not of type 0, no page is marked hot.
                            putBoolean("hot", i == 0)
                            putInt("menuId", item.id)
                            putInt("columnType", item.columnType)
                        }
                    })
                }
            }
        }

        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.scrollPivotX = 0.35f
        (binding!!.tertiaryView as ViewPager2).let {
            commonNavigator.adapter = TabNavigatorAdapter(tabList, it)
        }
        (binding!!.secondaryView as MagicIndicator).let {
            it.navigator = commonNavigator
            (binding!!.tertiaryView as ViewPager2).registerOnPageChangeCallback(IndicatorPageCallback(it))
        }
        (binding!!.tertiaryView as ViewPager2).adapter = PagerFragmentAdapter(fragments, this)

        val model = viewModel as RankingViewModel
        // The observer is tied to the view lifecycle, so each recreated view observes again
        // without leaving the old observer active.
        model.combinedRankings.observe(viewLifecycleOwner, DispatchObserver(PartyRankingsHandler(this), 15))

        // Combine both ranking sources only once per view model
        if (!model.sourcesAdded) {
            // The flag is set before the sources are added; on a recreated view the kept model
            // already has both sources, and adding them again would attach duplicate observers.
            model.sourcesAdded = true
            model.combinedRankings.addSource(model.primaryRankings, FunctionObserver(1, CombineRankingsLambda(model)))
            model.combinedRankings.addSource(model.secondaryRankings, FunctionObserver(1, CombineRankingsReversedLambda(model)))
        }
        // Day rankings for wealthy users go to SetRankingsLambda, and failures go to
        // ShowToastFunction.
        Models.mainModel.loadUserRankings(
            MainModel.RankingsId.Wealthy, MainModel.Period.Day,
            SetRankingsLambda(model), ShowToastFunction
        )
        // Day rankings for broadcasters go to the self-rankings setter, with ShowToastAction on
        // failure.
        Models.mainModel.loadUserRankings(
            MainModel.RankingsId.Broadcaster, MainModel.Period.Day, SetSelfRankingsLambda(model), ShowToastAction
        )
    }
}

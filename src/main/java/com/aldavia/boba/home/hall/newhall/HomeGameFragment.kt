/*
 * Game home tab, built the first time the fragment becomes visible. It checks that six views exist
 * and fills a horizontal row of game types whose clicks go to GameEntryHandler. For each home page
 * menu of type 1 in the online config, it adds one indicator title and one HomeHotFragment page.
 * TabNavigatorAdapter receives the titles and the pager, and IndicatorPageCallback passes page
 * changes to the MagicIndicator. The menu is then loaded.
 */
package com.aldavia.boba.home.hall.newhall

import app.indicator.IndicatorPageCallback
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.boba.dispatch.DispatchLambda
import com.drakeet.multitype.MultiTypeAdapter
import app.header.CommonToastRef
import app.header.GameEntryHandler
import app.home2.GameTypeAdapter
import app.pk.viewdata.RoomModeViewData
import app.ui.adapters.TabNavigatorAdapter
import views.ViewFinder
import com.google.android.material.appbar.AppBarLayout
import com.aldavia.boba.R
import com.aldavia.boba.app.VisibilityFragment
import com.garlerix.model.Models
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import ranking.PagerFragmentAdapter

/**
 * 游戏页面
 */
class HomeGameFragment : VisibilityFragment(R.layout.fragment_home_game) {
    val adapter = MultiTypeAdapter()
    /**
     * Kept in the same order as the indicator titles, so title i belongs to page i.
     */
    val pages = arrayListOf<Fragment>()

    override fun onFirstVisible() {
        val view = requireView()
        // id tracks the view being checked, so the exception names the first missing one; the app
        // bar, header and flag image only have to exist.
        var id = R.id.appbarLayout
        if ((ViewFinder.findChildViewById(id, view) as AppBarLayout?) != null) {
            view as CoordinatorLayout
            id = R.id.cslHeader
            if ((ViewFinder.findChildViewById(id, view) as ConstraintLayout?) != null) {
                id = R.id.gameRv
                val gameRv = ViewFinder.findChildViewById(id, view) as RecyclerView?
                if (gameRv != null) {
                    id = R.id.ivGameFlag
                    if ((ViewFinder.findChildViewById(id, view) as ImageView?) != null) {
                        id = R.id.magicIndicator
                        val magicIndicator = ViewFinder.findChildViewById(id, view) as MagicIndicator?
                        if (magicIndicator != null) {
                            id = R.id.viewPager
                            val viewPager = ViewFinder.findChildViewById(id, view) as ViewPager2?
                            if (viewPager != null) {
                                adapter.register(RoomModeViewData::class.java, GameTypeAdapter(GameEntryHandler(this)))
                                gameRv.adapter = adapter
                                gameRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                                //指示器标题列表
                                val mDataList = arrayListOf<String>()
                                // onlineConfig!! throws if the config is absent. A title and a
                                // page are added together, so the two lists stay in step.
                                Models.mainModel.onlineConfig!!.homePageMenus.forEachIndexed { index, homePageMenu ->
                                    if (1 == homePageMenu.type) {
                                        mDataList.add(homePageMenu.name)
                                        val bundle = Bundle()
                                        // Each page gets hot set to false, plus the menu's id and
                                        // column type.
                                        bundle.putBoolean("hot", false)
                                        bundle.putInt("menuId", homePageMenu.id)
                                        bundle.putInt("columnType", homePageMenu.columnType)
                                        val fragment: Fragment = HomeHotFragment()
                                        fragment.arguments = bundle
                                        pages.add(fragment)
                                    }
                                }
                                val commonNavigator = CommonNavigator(requireContext())
                                commonNavigator.scrollPivotX = 0.35f
                                commonNavigator.adapter = TabNavigatorAdapter(mDataList, viewPager)
                                magicIndicator.navigator = commonNavigator
                                viewPager.registerOnPageChangeCallback(IndicatorPageCallback(magicIndicator))

                                // The pager adapter is set only after all pages are collected, so
                                // the list is complete when the pager first reads it.
                                val pagerAdapter = PagerFragmentAdapter(pages, this)
                                viewPager.adapter = pagerAdapter
                                // Runs after the pages are built from the current config;
                                // DispatchLambda code 26 runs on success, and CommonToastRef
                                // handles failures.
                                Models.mainModel.loadMenu({ DispatchLambda(this, 26)() }, CommonToastRef)
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    }
}

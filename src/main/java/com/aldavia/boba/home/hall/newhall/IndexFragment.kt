/*
 * Builds the home screen header and pager: it binds five required child views by hand, sets up the
 * status bar and indicator, and adds a single party page when the online config has home menus.
 * onCreateView fails fast if a view is missing, and initView later wires the pager, the tab
 * navigator, the search and create-room clicks, and a header background listener when an app theme
 * is configured.
 */
package com.aldavia.boba.home.hall.newhall

import app.indicator.IndicatorPageCallback
import statusbar.StatusBarUtils
import views.ViewFinder
import ranking.PagerFragmentAdapter
import app.header.IndexBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import app.header.HeaderBackgroundListener
import app.header.IndexLoginClickHandler
import app.room2.UiActionHandler
import app.ui.adapters.TabNavigatorAdapter
import app.util.recycler.setDebouncedClick
import com.garlerix.model.Models
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class IndexFragment : BaseFragment() {

    var binding: IndexBinding? = null

    val titles = ArrayList<String>()
    val pageFragments = ArrayList<Fragment>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_boba_index, container, false)
        // Look up every required child view, reporting the first one that is missing
        var missingId = R.id.header
        // Each lookup is only reached after the previous view was found, and missingId is updated
        // before each one. For example, if header and ivCreateRoom exist but ivSearch does not,
        // the exception names the ivSearch resource.
        val header = ViewFinder.findChildViewById(missingId, view) as ImageView?
        if (header != null) {
            missingId = R.id.ivCreateRoom
            val ivCreateRoom = ViewFinder.findChildViewById(missingId, view) as ImageView?
            if (ivCreateRoom != null) {
                missingId = R.id.ivSearch
                val ivSearch = ViewFinder.findChildViewById(missingId, view) as ImageView?
                if (ivSearch != null) {
                    missingId = R.id.magicIndicator
                    val magicIndicator = ViewFinder.findChildViewById(missingId, view) as MagicIndicator?
                    if (magicIndicator != null) {
                        missingId = R.id.viewapge2
                        val viewPager = ViewFinder.findChildViewById(missingId, view) as ViewPager2?
                        if (viewPager != null) {
                            val root = view as ConstraintLayout
                            binding = IndexBinding(root, header, ivCreateRoom, ivSearch, magicIndicator, viewPager)
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null, so the message always names the view that
        // was missing first.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Does nothing until onCreateView has created the binding.
     */
    override fun initView() {
        if (binding == null) return
        val indicator = binding!!.magicIndicator as MagicIndicator
        StatusBarUtils.fitStatusBar(requireActivity(), indicator)
        StatusBarUtils.setLightStatusBar(requireActivity())
        val viewPager = binding!!.viewPager as ViewPager2
        Models.mainModel.onlineConfig!!.homePageMenus.let {
            // With no menus the pager gets no adapter or navigator, but the click handlers below
            // are still attached.
            if (!it.isNullOrEmpty()) {
                titles.clear()
                pageFragments.clear()
                titles.add(getString(R.string.party))
                pageFragments.add(HomePartyFragment())
                viewPager.adapter = PagerFragmentAdapter(pageFragments, this)
                // With the single party page this limit is 1, so the page stays in memory when it
                // is off screen.
                viewPager.offscreenPageLimit = titles.size
                val commonNavigator = CommonNavigator(activity)
                commonNavigator.adapter = TabNavigatorAdapter(viewPager, titles)
                indicator.navigator = commonNavigator
                viewPager.registerOnPageChangeCallback(IndicatorPageCallback(indicator))
            }
        }
        (binding!!.ivSearch as ImageView).setDebouncedClick(UiActionHandler(this, 9))
        (binding!!.ivCreateRoom as ImageView).setDebouncedClick(IndexLoginClickHandler(this))
        // The header background listener is registered only when the config has a non-null app
        // theme, and it reacts to pager page changes.
        Models.mainModel.onlineConfig?.let { config ->
            config.appTheme?.let {
                viewPager.registerOnPageChangeCallback(
                    HeaderBackgroundListener(
                        this,
                        it,
                        binding!!
                    )
                )
            }
        }
    }
}

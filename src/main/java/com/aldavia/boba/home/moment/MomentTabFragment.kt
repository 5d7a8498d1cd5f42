/*
 * Hosts the moment section: a header with two tabs, a publish button and an attitude entrance
 * above a ViewPager2 of moment pages. `initView` looks up every required view, packs them into
 * `binding`, fits the header under the status bar and attaches the pager adapter. `initData` then
 * wires clicks and the page-change callback through the binding. Because `binding` is lateinit and
 * only `initView` assigns it, `initView` must run before `initData`. Click and page events are
 * handled by helper objects that receive this fragment and an action number.
 */
package com.aldavia.boba.home.moment

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.pk.create.ClickDispatcher
import app.pk.ViewClickListener
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.RedPointView
import kotlin.jvm.internal.Ref
import lazyinit.LazyInitializer
import momentui.MomentPageChangeCallback
import app.ui2.MomentPagerAdapter
import app.viewmodel.DataViewModel
import app.ui2.MomentTabClickAction
import statusbar.StatusBarUtils
import app.util.recycler.setDebouncedClick
import views.ViewFinder

class MomentTabFragment : BaseFragment() {
    lateinit var binding: FragmentMianMomentTabBinding

    val viewModel: DataViewModel by lazy(LazyInitializer(this, 9))

    override fun getLayoutId(): Int = R.layout.fragment_mian_moment_tab

    override fun initData() {

        // A debounced click, so repeated fast taps on publish fire the action once.
        binding.publishTv.setDebouncedClick(MomentTabClickAction(this, 0))

        // A mutable long shared with the dispatcher, so its value survives from one click on the
        // scroll holder to the next.
        val clickState = Ref.LongRef()
        binding.scrollHolder.setOnClickListener(
            ClickDispatcher(
                15,
                clickState,
               this
            )
        )

        binding.attitudeEntrance.setDebouncedClick(MomentTabClickAction(this, 1))

        // The callback gets the fragment so page changes can update its tab views.
        binding.viewPager.registerOnPageChangeCallback(
            MomentPageChangeCallback(
                this
            )
        )

        // Plain listener with no debounce, unlike the publish and attitude clicks.
        binding.followTab.setOnClickListener(ViewClickListener(this, 18))
    }

    override fun initView() {
        val rootView = getContentView()
        // Throws with the resource name, so a layout that lacks any required view fails at once
        // with a readable message.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val llTab = ViewFinder.findChildViewById(R.id.llTab, rootView) as LinearLayout?
            ?: missingView(R.id.llTab)
        val attitudeEntrance = ViewFinder.findChildViewById(R.id.moment_attitude_entrance, rootView) as FrameLayout?
            ?: missingView(R.id.moment_attitude_entrance)
        // Looked up only to fail early when it is absent; the view is not kept in the binding.
        ViewFinder.findChildViewById(R.id.moment_attitude_unread_number, rootView) as RedPointView?
            ?: missingView(R.id.moment_attitude_unread_number)
        val followTab = ViewFinder.findChildViewById(R.id.moment_follow_tab, rootView) as LinearLayout?
            ?: missingView(R.id.moment_follow_tab)
        val followTabLine = ViewFinder.findChildViewById(R.id.moment_follow_tab_line, rootView) as TextView?
            ?: missingView(R.id.moment_follow_tab_line)
        val followTabTv = ViewFinder.findChildViewById(R.id.moment_follow_tab_tv, rootView) as TextView?
            ?: missingView(R.id.moment_follow_tab_tv)
        // Also only checked for presence; the binding keeps the news tab's line and text but not
        // the tab itself.
        ViewFinder.findChildViewById(R.id.moment_news_tab, rootView) as LinearLayout?
            ?: missingView(R.id.moment_news_tab)
        val newsTabLine = ViewFinder.findChildViewById(R.id.moment_news_tab_line, rootView) as TextView?
            ?: missingView(R.id.moment_news_tab_line)
        val newsTabTv = ViewFinder.findChildViewById(R.id.moment_news_tab_tv, rootView) as TextView?
            ?: missingView(R.id.moment_news_tab_tv)
        val publishTv = ViewFinder.findChildViewById(R.id.moment_publish_tv, rootView) as TextView?
            ?: missingView(R.id.moment_publish_tv)
        // No cast here: any View type is accepted as the scroll holder.
        val scrollHolder = ViewFinder.findChildViewById(R.id.moment_scroll_holder, rootView)
            ?: missingView(R.id.moment_scroll_holder)
        val viewPager = ViewFinder.findChildViewById(R.id.moment_view_pager, rootView) as ViewPager2?
            ?: missingView(R.id.moment_view_pager)
        binding = FragmentMianMomentTabBinding(
            llTab,
            attitudeEntrance,
            followTab,
            followTabLine,
            followTabTv,
            newsTabLine,
            newsTabTv,
            publishTv,
            scrollHolder,
            viewPager,
        )

        // Padding is fitted on `llTab`, the header row, so the tabs sit below the status bar.
        StatusBarUtils.fitStatusBar(requireActivity(), binding.llTab)
        StatusBarUtils.setLightStatusBar(requireActivity())

        // A new adapter is created each time `initView` runs and replaces any earlier one on the
        // pager.
        var momentPagerAdapter = MomentPagerAdapter(this)
        binding.viewPager.adapter = momentPagerAdapter
    }

}

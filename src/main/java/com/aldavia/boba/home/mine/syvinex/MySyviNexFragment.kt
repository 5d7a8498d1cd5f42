/*
 * Hosts a tabbed pager of dress categories with two shared function buttons. initView binds the
 * views, installs the pager adapter, jumps to the tab index taken from arguments and links the tab
 * layout. initData and initListener then use the binding and six activity-scoped view models,
 * whose empty-state and dress-event streams reach the fragment through MySyviNexObserver. Per-tab
 * button visibility lives in buttonVisibility and is applied only for the tab on screen. Because
 * binding and adapter are lateinit, initView must run before anything that touches them.
 */
package com.aldavia.boba.home.mine.syvinex

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.room.dialog.CallbackAdapter2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.fragment.DoubleStateTitleBarFragment
import com.aldavia.boba.user.login.AgreementActivity
import syvinex.AvatarViewModel
import syvinex.BubbleViewModel
import syvinex.DecorationViewModel
import syvinex.DressViewModel
import syvinex.MountViewModel
import syvinex.TailLightViewModel
import dressupui.SyviNexPagerAdapter
import app.syvinex.callbacks.MySyviNexClickAction
import app.syvinex.callbacks.MySyviNexObserver
import dressupui.MySyviNexPageChangeCallback
import app.login.WebUrls
import app.menu.MenuItem2
import app.chat2.ViewStyleUtils
import app.adapter.TabPagerBinding
import app.titlebar.MainTitleBar
import app.titlebar.TitleBar2
import app.util.recycler.setDebouncedClick
import views.ViewFinder

class MySyviNexFragment : DoubleStateTitleBarFragment() {

    /**
     * Activity-scoped, so these are shared with SyviNexMallFragment when both run in the same
     * activity.
     */
    val dressListModel: DressViewModel by lazy {
        ViewModelProvider(requireActivity())[DressViewModel::class.java]
    }
    val myDressModel: MountViewModel by lazy {
        ViewModelProvider(requireActivity())[MountViewModel::class.java]
    }
    val ownDressModel: AvatarViewModel by lazy {
        ViewModelProvider(requireActivity())[AvatarViewModel::class.java]
    }
    val accessoryModel: BubbleViewModel by lazy {
        ViewModelProvider(requireActivity())[BubbleViewModel::class.java]
    }
    val suitModel: DecorationViewModel by lazy {
        ViewModelProvider(requireActivity())[DecorationViewModel::class.java]
    }
    val effectModel: TailLightViewModel by lazy {
        ViewModelProvider(requireActivity())[TailLightViewModel::class.java]
    }

    /**
     * Set in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SyviNexPagerAdapter

    /** The tab titles' adapter, as the tab mediator's title callback reads it. */
    val fragmentStateAdapter: SyviNexPagerAdapter get() = adapter

    /**
     * The tab opened first. initView reads it once, so handleArguments has to have run by then for
     * the argument to take effect.
     */
    var currentIndex: Int = 0

    lateinit var binding: TabPagerBinding

    // 每个标签页是否隐藏左右功能按钮
    val buttonVisibility: LinkedHashMap<Int, Boolean> = linkedMapOf(
        0 to true,
        1 to true,
        2 to true,
        3 to true,
        4 to true,
    )

    val pageChangeCallback = MySyviNexPageChangeCallback(this)

    override fun onItemAction(position: Int, currentItem: MenuItem2, targetView: View) {
        // Opens the rule page in AgreementActivity; the URL carries the current language tag, and
        // the activity title is the rule title string.
        val context = requireContext()
        val url = "https://www.dressapp.example/active/shop/dress.html?lag=" + WebUrls.getLanguageTag()
        val ruleTitle = getString(R.string.rule_title)
        val intent = ViewStyleUtils.createExtraIntent(context, AgreementActivity::class.java, "AgreementUrl", url)
        intent.putExtra("ActivityTitle", ruleTitle)
        context.startActivity(intent)
    }

    override fun handleArguments(arguments: Bundle) {
        // getInt returns 0 when the key is absent, so the first tab is the default.
        currentIndex = arguments.getInt("itemIndex")
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_dress_up

    override fun initView() {
        val view = getContentView()

        // missingId always holds the ID looked up last, so when a lookup returns null the
        // exception names exactly that view. The container is only checked for presence and is not
        // kept.
        var missingId = R.id.dress_up_tab_layout
        val tabLayout = ViewFinder.findChildViewById(missingId, view) as TabLayout?
        if (tabLayout != null) {
            missingId = R.id.dress_up_tab_layout_container
            if ((ViewFinder.findChildViewById(missingId, view) as FrameLayout?) != null) {
                missingId = R.id.dress_up_view_pager
                val viewPager = ViewFinder.findChildViewById(missingId, view) as ViewPager2?
                if (viewPager != null) {
                    missingId = R.id.left_function_bt
                    val leftFunctionBt = ViewFinder.findChildViewById(missingId, view) as TextView?
                    if (leftFunctionBt != null) {
                        missingId = R.id.right_function_bt
                        val rightFunctionBt = ViewFinder.findChildViewById(missingId, view) as TextView?
                        if (rightFunctionBt != null) {
                            binding = TabPagerBinding(tabLayout, viewPager, leftFunctionBt, rightFunctionBt)
                            adapter = SyviNexPagerAdapter(this, arguments)
                            // The adapter is set before setCurrentItem because ViewPager2 ignores
                            // that call while it has no adapter. Passing false jumps to the tab
                            // without a scroll animation.
                            binding.viewPager.adapter = adapter
                            binding.viewPager.setCurrentItem(currentIndex, false)
                            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
                            val onTabTitle = CallbackAdapter2(this, 7)
                            // attach() creates one tab per adapter page and keeps tab selection
                            // and page selection in step.
                            TabLayoutMediator(binding.tabLayout, binding.viewPager, onTabTitle).attach()
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initData() {
        binding.leftFunctionBt.setDebouncedClick(MySyviNexClickAction(this, 0))
        binding.rightFunctionBt.setDebouncedClick(MySyviNexClickAction(this, 1))
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        val mainTitleBar = titleBar as MainTitleBar
        mainTitleBar.applyDefaultStyle()
        mainTitleBar.setTitleRes(R.string.my_dress_up)
        mainTitleBar.setItemIcon(R.drawable.rule_icon_light)
    }

    override fun initListener() {
        // Five models report empty states, tagged 0 to 4, and the dress list model reports events,
        // tagged 5. All of these observers stop with the view's lifecycle.
        myDressModel.emptyStateAlias.observe(viewLifecycleOwner, MySyviNexObserver(this, 0))
        ownDressModel.emptyStateAlias.observe(viewLifecycleOwner, MySyviNexObserver(this, 1))
        accessoryModel.emptyStateAlias.observe(viewLifecycleOwner, MySyviNexObserver(this, 2))
        suitModel.emptyStateAlias.observe(viewLifecycleOwner, MySyviNexObserver(this, 3))
        effectModel.emptyStateAlias.observe(viewLifecycleOwner, MySyviNexObserver(this, 4))
        dressListModel.dressEvent.observe(viewLifecycleOwner, MySyviNexObserver(this, 5))
    }

    fun updateButtonVisibility(position: Int) {
        // Example: buttonVisibility[2] = false shows both buttons on tab 2, while an unknown
        // position 9 hides them.
        val hidden = buttonVisibility[position] ?: true
        binding.leftFunctionBt.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.rightFunctionBt.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    fun refreshButtonsForTab(tabIndex: Int) {
        // Only the tab on screen may change the shared buttons; an update for a background tab is
        // ignored here.
        if (tabIndex == binding.viewPager.currentItem) {
            updateButtonVisibility(tabIndex)
        }
    }

    override fun isFamilyDetailFragment(): Boolean = true
}

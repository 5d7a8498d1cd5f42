/*
 * Shows the dress mall as a tabbed pager with two function buttons and a title-bar item. initView
 * binds the views, installs the pager adapter, opens the tab given in arguments and links the tab
 * layout. initData wires the buttons, and initListener observes three activity-scoped view models
 * through SyviNexMallObserver. Button visibility comes from two flags, one for tab 0 and one for
 * every other tab, and updateFunctionButtons applies them. bindTitleBar moves the title bar to its
 * vice state and restyles the item it then shows; tapping that item opens MySyviNexActivity.
 */
package com.aldavia.boba.home.mine.syvinex

import android.content.Intent
import android.os.Bundle
import android.util.Log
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
import syvinex.AvatarViewModel
import syvinex.DressViewModel
import syvinex.MountViewModel
import app.syvinex.callbacks.SyviNexMallClickAction
import app.syvinex.callbacks.SyviNexMallObserver
import dressupui.SyviNexMallPageChangeCallback
import dressupui.SyviNexPagerAdapter
import app.menu.MenuItem2
import app.adapter.TabPagerBinding
import app.titlebar.MainTitleBar
import app.titlebar.TitleBar2
import app.util.recycler.setDebouncedClick
import views.ViewFinder

/**
 * 装扮商城
 */
class SyviNexMallFragment : DoubleStateTitleBarFragment() {

    /**
     * These are activity-scoped, so they are the same instances that MySyviNexFragment and
     * MountListFragment get when they run in the same activity.
     */
    val mallModel: DressViewModel by lazy {
        ViewModelProvider(requireActivity())[DressViewModel::class.java]
    }
    val dressModel: MountViewModel by lazy {
        ViewModelProvider(requireActivity())[MountViewModel::class.java]
    }
    val ownDressModel: AvatarViewModel by lazy {
        ViewModelProvider(requireActivity())[AvatarViewModel::class.java]
    }

    /**
     * Read from arguments in handleArguments, 0 when the key is absent, and used once by initView.
     */
    var initialIndex: Int = 0
    /**
     * hideFirstFunctions governs tab 0 only and hideOtherFunctions governs every other tab.
     * Neither takes effect until updateFunctionButtons runs.
     */
    var hideFirstFunctions = false
    var hideOtherFunctions = false

    val pageChangeCallback = SyviNexMallPageChangeCallback(this)

    lateinit var binding: TabPagerBinding

    lateinit var adapter: SyviNexPagerAdapter

    /** The tab titles' adapter, as the tab mediator's title callback reads it. */
    val fragmentStateAdapter: SyviNexPagerAdapter get() = adapter

    override fun onItemAction(position: Int, currentItem: MenuItem2, targetView: View) {
        val context = requireContext()
        val intent = Intent(context, MySyviNexActivity::class.java)
        intent.putExtra("syviNexType", 1)
        context.startActivity(intent)
    }

    override fun handleArguments(arguments: Bundle) {
        initialIndex = arguments.getInt("itemIndex")
    }

    override fun getLayoutId(): Int = R.layout.fragment_dress_up_mall

    override fun initView() {
        val view = getContentView()

        // missingId follows each lookup, so a null result throws with that view's resource name.
        // The container is checked but not kept.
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
                            // The adapter goes in before setCurrentItem, which ViewPager2 ignores
                            // without an adapter. The jump to initialIndex has no animation.
                            binding.viewPager.adapter = adapter
                            binding.viewPager.setCurrentItem(initialIndex, false)
                            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
                            // The mall passes 6 to CallbackAdapter2 where MySyviNexFragment passes
                            // 7; attach() then builds one tab per page.
                            val onTabTitle = CallbackAdapter2(this, 6)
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
        binding.leftFunctionBt.setDebouncedClick(SyviNexMallClickAction(this, 0))
        binding.rightFunctionBt.setDebouncedClick(SyviNexMallClickAction(this, 1))
    }

    override fun initListener() {
        // Observers are tagged 0 to 2 and bound to viewLifecycleOwner, so they stop when the view
        // is destroyed.
        dressModel.emptyStateAlias.observe(viewLifecycleOwner, SyviNexMallObserver(this, 0))
        ownDressModel.emptyStateAlias.observe(viewLifecycleOwner, SyviNexMallObserver(this, 1))
        mallModel.dressEvent.observe(viewLifecycleOwner, SyviNexMallObserver(this, 2))
    }

    /**
     * GONE removes the buttons from layout, which differs from the INVISIBLE used in
     * MySyviNexFragment.
     */
    fun updateFunctionButtons() {
        val currentItem = binding.viewPager.currentItem
        // Example: on tab 0 with hideFirstFunctions true both buttons vanish, while on tab 3 only
        // hideOtherFunctions matters.
        if (currentItem == 0) {
            binding.leftFunctionBt.visibility = if (hideFirstFunctions) View.GONE else View.VISIBLE
            binding.rightFunctionBt.visibility = if (hideFirstFunctions) View.GONE else View.VISIBLE
        } else {
            binding.leftFunctionBt.visibility = if (hideOtherFunctions) View.GONE else View.VISIBLE
            binding.rightFunctionBt.visibility = if (hideOtherFunctions) View.GONE else View.VISIBLE
        }
    }

    override fun isFamilyDetailFragment(): Boolean = true

    override fun bindTitleBar(titleBar: TitleBar2) {
        val mainTitleBar = titleBar as MainTitleBar
        mainTitleBar.applyDefaultStyle()
        // 切换标题栏到副状态，并显示对应的菜单项
        val fromState = mainTitleBar.currentState
        val toState = mainTitleBar.viceState
        // The log line is written even when no state change follows.
        Log.i(mainTitleBar.logTag, "state change from $fromState to $toState")
        // If the bar is already in the vice state, the items are left alone and currentItem keeps
        // whatever it held. Otherwise the old state's item is removed and the new state's item
        // added. The main branch is taken only when viceState equals mainState.
        if (mainTitleBar.currentState != toState) {
            mainTitleBar.currentState = toState
            val shownItem: MenuItem2
            if (toState == mainTitleBar.mainState) {
                mainTitleBar.removeItem(mainTitleBar.viceItem)
                mainTitleBar.addItem(mainTitleBar.mainItem)
                shownItem = mainTitleBar.mainItem
            } else {
                mainTitleBar.removeItem(mainTitleBar.mainItem)
                mainTitleBar.addItem(mainTitleBar.viceItem)
                shownItem = mainTitleBar.viceItem
            }
            mainTitleBar.currentItem = shownItem
        }
        mainTitleBar.setTitleRes(R.string.dress_up_mall)
        // Each of the three steps re-reads currentItem and is skipped when it is null. The title
        // and then extraFlags are pushed to the menu in separate updates.
        mainTitleBar.currentItem?.let { item ->
            item.title = mainTitleBar.getString(R.string.my_dress_up)
            mainTitleBar.getMenu().updateMenuItem(item)
        }
        mainTitleBar.currentItem?.let { item ->
            item.extraFlags = R.color.transparent
            mainTitleBar.getMenu().updateMenuItem(item)
        }
        mainTitleBar.currentItem?.let { item ->
            val menuView = mainTitleBar.getMenu()
            val color = mainTitleBar.resources.getColor(R.color.color_white, null)
            // The item view is found by its menuId tag, and it is recoloured white only when it is
            // a TextView.
            val itemView = menuView.findViewWithTag<View>(item.menuId)
            if (itemView is TextView) {
                itemView.setTextColor(color)
            }
        }
    }
}

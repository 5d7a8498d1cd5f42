/*
 * Hosts the create-PK dialog: a tab layout and a view pager over PagerFragmentAdapter, a title bar
 * whose item action opens PK history, and two observers fed by fragment-scoped view models. The
 * pager adapter is built in initView from the user's channel role. Tab titles are read from that
 * same adapter, so the pages and titles must stay in step.
 */
package com.aldavia.boba.room

import androidx.core.view.ViewCompat
import ranking.PagerFragmentAdapter
import app.priletec.PkCooldownViewModel
import app.priletec.PkEventViewModel
import app.priletec.CooldownState
import app.priletec.MultiModeFunction
import app.menu.MenuItem2
import app.room2.PkDialogObserver
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import androidx.fragment.app.XBBaseDialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.LiveDataHelpers
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.dialog.TextTitleBarWithIStyleDialogFragment
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import android.view.View

class CreatePkDialogFragment : TextTitleBarWithIStyleDialogFragment() {

    lateinit var fragmentStateAdapter: PagerFragmentAdapter

    /**
     * Both view models are keyed to this dialog fragment, so each is created on first use and
     * reused while the fragment lives.
     */
    private val timerViewModel by lazy {
        ViewModelProvider(this)[PkEventViewModel::class.java]
    }
    private val pkViewModel by lazy {
        ViewModelProvider(this)[PkCooldownViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.dialog_fragment_room_create_pk
    override fun initView() {
        // Only users whose role is at least SuperAdmin get the super variant. With no self info or
        // no role, isSuper is false.
        // The super variant adds the room PK page (PagerFragmentAdapter's PK pages).
        fragmentStateAdapter = PagerFragmentAdapter(
            requireActivity(),
            Models.channelModel.selfInfo?.role?.isAtLeast(ChannelModel.Role.SuperAdmin) ?: false
        )
        val tabLayout = ViewCompat.requireViewById<TabLayout>(requireView(), R.id.pk_tab_layout)
        val viewPager = ViewCompat.requireViewById<ViewPager2>(requireView(), R.id.pk_view_pager)
        viewPager.adapter = fragmentStateAdapter
        // attach links tab selection with page swipes. Each tab's text is taken from the adapter's
        // list at the same position, so the cast throws if that entry is not a String.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            // For the PK pages the adapter's list holds the page titles.
            tab.text = fragmentStateAdapter.fragments[position] as String
        }.attach()
    }

    override fun initListener() {
        // Only the value read here is put into the new LiveData. The mapped flag therefore
        // reflects the cooldown state at the moment initListener runs, and nothing in this method
        // updates it later.
        val pkCooldownState = pkViewModel.cooldownState
        val mutableLiveData = MutableLiveData<CooldownState>()
        LiveDataHelpers.setOrPostValue(mutableLiveData, pkCooldownState)
        // Whether an invitation is being sent (MultiModeFunction.invitingCheck compares the create
        // panel's PkCreateState, not this cooldown state).
        val map = LiveDataHelpers.map(mutableLiveData) { state: CooldownState -> state == CooldownState.OnInviting }

        map.observe(viewLifecycleOwner, PkDialogObserver(this, 0))

        // Bound to the view lifecycle, like the flag observer above.
        timerViewModel.pkStarted.observe(viewLifecycleOwner, PkDialogObserver(this, 1))
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        (titleBar as ToolbarTitle).apply {
            applyDefaultStyle()
            setTitleRes(R.string.create_pk)
            setItemCount(R.drawable.title_bar_clock_icon)
        }
    }

    override fun onItemAction(position: Int, currentItem: MenuItem2, targetView: View) {
        // position, currentItem and targetView are ignored. Every title-bar item action opens a
        // new history dialog on the parent fragment manager, with an empty tag.
        val historyDialog = PKHistoryListFragment()
        XBBaseDialogFragment.showAllowingStateLoss(historyDialog, parentFragmentManager, "")
    }
}

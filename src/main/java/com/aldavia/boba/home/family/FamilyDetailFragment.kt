/*
 * Loads one family's page and shows its info, members and parties as rows of one mixed list.
 * initView must run before initData: it builds the binding and registers a binder per row class on
 * the shared adapter, so rows the view model posts later can be drawn. initData subscribes three
 * observers to the view model's live data, then starts three loads keyed by familyId. Each load
 * reports its error through a common toast.
 */
package com.aldavia.boba.home.family

import app.titlebar.TitleBar2
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.FamilyChannelAdapter
import app.adapter2.FamilyInfoAdapter
import app.adapter2.FamilyMemberListAdapter
import app.adapter2.TitleAdapter
import app.family.data.FamilyMemberListViewData
import app.family.data.TitleItemViewData
import app.family.ui.ChannelClickAction
import app.family.ui.FamilyDetailObserver
import app.family.ui.FamilyDetailViewModelProvider
import app.family.ui.FamilyMemberNoOpAction
import app.family.ui.OpenMemberListAction
import app.family2.FamilyInfoLoadHandler
import app.family2.FamilyViewModel
import app.family2.MemberItemsHandler
import app.family2.MemberPageHandler
import app.invite.GenericClickListener
import app.titlebar.ToolbarTitle
import app.util.toast.CommonUtils
import app.webbridge.FamilyInfoClickListener
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarWithIStyleFragment
import com.aldavia.boba.common.LabTextView
import com.drakeet.multitype.MultiTypeAdapter
import com.garlerix.model.FamilyModel.FamilyInfoEx
import com.garlerix.model.FamilyModel.FamilyParty

/**
 * Another family's page: its info, members and parties in one list under the title bar, and the
 * join button (target) whose look follows the user's apply status.
 */
class FamilyDetailFragment : TextTitleBarWithIStyleFragment() {

    /** The list and the join button. */
    class Binding(val recyclerView: RecyclerView, val target: LabTextView)

    lateinit var binding: Binding

    val adapter = MultiTypeAdapter()

    /**
     * Built by FamilyDetailViewModelProvider on first read, which is in initData.
     */
    val viewModel: FamilyViewModel by lazy(FamilyDetailViewModelProvider(this))

    /** The family shown, from the "family_id" extra. */
    var familyId: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_family_detail

    override fun handleArguments(arguments: Bundle) {
        // "family_id" wins when present. Otherwise "familyId" is read, falling back to an empty
        // string, so familyId is never null.
        familyId = arguments.getString("family_id") ?: arguments.getString("familyId", "")
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        (titleBar as ToolbarTitle).setTitleRes(R.string.family_card_title)
    }

    override fun initView() {
        val view = getContentView()
        // The !! fails at once with NullPointerException if either id is missing from the layout.
        binding = Binding(view.findViewById(R.id.family_recycler_view)!!, view.findViewById(R.id.family_join_apply)!!)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Each register maps a row's class to its binder; a row of any other class has no binder
        // here.
        adapter.register(TitleItemViewData::class.java, TitleAdapter(OpenMemberListAction(this)))
        adapter.register(FamilyInfoEx::class.java, FamilyInfoAdapter(FamilyInfoClickListener<Unit>(this, 23)))
        adapter.register(FamilyMemberListViewData::class.java, FamilyMemberListAdapter(FamilyMemberNoOpAction))
        adapter.register(FamilyParty::class.java, FamilyChannelAdapter(ChannelClickAction(this)))
        binding.target.setOnClickListener(GenericClickListener(this, 2))
    }

    override fun initData() {
        // Bound to viewLifecycleOwner, so these updates stop when the view is destroyed.
        viewModel.examineStatusLiveData.observe(viewLifecycleOwner, FamilyDetailObserver(0, this))
        viewModel.combinedList.observe(viewLifecycleOwner, FamilyDetailObserver(1, this))
        viewModel.joinStatusLiveData.observe(viewLifecycleOwner, FamilyDetailObserver(2, this))
        val familyModel = viewModel.familyModel
        // The view model's familyModel is the one object that serves all three requests.
        familyModel.loadFamilyInfo(familyId, FamilyInfoLoadHandler(viewModel, familyId), CommonUtils::showCommonToast)
        // Both paged loads ask for page 1 with PAGE_SIZE, so at most the first 30 members and 30
        // parties.
        familyModel.loadFamilyMembers(familyId, 1, PAGE_SIZE, MemberPageHandler(viewModel), CommonUtils::showCommonToast)
        familyModel.loadFamilyParties(familyId, 1, PAGE_SIZE, MemberItemsHandler(viewModel), CommonUtils::showCommonToast)
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}

package com.aldavia.boba.home.family

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat2.CallbackLambda
import app.family.ui.DeputyHeaderItem
import app.family.ui.FamilyManagerFlagReset
import app.family.ui.FamilyMemberAdapter3
import app.family.ui.FamilyMemberHolder
import app.family.ui.FamilyMemberListUpdater
import app.family.ui.FamilyMemberPopupShower
import app.family.ui.FamilyTitleAdapter
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.garlerix.model.FamilyModel.FamilyMember
import com.garlerix.model.Models

/**
 * The family manager settings: the deputies and the members of the user's family; a member's
 * popup appoints or revokes a deputy.
 */
class FamilyManagerSettingFragment : BaseFragment() {

    /** The deputies and members loaded so far, the list built from them and the next page. */
    class MemberListViewModel : ViewModel() {
        val memberList = ArrayList<FamilyMember>()
        val deputyList = ArrayList<FamilyMember>()
        /** The next page to load; null once the last page is in. */
        val pageLiveData = MutableLiveData<Int?>()
        val pageSizeLiveData = MutableLiveData<Int>()
        val itemsLiveData = MutableLiveData<List<Any>>()

        /** Deputies under their title, then members under theirs. */
        fun buildItems() {
            val items = ArrayList<Any>()
            items.add(DeputyHeaderItem(Models.context.getString(R.string.deputy_chief)))
            deputyList.forEach { items.add(FamilyMemberHolder(it)) }
            items.add(DeputyHeaderItem(Models.context.getString(R.string.fragment_family_member_title)))
            memberList.forEach { items.add(FamilyMemberHolder(it)) }
            itemsLiveData.value = items
        }
    }

    /** The member list and the text shown when it is empty. */
    class Binding(val familyMemberRv: RecyclerView, val tvEmpty: TextView)

    lateinit var binding: Binding

    val viewModel: MemberListViewModel by lazy { ViewModelProvider(this).get(MemberListViewModel::class.java) }

    /** True while a page request is out; FamilyManagerFlagReset clears it when it ends. */
    var hasFamilyId = false

    override fun getLayoutId(): Int = R.layout.fragment_family_manager_setting

    override fun initView() {
        val root = getContentView()
        binding = Binding(root.findViewById(R.id.family_member_Rv)!!, root.findViewById(R.id.tvEmpty)!!)
        root.findViewById<android.view.View>(R.id.back)!!.setDebouncedClick(CallbackLambda(this, 6))
        val adapter = MultiTypeAdapter()
        adapter.register(DeputyHeaderItem::class.java, FamilyTitleAdapter(1, false))
        adapter.register(FamilyMemberHolder::class.java, FamilyMemberAdapter3(FamilyMemberPopupShower(this)))
        binding.familyMemberRv.layoutManager = LinearLayoutManager(requireContext())
        binding.familyMemberRv.adapter = adapter
    }

    override fun initData() {
        viewModel.itemsLiveData.observe(viewLifecycleOwner, Observer(FamilyMemberListUpdater(this)))
        loadMembers(true)
    }

    /** Loads the first page when [reset], else the next one; nothing while a load is out. */
    fun loadMembers(reset: Boolean) {
        val familyId = Models.familyModel.beingInFamilyId ?: return
        val page = if (reset) 1 else viewModel.pageLiveData.value ?: return
        if (hasFamilyId) return
        hasFamilyId = true
        Models.familyModel.loadFamilyMembers(
            familyId, page, PAGE_SIZE,
            MemberPageHandler(reset, viewModel, FamilyManagerFlagReset(this, 0)),
            ErrorToastCallback(FamilyManagerFlagReset(this, 1))
        )
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

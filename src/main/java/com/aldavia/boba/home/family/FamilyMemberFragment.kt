package com.aldavia.boba.home.family

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.family.ui.FamilyMemberAdapter2
import app.family.ui.FamilyMemberPageUpdater
import app.family.ui.FamilyMemberScrollListener
import app.family.ui.FamilyMemberTab
import app.family.ui.FamilyMemberViewModel
import app.pk.create.ClickDispatcher
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

/**
 * A family's members: the owner and deputies, then the members, loaded a page at a time as the
 * list is scrolled. The owner and deputies can pick members and remove them.
 */
class FamilyMemberFragment : BaseFragment() {

    /** The two lists, the remove button, and the loading and empty views. */
    class Binding(
        val adminList: RecyclerView,
        val memberList: RecyclerView,
        val removeButton: TextView,
        val loadingIcon: ImageView,
        val emptyText: TextView,
        val emptyImage: ImageView,
    )

    lateinit var binding: Binding

    var viewModel: FamilyMemberViewModel? = null

    /** The members list's adapter; it is made again when remove mode is switched. */
    var adapter: FamilyMemberAdapter2? = null

    /** True while a page request is out. */
    var isLoading = false

    var familyId: String = ""
    var familyRole: FamilyModel.Role = FamilyModel.Role.Member

    override fun getLayoutId(): Int = R.layout.fragment_family_member

    override fun handleArguments(arguments: Bundle) {
        familyId = arguments.getString("familyId", "")
        familyRole = arguments.getSerializable("familyRole") as? FamilyModel.Role ?: FamilyModel.Role.Member
    }

    override fun initView() {
        val view = getContentView()
        binding = Binding(
            view.findViewById(R.id.family_member_rv)!!,
            view.findViewById(R.id.family_member_Rv)!!,
            view.findViewById(R.id.family_member_remove)!!,
            view.findViewById(R.id.family_loading_data)!!,
            view.findViewById(R.id.empty_tips_text)!!,
            view.findViewById(R.id.empty_icon)!!,
        )
        val model = ViewModelProvider(this).get(FamilyMemberViewModel::class.java)
        viewModel = model
        view.findViewById<View>(R.id.back)!!.setOnClickListener { finishActivity() }
        binding.adminList.layoutManager = LinearLayoutManager(requireContext())
        binding.adminList.adapter = FamilyMemberAdapter2(model, FamilyMemberTab.ADMINISTRATOR, false)
        binding.memberList.layoutManager = LinearLayoutManager(requireContext())
        binding.memberList.addOnScrollListener(FamilyMemberScrollListener(this))
        // Only the owner and deputies may remove members.
        binding.removeButton.visibility = if (familyRole.greaterThan(FamilyModel.Role.Member)) View.VISIBLE else View.GONE
        binding.removeButton.setOnClickListener {
            if (model.isEditing.value == true) {
                ClickDispatcher(21, this, binding.removeButton).onClick(it)
            } else {
                model.isEditing.value = true
            }
        }
    }

    override fun initData() {
        val model = viewModel!!
        model.isEditing.observe(viewLifecycleOwner) { editing ->
            adapter = FamilyMemberAdapter2(model, FamilyMemberTab.MEMBER, editing == true)
            binding.memberList.adapter = adapter
        }
        model.admins.observe(viewLifecycleOwner) { binding.adminList.adapter?.notifyDataSetChanged() }
        model.members.observe(viewLifecycleOwner) { members ->
            binding.loadingIcon.visibility = View.GONE
            binding.emptyText.visibility = if (members.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        loadMembers(true)
    }

    /** Loads the first page when [reset], else the next one if there is one. */
    fun loadMembers(reset: Boolean) {
        val model = viewModel ?: return
        val page = if (reset) 1 else model.nextPage.value
        if (page == null) {
            isLoading = false
            return
        }
        Models.familyModel.loadFamilyMembers(familyId, page, PAGE_SIZE, FamilyMemberPageUpdater(reset, this)) {
            isLoading = false
            CommonUtils.showCommonToast(it)
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

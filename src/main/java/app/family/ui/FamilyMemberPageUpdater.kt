/*
 * Merges one page of members into the fragment's view model as admin and member rows, records the
 * next page and page size, refreshes the adapter and clears fragment.isLoading.
 */
package app.family.ui

import com.aldavia.boba.home.family.FamilyMemberFragment
import com.garlerix.model.FamilyModel
import com.garlerix.model.MainModel

/**
 * 签名：(Page) -> Unit，请求成功后把一页成员按角色分到管理员和普通成员列表，并更新分页信息。
 */
internal class FamilyMemberPageUpdater(
    private val append: Boolean,
    private val fragment: FamilyMemberFragment
) : Function1<MainModel.Page<FamilyModel.FamilyMember>, Unit> {

    override fun invoke(page: MainModel.Page<FamilyModel.FamilyMember>) {
        val admins = ArrayList<FamilyMemberItem>()
        val members = ArrayList<FamilyMemberItem>()

        val model = fragment.viewModel!!
        // When append is false, the page is added after the existing rows. When it is true, both
        // lists are rebuilt from this page alone.
        if (!append) {
            admins.addAll(model.admins.value!!)
            members.addAll(model.members.value!!)
        }

        for (member in page.items as List<FamilyModel.FamilyMember>) {
            if (member.role.greaterThan(FamilyModel.Role.Member)) {
                val item = FamilyMemberItem()
                item.member = member
                admins.add(item)
            } else {
                val item = FamilyMemberItem()
                item.member = member
                members.add(item)
            }
        }

        model.admins.value = admins
        model.members.value = members
        // Page 2 of 3 gives nextPage 3, and page 3 of 3 gives null.
        model.nextPage.value = if (page.currentPage < page.totalPageCount) page.currentPage + 1 else null
        model.pageSize.value = page.pageSize

        fragment.adapter?.notifyDataSetChanged()
        fragment.isLoading = false
    }

}

/*
 * Opens the family member list when the clicked position is 0; any other position does nothing.
 */
package app.family.ui

import app.chat2.ViewStyleUtils
import com.aldavia.boba.home.family.FamilyDetailFragment
import com.aldavia.boba.home.family.FamilyMemberActivity
import com.garlerix.model.FamilyModel

class OpenMemberListAction(
    private val fragment: FamilyDetailFragment
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val position = p1 as Int
        when (position) {
            0 -> {
                fragment.requireContext().let { context ->
                    val familyId = fragment.familyId
                    // The role comes from the family info LiveData; if it holds no value or its
                    // role is null, Member is used.
                    val role =
                        (fragment.viewModel.familyInfoLiveData.value as FamilyModel.FamilyInfoEx?)?.role
                            ?: FamilyModel.Role.Member
                    // The intent carries the family id as the familyId extra; the role is added as
                    // familyRole below.
                    val intent =
                        ViewStyleUtils.createExtraIntent(
                            context,
                            FamilyMemberActivity::class.java,
                            "familyId",
                            familyId
                        )
                    intent.putExtra("familyRole", role)
                    context.startActivity(intent)
                }
            }
        }
    }
}

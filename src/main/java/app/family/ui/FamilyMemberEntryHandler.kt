/*
 * Dispatches a menu choice from MyFamilyFragment. Choice 0 opens FamilyMemberActivity for the
 * current family, choice 1 calls AppNavigator.openJoinRoom with null arguments, and any other
 * value does nothing.
 */
package app.family.ui

import android.content.Context
import android.content.Intent
import app.core.AppNavigator
import com.aldavia.boba.home.family.FamilyMemberActivity
import com.aldavia.boba.home.family.MyFamilyFragment
import com.garlerix.model.FamilyModel

/**
 * 签名：(Int) -> Unit，按选项分发：0 打开家族成员页，1 交给 AppNavigator.openJoinRoom。
 */
internal class FamilyMemberEntryHandler(private val fragment: MyFamilyFragment) : Function1<Int, Unit> {

    override fun invoke(choice: Int) {
        val host = fragment
        when (choice) {
            0 -> {
                val context: Context = host.requireContext()
                val s = host.viewModel.repository.beingFamilyId
                val value =
                    host.viewModel.repository.familyInfoLiveData.value as FamilyModel.FamilyInfoEx?
                val role = value?.role ?: FamilyModel.Role.Member
                val intent = Intent(context, FamilyMemberActivity::class.java)
                // The id comes from repository.beingFamilyId and is sent under familyId, and the
                // role is sent under familyRole.
                intent.putExtra("familyId", s)
                intent.putExtra("familyRole", role)
                context.startActivity(intent)
            }

            1 -> {
                AppNavigator.openJoinRoom(host.context, null, null, null)
            }
        }
    }
}

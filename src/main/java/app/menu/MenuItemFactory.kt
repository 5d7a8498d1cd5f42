/*
 * Builds the family menu for a user's role from the family sign info. Seven candidate items are
 * created with fixed ids: manager 12, explanation 13, quit 14, sign apply 16, contract open 17,
 * contract manager 18, broadcaster manager 19. They are added in a fixed order for Owner,
 * DeputyOwner or Member, and any other role gets an empty list. Two helpers make a plain titled
 * item and the icon-only more item.
 */
package app.menu

import android.content.Context
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel

object MenuItemFactory {
    fun buildFamilyMenuItems(
        context: Context,
        role: FamilyModel.Role,
        info: FamilyModel.FamilySignInfo?,
    ): ArrayList<MenuItem2> {
        val items = ArrayList<MenuItem2>()
        context.getString(R.string.family_room_bill_record)
        val familyMenuItem_Manager = createMenuItem(12, context.getString(R.string.family_manager))
        val familyMenuItem_Explanation = createMenuItem(13, context.getString(R.string.family_explanation))
        val familyMenuItem_Quit = createMenuItem(14, context.getString(R.string.family_quit))
        val familyMenuItem_ContractManager = createMenuItem(18, context.getString(R.string.family_contract_manager))
        val familyMenuItem_BroadCasterManager = createMenuItem(19, context.getString(R.string.family_broad_caster_manager))
        val familyMenuItem_ContractOpen = createMenuItem(17, context.getString(R.string.family_contract_open))
        val familyMenuItem_SignApply = createMenuItem(16, context.getString(R.string.family_sign_apply))
        var hasContract = false
        var applySignStatus: FamilyModel.FamilySignInfo.FamilyApplySignStatus? = null
        var hasContractManager = false
        var hasBroadCasterManager = false
        // Null info leaves every switch false and the status null. A Member then gets only
        // explanation and quit, and a DeputyOwner gets manager, explanation and quit.
        if (info != null) {
            hasContract = info.hasContract
            applySignStatus = info.applySignStatus
            hasContractManager = info.hasContractManager
            hasBroadCasterManager = info.hasBroadCasterManager
        }

        // Sign apply shows for the statuses 1 to 5 (every status but NotShow). A null status maps to
        // -1 and hides it.
        val signApplyStatusOrdinal = if (applySignStatus == null) -1 else applySignStatus.ordinal
        var show1 = false
        if ((signApplyStatusOrdinal == 1) || signApplyStatusOrdinal == 2 || signApplyStatusOrdinal == 3 || signApplyStatusOrdinal == 4 || signApplyStatusOrdinal == 5) {
            show1 = true
        }

        // Quit appears only without a contract and contract open only with one, so each non-owner
        // menu has exactly one of the two. Owner never gets quit, contract open or sign apply.
        when (role) {
            FamilyModel.Role.Owner -> {
                items.add(familyMenuItem_Manager)
                items.add(familyMenuItem_Explanation)
                if (hasContractManager) items.add(familyMenuItem_ContractManager)
                if (hasBroadCasterManager) items.add(familyMenuItem_BroadCasterManager)
            }

            FamilyModel.Role.DeputyOwner -> {
                items.add(familyMenuItem_Manager)
                items.add(familyMenuItem_Explanation)
                if (hasContract) items.add(familyMenuItem_ContractOpen)
                if (show1) items.add(familyMenuItem_SignApply)
                if (hasContractManager) items.add(familyMenuItem_ContractManager)
                if (hasBroadCasterManager) items.add(familyMenuItem_BroadCasterManager)
                if (!hasContract) items.add(familyMenuItem_Quit)
            }

            // Example: a Member with a contract and status ordinal 3 gets explanation, contract
            // open and sign apply, in that order.
            FamilyModel.Role.Member -> {
                items.add(familyMenuItem_Explanation)
                if (hasContract) items.add(familyMenuItem_ContractOpen)
                if (show1) items.add(familyMenuItem_SignApply)
                if (!hasContract) items.add(familyMenuItem_Quit)
            }

            else -> {}
        }
        return items
    }

    /**
     * Id 1 with an empty title and the more icon, with flag bit 1 set through addFlags.
     */
    fun createMoreMenuItem(): MenuItem2 =
        MenuItem2(1, "", R.drawable.menu_more_icon).apply {
            addFlags(1)
        }

    /**
     * Icon, action and flags stay at 0.
     */
    fun createMenuItem(id: Int, str: String): MenuItem2 =
        MenuItem2(id, str)
}

package family

import com.aldavia.boba.home.family.FamilySettingInputDialog
import com.garlerix.model.CreateFamilyResponse

/**
 * The family input dialog's change was saved: the dialog's info takes the family as the server
 * now holds it, and the dialog confirms (its onConfirm gets that info).
 */
class FamilyCallback(private val dialog: FamilySettingInputDialog) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        (result as CreateFamilyResponse?)?.let { response ->
            dialog.result.name = response.family.name
            dialog.result.declaration = response.family.declaration.orEmpty()
            dialog.result.announcement = response.familyInfo.announcement.orEmpty()
            response.family.avatarUrl?.let { dialog.result.iconUrl = it }
        }
        dialog.confirm()
    }
}

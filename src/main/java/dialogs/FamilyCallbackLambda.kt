package dialogs

import app.util.toast.CommonUtils
import com.aldavia.boba.home.family.FamilySettingInputDialog

/** [kind] 8: the family input dialog's change failed: the message is shown and the confirm button works again. */
class FamilyCallbackLambda(private val dialog: FamilySettingInputDialog, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        when (kind) {
            8 -> {
                CommonUtils.showCommonToast(message)
                dialog.binding.end.setText(android.R.string.ok)
                dialog.binding.end.isClickable = true
            }
        }
    }
}

package callback

import app.util.toast.CommonUtils
import com.aldavia.boba.user.setting.PersonalSettingDialogNew
import com.garlerix.model.Models

/**
 * An upload's result handler; [kind] 10: the profile editor's wall picture [itemId] is replaced by
 * the uploaded picture (photo type 0, a wall picture; 1 is the avatar), then the wall reloads.
 */
class GiftAccountCallback(private val kind: Int, private val dialog: PersonalSettingDialogNew, private val itemId: Long?) :
    (String) -> Unit {
    override fun invoke(url: String) {
        if (kind == 10) {
            Models.userModel.replaceGalbeRen(dialog.userId, url, 0, itemId, {
                dialog.wallViewModel.loadGalbeRen2(dialog.userId)
            }, CommonUtils::showCommonToast)
        }
    }
}

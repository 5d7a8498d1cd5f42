/*
 * Takes a loaded target skill detail, finishes the activity with a result and hides its loading
 * view. It then builds a UserCheckOrderDialog by copying eight fields from the detail onto it and
 * shows the dialog through the activity's fragment manager.
 */
package app.orderdetail

import android.view.View
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.aldavia.boba.user.UserCheckOrderDialog
import com.garlerix.model.PlayWithModel

object CheckOrderDialogOpener : (MyOrdersDetailActivity, PlayWithModel.TargetSkillDetail) -> Unit {
    override fun invoke(activity: MyOrdersDetailActivity, detail: PlayWithModel.TargetSkillDetail) {
        activity.finishWithResult()
        activity.binding.loadingView.visibility = View.GONE
        val fragmentManager = activity.supportFragmentManager
        val dialog = UserCheckOrderDialog()
        dialog.targetAvatarUrl = detail.avatarUrl
        dialog.targetName = detail.nickname
        dialog.totalClientCountHistory = detail.orderCount
        dialog.skillName = detail.gameName
        dialog.price = detail.price
        dialog.gameId = detail.gameId
        dialog.userId = detail.targetId
        dialog.unitName = detail.unit
        // The tag is the dialog's fully qualified class name, so a fragment-manager lookup by that
        // name finds this dialog.
        dialog.show(fragmentManager, UserCheckOrderDialog::class.java.name)
    }
}

/*
 * Runs once a contract sign record exists for an account. It clears the model's pending invited
 * user, posts the record id on the default event bus, and then picks a branch. If applyToFamily is
 * false and the invite was sent, it opens the sign detail screen and toasts a confirmation.
 * Otherwise it shows a styled confirm dialog whose dismissal goes to MultiActionCallback with
 * action 10.
 */
package app.contract

import android.content.Intent
import androidx.fragment.app.XBBaseDialogFragment
import app.chat.ChatLauncher
import database.MultiActionCallback
import app.event.SignRecordIdChangeEvent
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailActivity
import com.aldavia.boba.home.family.broadcaster.ConfirmDialogFragment
import com.aldavia.boba.home.family.contract.ContractVerifySendActivity
import com.garlerix.model.Models
import org.greenrobot.eventbus.EventBus

class ContractInviteHandler(
    private val account: String,
    private val activity: ContractVerifySendActivity
) : (ContractVerifySendActivity, String, Boolean, Boolean) -> Unit {
    override fun invoke(target: ContractVerifySendActivity, recordId: String, applyToFamily: Boolean, inviteSent: Boolean) {
        // This is reset before the event is posted, so the pending invited user does not outlive
        // this result.
        Models.familyModel.invitedUserIdOfContract = null
        // 懒加载共享的事件总线实例（双重检查锁）
        val eventBus = EventBus.getDefault()
        // Posted before either branch, so the record id change is announced even when only a
        // dialog follows.
        eventBus.post(SignRecordIdChangeEvent(
            account, recordId
        ))
        if (!applyToFamily) {
            if (inviteSent) {
                val intent = Intent(activity, BroadCasterSignDetailActivity::class.java)
                // These extra keys must match the keys the detail screen reads.
                intent.putExtra("RecordId", recordId)
                intent.putExtra("account", account)
                activity.startActivity(intent)
                CommonUtils.showCommonToast("已成功发出签约邀请，请等待主播回应")
            } else {
                // Button styling is identical to the family application dialog below; only the
                // title string differs.
                val dialog = ChatLauncher.createConfirmDialog(
                    target.getString(R.string.dialog_user_detail_setting_family_4_invite),
                    subTitle = target.getString(R.string.dialog_user_detail_setting_click_2_confirm),
                    confirmBtnBg = R.drawable.shape_ededed_radius_20dp,
                    cancelBtnBg = R.drawable.bg_697eff_to_ad6bff_20dp,
                    confirmColor = "#333333",
                    cancelColor = "#ffffff"
                )
                // This branch builds the callback with the outer activity, while the family branch
                // passes target; both are ContractVerifySendActivity.
                dialog.dismissListener = MultiActionCallback(activity, 10, recordId, account)
                XBBaseDialogFragment.showAllowingStateLoss(
                    dialog, target.supportFragmentManager, ConfirmDialogFragment::class.java.simpleName
                )
            }
        } else {
            val dialog = ChatLauncher.createConfirmDialog(
                    target.getString(R.string.user_send_apply_2_family),
                    subTitle = target.getString(R.string.dialog_user_detail_setting_click_2_confirm),
                    confirmBtnBg = R.drawable.shape_ededed_radius_20dp,
                    cancelBtnBg = R.drawable.bg_697eff_to_ad6bff_20dp,
                    confirmColor = "#333333",
                    cancelColor = "#ffffff"
            )
            // Dismissal of the family application dialog goes to the same follow-up, action 10.
            dialog.dismissListener = MultiActionCallback(target, 10, recordId, account)
            XBBaseDialogFragment.showAllowingStateLoss(
                dialog, target.supportFragmentManager, ConfirmDialogFragment::class.java.simpleName
            )
        }
    }
}

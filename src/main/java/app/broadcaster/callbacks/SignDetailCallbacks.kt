/*
 * Shared two-argument callbacks for sign operations, chosen by kind, with one preset instance per
 * kind in the companion for callers to reuse. Kinds 2 to 5 cast the first argument to the sign
 * detail fragment and update it. Agree success posts a sign event, toasts by role and reloads;
 * kind 3 fills the content text from a ContractKnowBean; withdraw success toasts and then finishes
 * or updates the buttons; reject toasts and hides the sign group. Kinds 0 and 1 ignore the first
 * argument.
 */
package app.broadcaster.callbacks

import android.view.View
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailFragment
import com.garlerix.model.ContractKnowBean

/**
 * Two-argument callbacks used by the sign detail and broadcaster screens,
 * dispatched on `kind`.
 */
class SignDetailCallbacks(private val kind: Int) : (Any?, Any?) -> Unit {

    companion object {
        @JvmField
        val errorToastHandler: SignDetailCallbacks = SignDetailCallbacks(0)

        @JvmField
        val noOpHandler: SignDetailCallbacks = SignDetailCallbacks(1)

        @JvmField
        val signSuccessHandler: SignDetailCallbacks = SignDetailCallbacks(2)

        @JvmField
        val signDetailHandler: SignDetailCallbacks = SignDetailCallbacks(3)

        @JvmField
        val withdrawResultHandler: SignDetailCallbacks = SignDetailCallbacks(4)

        @JvmField
        val rejectHandler: SignDetailCallbacks = SignDetailCallbacks(5)
    }

    /**
     * @param p1 — ResultCode for kinds 0 and 1, otherwise the BroadCasterSignDetailFragment
     * @param p2 — String message or sign record id, or ContractKnowBean for kind 3
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Show the error message
                CommonUtils.showCommonToast(p2 as String)
            }
            1 -> {
                // No-op
            }
            2 -> {
                // Agree sign succeeded: post event, show toast, hide sign group, reload
                val fragment = p1 as BroadCasterSignDetailFragment
                val signId = p2 as String

                fragment.postSignEvent(signId)

                // The role picks the toast: an owner account shows the to-family string, any other
                // account the to-broadcaster string.
                val toastMessage = if (fragment.isOwnerAccount()) {
                    fragment.getString(R.string.sign_to_family_success_toast)
                } else {
                    fragment.getString(R.string.sign_to_broad_caster_success_toast)
                }
                CommonUtils.showCommonToast(toastMessage)

                fragment.binding.signGroup.visibility = View.GONE

                fragment.loadSignDetail()
            }
            3 -> {
                // Set content text based on role
                val fragment = p1 as BroadCasterSignDetailFragment
                val bean = p2 as ContractKnowBean
                val contentText = if (fragment.isOwnerAccount()) {
                    bean.anchorContent
                } else {
                    bean.familyContent
                }
                fragment.binding.contentText.text = contentText
            }
            4 -> {
                // Withdraw succeeded
                val fragment = p1 as BroadCasterSignDetailFragment
                val signId = p2 as String

                val message: String
                // Two flags pick one of four messages: isNewSign chooses between new-sign and
                // renewal wording, and isOwnerAccount chooses which side's wording. For example, a
                // renewal on an owner account shows family_withdraw_renew_success.
                if (fragment.isNewSign) {
                    if (fragment.isOwnerAccount()) {
                        message = fragment.getString(R.string.family_withdraw_apply_success)
                    } else {
                        message = fragment.getString(R.string.family_withdraw_invite_success)
                    }
                } else {
                    if (fragment.isOwnerAccount()) {
                        message = fragment.getString(R.string.family_withdraw_renew_success)
                    } else {
                        message = fragment.getString(R.string.family_withdraw_renew_invite_success)
                    }
                }
                CommonUtils.showCommonToast(message)

                fragment.postSignEvent(signId)

                // New sign: finish; renewal: hide withdraw text and update buttons
                if (fragment.isNewSign) {
                    fragment.finishActivity()
                } else {
                    fragment.binding.withdrawText.visibility = View.GONE
                    // In this branch isNewSign is false, so both arguments to updateButtons are
                    // false.
                    fragment.updateButtons(fragment.isNewSign, false)
                }
            }
            else -> {
                // Reject callback — show reject toast, hide sign group
                val fragment = p1 as BroadCasterSignDetailFragment

                CommonUtils.showCommonToast(
                    fragment.getString(R.string.broad_caster_sign_detail_fragment_reject)
                )
                fragment.binding.signGroup.visibility = View.GONE
            }
        }
    }
}

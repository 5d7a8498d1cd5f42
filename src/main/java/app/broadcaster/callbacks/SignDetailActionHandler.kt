/*
 * Runs the sign detail screen's no-argument actions by kind: refuse, reload, finish, agree without
 * a channel, withdraw, unbind, and the step after a successful unbind. Each request takes the
 * fragment's recordId or contractName. Refuse, agree and withdraw pair a listener built by
 * createActionListener around a preset SignDetailCallbacks handler with a failure callback. Unbind
 * passes a new instance with kind 6 as its success callback, which is how the else branch is
 * reached.
 */
package app.broadcaster.callbacks

import app.core.createActionListener
import app.core.createActionWhenActive
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailFragment
import com.garlerix.model.Models

/**
 * No-argument actions of the sign detail screen, dispatched on `kind`.
 */
class SignDetailActionHandler(
    private val fragment: BroadCasterSignDetailFragment,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Refuse the sign
                val recordId = fragment.recordId
                // rejectHandler is the preset for kind 5, so it falls to the reject branch of
                // SignDetailCallbacks; failure goes to SignResultHandler.
                val actionListener = createActionListener(fragment, SignDetailCallbacks.rejectHandler)
                Models.familyModel.operateRefuseSign(
                    recordId,
                    actionListener,
                    SignResultHandler(fragment, 1)
                )
            }
            1 -> {
                fragment.loadSignDetail()
            }
            2 -> {
                fragment.finishActivity()
            }
            3 -> {
                // Agree to the sign without a channel
                val recordId = fragment.recordId
                val actionListener = createActionListener(fragment, SignDetailCallbacks.signSuccessHandler)
                Models.familyModel.operateAgreeSign(
                    recordId,
                    null,
                    onSuccess = actionListener,
                    onFail = SignResultHandler(fragment, 0)
                )
            }
            4 -> {
                // Withdraw the sign
                val recordId = fragment.recordId
                val actionListener = createActionListener(fragment, SignDetailCallbacks.withdrawResultHandler)
                Models.familyModel.operateRecallSign(
                    recordId,
                    actionListener,
                    createActionWhenActive(fragment, SignErrorHandler.SIGN_ERROR_FIRST)
                )
            }
            5 -> {
                // Unbind the sign
                Models.familyModel.unbindSign(
                    fragment.contractName,
                    SignDetailActionHandler(fragment, 6),
                    ToastFunction
                )
            }
            else -> {
                // Unbind succeeded: show toast and finish
                CommonUtils.showCommonToast(
                    fragment.getString(R.string.unbind_success)
                )
                fragment.finishActivity()
            }
        }
    }
}

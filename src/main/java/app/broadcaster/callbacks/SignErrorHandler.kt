/*
 * Wraps the fragment's handleSignError as a three-argument function value, so it can be handed
 * around as an error callback; the companion holds three prebuilt instances.
 */
package app.broadcaster.callbacks

import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailFragment
import com.garlerix.model.ResultCode

// All variants forward the error to the fragment in the same way.
class SignErrorHandler(private val variant: Int) : (BroadCasterSignDetailFragment, ResultCode, String) -> Unit {
    override fun invoke(fragment: BroadCasterSignDetailFragment, code: ResultCode, message: String) {
        fragment.handleSignError(code, message)
    }

    companion object {
        @JvmField
        val SIGN_ERROR_FIRST = SignErrorHandler(0)
        @JvmField
        val SIGN_ERROR_SECOND = SignErrorHandler(1)
        @JvmField
        val SIGN_ERROR_THIRD = SignErrorHandler(2)
    }
}

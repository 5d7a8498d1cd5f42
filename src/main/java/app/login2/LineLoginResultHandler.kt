/*
 * Routes a LINE login result to the fragment, tagged with the LINE method, using the same split as
 * the Google and Facebook handlers.
 */
package app.login2

import com.aldavia.boba.user.login.BobaLoginFragment
import com.garlerix.model.ResultCode
import com.garlerix.model.UserModel

object LineLoginResultHandler: (BobaLoginFragment, Boolean, String, ResultCode?) -> Unit {
    override fun invoke(
        fragment: BobaLoginFragment,
        isSuccess: Boolean,
        errorMessage: String,
        resultCode: ResultCode?
    ) {
        // A failure with a null resultCode falls through to handleLoginResult.
        if(!isSuccess && resultCode == ResultCode.ERROR_LOGOFF_TIMER){
            fragment.handleLoginFailure(errorMessage, UserModel.LoginMethod.LINE)
        } else {
            fragment.handleLoginResult(isSuccess, errorMessage, UserModel.LoginMethod.LINE)
        }
    }

}

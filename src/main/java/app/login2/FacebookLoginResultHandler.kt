/*
 * Routes a Facebook login result to the login fragment, tagged with the FACEBOOK method.
 */
package app.login2

import com.aldavia.boba.user.login.BobaLoginFragment
import com.garlerix.model.ResultCode
import com.garlerix.model.UserModel

object FacebookLoginResultHandler : (BobaLoginFragment, Boolean, String, ResultCode?) -> Unit{
    override fun invoke(
        bobaLoginFragment: BobaLoginFragment,
        isSuccess: Boolean,
        errorMessage: String,
        resultCode: ResultCode?
    ) {
        // Only failures carrying ERROR_LOGOFF_TIMER go to handleLoginFailure; every other result,
        // whether success or failure, goes to handleLoginResult.
        if(!isSuccess && resultCode == ResultCode.ERROR_LOGOFF_TIMER){
            bobaLoginFragment.handleLoginFailure(errorMessage, UserModel.LoginMethod.FACEBOOK)
        } else {
            bobaLoginFragment.handleLoginResult(isSuccess, errorMessage, UserModel.LoginMethod.FACEBOOK)
        }
    }

}

/*
 * Routes the result of a Google login to the login fragment, tagged with the GOOGLE method.
 */
package app.login2

import com.aldavia.boba.user.login.BobaLoginFragment
import com.garlerix.model.ResultCode
import com.garlerix.model.UserModel

/**
 * google登录回调
 */
object GoogleLoginResultHandler  :(BobaLoginFragment, Boolean, String, ResultCode?) -> Unit{
    /**
     * @param fragment 登录页面
     * @param isSuccess 成功则true，失败则false
     */
    override fun invoke(
        fragment: BobaLoginFragment,
        isSuccess: Boolean,
         errorMessage: String,
        resultCode: ResultCode?
    ) {
        // Only a failure carrying ERROR_LOGOFF_TIMER takes handleLoginFailure. Successes and other
        // failures, including those with a null code, go to handleLoginResult with isSuccess
        // passed through.
        if(!isSuccess && resultCode == ResultCode.ERROR_LOGOFF_TIMER){
            fragment.handleLoginFailure(errorMessage, UserModel.LoginMethod.GOOGLE)
        } else {
            fragment.handleLoginResult(isSuccess, errorMessage, UserModel.LoginMethod.GOOGLE)
        }
    }
}

/*
 * Completes a mobile login by saving the country code and the number, then delegating to the
 * shared response handling under the Mobile method.
 */
package com.garlerix.model

/**
 * 手机号登录成功后的处理器：先把 loginMcc / loginPhone 写入持久化，
 * 再交给 [userModel] 的 onServiceResponse 统一处理。
 */
internal class MobileLoginSuccess(
    private val mcc: String?,
    private val pureMobile: String?,
    private val userModel: UserModel,
    private val onResult: (Boolean, String, ResultCode?) -> Unit,
) : Function1<LoginResponse, Unit> {
    override fun invoke(info: LoginResponse) {
        // These are written before onServiceResponse runs, so both are already stored when it or
        // onResult reads them; null values are stored as given.
        Persistent.loginMcc = mcc
        Persistent.loginPhone = pureMobile
        userModel.onServiceResponse(UserModel.LoginMethod.Mobile, info, onResult)
    }
}

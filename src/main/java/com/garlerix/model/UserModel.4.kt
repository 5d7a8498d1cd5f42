package com.garlerix.model

@Suppress("DEPRECATION")
class UserModel {
    enum class ConnectionState {
        Disconnected, Connecting, Connected, Reconnecting, Aborted
    }

    data class CurrentUserGiftWallLevel(val endLevelValue: Int?, val id: Int?, val levelIcon: String?, val levelNum: Int?, val levelTitle: String?, val startLevelValue: Int?)
    /**
     * Every field is nullable, so readers must handle a partial reply.
     */
    data class CountGiftInfo(val myGiftNum: Int?, val allGiftNum: Int?, val currentUserGiftWallLevel: CurrentUserGiftWallLevel?, val differ: Int?, val nextGiftNum: Int?, val nextUserGiftWallLevel: NextUserGiftWallLevel?, val rate: Double?, val userGiftWallLevels: List<UserGiftWallLevel>?)
    /**
     * Only mobilePrefix may be null here. Every other field must be present.
     */
    data class CountryInfo(val countryCode: String, val countryEnName: String, val countryZhCnName: String, val countryZhTwName: String, val mobilePrefix: String?, val en_US: String, val zh_CN: String, val zh_TW: String, val id: Int)
    /**
     * 用户登录状态变更回调
     */
    var userLoginHandler: (() -> Unit)? = null
    var userLogoutHandler: ((Any) -> Unit)? = null
    var connectionStateHandler: ((Any) -> Unit)? = null

    var clickEventId: String? = null
    var giftTipslimit: Int = 0
    var ownAvatarDressSvga: String? = null
        /**
         * Only code in this module can assign the dress and decoration fields. Callers outside it
         * can only read them.
         */
        internal set
    var ownAvatarDressUrl: String? = null
        internal set
    var ownHomeDecoration: String? = null
        internal set
    var ownLabels: List<Label> = emptyList()

    fun sendVerificationCode(mobileNumber: String, isVerifyPhone : Boolean, onResult: (success: Boolean, error: String?) -> Unit) {
        Models.service.sendVerificationCode(mobileNumber,isVerifyPhone, onResult)
    }

    /**
     * 修改个人信息隐私设置
     */
    fun setPrivacy(fieldId: Int, status: Int, onSuccess: ((Any) -> Unit), onFailure: ((Any) -> Unit)) {
        Models.service.setPrivacy(fieldId, status, onSuccess, onFailure)
    }

    /**
     * 用户签到
     */
    fun signIn(onSuccess: ((Any) -> Unit), onFailure: ((Any) -> Unit)) {
        Models.service.signIn({ result -> onSuccess(result) }, onFailure)
    }

    /**
     * 解绑第三方账号
     */
    fun unBindAccount(
        userId: String,
        identityType: BindInfoType,
        onSuccess: ((Any) -> Unit),
        onFailure: ((Any) -> Unit)
    ) {
        Models.service.unBindAccount(userId, identityType, onSuccess, onFailure)
    }

    /**
     * 取消关注
     */
    fun unFollowUser(targetId: String, onResult: (success: Boolean, error: String?) -> Unit) {
        Models.service.unfollowUser(targetId, onResult)
    }

    /**
     * 获取用户标识信息
     */
    fun userOccupation(onSuccess: ((Any) -> Unit), onFailure: ((Any) -> Unit)) {
        Models.service.userOccupation({ result -> onSuccess(result) }, { error -> onFailure(error) })
    }

    /**
     * 校验邀请码是否正确
     */
    fun validateInviteCode(
        code: String,
        onSuccess: ((Any) -> Unit),
        onFailure: ((Any) -> Unit)
    ) {
        Models.service.validateInviteCode(code, { result -> onSuccess(result) }, { error -> onFailure(error) })
    }

    /**
     * 佩戴勋章
     */
    fun wearMedal(medalOwnId: Int, wearing: Boolean, onResult: (success: Boolean, error: String?) -> Unit) {
        // Local medals change only when the service reports success, and before onResult runs, so
        // the callback already sees the new wearing state.
        Models.service.wearMedal(medalOwnId, wearing) { success, message ->
            if (success) {
                // Only entries whose ownId matches get the new flag. Other medals keep their
                // wearing value, and an unknown id leaves the list as it was.
                ownMedals = ownMedals.map {
                    if (it.ownId == medalOwnId)
                        it.copy(wearing = wearing)
                    else
                        it
                }
            }
            onResult(success, message)
        }
    }
}

package com.garlerix.model

import android.os.Process
import android.util.Log

class UserModel {

    enum class LoginMethod {
        Guest, Mobile, QQ, Wechat, Auto, GOOGLE, FACEBOOK, LINE;

        /**
         * Guest, QQ and Wechat have no case here and fall through to an empty string; a new
         * constant also lands there unless it gets its own case.
         */
        fun string(): String {
            return when (this) {
                Mobile -> "phone"
                Auto -> "auto"
                GOOGLE -> "google"
                FACEBOOK -> "facebook"
                LINE -> "line"
                else -> ""
            }
        }
    }

    /**
     * Unknown is never sent to the server.
     */
    enum class Gender { Unknown, Male, Female }

    data class User(
        val channelModeId: Int, val status: Int, val avatarId: Long, val controlDisquietSwitch: Boolean,
        val avatarUrl: String?, val birthday: String?, val gender: Gender,
        val nickname: String, val signature: String, val followers: Int, val following: Int,
        val ordinaryGalbeRen: List<Picture>?, val privateGalbeRen: List<Picture>?,
        val countryId: Int?, val countryName: String?, val joinedDay: Int, override val userId: String,
        val userBackgroundPicture: String?,
        val occupation: Children?,
        val accumulatedDays: Int? = 0
    ) : UserInfo

    class TargetUser(
        override val userId: String, val nickname: String, val signature: String, val avatarUrl: String?,
        val controlDisquietSwitch: Boolean, val isFollowing: Boolean, val gender: Gender,
        val birthday: String?, val ordinaryGalbeRen: List<Picture>?, val privateGalbeRen: List<Picture>?,
        val countryId: Int?, val countryName: String?, val joinedDay: Int, val familyNo: String?,
        val familyName: String?, val signInLevel: Int, val room: RoomModel.Room?,
        val intimacyLevel: IntimacyLevel?, val joinChannelInfo: JoinChannelInfo?,
        val manager: LinkedHashMap<String, LoginResponse.StopSpeak>,
        val userOccupation: Children?,
    ) : UserInfo

    class Report(
        val content: String,
        val type: Int,
        val screenshots: ArrayList<String>
    )

    class GameCardInfo(
        val controlDisquietSwitch: Boolean,
        val userInfo: GameCard,
        val isSaved: Boolean,
        val isPrivate: Boolean,
    )

    class GuideMessage(
        val level: Int,
        val needPop: Boolean,
        val cdnUrlHost: String,
        val nextRegisterTime: Long,
        val register: Boolean,
        val timelineConfig: TimelineConfig?
    ) {
        class TimelineConfig(val benefits: BENEFITS, val timeline: String, val subline: String) {
            class BENEFITS(val title: String, val icon: String, val benefits: List<BENEFITSDetail>?)

            class BENEFITSDetail(val title: String, val subline: String, val icon: String)
        }
    }

    class IdentityInfo(
        val biPackSwitch: Boolean,
        val biPackButtonSwitch: Boolean,
        val customServiceEnter: CustomServiceWindowApi.CustomServiceEnter,
        val adolescentInfo: LoginResponse.AdolescentInfo,
        val mcsuServiceUrl: String,
    )

    /**
     * A null value means no one is logged in. logout() checks this before doing anything.
     */
    var loggedUser: User? = null

    private var ownChannel: ChannelModel.ChannelInfo? = null
    private var guideMessage: GuideMessage? = null
    private var swLoginToken: String? = null
    private var loginToken: String? = null
    private var isNew = false
    private var hasInviteCode = false
    private var isNewRegisterUser = false
    private var ownGameCards: List<GameCardInfo>? = null

    enum class LogoutReason {
        SwitchAccount, RegisterAccount, RemoteLogin, BannedAccount, DeleteAccount, SwitchEnvironment, InvalidToken
    }

    /**
     * Called at the end of logout() with the reason passed in.
     */
    private var userLogoutHandler: ((LogoutReason) -> Unit)? = null

    private var identityInfo: IdentityInfo? = null

    /**
     * The message can be read only once, because a second call returns null until a new message is
     * stored.
     */
    fun popGuideMessage(): GuideMessage? {
        val ret = guideMessage
        guideMessage = null
        return ret
    }

    fun loadUserSettingInfo(onResult: (Boolean, String) -> Unit) {
        // On success the stored identity info is replaced, and an empty message is reported with
        // true.
        val success: (SettingInfoResponse) -> Unit = {
            identityInfo = it.userSetting.getLocalized()
            onResult(true, "")
        }
        Models.service.userSettingInfo(success, userSettingFailure(onResult))
    }

    fun loginGuest(onResult: (Boolean, String, Int) -> Unit) {
        // The guest id is made once and kept in Persistent, so later guest logins reuse the same
        // id instead of making a new one each time.
        if (Persistent.loginGuestUserId == null) {
            // The digits are joined with no separator, for example time 1000, pid 12, tid 34 and
            // uid 10056 give "1000123410056".
            val id = "" + System.currentTimeMillis() + Process.myPid() + Process.myTid() + Process.myUid()
            Persistent.loginGuestUserId = id
        }
        Models.service.login(
            LoginMethod.Guest,
            null,
            null,
            null,
            Persistent.loginGuestUserId!!,
            "",
            { onServiceResponse(LoginMethod.Guest, it, onResult) },
            guestLoginFailure(onResult)
        )
    }

    fun loginViaMobile(mobile: String, verificationCode: String, onResult: (Boolean, String, Int) -> Unit) {
        Models.service.login(
            LoginMethod.Mobile,
            null,
            null,
            null,
            mobile,
            verificationCode,
            { onServiceResponse(LoginMethod.Mobile, it, onResult) },
            mobileLoginFailure(onResult)
        )
    }

    /**
     * Mobile login by v2 api
     */
    fun loginViaMobileV2(
        mcc: String?, pureMobile: String?, identifier: String?,
        verificationCode: String, onResult: (Boolean, String, Int) -> Unit
    ) {
        // The mcc and bare number go to the success handler as well as the request.
        Models.service.login_v2(
            LoginMethod.Mobile,
            mcc,
            pureMobile,
            null,
            null,
            null,
            identifier,
            verificationCode,
            mobileV2LoginSuccess(mcc, pureMobile, this, onResult),
            mobileV2LoginFailure(onResult)
        )
    }

    /*
        * Facebook login by v2 api
     */
    fun loginFacebook(
        mccCode: String?, identifier: String,
        nickname: String?, avatarUrl: String?, gender: String?, onResult: (Boolean, String, Int) -> Unit
    ) {
        // Third-party v2 logins pass null for the verification code and send profile fields only
        // when the caller has them.
        Models.service.login_v2(
            LoginMethod.FACEBOOK, mccCode, null, nickname, avatarUrl, gender, identifier, null,
            { onServiceResponse(LoginMethod.FACEBOOK, it, onResult) },
            facebookLoginFailure(onResult)
        )
    }

    /**
     * google login api
     */
    fun loginGoogle(
        mccCode: String?, identifier: String,
        nickname: String?, avatarUrl: String?, gender: String?, onResult: (Boolean, String, Int) -> Unit
    ) {
        Models.service.login_v2(
            LoginMethod.GOOGLE,
            mccCode,
            null,
            nickname, avatarUrl, gender,
            identifier,
            null,
            { onServiceResponse(LoginMethod.GOOGLE, it, onResult) },
            googleLoginFailure(onResult)
        )
    }

    /**
     * Line login api
     */
    fun loginLine(
        mccCode: String?, identifier: String,
        nickname: String?, avatarUrl: String?, gender: String?, onResult: (Boolean, String, Int) -> Unit
    ) {
        Models.service.login_v2(
            LoginMethod.LINE,
            mccCode,
            null,
            nickname,
            avatarUrl,
            gender,
            identifier,
            null,
            { onServiceResponse(LoginMethod.LINE, it, onResult) },
            lineLoginFailure(onResult)
        )
    }

    fun loginViaQQ(
        identifier: String, qqNickName: String, qqAvatarUrl: String, qqGender: String,
        onResult: (Boolean, String, Int) -> Unit
    ) {
        // QQ sends nickname, avatar and gender with the login. Wechat sends only the identifier.
        Models.service.login(
            LoginMethod.QQ,
            qqNickName,
            qqAvatarUrl,
            qqGender,
            identifier,
            null,
            { onServiceResponse(LoginMethod.QQ, it, onResult) },
            qqLoginFailure(onResult)
        )
    }

    fun loginViaWX(identifier: String, onResult: (Boolean, String, Int) -> Unit) {
        Models.service.login(
            LoginMethod.Wechat,
            null, null, null,
            identifier, null,
            { onServiceResponse(LoginMethod.Wechat, it, onResult) },
            wxLoginFailure(onResult)
        )
    }

    fun logoff(onSuccess: (Nothing?) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.logoff(onSuccess, onFailure)
    }

    fun logout(reason: LogoutReason) {
        // Does nothing when no user is logged in, so the handler is not called and no state is
        // cleared.
        if (loggedUser == null) return
        // Server logout, channel exit, message client logout and connection close all run before
        // local state is cleared. The handler is called last, so it sees a logged-out model.
        Models.service.logout { }
        Models.channelModel.quitChannel()
        Models.messageClient.logout { }
        Models.connection.close()
        loggedUser = null
        ownChannel = null
        swLoginToken = null
        loginToken = null
        hasInviteCode = false
        isNew = false
        isNewRegisterUser = false
        guideMessage = null
        userLogoutHandler?.invoke(reason)
    }

    fun modifyUserInfo(
        nickName: String?,
        gender: Gender?,
        avatarUrl: String?,
        birthday: String?,
        signature: String?,
        inviteCode: String?,
        countryId: Int?,
        countryName: String?,
        firstLogin: Int,
        occupation: Children?,
        onResult: (Boolean, String) -> Unit
    ) {

        // Male is sent as 1 and Female as 2. Unknown and null both send null.
        Models.service.modifyUserInfo(
            nickName,
            when (gender) {
                Gender.Male -> 1
                Gender.Female -> 2
                else -> null
            },
            avatarUrl,
            birthday,
            signature,
            inviteCode,
            firstLogin,
            countryId,
            occupation?.id,
            {
                // Needs loggedUser to be non-null when the response arrives, or the assertion
                // throws. The new values come from the server response, not from the arguments.
                loggedUser = loggedUser!!.copy(
                    nickname = it.nickname, gender = when (it.gender) {
                        // Any gender code other than 1 or 2 becomes Unknown.
                        1 -> Gender.Male
                        2 -> Gender.Female
                        else -> Gender.Unknown
                    }, birthday = it.birthday, signature = it.signature, avatarUrl = it.avatarUrl,
                    followers = it.followers, following = it.following,
                    countryId = it.contryId,
                    occupation = it.occupation
                )
                // The country name comes from the caller, not the response. A null argument keeps
                // the name already stored.
                if (countryName != null) loggedUser = loggedUser?.copy(countryName = countryName)
                handleInvitedConfig(it.inviteConfig)
                // A successful profile update clears the new-user flag.
                isNew = false
                onResult(true, "")
            },
            userInfoFailure(onResult)
        )
    }

    fun modifyAdolescentMode(enable: Boolean, password: String, onResult: (Boolean, String) -> Unit) {
        Models.service.modifyAdolescentMode(
            enable,
            password,
            {
                // The identity info returned by the server replaces the stored copy, so the
                // adolescent settings stay in sync.
                identityInfo = it.getLocalized()
                onResult(true, "")
            },
            adolescentModeFailure(onResult)
        )

    }

    fun loadTargetInfo(targetId: String, onSuccess: (TargetUser) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.loadTargetInfo(
            targetId,
            { t ->
                val res = t.getLocalized()
                // Local handling runs before the caller's callback, so the callback sees the
                // updated state.
                handleTargetInfo(res)
                onSuccess(res)

                // The family id and name come from the raw response rather than the localized
                // copy.
                Models.familyModel.handleSelfFamilyId(t.family?.familyId, t.family?.familyName)
            },
            onFailure
        )
    }

    fun loadVipInfo(channelId: String, onSuccess: (RechargeModel.VipInfo) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.loadVipInfo(channelId, vipInfoSuccess(onSuccess), onFailure)
    }

    fun privateChatOtherInfo(targetId: String, onSuccess: (PrivateChatOtherModel) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.loadPrivateChatOtherInfo(targetId, onSuccess, onFailure)
    }

    fun recoverLogoff(recoveryToken: String, onSuccess: (Nothing?) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.recoverLogoff(recoveryToken, onSuccess, onFailure)
    }

    fun replaceAlbumSum(onSuccess: (Triple<Long, Long, Long>) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.replaceAlbumSum(
            albumSumSuccess(onSuccess),
            onFailure
        )
    }

    fun replaceGalbeRen(
        userId: String, pictureUrl: String, photoType: Int, id: Long?,
        onSuccess: () -> Unit, onFailure: (String?) -> Unit
    ) {
        Models.service.replaceGalbeRenOrAvatar(
            userId,
            pictureUrl,
            photoType, id,
            galbeRenReplaceSuccess(photoType, pictureUrl, onSuccess),
            onFailure
        )
    }

    fun selectGalbeRenCover(pictureId: Long, onResult: (Boolean, String) -> Unit) {
        Models.service.selectGalbeRenCover(pictureId, onResult)
    }

    fun removeFromGalbeRen(pictureId: Long, onSuccess: (Nothing?) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.removeFromGalbeRen(
            pictureId,
            galbeRenRemoveSuccess(onSuccess),
            onFailure
        )
    }

    fun replaceGameCard(
        gameCard: GameCard,
        onSuccess: (List<GameCardInfo>?) -> Unit,
        onFailure: (String?) -> Unit
    ) {
        mService.replaceGameCard(
            gameCard,
            {
                // The stored cards are fully replaced by the server's list, and the caller gets
                // the stored list back.
                this.ownGameCards = List(it.size) { i -> it[i].getLocalized() }
                onSuccess(getOwnGameCards())
            },
            onFailure
        )
    }

    fun sendBobaVerificationCode(
        mobileNumber: String,
        mobileCode: String,
        isVerifyPhone: Boolean,
        onResult: (Boolean, String) -> Unit
    ) {
        Models.service.sendBobaVerificationCode(mobileNumber, mobileCode, isVerifyPhone, onResult)
    }

    //移除游戏名片
    fun removeGameCard(cardId: Int, onSuccess: (List<GameCardInfo>?) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.removeGameCard(cardId, {
            // The list is sized up front from the response, and any earlier cards are dropped.
            val list = ArrayList<GameCardInfo>(it.size)
            for (card in it)
                list.add(card.getLocalized())
            ownGameCards = list
            onSuccess(getOwnGameCards())
        }, onFailure)
    }

    //分享游戏名片
    fun getWechatGameDynamicLink(targetUserId: String?, onSuccess: (GameWechatDynamicLink?) -> Unit, onFailure: (String?) -> Unit) {
        mService.getWechatGameDynamicLink(targetUserId, {
            onSuccess(it)
        }, {
            onFailure(it)
        })
    }

    fun reportUser(targetUserId: String, report: Report, onResult: (Boolean, String) -> Unit) {
        Models.service.reportUser(targetUserId, report, onResult)
    }

    fun sendChatMessage(
        targetUserId: String, message: String, hasSensitiveWord: Boolean, onResult: (Boolean, String, Int) -> Unit
    ) {
        // 发送消息
        val doSend = {
            sendChatMessageDoSend(targetUserId, onResult, hasSensitiveWord, message)
        }

        Log.d("sendMessage", "UserModel ==> sendMessage")

        loadPermissions(
            targetUserId,
            message,
            sendChatMessageSuccess(onResult, doSend),
            sendChatMessageFailure(onResult)
        )
    }

    fun sendMessageIsRead(targetUserId: String) {
        Models.messageModel.sendChatMessage(targetUserId, messageReadCallback)
    }

    fun loadOwnGameCards(onSuccess: (List<GameCardInfo>?) -> Unit, onFailure: (String?) -> Unit) {
        // Needs a logged-in user. A null userInfo list in the response also throws at the
        // assertion.
        mService.loadGameCard(Models.userModel.loggedUser!!.userId, {
            val list = ArrayList<GameCardInfo>(it.userInfo!!.size)
            for (card in it.userInfo) {
                list.add(card.getLocalized())
            }
            ownGameCards = list
            onSuccess(getOwnGameCards())
        }, onFailure)
    }

    fun requestWechatTicket(onSuccess: (Ticket) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.generateWechatTicket(onSuccess, onFailure)
    }

    fun loginViaAuthToken(token: String, onResult: (Boolean, String, Int) -> Unit) {
        // logout() returns early when no user is logged in, so the tokens and user are cleared
        // again below to reset them in every case.
        if (Models.connection.isConnected || !SwitchWorkers.isRunning) {
            logout(LogoutReason.SwitchEnvironment)
        }
        swLoginToken = null
        loginToken = null
        loggedUser = null
        // If the connection still reports connected, identify waits 500 ms on the UI handler
        // instead of running at once.
        if (Models.connection.isConnected)
            uiHandler.postDelayed({ loginViaAuthTokenOnConnected(token, onResult) }, 500)
        else
            loginViaAuthTokenOnConnected(token, onResult)
    }

    private fun loginViaAuthTokenOnConnected(token: String, onResult: (Boolean, String, Int) -> Unit) {

        // Workers are started before identify, since the branch above may have found them stopped.
        SwitchWorkers.start()
        SwitchServer.identify(SwitchServer.SwitchLoginRequest(token),
            OnSwitchTokenSuccess(onResult), OnSwitchTokenFailure(onResult))
    }

    fun getOwnGameCards(): List<GameCardInfo>? {
        return ownGameCards
    }

    fun loadPrivateChatPortrait(
        message: String?,
        onSuccess: (List<Portrait>?) -> Unit,
        onFailure: (String?) -> Unit
    ) {
        mService.privateChatPortrait(message, {
            onSuccess(it)
        }, {
            onFailure(it)
        })
    }

    fun loadPrivateChatPortraitMoreData(messageId: Long, onSuccess: (List<Portrait>?) -> Unit, onFailure: (String?) -> Unit) {
        mService.privateChatMorePortrait(messageId, onSuccess, onFailure)
    }

    fun getGuideConfig(onSuccess: (GuideConfig?) -> Unit, onFailure: (String?) -> Unit) {
        mService.guestFirstRequestGuideConfig({
            onSuccess(it)
        }, onFailure)
    }

    fun saveGuideInvite(mcc: String, phone: String, email: String?, guideName: String?, guideId: String?, inviteCode: String?, onSuccess: (Nothing?) -> Unit, onFailure: (String?) -> Unit) {
        mService.saveGuideInfo(mcc, phone, email, guideName, guideId, inviteCode, onSuccess, onFailure)
    }

    fun checkGuideInvite(inviteCode: String?, onSuccess: (InviterItem?) -> Unit, onFailure: (String?) -> Unit) {
        mService.checkInviteCode(inviteCode, {
            onSuccess(it)
        }, {
            onFailure(it)
        })
    }

    fun loadP2PChatInfo(targetUserId: String?, onSuccess: (P2PChatInfo?) -> Unit, onFailure: (String?) -> Unit) {
        // A null or empty id fails at once without a service call.
        if (targetUserId.isNullOrEmpty()) onFailure("P2PChatInfo targetUserId is null")
        else
            mService.loadP2PChatInfo(targetUserId, {
                onSuccess(it)
            }, { onFailure(it) })
    }

    fun loadPrivateCall(targetUserId: String?, onSuccess: (CallBobaCheck?) -> Unit, onFailure: (String?) -> Unit) {
        // Only null is rejected here, so an empty id still goes to the service.
        if (targetUserId == null) {
            onFailure("loadPrivateCall targetUserId is null")
        } else {
            ntob("loadPrivateCall", "service.loadPrivateCall")
            mService.loadPrivateCall(targetUserId, {
                onSuccess(it)
            }) { onFailure(it) }
        }
    }
}

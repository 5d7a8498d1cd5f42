package com.garlerix.model

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils

class UserModel {

    enum class ConnectionState {
        Disconnected,
        Connecting,
        Connected,
        Reconnecting,
        Aborted
    }

    enum class Gender {
        Unknown,
        Male,
        Female
    }

    enum class LoginMethod {
        Guest,
        Mobile,
        QQ,
        Wechat,
        Auto,
        GOOGLE,
        FACEBOOK,
        LINE;

        /**
         * Guest, QQ and Wechat have no string form here and map to an empty string, as does any
         * other method without a branch.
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

    enum class LogoutReason {
        SwitchAccount,
        RegisterAccount,
        RemoteLogin,
        BannedAccount,
        DeleteAccount,
        SwitchEnvironment,
        InvalidToken
    }

    private var bindMobileState: VerifyPhoneStatus? = null
    private var canSendPrivateMessage: Boolean = false
    private var clickEventId: String? = null
    var connectionStateHandler: ((ConnectionState) -> Unit)? = null
    private var giftTipslimit: Int = 0
    private var guideByInvited: Boolean = false
    private var guideMessage: GuideMessage? = null
    private var hasInviteCode: Boolean = false
    private var hasOpenChannelPermission: Boolean? = null
    private var identityInfo: IdentityInfo? = null
    private var invitationInfo: InvitationInfo? = null
    private var isNew: Boolean = false
    private var isNewRegisterUser: Boolean = false
    private var lackInfo: Boolean = false
    private var levelInfo: LevelInfo? = null
    internal var loggedUser: User? = null
    var loginToken: String? = null
        private set
    private var ownAvatarDressSvga: String? = null
    private var ownAvatarDressUrl: String? = null
    private var ownChannel: ChannelModel.ChannelInfo? = null
    private var ownGameCardsMaxCount: Int = 0
    private var ownHomeDecoration: String? = null
    private var showInviteCode: Boolean = false
    private var signInPrompt: String? = null
    private var swLoginToken: String? = null
    private var userLoginHandler: (() -> Unit)? = null
    private var userLogoutHandler: ((LogoutReason) -> Unit)? = null
    private var ownLabels: List<Label> = emptyList()
    private var inviteCode: String = ""

    // Every change of the own medals is also published to the live data
    private var ownMedals: List<MetalInfo> = emptyList()
        set(value) {
            field = value
            // postValue can be called from any thread, but observers may only see the last of
            // several quick successive sets.
            _ownMetalsLiveData.postValue(value)
        }
    private var ownGameCards: List<GameCardInfo> = emptyList()
    private val _ownMetalsLiveData: MutableLiveData<List<MetalInfo>> = MutableLiveData()
    val ownMetalsLiveData: LiveData<List<MetalInfo>> = _ownMetalsLiveData

    private fun handleInvitedConfig(inviteConfig: InviteConfig?) {
        // 被邀请的用户,邀请配置不为空且skip_type为1且skip_channel_id不为空时
        // 跳转至skip_channel_id对应的厅room
        val skipType = inviteConfig?.skipType
        val skipId = inviteConfig?.skipChannelId
        // A guide message is created at most once: an existing guide message or an earlier invite
        // guide blocks it, and only skip type 1 with a channel id qualifies.
        if (guideMessage == null && inviteConfig != null && skipType == 1 && skipId != null && !guideByInvited) {
            guideByInvited = true
            guideMessage =
                    GuideMessage(GuideMessage.Type.GuideToChannel, skipId)
        }
    }

    private fun handleLoginResponse(res: LoginResponse) {
        loginToken = res.token
        Logger.d("登录得到的token")
        // An empty token in the response falls back to the token persisted by an earlier login.
        if (TextUtils.isEmpty(loginToken)) {
            loginToken = Persistent.loginToken
        }
        val user = res.user.localized
        loggedUser = user
        Persistent.loginUser = GsonUtils.toJson(user)
        ownHomeDecoration = res.syviNexInfo?.homeDecoration?.firstOrNull()
        // Each label uses labelUrl2 first, then labelUrl, then an empty string, so the label URL
        // is never null.
        ownLabels = res.syviNexInfo?.accountLabel?.map { label ->
            Label(label.labelName, label.labelUrl2 ?: label.labelUrl ?: "")
        } ?: emptyList()
        identityInfo = res.userSetting?.localized
        levelInfo = res.levelInfo?.localized
        inviteCode = res.inviteCode ?: ""
        hasInviteCode = res.inviteConfig?.invitationStatus == 1
        // The token is forced non-null here so that the persisted token below is never null.
        loginToken = loginToken ?: ""
        // The online config picks which token is kept: rtmToken when useAgoraAppId is 1, otherwise
        // privateChannelToken. A missing token becomes an empty string.
        swLoginToken = if (Models.mainModel.onlineConfig?.useAgoraAppId == 1) {
            res.rtmToken ?: ""
        } else {
            res.privateChannelToken ?: ""
        }
        isNew = res.isNew == 1
        isNewRegisterUser = res.firstLogin == 1
        ownChannel = res.myChannel?.localized
        hasOpenChannelPermission = res.isOpenChannel
        ownAvatarDressUrl = res.syviNexInfo?.dressIcon
        ownAvatarDressSvga = res.syviNexInfo?.dressIconSvga
        ownMedals = res.medalList?.map { it.localized } ?: emptyList()
        ownGameCards = res.gameCardList?.map { it.localized } ?: emptyList()
        ownGameCardsMaxCount = res.gameCardLimit ?: 0
        canSendPrivateMessage = res.sendMsgLimit == 1
        // loggedUser was assigned a few lines above, so the force unwrap reads the user from this
        // response.
        Persistent.loginUserId = loggedUser!!.userId
        Persistent.loginToken = loginToken
        Models.familyModel.handleSelfFamilyId(res.family?.familyId, res.family?.familyName)
        signInPrompt = res.signinInfo?.secondPrompt
        // A missing showInvite also counts as showing, because only an explicit 0 hides the invite
        // code.
        showInviteCode = res.showInvite != 0
        handleInvitedConfig(res.inviteConfig)
        // The login handler runs before bindMobileState is rebuilt, so it still sees the state
        // from before this response.
        userLoginHandler?.invoke()
        bindMobileState = VerifyPhoneStatus(
                res.bindMobile?.createChannelAuth == 1,
                res.bindMobile?.upSeatAuth == 1,
                res.bindMobile?.publicChatAuth == 1,
                res.bindMobile?.momentAuth == 1,
                res.bindMobile?.commentAuth == 1,
                res.bindMobile?.isBindMobile == 1
        )
    }

    private fun loadPermissions(
            targetUserId: String,
            messageContent: String?,
            onSuccess: (Boolean, String, String?, String?) -> Unit,
            onFailure: (String) -> Unit
    ) {
        Log.d("SendMessage", "UserModel ==> loadPermissions")
        // The current channel id goes with the request and is null when there is no current
        // channel.
        Models.service.loadPermissions(targetUserId, getCurrentChannel()?.channelId, messageContent, {
            canSendPrivateMessage = it.sendMsgLimit == 1
            onSuccess(
                    it.blacklistStatus == 1 || it.respondLimit != 1,
                    it.description ?: "",
                    it.content,
                    it.warning
            )
        }, onFailure)
    }

    private fun onServiceResponse(
            method: LoginMethod,
            res: LoginResponse,
            onResult: (Boolean, String, String?) -> Unit
    ) {
        // The response is stored first, so the message client logs in and the connection starts
        // only after the token and user are persisted.
        handleLoginResponse(res)
        // Both the login method and the third-party login method are overwritten with the same
        // value.
        Persistent.loginMethod = method
        Persistent.thirdPartyLoginMethod = method

        // 登录成功后, 登录消息服务并建立连接
        Models.messageClient.login(onResult)
        Models.connection.connect()
    }

    fun activeDevice(onResult: (Boolean, String) -> Unit) {
        Models.service.activeDevice(onResult)
    }

    fun addToGalbeRen(
            pictureUrl: String,
            onSuccess: (String) -> Unit,
            onFailure: (String) -> Unit
    ) {
        Models.service.addToGalbeRen(
                pictureUrl,
                { onSuccess(it) }, onFailure
        )
    }

    fun aliasUser(targetUserId: String, alias: String, onResult: (Boolean, String) -> Unit) {
        Models.service.aliasUser(targetUserId, alias, onResult)
    }

    fun autoLogin(onResult: (Boolean, String, String?) -> Unit) {
        // A guest login is resumed only when a guest user id was persisted; otherwise the stored
        // user id and token are tried.
        if (loginMethod == LoginMethod.Guest && Persistent.loginGuestUserId != null) {
            loginGuest(onResult)
            return
        }
        val loginUserId = Persistent.loginUserId
        val loginToken = Persistent.loginToken
        // Auto login needs both a stored user id and a stored token. Without them it reports
        // failure with an empty message and no retry value.
        if (!TextUtils.isEmpty(loginUserId) && !TextUtils.isEmpty(loginToken)) {
            Models.service.login(
                    LoginMethod.Auto,
                    userId = loginUserId!!,
                    token = loginToken!!,
                    onSuccess = { info -> onServiceResponse(LoginMethod.Auto, info, onResult) },
                    onFailure = { error -> onResult(false, error.msg, error.retry) }
            )
        } else {
            onResult(false, "", null)
        }
    }

    fun banUser(
            targetUserId: String,
            reason: String? = null,
            banIP: Boolean = false,
            banDevice: Boolean = false,
            banMobile: Boolean = false,
            onResult: (Boolean, String) -> Unit
    ) {
        // The service callbacks are adapted to one result callback, and success always carries an
        // empty message.
        Models.service.banUser(targetUserId, reason, banIP, banDevice, banMobile,
                { onResult(true, "") }, { onResult(false, it) })
    }

    fun bindAccount(
            userId: String,
            identityType: BindInfoType,
            mcc: String? = null,
            pureMobile: String? = null,
            identifier: String? = null,
            credential: String? = null,
            nickname: String? = null,
            authCode: String? = null,
            onSuccess: (String) -> Unit,
            onFailure: (String) -> Unit
    ) {
        Models.service.bindAccount(userId, identityType, mcc, pureMobile, identifier, credential, nickname, authCode,
                onSuccess, onFailure)
    }

    fun blacklistUser(targetUserId: String, movingIn: Boolean, onResult: (Boolean, String) -> Unit) {
        Models.service.blacklistUser(targetUserId, movingIn, onResult)
    }

    fun changePhone(
            mcc: String,
            mobile: String,
            verificationCode: String,
            verifyPassToken: String,
            onSuccess: (String) -> Unit,
            onFailure: (String) -> Unit
    ) {
        Models.service.changePhone(mcc, mobile, verificationCode, verifyPassToken, onSuccess, onFailure)
    }

    fun checkRefundUser(onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        Models.service.checkRefundUser(onSuccess, onFailure)
    }

    fun confirmOldPhone(
            oldMobile: String,
            verifyCode: String,
            onSuccess: (String) -> Unit,
            onFailure: (String) -> Unit
    ) {
        Models.service.confirmOldPhone(oldMobile, verifyCode, onSuccess, onFailure)
    }

    fun connectModels() {
        val models = Models
        // The forwarding lambda reads connectionStateHandler on each event, so assigning a new
        // handler later takes effect without calling this again.
        models.messageClient.connectionStateHandler = { state ->
            connectionStateHandler?.invoke(state)
        }
        models.messageClient.remoteLoginHandler = {
            logout(LogoutReason.RemoteLogin)
        }
    }

    fun deleteAccount(onResult: (Boolean, String) -> Unit) {
        // With no logged-in user nothing is requested and onResult is not called.
        if (loggedUser == null) {
            return
        }
        Models.service.deleteAccount { success, message ->
            if (success) {
                // Logout runs before the caller is told of success, so the caller already sees the
                // logged-out state.
                logout(LogoutReason.DeleteAccount)
                onResult(true, "")
            } else {
                onResult(false, message)
            }
        }
    }
}

/*
 * Keeps the signed-in user's session state and wraps the server, message-client and connection
 * calls for account, profile, social, gift, invitation and sign-in features. Every login method
 * except loginViaMobileV2 sends its reply to onServiceResponse, which runs handleLoginResponse to
 * fill the token, user, medals, game cards and flags, saves the login method, logs into the
 * message client and starts the connection. Most other methods forward to Models.service, localize
 * beans with getLocalized, and some refresh cached state such as identityInfo, ownGameCards or
 * ownMedals before reporting. logout acts only while loggedUser is set: it tears down the channel,
 * message client and connection, clears the session fields and then calls userLogoutHandler. The
 * companion's throwIfWrongResult turns listed nonzero result codes into exceptions.
 */
package com.garlerix.model

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import androidx.annotation.Keep
import app.badge.MetalTag

/**
 * lackInfo reads isNew and loggedUser through Models.userModel rather than this, so its answer
 * matches this object's state only when this object is that shared instance.
 */
class UserModel {

    /**
     * connectionStateHandler receives these states after connectModels has linked it to the
     * message client.
     */
    enum class ConnectionState {
        Disconnected,
        Connecting,
        Connected,
        Reconnecting,
        Aborted
    }

    /**
     * Set from sendMsgLimit == 1 at login and set again by every loadPermissions reply, so it
     * holds the most recent server answer.
     */
    private var canSendPrivateMessage: Boolean = false
    /**
     * Read on every state change by the lambda that connectModels installs, so it can be replaced
     * at any time; while it is null, state changes are dropped.
     */
    var connectionStateHandler: ((ConnectionState) -> Unit)? = null
    private var giftTipslimit: Int = 0
    /**
     * Set on the first channel guide built from an invite config and never reset, not even by
     * logout, so handleInvitedConfig creates a guide at most once for each instance.
     */
    private var guideByInvited: Boolean = false
    /**
     * The guide that is waiting to be shown. handleInvitedConfig and handleGuideMessage set it,
     * popGuideMessage hands it out once and clears it, and logout drops it.
     */
    private var guideMessage: GuideMessage? = null
    /**
     * Cache of the last successful loadInvitationInfo reply, already localized.
     */
    private var invitationInfo: InvitationInfo? = null
    /**
     * After handleLoginResponse this is never null: it falls back to the stored token and then to
     * an empty string. logout sets it back to null.
     */
    var loginToken: String? = null
        private set
    /**
     * Taken from gameCardLimit at login, with 0 when the reply has no limit.
     */
    private var ownGameCardsMaxCount: Int = 0
    /**
     * Filled at login from one of two reply tokens, chosen by the online config's useAgoraAppId,
     * and cleared by logout.
     */
    var swLoginToken: String? = null
        private set

    // Every change of the own medals is also published to the live data
    var ownMedals: List<MetalInfo> = emptyList()
        /**
         * Assigning also posts the list with postValue, so observers get it later on the main
         * thread, and if several assignments come close together only the last one may reach them.
         */
        private set(value) {
            field = value
            _ownMetalsLiveData.postValue(value)
        }
    /**
     * Replaced as a whole list by login, editGameCard, removeGameCard and handleTargetInfo for the
     * own profile; it is never changed in place.
     */
    private var ownGameCards: List<GameCardInfo> = emptyList()
    /**
     * Kept private and mutable so that only the ownMedals setter can publish; outside code sees it
     * as read-only through ownMetalsLiveData.
     */
    private val _ownMetalsLiveData: MutableLiveData<List<MetalInfo>> = MutableLiveData()
    val ownMetalsLiveData: LiveData<List<MetalInfo>> = _ownMetalsLiveData

    /**
     * Does not replace a guide that is already waiting. For example, skipType 1 with skipChannelId
     * "r1", no pending guide and no earlier invite guide gives GuideToChannel("r1"); a second call
     * does nothing because guideByInvited is now true.
     */
    private fun handleInvitedConfig(inviteConfig: InviteConfig?) {
        // 被邀请的用户,邀请配置不为空且skip_type为1且skip_channel_id不为空时
        // 跳转至skip_channel_id对应的厅room
        val skipType = inviteConfig?.skipType
        val skipId = inviteConfig?.skipChannelId
        if (guideMessage == null && inviteConfig != null && skipType == 1 && skipId != null && !guideByInvited) {
            guideByInvited = true
            guideMessage =
                    GuideMessage(GuideMessage.Type.GuideToChannel, skipId)
        }
    }

    /**
     * Order matters: loggedUser is set before it is persisted and before loginUserId is read with
     * !!, and userLoginHandler runs before bindMobileState is assigned, so a listener called there
     * still sees the previous bindMobileState.
     */
    private fun handleLoginResponse(res: LoginResponse) {
        loginToken = res.token
        Logger.d("登录得到的token")
        // TextUtils.isEmpty is true for both null and "", so a missing or blank token in the reply
        // falls back to the token saved by an earlier login.
        if (TextUtils.isEmpty(loginToken)) {
            loginToken = Persistent.loginToken
        }
        val user = res.user.getLocalized()
        loggedUser = user
        // The localized user is saved as JSON through GsonUtils so it outlives the process.
        Persistent.loginUser = GsonUtils.toJson(user)
        ownHomeDecoration = res.syviNexInfo?.homeDecoration?.firstOrNull()
        // For each label the second URL is preferred, then the first, then an empty string; a
        // reply without labels gives an empty list.
        ownLabels = res.syviNexInfo?.accountLabel?.map { label ->
            Label(label.labelName, label.labelUrl2 ?: label.labelUrl ?: "")
        } ?: emptyList()
        identityInfo = res.userSetting?.getLocalized()
        levelInfo = res.levelInfo?.getLocalized()
        inviteCode = res.inviteCode ?: ""
        // True only when invitationStatus is exactly 1; a missing invite config gives false.
        hasInviteCode = res.inviteConfig?.invitationStatus == 1
        loginToken = loginToken ?: ""
        // The message-service token comes from rtmToken when useAgoraAppId is 1 and from
        // privateChannelToken otherwise, including when onlineConfig is null; a missing token
        // becomes "".
        swLoginToken = if (Models.mainModel.onlineConfig?.useAgoraAppId == 1) {
            res.rtmToken ?: ""
        } else {
            res.privateChannelToken ?: ""
        }
        // Both flags are true only when the reply's value is 1; null or any other value gives
        // false.
        isNew = res.isNew == 1
        isNewRegisterUser = res.firstLogin == 1
        ownChannel = res.myChannel?.getLocalized()
        hasOpenChannelPermission = res.isOpenChannel
        ownAvatarDressUrl = res.syviNexInfo?.dressIcon
        ownAvatarDressSvga = res.syviNexInfo?.dressIconSvga
        // Goes through the ownMedals setter, so observers of ownMetalsLiveData also get the login
        // medals.
        ownMedals = res.medalList?.map { it.getLocalized() } ?: emptyList()
        ownGameCards = res.gameCardList?.map { it.getLocalized() } ?: emptyList()
        ownGameCardsMaxCount = res.gameCardLimit ?: 0
        canSendPrivateMessage = res.sendMsgLimit == 1
        // The !! cannot fail here because loggedUser was assigned above from res.user.
        Persistent.loginUserId = loggedUser!!.userId
        Persistent.loginToken = loginToken
        // The family id and name may both be null when the reply has no family; they are passed as
        // they are.
        Models.familyModel.handleSelfFamilyId(res.family?.familyId, res.family?.familyName)
        signInPrompt = res.signinInfo?.secondPrompt
        // Any value other than 0 shows the invite code, so a reply without showInvite (null) also
        // shows it.
        showInviteCode = res.showInvite != 0
        // Runs after all login fields are set, so the guide it may create belongs to the newly
        // logged-in user.
        handleInvitedConfig(res.inviteConfig)
        userLoginHandler?.invoke()
        // Each permission is true only when its value is 1; a reply without bindMobile gives all
        // six false.
        bindMobileState = VerifyPhoneStatus(
                res.bindMobile?.createChannelAuth == 1,
                res.bindMobile?.upSeatAuth == 1,
                res.bindMobile?.publicChatAuth == 1,
                res.bindMobile?.momentAuth == 1,
                res.bindMobile?.commentAuth == 1,
                res.bindMobile?.isBindMobile == 1
        )
    }

    /**
     * The first Boolean given to onSuccess is true when the target has blacklisted the user
     * (blacklistStatus 1) or respondLimit is anything but 1. canSendPrivateMessage is updated
     * before onSuccess runs, so the callback already sees the new value.
     */
    private fun loadPermissions(
            targetUserId: String,
            messageContent: String?,
            onSuccess: (Boolean, String, String, String?) -> Unit,
            onFailure: (String) -> Unit
    ) {
        Log.d("SendMessage", "UserModel ==> loadPermissions")
        // Sends the current channel's id, or null when the user is in no channel.
        Models.service.loadPermissions(targetUserId, Models.channelModel.currentChannel?.channelId, messageContent, {
            canSendPrivateMessage = it.sendMsgLimit == 1
            onSuccess(
                    it.blacklistStatus == 1 || it.respondLimit != 1,
                    it.description ?: "",
                    it.content,
                    it.warning
            )
        }, onFailure)
    }

    /**
     * Order: session state first, then the login method is saved both as loginMethod and as
     * thirdPartyLoginMethod, then the message-client login, whose result is what reaches onResult,
     * always with a null result code.
     */
    internal fun onServiceResponse(
            method: LoginMethod,
            res: LoginResponse,
            onResult: (Boolean, String, ResultCode?) -> Unit
    ) {
        handleLoginResponse(res)
        Persistent.loginMethod = method
        Persistent.thirdPartyLoginMethod = method

        // 登录成功后, 登录消息服务并建立连接
        Models.messageClient.login { success, message, _ -> onResult(success, message, null) }
        // connect is started right away and not awaited; its outcome does not affect onResult.
        Models.connection.connect()
    }

    /**
     * Success means the service's code is 0; a null message becomes "".
     */
    fun activeDevice(onResult: (Boolean, String) -> Unit) {
        Models.service.activeDevice { code, message -> onResult(code == 0, message.orEmpty()) }
    }

    /**
     * The server's item is localized before onSuccess gets it; failures are passed on unchanged.
     */
    fun addToGalbeRen(
            pictureUrl: String,
            onSuccess: (GalbeRenItem) -> Unit,
            onFailure: (String) -> Unit
    ) {
        Models.service.addToGalbeRen(
                pictureUrl,
                { onSuccess(it.getLocalized()) }, onFailure
        )
    }

    /**
     * A null message from the service becomes "".
     */
    fun aliasUser(targetUserId: String, alias: String, onResult: (Boolean, String) -> Unit) {
        Models.service.aliasUser(targetUserId, alias) { success, message -> onResult(success, message.orEmpty()) }
    }

    /**
     * A guest who already has a stored guest id always logs in as a guest again, even when a user
     * id and token are also stored.
     */
    fun autoLogin(onResult: (Boolean, String, ResultCode?) -> Unit) {
        if (loginMethod == LoginMethod.Guest && Persistent.loginGuestUserId != null) {
            loginGuest(onResult)
            return
        }
        val loginUserId = Persistent.loginUserId
        val loginToken = Persistent.loginToken
        // Auto login needs both a stored user id and a stored token. Without them it reports
        // failure with an empty message and no result code.
        if (!TextUtils.isEmpty(loginUserId) && !TextUtils.isEmpty(loginToken)) {
            // The stored token is sent as the credential, and the reply goes through
            // onServiceResponse as LoginMethod.Auto. On failure the server's result code reaches
            // onResult.
            Models.service.login(
                    LoginMethod.Auto, null, null, null,
                    identifier = loginUserId!!,
                    credential = loginToken!!,
                    onSuccess = { info -> onServiceResponse(LoginMethod.Auto, info, onResult) },
                    onFailure = { code, message -> onResult(false, message, code) }
            )
        } else {
            onResult(false, "", null)
        }
    }

    /**
     * Success is always reported with an empty message; failure passes on the service's text.
     */
    fun banUser(
            targetUserId: String,
            reason: String? = null,
            banIP: Boolean = false,
            banDevice: Boolean = false,
            banMobile: Boolean = false,
            onResult: (Boolean, String) -> Unit
    ) {
        Models.service.banUser(targetUserId, reason, banIP, banDevice, banMobile,
                { onResult(true, "") }, { onResult(false, it) })
    }

    /**
     * All optional identity fields are passed as they are; which ones are needed depends on
     * identityType.
     */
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

    /**
     * movingIn is passed as it is; this method adds no state of its own.
     */
    fun blacklistUser(targetUserId: String, movingIn: Boolean, onResult: (Boolean, String) -> Unit) {
        Models.service.blacklistUser(targetUserId, movingIn, onResult)
    }

    /**
     * Both results are turned into text with toString, and a null result becomes "".
     */
    fun changePhone(
            mcc: String,
            mobile: String,
            verificationCode: String,
            verifyPassToken: String,
            onSuccess: (String) -> Unit,
            onFailure: (String) -> Unit
    ) {
        Models.service.changePhone(mcc, mobile, verificationCode, verifyPassToken, { onSuccess(it?.toString().orEmpty()) }, { onFailure(it?.toString().orEmpty()) })
    }

    /**
     * Same conversion as changePhone: null becomes "", anything else its toString.
     */
    fun checkRefundUser(onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        Models.service.checkRefundUser({ onSuccess(it?.toString().orEmpty()) }, { onFailure(it?.toString().orEmpty()) })
    }

    /**
     * Passes on only the reply's data.verifyPassToken; changePhone takes a parameter with the same
     * name.
     */
    fun confirmOldPhone(
            oldMobile: String,
            verifyCode: String,
            onSuccess: (String) -> Unit,
            onFailure: (String) -> Unit
    ) {
        Models.service.confirmOldPhone(oldMobile, verifyCode, { onSuccess(it.data.verifyPassToken) }, onFailure)
    }

    /**
     * Must be called before state changes or remote logins can reach this model. The installed
     * lambda reads connectionStateHandler each time, so setting that handler later still takes
     * effect.
     */
    fun connectModels() {
        val models = Models
        models.messageClient.connectionStateHandler = { state ->
            connectionStateHandler?.invoke(state)
        }
        // A login from elsewhere goes through the normal logout path with reason RemoteLogin,
        // which also calls userLogoutHandler.
        models.messageClient.remoteLoginHandler = {
            logout(LogoutReason.RemoteLogin)
        }
    }

    /**
     * With no logged-in user it returns without a request and without calling onResult.
     */
    fun deleteAccount(onResult: (Boolean, String) -> Unit) {
        if (loggedUser == null) {
            return
        }
        Models.service.deleteAccount { success, message ->
            if (success) {
                // logout runs before onResult, so the callback sees the session already cleared.
                logout(LogoutReason.DeleteAccount)
                onResult(true, "")
            } else {
                onResult(false, message)
            }
        }
    }

    /**
     * Cleared by a successful modifyUserInfo and by logout; lackInfo treats it as missing profile
     * info.
     */
    var isNew: Boolean = false
        private set
    var isNewRegisterUser: Boolean = false
        private set
    var ownChannel: ChannelModel.ChannelInfo? = null
        private set
    /**
     * Stays null until the first login reply; after that it holds the server's isOpenChannel
     * value.
     */
    var hasOpenChannelPermission: Boolean? = null
        private set

    /**
     * Refreshed by login and by handleLevelChanged, which ignores null.
     */
    var levelInfo: LevelInfo? = null
        private set

    /**
     * Replaced by login, loadUserSettingInfo, the three identity-verify calls and
     * modifyAdolescentMode.
     */
    var identityInfo: IdentityInfo? = null
        private set
    /**
     * Built at login; a null reply section gives every flag false, not a null value.
     */
    var bindMobileState: VerifyPhoneStatus? = null
        private set
    var hasInviteCode = false
        private set
    /**
     * An empty string after any login whose reply has no code; null only before the first login.
     */
    var inviteCode: String? = null
        private set
    var showInviteCode = false
        private set
    /**
     * showCheckIn treats null and "" the same: no check-in prompt.
     */
    var signInPrompt: String? = null
        private set

    /**
     * Style ids are sent as strings. On success the server's full list, localized, replaces
     * ownGameCards, and the cached list is what reaches onSuccess.
     */
    fun editGameCard(
        cardId: String?,
        gameNickName: String,
        gameId: Int?,
        gameServerId: Int?,
        gameRankId: Int?,
        gameStyleIds: List<Int>,
        onSuccess: (List<GameCardInfo>?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.editGameCard(
            cardId, gameNickName, gameId, gameServerId, gameRankId,
            gameStyleIds
                .map { it.toString() },
            { data ->
                ownGameCards = data
                    .map { it.getLocalized() }
                onSuccess(ownGameCards)
            },
            onFailure
        )
    }

    /** Leaves the room [channelId] on the server; the answer is not awaited. */
    fun exitChannel(channelId: String?) {
        // A null channelId returns before any request is made.
        Models.service.quitChannel(channelId ?: return) { _, _ -> }
    }

    /**
     * Arguments go to the service unchanged; the success value is passed on as it is.
     */
    fun feedback(
        errorType: String?,
        errorInfo: String?, path: String, orderId: Long?, imgs: List<String>?,
        occurrenceTime: String?,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.feedback(
            errorType, errorInfo, path, orderId, imgs,
            occurrenceTime, { onSuccess(it) }, onFailure
        )
    }

    fun followUser(
        targetId: String,
        onSuccess: (FollowBackInfo?, SendMessageResult?) -> Unit, onFailure: (Any?) -> Unit
    ) {
        // The current channel id is passed when there is one, or null otherwise. The reply's
        // follow-back info goes through FollowUserHandler, which sends its message to targetId;
        // a reply without data reports null for both.
        Models.service.followUser(Models.channelModel.currentChannel?.channelId, targetId, { data ->
            (data as FollowBackInfoBean?)?.let { FollowUserHandler(targetId, onSuccess).invoke(it) } ?: onSuccess(null, null)
        }, onFailure)
    }

    /**
     * Pass-through; success and failure values reach the caller untouched.
     */
    fun getBindAccount(
        userId: String,

        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.getBindAccount(
            userId,
            onSuccess,
            onFailure
        )
    }

    /**
     * Uses the same user-id and token test as autoLogin but ignores its guest branch, so a guest
     * with a stored guest id and no token gives false here even though autoLogin would still log
     * them in.
     */
    val canAutoLogin: Boolean get() {
        val userId = Persistent.loginUserId
        val token = Persistent.loginToken
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)
    }

    // True for a logged-in user who is new or was stored as still missing profile info.
    val lackInfo: Boolean get() {
        return if (loggedUser == null) false else {
            if (Models.userModel.isNew) true else {
                Persistent.lackInfoUserId == Models.userModel.loggedUser?.userId
            }
        }
    }

    /**
     * Read from storage on every access; onServiceResponse writes it after each successful login.
     */
    val loginMethod: LoginMethod? get() = Persistent.loginMethod

    /**
     * Example: signInPrompt "x" with the stored checkInFlowFinish false gives true; once that
     * stored flag is true, or when the prompt is null or empty, it gives false.
     */
    val showCheckIn: Boolean get() {
        return if (signInPrompt.isNullOrEmpty()) {
            false
        } else {
            !Persistent.checkInFlowFinish
        }
    }

    /**
     * Lets a newly created channel become ownChannel without a new login.
     */
    internal fun handleCreatedChannel(channel: ChannelModel.ChannelInfo) {
        ownChannel = channel
    }

    /**
     * Unlike handleInvitedConfig this replaces any pending guide. It then notifies the main
     * model's listener, which can pick up the guide with popGuideMessage.
     */
    internal fun handleGuideMessage(message: GuideMessage) {
        guideMessage = message
        Models.mainModel.eventListener?.onGuideMessage()
    }

    /**
     * A null level is ignored, so the last known level is kept.
     */
    internal fun handleLevelChanged(levelInfo: LevelInfoBean?) {
        if (levelInfo != null) {
            this.levelInfo = levelInfo.getLocalized()
        }
    }

    /**
     * Localized medals pass through the ownMedals setter and so reach the live data.
     */
    internal fun handleMedalsChanged(medals: List<MedalTitleBean>) {
        ownMedals = medals
            .map { it.getLocalized() }
    }

    /**
     * Only a profile with the logged-in user's id updates the own medals and cards; the target's
     * lists are stored as they are because they are already localized.
     */
    internal fun handleTargetInfo(target: TargetUser) {
        if (target.user.userId == loggedUser?.userId) {
            ownMedals = target.medals
            ownGameCards = target.gameCards
        }
    }

    /**
     * The localized identity is cached in identityInfo first, and that cached value is what
     * onSuccess receives.
     */
    fun idCardAllInfoVerify(
        realName: String,
        idCardNo: String, idCardFaceUrl: String, idCardBackUrl: String,
        onSuccess: (IdentityInfo) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.idCardAllInfoVerify(
            realName, idCardNo, idCardFaceUrl, idCardBackUrl,
            { identityInfo ->
                this.identityInfo = identityInfo.getLocalized()
                onSuccess(this.identityInfo!!)
            }, onFailure
        )
    }

    /**
     * On success identityInfo is replaced and the message is ""; a failure is passed on as its
     * toString.
     */
    fun identityCardVerify(
        idCardFaceUrl: String, idCardBackUrl: String, onResult: (Boolean, String)
        -> Unit
    ) {
        Models.service.identityCardVerify(
            idCardFaceUrl, idCardBackUrl,
            { data ->
                identityInfo = data.getLocalized()
                onResult(true, "")
            }, { onResult(false, it.toString()) }
        )
    }

    /**
     * Same pattern as identityCardVerify: cache the localized identity, report success with "",
     * turn failures into text.
     */
    fun identityVerify(realName: String, identityNumber: String, onResult: (Boolean, String) -> Unit) {
        Models.service.identityVerify(
            realName, identityNumber,
            { data ->
                identityInfo = data.getLocalized()
                onResult(true, "")
            }, { onResult(false, it.toString()) }
        )
    }

    /**
     * Scans at most 100 running tasks and returns true as soon as one has a base activity from
     * this app's package; an empty or null list gives false.
     */
    fun isAppRunning(context: Context): Boolean {
        var ret = false

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val list = am.getRunningTasks(100)
        if (list != null && list.size > 0) {
            for (taskInfo in list) {
                if (taskInfo.baseActivity!!.packageName == context.packageName) {
                    ret = true
                    break
                }
            }
        }
        return ret
    }

    /**
     * isVip is sent as an Int flag; the page is localized item by item before onSuccess gets it.
     */
    fun loadAllGifts(
        isVip: Int,
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (MainModel.Page<GiftInfo>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        Models.service.loadAllGifts(isVip, pageIndex, pageSize, { onSuccess(it.localized { item -> item.getLocalized() }) }, onFailure)
    }

    /**
     * Like loadAllGifts but without the VIP flag; each item on the page is localized.
     */
    fun loadBackpackGifts(
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (MainModel.Page<GiftInfo>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        Models.service.loadBackpackGifts(pageIndex, pageSize, { onSuccess(it.localized { item -> item.getLocalized() }) }, onFailure)
    }

    /**
     * The gift counts of [userId], localized; a reply without counts is reported as a failure
     * with an empty message, and a failure's missing message is empty too.
     */
    fun loadCountGift(
        userId: String,
        onSuccess: (CountGiftInfo) -> Unit,
        onFailure: (String) -> Unit
    ) {
        Models.service.loadCountGift(
            userId,
            { bean -> if (bean != null) onSuccess(bean.getLocalized()) else onFailure("") },
            { message -> onFailure(message.orEmpty()) }
        )
    }

    fun loadCountryList(
        onSuccess: (List<CountryInfo>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // The reply's list, without empty entries, localized; a failure reaches onFailure as text.
        Models.service.loadCountryList({ response ->
            onSuccess(response.data.orEmpty().filterNotNull().map { it.getLocalized() })
        }, failureText(onFailure))
    }

    fun loadCountryWithHotList(onSuccess: (HotCountryList) -> Unit, onFailure: (String) -> Unit) {
        // A reply without data reports two empty lists.
        Models.service.loadCountryWithHotList({ response ->
            onSuccess(response?.data ?: HotCountryList(emptyList(), emptyList()))
        }, failureText(onFailure))
    }

    /** A failure handler for the Service calls that report a response or an error: its text goes on. */
    private fun failureText(onFailure: (String) -> Unit): (Any?) -> Unit = { failure ->
        onFailure((failure as? Throwable)?.message ?: (failure as? ServerResponse<*>)?.msg ?: failure.toString())
    }

    /**
     * A null reply reaches onSuccess as null; otherwise each item on the page is localized.
     */
    fun loadFollowers(
        pageIndex: Int, pageSize: Int,
        onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit
    ) {
        Models.service.loadFollowers(
            pageIndex, pageSize,
            { onSuccess(it?.localized { item -> item.getLocalized() }) }, onFailure
        )
    }
    /**
     * Unlike loadFollowers, the reply is localized without a null check.
     */
    fun loadFollowings(
        pageIndex: Int, pageSize: Int,
        onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit
    ) {
        Models.service.loadFollowings(
            pageIndex, pageSize,
            { onSuccess(it.localized { item -> item.getLocalized() }) }, onFailure
        )
    }
    /**
     * Each item on the friend page is localized; failures pass through untouched.
     */
    fun loadFriend(
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.loadFriend(
            pageIndex,
            pageSize,
            { onSuccess(it.localized { item -> item.getLocalized() }) },
            onFailure
        )
    }

    /**
     * The localized info is cached in invitationInfo first, and onSuccess receives that cached
     * value.
     */
    fun loadInvitationInfo(onSuccess: (InvitationInfo) -> Unit, onFailure: (Any?) -> Unit) {
        Models.service.loadInvitationInfo(
            { data ->
                invitationInfo = data.getLocalized()
                onSuccess(invitationInfo!!)
            }, onFailure
        )
    }

    /**
     * LoadInvitedRechargesSuccessHandler turns the raw reply into the InvitedRechargesResult that
     * onSuccess receives.
     */
    fun loadInvitedRecharges(
        type: InvitationSearchType,
        pageIndex: Int, pageSize: Int,
        onSuccess: (InvitedRechargesResult) -> Unit, onFailure: (String) -> Unit
    ) {
        Models.service.loadInvitedRecharges(
            type, pageIndex, pageSize,
            LoadInvitedRechargesSuccessHandler(onSuccess), onFailure
        )
    }

    /**
     * LoadInvitedUsersSuccessHandler builds the InvitedUsersResult; failure text is passed on
     * unchanged.
     */
    fun loadInvitedUsers(
        type: InvitationSearchType,
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (InvitedUsersResult) -> Unit,
        onFailure: (String) -> Unit
    ) {
        Models.service.loadInvitedUsers(
            type, pageIndex, pageSize,
            LoadInvitedUsersSuccessHandler(onSuccess), onFailure
        )
    }

    fun loadMySignInDetail(onSuccess: (SignInDetail) -> Unit, onFailure: (String) -> Unit) {
        // The reply becomes a SignInDetail through LoadMySignInDetailSuccessHandler; a reply
        // without data reports nothing.
        Models.service.requestSignInDetail({ it?.let(LoadMySignInDetailSuccessHandler(onSuccess)) }, onFailure)
    }

    /**
     * Served by the message client, not by the HTTP service like the other loaders here.
     */
    fun loadOnlineMembers(
        onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit
    ) {
        Models.messageClient.loadOnlineMembers(onSuccess, onFailure)
    }

    /**
     * The reply is treated as a list of PictureBean, and each picture is localized.
     */
    fun loadGalbeRen(userId: String, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        Models.service.loadGalbeRen(userId, { onSuccess((it as List<*>).map { p -> (p as PictureBean).getLocalized() }) }, onFailure)
    }

    /**
     * Pass-through; the privacy settings reach onSuccess as the service returns them.
     */
    fun loadPrivacy(onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        Models.service.loadPrivacy(onSuccess, onFailure)
    }

    /**
     * Unlike loadReceivedGiftsOfNew, the raw reply is passed on without localizing.
     */
    fun loadReceivedGifts(
        targetUserId: String,
        current: Int,
        size: Int,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.loadReceivedGifts(
            targetUserId,
            current,
            size,
            { onSuccess(it) },
            onFailure
        )
    }

    /** One page of the gifts [targetUserId] received, localized. */
    fun loadReceivedGiftsOfNew(
        targetUserId: String,
        current: Int,
        size: Int,
        onSuccess: (List<GiftInfo>) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.loadReceivedGiftsOfNew(
            targetUserId,
            current,
            size,
            { page -> onSuccess(page.records.map { it.getLocalized() }) },
            onFailure
        )
    }

    /**
     * Sent to the invitation queries to pick the time range.
     */
    enum class InvitationSearchType { Today, Yesterday, ThisMonth, LastMonth, All }

    /**
     * modifyUserInfo sends Male as 1 and Female as 2 and leaves Unknown out; replies map 1 and 2
     * back and anything else to Unknown.
     */
    enum class Gender { Unknown, Male, Female }

    /**
     * Cached in identityInfo and replaced whole by each verify, setting or adolescent-mode reply.
     */
    data class IdentityInfo(
        val identityVerified: Boolean,
        val verifyStatus: VerifyStatus,
        val identityAge: Int,
        val adolescentMode: Boolean,
        val displayName: String?,
        val displayNumber: String?,
        val movieVersion: Int
    ) {
        // A verified identity under 18 years of age.
        val isImmaturityUser: Boolean get() = identityVerified && identityAge < 18
    }

    /**
     * invitedRecharge is kept as the server's text, not as a number.
     */
    data class InvitationInfo(
        val userId: String,
        val nickName: String,
        val avatarUrl: String?,
        val accountId: String,
        val inviteCode: String,
        val invitedCount: Int,
        val invitedRecharge: String
    )

    /**
     * invitedDate is a Long as sent by the server.
     */
    data class InvitedUserInfo(
        val userId: String,
        val nickName: String,
        val avatarUrl: String?,
        val accountId: String,
        val invitedDate: Long
    )

    /**
     * rechargeSubtotal is text, like InvitationInfo.invitedRecharge.
     */
    data class InvitedRechargeInfo(
        val userId: String,
        val nickName: String,
        val avatarUrl: String?,
        val accountId: String,
        val rechargeSubtotal: String
    )

    data class InvitedInfo(
        val channelId: String?,
        val isRoomLocked: Boolean,
        val hasInvitation: Boolean
    )

    /**
     * Null means no session: logout and deleteAccount return early, and lackInfo gives false. The
     * setter is public.
     */
    var loggedUser: User? = null

    /**
     * Called last in logout, after every session field has been cleared.
     */
    var userLogoutHandler: ((LogoutReason) -> Unit)? = null

    /**
     * Hands out each pending guide once: a second call returns null until a new guide is set.
     */
    fun popGuideMessage(): GuideMessage? {
        val ret = guideMessage
        guideMessage = null
        return ret
    }

    /**
     * On success only identityInfo is taken from the reply's userSetting; UserSettingInfoFailure
     * reports failures.
     */
    fun loadUserSettingInfo(onResult: (Boolean, String) -> Unit) {
        val success: (SettingInfoResponse) -> Unit = {
            identityInfo = it.userSetting.getLocalized()
            onResult(true, "")
        }
        Models.service.userSettingInfo(success, UserSettingInfoFailure(onResult))
    }

    /**
     * The guest id is built once by joining the decimal digits of the current time, process id,
     * thread id and user id, then stored and reused. For example, time 1000, pid 12, tid 12 and
     * uid 10050 give "1000121210050". The credential is empty.
     */
    fun loginGuest(onResult: (Boolean, String, ResultCode?) -> Unit) {
        if (Persistent.loginGuestUserId == null) {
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
            GuestLoginFailure(onResult)
        )
    }

    /**
     * The phone number is the identifier and the verification code is the credential; the reply
     * goes through onServiceResponse as Mobile.
     */
    fun loginViaMobile(mobile: String, verificationCode: String, onResult: (Boolean, String, ResultCode?) -> Unit) {
        Models.service.login(
            LoginMethod.Mobile,
            null,
            null,
            null,
            mobile,
            verificationCode,
            { onServiceResponse(LoginMethod.Mobile, it, onResult) },
            MobileLoginFailure(onResult)
        )
    }

    /**
     * Mobile login by v2 api
     */
    fun loginViaMobileV2(
        mcc: String?, pureMobile: String?, identifier: String?,
        verificationCode: String, onResult: (Boolean, String, ResultCode?) -> Unit
    ) {
        // Unlike the other logins, success goes to MobileLoginSuccess, which gets this model and
        // the mcc and phone parts, instead of calling onServiceResponse here.
        Models.service.login_v2(
            LoginMethod.Mobile,
            mcc,
            pureMobile,
            null,
            null,
            null,
            identifier,
            verificationCode,
            MobileLoginSuccess(mcc, pureMobile, this, onResult),
            MobileLoginV2Failure(onResult)
        )
    }

    /*
        * Facebook login by v2 api
     */
    fun loginFacebook(
        mccCode: String?, identifier: String,
        nickname: String?, avatarUrl: String?, gender: String?, onResult: (Boolean, String, ResultCode?) -> Unit
    ) {
        // No credential is sent; the Facebook identifier and profile fields go to login_v2, and
        // the reply goes through onServiceResponse as FACEBOOK.
        Models.service.login_v2(
            LoginMethod.FACEBOOK, mccCode, null, nickname, avatarUrl, gender, identifier, null,
            { onServiceResponse(LoginMethod.FACEBOOK, it, onResult) },
            FacebookLoginFailure(onResult)
        )
    }

    /**
     * google login api
     */
    fun loginGoogle(
        mccCode: String?, identifier: String,
        nickname: String?, avatarUrl: String?, gender: String?, onResult: (Boolean, String, ResultCode?) -> Unit
    ) {
        // Same shape as loginFacebook, with LoginMethod.GOOGLE and its own failure handler.
        Models.service.login_v2(
            LoginMethod.GOOGLE,
            mccCode,
            null,
            nickname, avatarUrl, gender,
            identifier,
            null,
            { onServiceResponse(LoginMethod.GOOGLE, it, onResult) },
            GoogleLoginFailure(onResult)
        )
    }

    /**
     * Line login api
     */
    fun loginLine(
        mccCode: String?, identifier: String,
        nickname: String?, avatarUrl: String?, gender: String?, onResult: (Boolean, String, ResultCode?) -> Unit
    ) {
        // Same shape as loginFacebook, with LoginMethod.LINE and LineLoginFailure.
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
            LineLoginFailure(onResult)
        )
    }

    /**
     * The QQ profile fields take the three optional profile slots of login, and the credential is
     * null.
     */
    fun loginViaQQ(
        identifier: String, qqNickName: String, qqAvatarUrl: String, qqGender: String,
        onResult: (Boolean, String, ResultCode?) -> Unit
    ) {
        Models.service.login(
            LoginMethod.QQ,
            qqNickName,
            qqAvatarUrl,
            qqGender,
            identifier,
            null,
            { onServiceResponse(LoginMethod.QQ, it, onResult) },
            QqLoginFailure(onResult)
        )
    }

    /**
     * Only the WeChat identifier is sent, with no profile fields and no credential.
     */
    fun loginViaWX(identifier: String, onResult: (Boolean, String, ResultCode?) -> Unit) {
        Models.service.login(
            LoginMethod.Wechat,
            null, null, null,
            identifier, null,
            { onServiceResponse(LoginMethod.Wechat, it, onResult) },
            WxLoginFailure(onResult)
        )
    }

    /**
     * Forwards to the service's logoff and does not touch the session state that logout clears.
     */
    fun logoff(onSuccess: (Nothing?) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.logoff(onSuccess, onFailure)
    }

    /**
     * The server logout, channel exit and message-client logout are started without waiting for
     * their results, so the local state below is cleared at once whatever they return.
     */
    fun logout(reason: LogoutReason) {
        if (loggedUser == null) return
        Models.service.logout { _, _ -> }
        Models.channelModel.quitChannel()
        Models.messageClient.logout { _, _ -> }
        Models.connection.close()
        // Medals, game cards, identity and level info are not cleared here; the next login reply
        // overwrites them.
        loggedUser = null
        ownChannel = null
        swLoginToken = null
        loginToken = null
        hasInviteCode = false
        isNew = false
        isNewRegisterUser = false
        guideMessage = null
        // Runs after everything is cleared, so the handler sees a logged-out model.
        userLogoutHandler?.invoke(reason)
    }

    /** Asks for a room to join (menu 0: any), leaving out [excludeChannelId]; a failure is dropped. */
    fun matchChannel(excludeChannelId: String?, onSuccess: (MainModel.MatchChannelResult) -> Unit) {
        Models.service.matchChannel(excludeChannelId, 0, { (it as? MatchResultBean)?.let { bean -> onSuccess(bean.getLocalized()) } }, {})
    }

    /**
     * countryName is not sent to the server; it is only copied into loggedUser after success. The
     * service gets firstLogin before countryId, so the argument order differs from this method's
     * parameters.
     */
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
        onResult: (Boolean, String) -> Any?
    ) {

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
                // Needs a logged-in user; the reply's values replace these fields of the cached
                // user, and the reply's contryId becomes countryId.
                loggedUser = loggedUser!!.copy(
                    nickName = it.nickname, gender = when (it.gender) {
                        1 -> Gender.Male
                        2 -> Gender.Female
                        else -> Gender.Unknown
                    }, birthday = it.birthday, signature = it.signature, avatarUrl = it.avatarUrl,
                    followerCount = it.followers, followingCount = it.following,
                    countryId = it.contryId,
                    occupation = it.occupation
                )
                // A null countryName keeps whatever country name the cached user already had.
                if (countryName != null) loggedUser = loggedUser?.copy(countryName = countryName)
                // A profile edit can carry the invite config, so an invited user can still get the
                // one-time channel guide after this step.
                handleInvitedConfig(it.inviteConfig)
                // A successful edit counts as completing the profile, so lackInfo no longer
                // reports isNew.
                isNew = false
                onResult(true, "")
            },
            UserInfoFailure(onResult)
        )
    }

    /**
     * On success identityInfo is replaced from the reply; AdolescentModeFailure reports errors.
     */
    fun modifyAdolescentMode(enable: Boolean, password: String, onResult: (Boolean, String) -> Unit) {
        Models.service.modifyAdolescentMode(
            enable,
            password,
            {
                identityInfo = it.getLocalized()
                onResult(true, "")
            },
            AdolescentModeFailure(onResult)
        )

    }

    /**
     * handleTargetInfo runs before onSuccess, so the caller already sees refreshed own medals and
     * game cards when the profile is the user's own.
     */
    fun loadTargetInfo(targetId: String, onSuccess: (TargetUser) -> Unit, onFailure: (String?) -> Any?) {
        Models.service.loadTargetInfo(
            targetId,
            { t ->
                val res = t.getLocalized()
                handleTargetInfo(res)
                onSuccess(res)

                // The family id and name come from the raw response rather than the localized
                // copy; only the logged user's own profile gives the user's family.
                if (res.user.userId == loggedUser?.userId) Models.familyModel.handleSelfFamilyId(t.family?.familyId, t.family?.familyName)
            },
            { message -> onFailure(message) }
        )
    }

    /**
     * VipInfoSuccess turns the reply into a RoomVipInfo for onSuccess.
     */
    fun loadVipInfo(channelId: String, onSuccess: (RoomVipInfo) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.loadVipInfo(channelId, VipInfoSuccess(onSuccess), onFailure)
    }

    /**
     * Pass-through; the other user's info may be null.
     */
    fun privateChatOtherInfo(targetId: String, onSuccess: (PrivateOtherInfo?) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.loadPrivateChatOtherInfo(targetId, onSuccess, onFailure)
    }

    /**
     * The reply is dropped and onSuccess always gets null.
     */
    fun recoverLogoff(recoveryToken: String, onSuccess: (Nothing?) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.recoverLogoff(recoveryToken, { onSuccess(null) }, onFailure)
    }

    /**
     * AlbumSumReplaced turns the reply into the Int that onSuccess gets.
     */
    fun replaceAlbumSum(onSuccess: (Int?) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.replaceAlbumSum(
            AlbumSumReplaced(onSuccess),
            onFailure
        )
    }

    /**
     * GalbeRenReplaced gets photoType and pictureUrl along with onSuccess, so it can act on what
     * was replaced; the service call covers both wall pictures and the avatar.
     */
    fun replaceGalbeRen(
        userId: String, pictureUrl: String, photoType: Int, id: Long?,
        onSuccess: () -> Unit, onFailure: (String?) -> Unit
    ) {
        Models.service.replaceGalbeRenOrAvatar(
            userId,
            pictureUrl,
            photoType, id,
            GalbeRenReplaced(photoType, pictureUrl, onSuccess),
            onFailure
        )
    }

    /**
     * A null message becomes "", and any other message its toString.
     */
    fun selectGalbeRenCover(pictureId: Long, onResult: (Boolean, String) -> Unit) {
        Models.service.selectGalbeRenCover(pictureId) { success, message -> onResult(success, message?.toString().orEmpty()) }
    }

    /**
     * RemovedFromWallHandler turns the reply into the item, or null, that onSuccess gets.
     */
    fun removeFromGalbeRen(pictureId: Long, onSuccess: (GalbeRenItem?) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.removeFromGalbeRen(
            pictureId,
            RemovedFromWallHandler(onSuccess),
            onFailure
        )
    }

    /**
     * isVerifyPhone is passed through; the message is turned into text as in selectGalbeRenCover.
     */
    fun sendBobaVerificationCode(
        mobileNumber: String,
        mobileCode: String,
        isVerifyPhone: Boolean,
        onResult: (Boolean, String) -> Unit
    ) {
        Models.service.sendBobaVerificationCode(mobileNumber, mobileCode, isVerifyPhone) { success, message -> onResult(success, message?.toString().orEmpty()) }
    }

    //移除游戏名片
    fun removeGameCard(cardId: Int, onSuccess: (List<GameCardInfo>?) -> Unit, onFailure: (String?) -> Unit) {
        // The reply's cards are localized one by one into a new list that replaces ownGameCards,
        // and that list is what onSuccess gets.
        Models.service.removeGameCard(cardId, {
            val list = ArrayList<GameCardInfo>(it.size)
            for (card in it)
                list.add(card.getLocalized())
            ownGameCards = list
            onSuccess(getOwnGameCards())
        }, onFailure)
    }

    /**
     * Pass-through; the Report carries the type, content and optional moment id.
     */
    fun reportUser(targetUserId: String, report: Report, onResult: (Boolean, String) -> Unit) {
        Models.service.reportUser(targetUserId, report, onResult)
    }

    /**
     * The permission check runs first, with the message text; ChatMessageGate gets the check
     * result together with the prepared ChatDoSend, and ChatMessageFailure reports a failed check
     * through onResult.
     */
    fun sendChatMessage(
        targetUserId: String, message: String, hasSensitiveWord: Boolean, onResult: (SendMessageResult, String?, String) -> Unit
    ) {
        // 发送消息
        val doSend =
            ChatDoSend(targetUserId, onResult, message, hasSensitiveWord)

        Log.d("sendMessage", "UserModel ==> sendMessage")

        loadPermissions(
            targetUserId,
            message,
            ChatMessageGate(onResult, doSend),
            ChatMessageFailure(onResult)
        )
    }

    /**
     * Sends the MessageReadLogged content to the target through messageModel's chat path.
     */
    fun sendMessageIsRead(targetUserId: String) {
        Models.messageModel.sendChatMessage(targetUserId, MessageReadLogged)
    }

    /**
     * A failure is turned into text with toString; null stays null.
     */
    fun requestWechatTicket(onSuccess: (Any) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.generateWechatTicket(onSuccess) { onFailure(it?.toString()) }
    }

    /**
     * The declared type is nullable, but the backing field is not, so this returns a list.
     */
    fun getOwnGameCards(): List<GameCardInfo>? {
        return ownGameCards
    }

/**
 * Gift-wall level bounds, as used by CountGiftInfo.
 */
@Suppress("DEPRECATION")
    data class CurrentUserGiftWallLevel(val endLevelValue: Int?, val id: Int?, val levelIcon: String?, val levelNum: Int?, val levelTitle: String?, val startLevelValue: Int?)
    /**
     * Every field is nullable because the counts come straight from the server reply.
     */
    data class CountGiftInfo(val myGiftNum: Int?, val allGiftNum: Int?, val currentUserGiftWallLevel: CurrentUserGiftWallLevel?, val differ: Int?, val nextGiftNum: Int?, val nextUserGiftWallLevel: NextUserGiftWallLevel?, val rate: Double?, val userGiftWallLevels: List<UserGiftWallLevel>?)
    /**
     * Holds the names in three languages plus the mobile prefix and id.
     */
    data class CountryInfo(val countryCode: String, val countryEnName: String, val countryZhCnName: String, val countryZhTwName: String, val mobilePrefix: String?, val en_US: String, val zh_CN: String, val zh_TW: String, val id: Int)
    /**
     * 用户登录状态变更回调
     */
    var userLoginHandler: (() -> Unit)? = null

    var clickEventId: String? = null
    /**
     * This and the next two fields are set from syviNexInfo at login; other classes in the module
     * may also set them.
     */
    var ownAvatarDressSvga: String? = null
        internal set
    var ownAvatarDressUrl: String? = null
        internal set
    var ownHomeDecoration: String? = null
        internal set
    /**
     * Filled at login from accountLabel; its setter is public.
     */
    var ownLabels: List<Label> = emptyList()

    /**
     * Success means the service's code is 0; the message is passed on, even when it is null.
     */
    fun sendVerificationCode(mobileNumber: String, isVerifyPhone : Boolean, onResult: (success: Boolean, error: String?) -> Any?) {
        Models.service.sendVerificationCode(mobileNumber,isVerifyPhone) { code, message -> onResult(code == 0, message) }
    }

    /**
     * 修改个人信息隐私设置
     */
    fun setPrivacy(fieldId: Int, status: Int, onSuccess: ((Any) -> Unit), onFailure: ((Any) -> Unit)) {
        // Pass-through of the field id and status to the service.
        Models.service.setPrivacy(fieldId, status, onSuccess, onFailure)
    }

    /**
     * 用户签到
     */
    fun signIn(onSuccess: ((SignInSuccessInfo) -> Unit), onFailure: ((String) -> Unit)) {
        // UserModelSignInHandler turns the reply into the SignInSuccessInfo that onSuccess
        // receives.
        Models.service.signIn(UserModelSignInHandler(onSuccess), onFailure)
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
        // Pass-through; no local binding state is kept here.
        Models.service.unBindAccount(userId, identityType, onSuccess, onFailure)
    }

    /**
     * 取消关注
     */
    fun unFollowUser(targetId: String, onResult: (success: Boolean, error: String?) -> Unit) {
        // Pass-through; follower counts in loggedUser are not changed here.
        Models.service.unfollowUser(targetId, onResult)
    }

    /**
     * 获取用户标识信息
     */
    fun userOccupation(onSuccess: ((List<OccupationDataList>) -> Unit), onFailure: ((String) -> Unit)) {
        // The occupation list and error text pass through unchanged.
        Models.service.userOccupation({ result -> onSuccess(result) }, { error -> onFailure(error) })
    }

    /**
     * 校验邀请码是否正确
     */
    fun validateInviteCode(
        code: String,
        onSuccess: ((Any) -> Unit),
        onFailure: ((String) -> Unit)
    ) {
        // The check result and error text pass through unchanged.
        Models.service.validateInviteCode(code, { result -> onSuccess(result) }, { error -> onFailure(error) })
    }

    /**
     * 佩戴勋章
     */
    fun wearMedal(medalOwnId: Int, wearing: Boolean, onResult: (success: Boolean, error: String?) -> Unit) {
        // The local medals change only on success. Only the medal whose ownId matches gets the new
        // wearing flag, and other medals stay as they are even when one is put on. The new list
        // goes through the setter to the live data before onResult runs.
        Models.service.wearMedal(medalOwnId, wearing) { success, message ->
            if (success) {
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

  /**
   * channelId is used with GuideToChannel and the page title and URL with GuideToWebPage; a guide
   * to home needs none of them.
   */
  class GuideMessage(
    val type: Type,
    val channelId: String? = null,
    val pageTitle: String? = null,
    val pageUrl: String? = null
  ) {
    enum class Type {
      GuideToHome,
      GuideToChannel,
      GuideToWebPage
    }
  }

  /**
   * count and value are nullable because backpack and shop pages may leave them out; classify is
   * always present.
   */
  data class GiftInfo(
    val count: Int?,
    val name:String,
    val iconUrl:String,
    val cornerIconUrl: String?,
    val giftId:Long,
    val value:Int?,
    val effects: String?,
    val flashSale: Boolean?,
    val bannerType: Int?,
    val bannerStyle: String?,
    val bannerContent: String?,
    val showPop:Boolean?,
    val classify: Int,
  )

  /**
   * gameServer and gameRank may be null, while gameStyles is always a list.
   */
  data class GameCardInfo(
    val cardId: Int,
    val gameId:Int,
    val gameName:String,
    val gameIconUrl:String?,
    val gameNickName:String?,
    val gameServer: Item?,
    val gameRank: Item?,
    val gameStyles: List<Item>
    ) {
    data class Item(
      val id:Int,
      val name:String
    )
  }

  /**
   * bothFollowed is a var, so a list item can be changed in place after a follow or unfollow.
   */
  data class Follower(
    val userId: String,
    val nickName: String,
    val gender: Gender,
    val avatarUrl: String?,
    var bothFollowed: Boolean,
    val createTime: String
  )

  /**
   * Comes from a follow reply, through FollowUserHandler.
   */
  data class FollowBackInfo(
    val message: String?,
    val avatarUrl: String?,
    val nickname: String?
  )

  data class HotCountryList(
    @JvmField val hotList: List<CountryInfo>?,
    @JvmField val list: List<CountryInfo>?
  )

    /**
     * bgUrl comes from labelUrl2, then labelUrl, then "".
     */
    data class Label(
        val name: String,
        val bgUrl: String
    )

    /**
     * Paged result with a total count and a date, built by LoadInvitedUsersSuccessHandler.
     */
    data class InvitedUsersResult(
        val totalCount: Int,
        val date: Long,
        val users: MainModel.Page<InvitedUserInfo>
    )

    /**
     * Like InvitedUsersResult, but with the recharge total as text.
     */
    data class InvitedRechargesResult(
        val totalRecharge: String,
        val date: Long,
        val recharges: MainModel.Page<InvitedRechargeInfo>
    )

    /**
     * 请求登录的渠道
     */
    enum class LoginMethod {
        // 游客
        Guest,

        // 手机号
        Mobile,

        // qq
        QQ,

        // 微信
        Wechat,

        // 自动登陆最后一次登陆方式
        Auto,

        // 谷歌
        GOOGLE,

        // facebook
        FACEBOOK,

        // Line
        LINE;

        /**
         * Guest, QQ and Wechat all map to an empty string; the others map to their lower-case
         * names.
         */
        fun string(): String {
            return when (this) {
                Guest -> ""
                Mobile -> "phone"
                QQ -> ""
                Wechat -> ""
                Auto -> "auto"
                GOOGLE -> "google"
                FACEBOOK -> "facebook"
                LINE -> "line"
            }
        }
    }

    /**
     * The three consumption values are Longs and can go beyond Int.
     */
    data class LevelInfo(
        val titleId: Int,
        val level: Int,
        val totalConsumption: Long,
        val nextLevelConsumption: Long,
        val thisLevelConsumption: Long
    )

    /**
     * Built by getLocalized from medal beans; wearMedal copies it to change only the wearing flag.
     */
    data class MetalInfo(
        val id: Int,
        val ownId: Int?,
        // 金属标名称
        val name: String,
        // 头衔等级次元
        val levelMajor: Int,
        // 头衔等级阶位
        val levelMinor: Int,
        // 当前等级id
        val levelId: Int,
        // 金属标等级称号描述
        val levelTitle: String?,
        // 当前图标图标
        val levelIconUrl: String?,
        // 当前图标name
        val levelIconName: String?,
        // 当前分数
        val currentPoints: Int,
        // 下一等级需要的分数
        val requiresPoints: Int,
        // 是否正在佩戴
        val wearing: Boolean,
        // 下次等级信息
        val nextLevel: NextLevelInfo?,

        // 总共的等级数量
        val totalLevelNum: Int = 0,
        // 金属标是否有效
        val isActive: Int?
    ) {
        /**
         * The level after the current one, or null in the parent when there is none.
         */
        data class NextLevelInfo(
            // 头衔等级次元
            val levelMajor: Int,
            // 头衔等级阶位
            val levelMinor: Int,
            // 当前等级id
            val levelId: Int,
            // 金属标等级称号描述
            val levelTitle: String?,
            // 当前图标图标
            val levelIconUrl: String?,
            // 下一等级需要的分数
            val requiresPoints: Int,
        )

        /**
         * Derived from levelIconName by the lazy type property.
         */
        enum class Type {
            Unknown, Treasure, Charm
        }

        /**
         * The active flag is taken from the argument first, then from isActive, then 1. For
         * example, tagModel() with isActive null gives 1, and tagModel(0) gives 0 whatever
         * isActive holds.
         */
        fun tagModel(active: Int? = null): MetalTag {
            return MetalTag(id, levelMajor, levelMinor, levelId, levelIconName, totalLevelNum, active ?: this.isActive ?: 1)
        }

        /**
         * Computed once for each instance. The check is case-sensitive and stops at the first
         * match, so a name that contains both "TREASURE" and "CHARM" counts as Treasure.
         */
        val type by lazy {
            when {
                levelIconName == null -> Type.Unknown
                levelIconName.contains("TREASURE") -> Type.Treasure
                levelIconName.contains("CHARM") -> Type.Charm
                else -> Type.Unknown
            }
        }
    }

    /**
     * Passed to userLogoutHandler; this class itself uses RemoteLogin and DeleteAccount.
     */
    enum class LogoutReason {
        // 切换账户
        SwitchAccount,
        // 注册账号
        RegisterAccount,
        // 远程登录
        RemoteLogin,
        // 封禁账号
        BannedAccount,
        // 账号注销
        DeleteAccount,
        // 切换环境
        SwitchEnvironment,
        // token过期
        InvalidToken
    }

    /**
     * A picture of a user's wall. The profile screen also shows the avatar as one (no id, not a
     * wall picture, so needPrivateKey false).
     */
    data class GalbeRenItem(
        val id: Long = 0,
        val url: String,
        val isCover: Boolean = false,
        val sortKey: Int = 0,
        val needPrivateKey: Boolean = true
    )

    /**
     * momentId is needed only for reports of the Moment type and defaults to null.
     */
    data class Report(val type: Type, val content: String, val momentId: String? = null) {
        enum class Type { User, Room, Moment }
    }

    /**
     * One day of the sign-in calendar; signinTimestamp is null for days not yet signed.
     */
    data class SignInEntity(
        val dateTimestamp: String,
        val signinTimestamp: Long?,
        val showIcon: String?,
        val signined: Boolean
    )

    /**
     * Produced by LoadMySignInDetailSuccessHandler for loadMySignInDetail.
     */
    data class SignInDetail(
        val seriesDay: Int,
        val isSigned: Boolean,
        val monthTimestamp: Long,
        val signInList: List<SignInEntity>,
        val seriesRewards: List<SignInReward>
    )

    /**
     * count and rewardCondition may be missing from the server reply.
     */
    data class SignInReward(
        val giftName: String,
        val giftIcon: String,
        val remark: String,
        val count: Int?,
        val rewardCondition: String?
    )

    /**
     * Same fields as UserGiftWallLevel, for the next level up.
     */
    data class NextUserGiftWallLevel(
        val endLevelValue: Int?,
        val id: Int?,
        val levelIcon: String?,
        val levelNum: Int?,
        val levelTitle: String?,
        val startLevelValue: Int?,
    )

    @Keep
    data class RoomVipInfo(
        val treasure: Int,
        val total: Int,
        val isvip: Int,
        val differ: Int,
        val vipLevel: Int
    )

    /**
     * Delivery and reachability states; SendMessageResult is what sendChatMessage reports.
     */
    enum class OnlineState { Online, Offline, Unreachable }
    enum class SendMessageResult { Success, Failure, InvalidUserId, Unreachable, CachedByServer, IsLimited}

    /**
     * Needs no instance, so other models can call it directly.
     */
    companion object {
        /**
         * A result of 0 returns normally. A listed code throws IllegalStateException through
         * error, with the message key string as its message. Any nonzero code that is not listed
         * also returns normally.
         */
        fun throwIfWrongResult(resultCode: Int) {
            if (resultCode != 0) {
                when (resultCode) {
                    //耳机单
                    101 -> error("String.Earphone.EarphoneOrderCannotBePurchased")
                    1001 -> error("String.CointNotEnough")
                    1002 -> error("String.UserAlreadyHaveThisItem")
                    1003 -> error("String.NobleRankTooLow")
                    1005 -> error("String.UserAlreadyInTheseRoomAdmins")
                    1006 -> error("String.CannotPowerHigherUser")
                    1007 -> error("String.GoldNotEnoughGotoCharge")
                    1008 -> error("String.CanntSendGiftToSelfAdmin")
                    1009 -> error("String.CanntSendGiftToSelfUser")
                    1010 -> error("String.CanntSendGiftToSelf")
                    1011 -> error("String.GiftConfigInnerError")
                    1012 -> error("String.GiftNotExists")
                    1013 -> error("String.NoReachThisLevelForGift")
                    1014 -> error("String.GiftUnreachableNeedLargerPackage")
                    1015 -> error("String.CannotOperateSelf")
                    1016 -> error("String.NoReachThisLevelForBodyGuard")
                    1017 -> error("String.MasterIsBodyguard")
                    1018 -> error("String.BodyguardSetFail.ByDoubleLimit")
                    1019 -> error("String.BodyguardSetFail.NotEnoughExperience")
                    1020 -> error("String.BodyguardSetFail.NoReachToday")
                    1021 -> error("String.BodyguardSetFail.UseableTomorrow")
                    1023 -> error("String.CannotOperateAdmin")
                    1024 -> error("String.AdminSetFail.SuperAdminMax")
                    1025 -> error("String.AdminSetFail.AdminMax")
                    1026 -> error("String.AdminSetFail.ByDoubleLimit")
                    1027 -> error("String.AdminSetFail.NotEnoughMeili")
                    1028 -> error("String.AdminSetFail.UseableTomorrow")
                    1029 -> error("String.AdminSetFail.BodyguardWithoutPower")
                    1030 -> error("String.AdminSetFail.NoReachThisLevel")
                    1031 -> error("String.LoomNotHaveThisConfig")
                    1032 -> error("String.MoveWeightTypeError")
                    1033 -> error("String.MoveWeightFail.FreezeStateChanged")
                    1034 -> error("String.MoveWeightFail.GoodConfigNotFound")
                    1035 -> error("String.MoveWeightFail.NoReachToday")
                    1036 -> error("String.MoveWeightFail.ByDoubleLimit")
                    1037 -> error("String.ContractContenttooLong")
                    1038 -> error("String.YouNotOpenMicrophone")
                    1039 -> error("String.InteractContractTime")
                    1040 -> error("String.FreezeSendError")
                    1041 -> error("String.DestFreezeletter")
                    1042 -> error("String.repeatCurtain")
                    1043 -> error("String.CurtainLengthTooLong")
                    1044 -> error("String.FreedUseForbidden")
                    1045 -> error("String.UseForbidden")
                    1046 -> error("String.ContractSendError")
                    1047 -> error("String.UpDayLimit")
                    1048 -> error("String.UpWeekLimit")
                    1049 -> error("String.FreezeActive.FreeApp")
                    1050 -> error("String.FreezeActive.FreeInvoke")
                    1051 -> error("String.FreezeActive.InsufficientBalance")
                    1059 -> error("String.CannotExchange")
                    2000 -> error("String.MsgTypeNeedFlatbuffer")
                    1000 -> error("String.GoldOptFail")
                    1004 -> error("String.ExceedsWhiteListMaxOrNotInWhiteList")
                    2007 -> error("String.BaseDescribe.RoomMustHaveSuperAdmin")
                    2008 -> error("String.BaseDescribe.DoNotSelfCancel")
                    2009 -> error("String.RobSiteThanUserLessLevel")
                    2010 -> error("String.NobleRankTooLow")
                    2011 -> error("String.RobSiteTheSameUser")
                    2012 -> error("String.RobSiteNotCalledAgain")
                    2013 -> error("String.RobSiteWithDraw")
                    2014 -> error("String.ApplyRobUp")
                    2016 -> error("String.ApplyRobConflict")
                    2017 -> error("String.ApplyRobOnSite")
                    2018 -> error("String.NobleRankTooLow")
                    2022 -> error("String.RobSiteUpMicIsFull")
                    3001 -> error("String.PrivacyMode")
                    3002 -> error("String.UserOrRoomFreeze")
                    3003 -> error("String.VerifyFail")
                    3004 -> error("String.UserOrRoomFreeze")
                    3005 -> error("String.TakeLargeScreenFullDeal")
                    3009 -> error("String.OnlyCreateRoomUserCanTakeLargeScreen")
                    3010 -> error("String.AdmireUser_Error4")
                    3011 -> error("String.Payment-CheckErrorPleaseRetry")
                    3012 -> error("String.AdmireUser_Error6")
                    3013 -> error("String.AdmireUser_Error7")
                    3014 -> error("String.AdmireUser_Error8")
                    3015 -> error("String.AdmireUser_Error9")
                    3016 -> error("String.AdmireUser_Error10")
                    3018 -> error("String.AdmireUser_Error12")
                    3020 -> error("String.Admire_NoReachThisNobleLevel")
                    3021 -> error("String.LikeHimLackOfBeansMemo")
                    5000 -> error("String.TaobaoAuthNoBinding")
                    5001 -> error("String.TaobaoAuthNoBinding")
                    5002 -> error("String.TaobaoAuthError")
                    5003 -> error("String.TaobaoAuthInvalid")
                    5004 -> error("String.BaseDescribe.ServerProcessError")
                    5005 -> error("String.TaobaoAuthError")
                    5006 -> error("String.TaobaoAuthRequestMaxLimit")
                    6000 -> error("String.WishList.NoReachWishLevel")
                    6001 -> error("String.WishList.ByDoubleLimit")
                    6002 -> error("String.WishList.HasWishGift")
                    6004 -> error("String.WishList.ByWishLimit")
                    6005 -> error("String.WishList.TotalWishFullDeal")
                    6007 -> error("String.WishList.TotalWishFullDeal")
                    7000 -> error("String.UserManagerAlime.NotReachLevelUse")
                    7001 -> error("String.UserManagerAlime.NotReachLevelPlayPk")
                    7002 -> error("String.UserManagerAlime.YouAlreadyPlayingRoom")
                    7003 -> error("String.UserManagerAlime.PkingOne")
                    7004 -> error("String.UserManagerAlime.InvitePlayer")
                    7005 -> error("String.UserManagerAlime.RoomNotPlayPk")
                    8001 -> error("String.ErrorFlower")
                    8002 -> error("String.Err8002")
                    8003 -> error("String.Err8003")
                    8004 -> error("String.Err8004")
                    9003 -> error("String.ErrCode9003")
                    9004 -> error("String.ErrCode9004")
                    9005 -> error("String.ErrCode9005")
                    9006 -> error("String.ErrCode9006")
                    9007 -> error("String.ErrCode9007")
                    9010 -> error("String.ErrCode9010")
                    9016 -> error("String.ErrCode9016")
                    9017 -> error("String.ErrCode9017")
                    9018 -> error("String.ErrCode9018")
                    9019 -> error("String.ErrCode9019")
                    9021 -> error("String.ErrCode9021")
                    10001 -> error("String.ErrCode10001")
                    10002 -> error("String.ErrCode10002")
                    10003 -> error("String.ErrCode10003")
                    10004 -> error("String.ErrCode10004")
                    10005 -> error("String.ErrCode10005")
                    10006 -> error("String.ErrCode10006")
                    10007 -> error("String.ErrCode10007")
                    10008 -> error("String.ErrCode10008")
                    10009 -> error("String.ErrCode10009")
                    10010 -> error("String.ErrCode10010")
                    10011 -> error("String.ErrCode10011")
                    10012 -> error("String.ErrCode10012")
                    20001 -> error("String.ErrCode20001")
                    20002 -> error("String.ErrCode20002")
                    20003 -> error("String.ErrCode20003")
                    20004 -> error("String.ErrCode20004")
                    20005 -> error("String.ErrCode20005")
                    20006 -> error("String.ErrCode20006")
                    20007 -> error("String.ErrCode20007")
                    20008 -> error("String.ErrCode20008")
                    20009 -> error("String.ErrCode20009")
                    20010 -> error("String.ErrCode20010")
                    20011 -> error("String.ErrCode20011")
                    20012 -> error("String.ErrCode20012")
                    20013 -> error("String.ErrCode20013")
                    20014 -> error("String.ErrCode20014")
                    20015 -> error("String.ErrCode20015")
                    20016 -> error("String.ErrCode20016")
                    20017 -> error("String.ErrCode20017")
                    20018 -> error("String.ErrCode20018")
                    20019 -> error("String.ErrCode20019")
                    20020 -> error("String.ErrCode20020")

                    21001 -> error("String.ErrCode21001")
                    21002 -> error("String.ErrCode21002")
                    21003 -> error("String.ErrCode21003")
                    21004 -> error("String.ErrCode21004")
                    21005 -> error("String.ErrCode21005")
                    21012 -> error("String.ErrCode21012")
                    21013 -> error("String.ErrCode21013")
                    21014 -> error("String.ErrCode21014")
                    21021 -> error("String.ErrCode21021")
                    21022 -> error("String.ErrCode21022")

                    23001 -> error("String.Yummy.queryFail")
                    23002 -> error("String.Yummy.updateFailed")
                    23003 -> error("String.Yummy.applicateFailed")
                    23004 -> error("String.BeautifyTimeLimit")
                    23009 -> error("String.ErrCode23009");
                    30000 -> error("String.Anchor_Name_Bad")
                    30001 -> error("String.Anchor_Phone_Bad")
                    30002 -> error("String.Anchor_IDNO_Bad")
                    30003 -> error("String.Anchor_Signing")
                    30004 -> error("String.Anchor_Signed")
                    30005 -> error("String.Anchor_ExNotSigned")
                    30006 -> error("String.Anchor_SignFailed")
                    30007 -> error("String.Anchor_SignFailedRetry")
                    30008 -> error("String.Anchor_SignChannelNotMatched")
                    51001 -> error("String.FreeFlower")
                    51002 -> error("String.FreeFlowerFull")

                }
            }
        }
    }

    /**
     * Built by UserModelSignInHandler for signIn.
     */
    data class SignInSuccessInfo(
        val prompt: String,
        val subPrompt: String,
        val rewards: List<SignInReward>
    )

    /**
     * Built by getLocalized in loadTargetInfo; its medals and game cards refresh the own lists
     * when the profile is the user's own.
     */
    data class TargetUser(
        val isFollowed: Boolean,
        val inBlacklist: Boolean,
        val beingInChannelLocked: Boolean,
        val beingInChannelId: String?,
        val beingInChannelName: String?,
        val levelInfo: LevelInfo?,
        val user: User,
        val userInChannel: ChannelModel.UserInChannel?,
        val medals: List<MetalInfo>,
        val gameCards: List<GameCardInfo>,
        val beingInFamilyId: String?,
        val beingInFamilyAccountId: String?,
        val beingInFamilyName: String?,
        val beingInFamilyIcon: String?,
        val avatarDressUrl: String?,
        val avatarDressSvga: String?,
        val userLabelList: List<Label>?,
        val cardDecorationList: List<String>?,
        val homeDecorationList: List<String>?,
        val familySignInviteStatus: SignInviteStatus,
        val familySignRecordId: String?,
        val contractFormBroadCaster: Boolean?,
        val isPlaymate: Boolean,
        val propType: Int?,
        val occupation: Children?,
        val userMoment: RoomUserMoment?,
        val userShieldStatus: String? = null
    ) {
        // First card decoration, or an empty string when there is none.
        val cardDecoration: String
            get() = if (cardDecorationList.isNullOrEmpty()) "" else cardDecorationList.first()

        // First home decoration, or an empty string when there is none.
        val homeDecoration: String
            get() = if (homeDecorationList.isNullOrEmpty()) "" else homeDecorationList.first()

        /**
         * The family signing invite states shown on a profile.
         */
        enum class SignInviteStatus {
            NotShow,
            Show,
            NotCertification,
            LowVersion,
            IdentifyAlreadySigned
        }
    }

    /**
     * accountLevel defaults to "COMMON", and coverUrl is a var. modifyUserInfo changes a cached
     * user only through copy.
     */
    data class User(
        val userId: String,
        val accountId: Long,
        val accountLevel: String = "COMMON",
        val isPolice: Boolean,
        val avatarUrl: String,
        val birthday: String,
        val gender: Gender,
        val nickName: String,
        val signature: String,
        val followerCount: Int,
        val followingCount: Int,
        var coverUrl: String,
        val alias: String?,
        val countryId: Int?,
        val countryName: String?,
        val friend: Int?,
        val mobilePhone: String?,
        val mobilephoneBinding: Int?,
        val zodiac: String?,
        val occupation: Children?,
        val official: Int
    )

    /**
     * One step of the gift wall, as listed in CountGiftInfo.
     */
    data class UserGiftWallLevel(
        val endLevelValue: Int?,
        val id: Int?,
        val levelIcon: String?,
        val levelNum: Int?,
        val levelTitle: String?,
        val startLevelValue: Int?,
    )

    /**
     * The trailing numbers match each value's ordinal.
     */
    enum class VerifyStatus {
        Not,//0
        IdNumber,//1
        Verified,//2
        Unknown//3
    }

    /**
     * Built at login from bindMobile, where each flag is true only when its value is 1.
     */
    data class VerifyPhoneStatus(
        val createChannelAuth: Boolean,
        val upSeatAuth: Boolean,
        val publicChatAuth: Boolean,
        val momentAuth: Boolean,
        val commentAuth: Boolean,
        val isBindMobile: Boolean
    ) {
        /**
         * Gives a copy with all six flags true.
         */
        fun bindMobileOperationSuccess(): VerifyPhoneStatus =
            copy(true, true, true, true, true, true)
    }
}

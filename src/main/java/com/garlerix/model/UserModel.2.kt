package com.garlerix.model

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class UserModel {
    enum class LoginMethod {
        Guest, Mobile, QQ, Wechat, Auto, GOOGLE, FACEBOOK, LINE;

        /**
         * Guest, QQ and Wechat all map to the same empty string, so this tag alone cannot tell
         * those three methods apart.
         */
        fun string() = when (this) {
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

    private var guideMessage: GuideMessage? = null

    val ownMetalsLiveData: LiveData<List<MetalInfo>> = MutableLiveData()
    var ownMedals: List<MetalInfo>? = null
        private set

    var connectionStateHandler: ((Any?) -> Unit)? = null
        private set
    var loggedUser: User? = null

        private set
    var isNew: Boolean = false
        private set
    var isNewRegisterUser: Boolean = false
        private set
    var userLoginHandler: (() -> Unit)? = null
        private set
    var userLogoutHandler: ((Any?) -> Unit)? = null
        private set
    var loginToken: String? = null
        private set
    var swLoginToken: String? = null
        private set
    var ownChannel: ChannelModel.ChannelInfo? = null
        private set
    var hasOpenChannelPermission: Boolean? = null
        private set
    var ownHomeDecoration: String? = null
        private set
    var ownAvatarDressSvga: String? = null
        private set
    var ownAvatarDressUrl: String? = null
        private set
    var ownGameCards: List<GameCardInfo>? = null
        private set

    var levelInfo: LevelInfo? = null
        private set
    var ownGameCardsMaxCount: Int = 0
        private set

    var ownLabels: List<Label>? = null
        private set
    var identityInfo: IdentityInfo? = null
        private set
    var bindMobileState: VerifyPhoneStatus? = null
        private set
    var giftTipslimit: Int = 0
        private set
    var clickEventId: String? = null
        private set
    var canSendPrivateMessage: Boolean = false
        private set
    var hasInviteCode = false
        private set
    var inviteCode: String? = null
        private set
    var showInviteCode = false
        private set
    var invitationInfo: InvitationInfo? = null
        private set
    var signInPrompt: String? = null
        private set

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
        // Style ids are sent as strings. On success the cached card list is replaced by the
        // localized list from the response.
        Models.service.editGameCard(
            cardId, gameNickName, gameId, gameServerId, gameRankId,
            gameStyleIds
                .map { it.toString() },
            { data ->
                ownGameCards = data
                    .map { getLocalized(it) }
                // The callback receives the cached list itself, so it matches ownGameCards.
                onSuccess(ownGameCards)
            },
            onFailure
        )
    }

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
        onSuccess: (Any?, Any?) -> Unit, onFailure: (Any?) -> Unit
    ) {
        // The current channel id is passed when there is one, or null otherwise. onSuccess also
        // gets targetId so the caller can tell which follow finished.
        Models.service.followUser(getCurrentChannel()?.channelId, targetId, { onSuccess(targetId, it) }, onFailure)
    }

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
     * Both the stored user id and the stored token must be present; TextUtils.isEmpty treats null
     * and "" alike, so either one missing blocks auto login.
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
                // Matches the persisted id against the current user's id, so a flag stored for
                // another account does not apply after switching users.
                Persistent.lackInfoUserId == Models.userModel.loggedUser?.userId
            }
        }
    }

    val loginMethod: LoginMethod get() = Persistent.loginMethod

    /**
     * Hidden while there is no prompt text; once a prompt exists it stays shown until the
     * persisted check-in flow flag is set.
     */
    val showCheckIn: Boolean get() {
        return if (signInPrompt.isNullOrEmpty()) {
            false
        } else {
            !Persistent.checkInFlowFinish
        }
    }

    internal fun handleCreatedChannel(channel: ChannelModel.ChannelInfo) {
        ownChannel = channel
    }

    internal fun handleGuideMessage(message: GuideMessage) {
        // The message is stored before the listener is told, so the handler can read it. With no
        // listener set, the event is dropped but the message is still kept.
        guideMessage = message
        Models.mainModel.eventListener?.onGuideMessage()
    }

    /**
     * A null level update is ignored and the previous levelInfo is kept.
     */
    internal fun handleLevelChanged(levelInfo: LevelInfoBean?) {
        if (levelInfo != null) {
            this.levelInfo = getLocalized(levelInfo)
        }
    }

    internal fun handleMedalsChanged(medals: List<MedalTitleBean>) {
        ownMedals = medals
            .map { getLocalized(it) }
    }

    /**
     * Only a profile fetched for the logged-in user refreshes the cached medals and game cards;
     * other users' profiles leave them untouched.
     */
    internal fun handleTargetInfo(target: TargetUser) {
        if (target.user.userId == loggedUser?.userId) {
            ownMedals = target.medals
            ownGameCards = target.gameCards
        }
    }

    fun idCardAllInfoVerify(
        realName: String,
        idCardNo: String, idCardFaceUrl: String, idCardBackUrl: String,
        onSuccess: (IdentityInfo) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.idCardAllInfoVerify(
            realName, idCardNo, idCardFaceUrl, idCardBackUrl,
            { identityInfo ->
                this.identityInfo = getLocalized(identityInfo)
                // The cached identityInfo is set before onSuccess, so code reading it from the
                // callback sees the new value.
                onSuccess(this.identityInfo!!)
            }, onFailure
        )
    }

    fun identityCardVerify(
        idCardFaceUrl: String, idCardBackUrl: String, onResult: (Boolean, String)
        -> Unit
    ) {
        Models.service.identityCardVerify(
            idCardFaceUrl, idCardBackUrl,
            { data ->
                identityInfo = getLocalized(data)
                // Success always reports an empty message; failure passes the error's toString()
                // instead.
                onResult(true, "")
            }, { onResult(false, it.toString()) }
        )
    }

    fun identityVerify(realName: String, identityNumber: String, onResult: (Boolean, String) -> Unit) {
        Models.service.identityVerify(
            realName, identityNumber,
            { data ->
                identityInfo = getLocalized(data)
                onResult(true, "")
            }, { onResult(false, it.toString()) }
        )
    }

    fun isAppRunning(context: Context): Boolean {
        var ret = false

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Looks at no more than 100 running tasks.
        val list = am.getRunningTasks(100)
        // A null or empty task list leaves the result false.
        if (list != null && list.size > 0) {
            for (taskInfo in list) {
                if (taskInfo.baseActivity!!.packageName == context.packageName) {
                    ret = true
                    break
                }
            }
        }
        // True as soon as any task's base activity belongs to this app's package.
        return ret
    }

    fun loadAllGifts(
        isVip: Int,
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.loadAllGifts(isVip, pageIndex, pageSize, { onSuccess(it) }, onFailure)
    }

    fun loadBackpackGifts(
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.loadBackpackGifts(pageIndex, pageSize, { onSuccess(it) }, onFailure)
    }

    fun loadCountGift(
        userId: String,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.loadCountGift(
            userId,
            { onSuccess(it) },
            onFailure
        )
    }

    fun loadCountryList(
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.loadCountryList({ onSuccess(it) }, onFailure)
    }

    fun loadCountryWithHotList(onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        Models.service.loadCountryWithHotList(onSuccess, onFailure)
    }

    fun loadFollowers(
        pageIndex: Int, pageSize: Int,
        onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit
    ) {
        Models.service.loadFollowers(
            pageIndex, pageSize,
            { onSuccess(it) }, onFailure
        )
    }
    fun loadFollowings(
        pageIndex: Int, pageSize: Int,
        onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit
    ) {
        Models.service.loadFollowings(
            pageIndex, pageSize,
            { onSuccess(it) }, onFailure
        )
    }
    fun loadFriend(
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.loadFriend(
            pageIndex,
            pageSize,
            { onSuccess(it) },
            onFailure
        )
    }

    fun loadInvitationInfo(onSuccess: (InvitationInfo) -> Unit, onFailure: (Any?) -> Unit) {
        Models.service.loadInvitationInfo(
            { data ->
                invitationInfo = getLocalized(data)
                // The cached invitationInfo is updated before onSuccess runs, and the callback
                // gets that same object.
                onSuccess(invitationInfo!!)
            }, onFailure
        )
    }

    fun loadInvitedRecharges(
        type: InvitationSearchType,
        pageIndex: Int, pageSize: Int,
        onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit
    ) {
        Models.service.loadInvitedRecharges(
            type, pageIndex, pageSize,
            { onSuccess(it) }, onFailure
        )
    }

    fun loadInvitedUsers(
        type: InvitationSearchType,
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.loadInvitedUsers(
            type, pageIndex, pageSize,
            { onSuccess(it) }, onFailure
        )
    }

    fun loadMySignInDetail(onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        Models.service.requestSignInDetail({ onSuccess(it) }, onFailure)
    }

    fun loadOnlineMembers(
        onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit
    ) {
        Models.messageClient.loadOnlineMembers(onSuccess, onFailure)
    }

    fun loadGalbeRen(userId: String, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        Models.service.loadGalbeRen(userId, { onSuccess(it) }, onFailure)
    }

    fun loadPrivacy(onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        Models.service.loadPrivacy(onSuccess, onFailure)
    }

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

    fun loadReceivedGiftsOfNew(
        targetUserId: String,
        current: Int,
        size: Int,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.loadReceivedGiftsOfNew(
            targetUserId,
            current,
            size,
            { onSuccess(it) },
            onFailure
        )
    }

    /**
     * Time range passed to loadInvitedUsers and loadInvitedRecharges.
     */
    enum class InvitationSearchType { Today, Yesterday, ThisMonth, LastMonth, All }
}

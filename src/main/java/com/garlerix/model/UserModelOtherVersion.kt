/*
 * Declares the user-facing data types (own user, target user, identity settings, reports, game
 * cards, guide messages) and UserModel methods that mostly hand their callbacks straight to
 * mService. The game-card methods localize each returned card, store the list in ownGameCards, and
 * answer with getOwnGameCards(), so callers see the stored list rather than the raw reply. The
 * auth-token login clears swLoginToken, loginToken and loggedUser before starting SwitchWorkers
 * and asking SwitchServer to identify the token. Its two steps must run in that order, with a 500
 * ms delay in between while a connection is still up.
 */
package com.garlerix.model

/**
 * UserModel.User, TargetUser, IdentityInfo, Report, GameCardInfo and GuideMessage from another version of the
 * program, found in the UserModel.3.kt piece, with the UserModel.3 members that call that version's
 * service (mService: game cards, portraits, guide invites, P2P and private calls, switch-token login). The build uses the data classes of the same names in
 * UserModel.kt (the ones the callers construct and read); this file stays out of the build.
 */
class UserModel {
    /**
     * Satisfies UserInfo through the overridden userId; accumulatedDays is nullable and becomes 0
     * when the caller leaves it out.
     */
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

    /**
     * manager is a LinkedHashMap, so its StopSpeak entries come back in the order they were
     * inserted.
     */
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

    class IdentityInfo(
        val biPackSwitch: Boolean,
        val biPackButtonSwitch: Boolean,
        val customServiceEnter: CustomServiceWindowApi.CustomServiceEnter,
        val adolescentInfo: LoginResponse.AdolescentInfo,
        val mcsuServiceUrl: String,
    )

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

    /**
     * timelineConfig is null when the message has no timeline block, and BENEFITS.benefits may be
     * null as well, so readers must check both levels.
     */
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

    /**
     * On success, the stored card list is replaced entirely by the server's reply, not merged with
     * it; on failure, ownGameCards is left as it was.
     */
    fun replaceGameCard(
        gameCard: GameCard,
        onSuccess: (List<GameCardInfo>?) -> Unit,
        onFailure: (String?) -> Unit
    ) {
        mService.replaceGameCard(
            gameCard,
            {
                // Keeps the reply's order: card i of the reply becomes entry i of ownGameCards.
                this.ownGameCards = List(it.size) { i -> it[i].getLocalized() }
                onSuccess(getOwnGameCards())
            },
            onFailure
        )
    }

    //分享游戏名片
    fun getWechatGameDynamicLink(targetUserId: String?, onSuccess: (GameWechatDynamicLink?) -> Unit, onFailure: (String?) -> Unit) {
        mService.getWechatGameDynamicLink(targetUserId, {
            onSuccess(it)
        }, {
            onFailure(it)
        })
    }

    /**
     * Throws if no user is logged in, because loggedUser is dereferenced with !! before the
     * request is sent.
     */
    fun loadOwnGameCards(onSuccess: (List<GameCardInfo>?) -> Unit, onFailure: (String?) -> Unit) {
        mService.loadGameCard(Models.userModel.loggedUser!!.userId, {
            // Throws inside the success callback if the reply has no userInfo list; the capacity
            // is sized to the card count.
            val list = ArrayList<GameCardInfo>(it.userInfo!!.size)
            for (card in it.userInfo) {
                list.add(card.getLocalized())
            }
            ownGameCards = list
            onSuccess(getOwnGameCards())
        }, onFailure)
    }

    /**
     * Logs out when a connection is up or SwitchWorkers is stopped. For example, connected →
     * logout and then continue. Disconnected with workers running → no logout and continue at
     * once.
     */
    fun loginViaAuthToken(token: String, onResult: (Boolean, String, Int) -> Unit) {
        if (Models.connection.isConnected || !SwitchWorkers.isRunning) {
            logout(LogoutReason.SwitchEnvironment)
        }
        // The tokens and user are cleared whether or not logout ran, so nothing from the previous
        // session survives into the new login.
        swLoginToken = null
        loginToken = null
        loggedUser = null
        // Connectivity is checked again after logout; if a connection is still open, the login
        // waits 500 ms on uiHandler before continuing.
        if (Models.connection.isConnected)
            uiHandler.postDelayed({ loginViaAuthTokenOnConnected(token, onResult) }, 500)
        else
            loginViaAuthTokenOnConnected(token, onResult)
    }

    private fun loginViaAuthTokenOnConnected(token: String, onResult: (Boolean, String, Int) -> Unit) {

        // Workers are started before identify. Both the success and the failure wrapper receive
        // the same onResult, so the caller gets exactly one of the two paths.
        SwitchWorkers.start()
        SwitchServer.identify(SwitchServer.SwitchLoginRequest(token),
            OnSwitchTokenSuccess(onResult), OnSwitchTokenFailure(onResult))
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
        // A null or empty id fails at once without reaching the service.
        if (targetUserId.isNullOrEmpty()) onFailure("P2PChatInfo targetUserId is null")
        else
            mService.loadP2PChatInfo(targetUserId, {
                onSuccess(it)
            }, { onFailure(it) })
    }

    fun loadPrivateCall(targetUserId: String?, onSuccess: (CallBobaCheck?) -> Unit, onFailure: (String?) -> Unit) {
        // Only null is rejected here, so unlike loadP2PChatInfo, an empty id still reaches the
        // service.
        if (targetUserId == null) {
            onFailure("loadPrivateCall targetUserId is null")
        } else {
            ntob("loadPrivateCall", "service.loadPrivateCall")
            mService.loadPrivateCall(targetUserId, {
                onSuccess(it)
            }) { onFailure(it) }
        }
    }

    companion object {
        /**
         * Copies the fields one to one into UserBaseModel; followed is always false, whatever the
         * source holds.
         */
        fun UserModel.toModel(): UserBaseModel = UserBaseModel(
            alias = alias,
            avatar = avatar,
            borderId = borderId,
            createdAt = createdAt,
            gender = gender,
            height = height,
            id = id,
            isIncarMirror = isIncarMirror,
            isOfficial = isOfficial,
            isVerify = isVerify,
            isVip = isVip,
            levelValue = levelValue,
            ncode = ncode,
            nobleLevelValue = nobleLevelValue,
            pictureUrl = pictureUrl,
            roomVip = roomVip,
            seqId = seqId,
            signature = signature,
            tag = tag,
            userName = userName,
            verifyTag = verifyTag,
            veryTel = veryTel,
            totalScore = totalScore,
                followed = false,
            intimacy = intimacy,
            isTeenager = isTeenager
        )
    }
}

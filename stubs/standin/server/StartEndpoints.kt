package standin.server

import java.util.UUID
import kotlin.random.Random

/**
 * Stand-in endpoints for the app's start (job 1) and login: the online config, verification
 * codes, the login calls (auto-login by token, phone code, guest, third-party accounts; a banned
 * user is refused with code 109, one waiting for their account's deletion with 1100400 and a recovery token; the answer
 * names the room the user owns), logout and the user's
 * own info. Answers come from the request and the [Store].
 */
object StartEndpoints : StandInServer.Endpoints {

    override fun register(server: StandInServer) {
        server.on("rest/config/base") { call -> call.store.onlineConfig }
        server.on("rest/config/sysDict") { call -> call.store.sysDict[call.require("code")] }
        // the menus of room modes (MenuBean): the online config's label lists
        server.on("rest/config/menu") { call ->
            listOf("duanweiLabels", "gameLabels", "qufuLabels", "yuleLabels", "gameModelLabels", "gameStyleLabels", "miniGameLabels").associateWith { call.store.onlineConfig[it] }
        }
        server.on("rest/send_sms", ::sendSms)
        server.on("rest/login", ::login)
        server.on("rest/v2/login", ::login)
        server.on("rest/logout") { call ->
            call.user?.token = ""
            null
        }
        server.on("rest/user/query/userinfo") { call ->
            val target = call.str("targetId")
            val user = if (target.isNullOrEmpty()) call.requireUser() else call.store.users[target]
            userInfo(user ?: throw StandInServer.Failure(100002, "no such user"))
        }
        server.on("rest/user/edit", ::editUser)
    }

    /** "Sends" a six-digit code: the store keeps it as the SMS the phone would get. */
    private fun sendSms(call: StandInServer.Call): Any? {
        val phone = call.require("mobilePhone")
        if (!phone.all { it.isDigit() }) throw StandInServer.Failure(100011, "bad phone number")
        call.store.sentCodes[phone] = (100000 + Random.nextInt(900000)).toString()
        return null
    }

    private fun login(call: StandInServer.Call): Any? {
        val store = call.store
        val type = call.require("identityType")
        val user = when (type) {
            "AUTO_LOGIN" -> {
                val user = store.users[call.require("identifier")]
                val token = call.str("credential") ?: call.str("token")
                if (user == null || token.isNullOrEmpty() || user.token != token) throw StandInServer.Failure(100003, "token invalid")
                user
            }
            "MOBILE_PHONE" -> {
                val numbers = listOfNotNull(call.str("identifier"), call.str("pureMobile")?.let { (call.str("mcc") ?: "") + it })
                val phone = numbers.firstOrNull { store.sentCodes.containsKey(it) } ?: throw StandInServer.Failure(100005, "no code sent")
                if (store.sentCodes[phone] != call.str("credential")) throw StandInServer.Failure(100005, "wrong code")
                store.sentCodes.remove(phone)
                store.userForIdentity(type, phone) { it.mobilePhone = phone }
            }
            "GUEST", "QQ", "WECHAT", "GOOGLE", "FACEBOOK", "LINE" -> store.userForIdentity(type, call.require("identifier")) {
                it.nickname = call.str("nickname") ?: ""
                it.avatarUrl = call.str("avatarUrl") ?: ""
                it.gender = when (call.str("gender")?.lowercase()) { "1", "male", "m" -> 1; "2", "female", "f" -> 2; else -> 0 }
            }
            else -> throw StandInServer.Failure(100004, "unknown login type $type")
        }
        if (user.userId in store.banned) throw StandInServer.Failure(109, "account banned")
        // during the deletion wait (rest/apply/logoff) the login is refused with the token that recovers the account (rest/recover/logoff)
        store.settings.users[user.userId]?.takeIf { it.logoffApplied }?.let {
            it.recoverToken = UUID.randomUUID().toString()
            throw StandInServer.Failure(1100400, "The account is waiting for its deletion<>{\"recoverToken\":\"${it.recoverToken}\"}")
        }
        if (type != "AUTO_LOGIN") store.newToken(user)
        val isNew = if (user.isNew) 1 else 0
        user.isNew = false
        return linkedMapOf(
            "isNew" to isNew,
            "firstLogin" to isNew,
            "token" to user.token,
            "privateChannelToken" to user.token,
            "rtmToken" to user.token,
            "user" to userBean(user),
            "myChannel" to store.home.rooms.firstOrNull { it.ownerId == user.userId }?.let { RoomEndpoints.channelBean(store, it, user) },
            "family" to store.family.familyOf(user.userId)?.let {
                mapOf("familyId" to it.id, "familyName" to it.name, "powerType" to it.members[user.userId])
            },
            "sendMsgLimit" to 1,
            "showInvite" to 1,
            "isOpenChannel" to false,
            "signinInfo" to CheckInEndpoints.signinInfo(store, user),
            "userSetting" to SettingsEndpoints.userSetting(store.settings.users[user.userId] ?: SettingsEndpoints.UserSettings()),
            "bindMobile" to mapOf(
                "createChannelAuth" to 1, "upSeatAuth" to 1, "publicChatAuth" to 1, "momentAuth" to 1, "commentAuth" to 1,
                "isBindMobile" to if (user.mobilePhone != null) 1 else 0
            )
        )
    }

    /** The profile form (rest/user/edit): what was sent replaces the user's fields; answers the user as UserBean. */
    private fun editUser(call: StandInServer.Call): Any? {
        val user = call.requireUser()
        call.str("nickname")?.let { user.nickname = it }
        call.int("gender")?.let { user.gender = it }
        call.str("avatarUrl")?.let { user.avatarUrl = it }
        call.str("birthday")?.let { user.birthday = it }
        call.str("signature")?.let { user.signature = it }
        call.int("countryId")?.let { id ->
            user.countryId = id
            user.countryName = call.store.countries.countries.firstOrNull { it.id == id }?.enName
        }
        call.long("occupationId")?.let { user.occupation = call.store.occupations.byId(it) }
        // an invite code (the inviter's account id) given at profile completion records the invitation, once
        val inviter = call.str("inviteCode")?.toLongOrNull()?.let { code -> call.store.users.values.firstOrNull { it.accountId == code } }
        if (inviter != null && inviter !== user && user.userId !in call.store.invite.invitedBy) {
            call.store.invite.invitedBy[user.userId] = inviter.userId
            call.store.invite.invitedAt[user.userId] = System.currentTimeMillis()
        }
        return userBean(user)
    }

    /** A user in the login answer's shape (UserBean). */
    fun userBean(user: Store.User): Map<String, Any?> = linkedMapOf(
        "userId" to user.userId,
        "accountId" to user.accountId,
        "accountLevel" to "COMMON",
        "adminFlag" to user.adminFlag,
        "avatarUrl" to user.avatarUrl,
        "birthday" to user.birthday,
        "gender" to user.gender,
        "nickname" to user.nickname,
        "signature" to user.signature,
        "followers" to user.followers.size,
        "following" to user.following.size,
        "friend" to user.friends.size,
        "coverUrl" to user.coverUrl,
        "contryId" to user.countryId,
        "countryName" to user.countryName,
        "mobilePhone" to user.mobilePhone,
        "mobilephoneBinding" to if (user.mobilePhone != null) 1 else 0,
        "official" to 0,
        "occupation" to user.occupation?.let(OccupationEndpoints::bean)
    )

    /** A user in the shape rest/user/query/userinfo answers (UserModel.User). */
    fun userInfo(user: Store.User): Map<String, Any?> = linkedMapOf(
        "userId" to user.userId,
        "accountId" to user.accountId,
        "accountLevel" to "COMMON",
        "isPolice" to (user.adminFlag == 1),
        "avatarUrl" to user.avatarUrl,
        "birthday" to user.birthday,
        "gender" to when (user.gender) { 1 -> "Male"; 2 -> "Female"; else -> "Unknown" },
        "nickName" to user.nickname,
        "signature" to user.signature,
        "followerCount" to user.followers.size,
        "followingCount" to user.following.size,
        "friend" to user.friends.size,
        "coverUrl" to user.coverUrl,
        "countryId" to user.countryId,
        "countryName" to user.countryName,
        "mobilePhone" to user.mobilePhone,
        "mobilephoneBinding" to if (user.mobilePhone != null) 1 else 0,
        "official" to 0
    )
}

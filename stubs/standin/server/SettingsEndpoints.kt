package standin.server

import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * Stand-in endpoints for verification and settings (jobs 15, 16): binding another login to the
 * account (a phone with its SMS code), changing the phone (old phone's code first), teen mode on
 * and off with its password, identity verification (the ID number, then the card's two sides put
 * to the object store; hasCertification -1 between the steps, 1 when both are done; the age from
 * the number's date of birth), the privacy switches, feedback (its log
 * already put to the object store), applying for log-off (and recovering the account during the wait) and deleting the account. Everything is kept in the [Store]: its users and their [State].
 */
object SettingsEndpoints : StandInServer.Endpoints {

    /** One user's settings. */
    class UserSettings {
        var adolescentPassword: String? = null
        /** 0 not verified, -1 the ID number sent (the card step is next), 1 verified. */
        var hasCertification = 0
        var realName: String? = null
        var identityNumber: String? = null
        /** Privacy switches by type (103, 104): 1 shown, 0 hidden. */
        val privacy = hashMapOf(103 to 1, 104 to 1)
        var logoffApplied = false
        /** The token a login during the deletion wait handed out, which rest/recover/logoff brings back. */
        var recoverToken: String? = null
        /** The token confirmOldPhone handed out, which changePhone must bring back. */
        var verifyPassToken: String? = null
    }

    /** One feedback: its type, text, the uploaded log's object key and the pictures. */
    class Feedback(val userId: String, val type: String?, val text: String?, val path: String, val imgs: String?)

    /** What the settings endpoints hold, one per [Store]: userId to that user's settings, and the feedback sent. */
    class State {
        val users = HashMap<String, UserSettings>()
        val feedback = ArrayList<Feedback>()
    }

    private fun settings(call: StandInServer.Call): Pair<Store.User, UserSettings> {
        val user = call.requireUser()
        return user to call.store.settings.users.getOrPut(user.userId) { UserSettings() }
    }

    override fun register(server: StandInServer) {
        server.on("rest/bind/loginaccount", ::bindAccount)
        server.on("rest/unbind/loginaccount") { call ->
            val user = call.requireUser()
            val type = call.require("identityType")
            if (call.store.identities.count { it.value == user.userId } < 2) throw StandInServer.Failure(100021, "the last login can't be unbound")
            call.store.identities.entries.removeIf { it.value == user.userId && it.key.startsWith("$type:") }
            if (type == "MOBILE_PHONE") user.mobilePhone = null
            null
        }
        server.on("rest/user/valid/userMobile") { call ->
            val (user, settings) = settings(call)
            val old = call.require("oldMobile")
            if (user.mobilePhone == null || !user.mobilePhone!!.endsWith(old)) throw StandInServer.Failure(100022, "not the bound phone")
            checkCode(call.store, listOf(old, user.mobilePhone!!), call.str("verifyCode"))
            settings.verifyPassToken = UUID.randomUUID().toString()
            mapOf("verifyPassToken" to settings.verifyPassToken)
        }
        server.on("rest/user/update/account/phone") { call ->
            val (user, settings) = settings(call)
            if (settings.verifyPassToken == null || settings.verifyPassToken != call.str("verifyPassToken")) throw StandInServer.Failure(100023, "old phone not confirmed")
            val phone = call.require("mobilePhone")
            checkCode(call.store, listOf(phone, call.require("pureMobile")), call.str("authCode"))
            settings.verifyPassToken = null
            bindPhone(call.store, user, phone)
            null
        }
        server.on("rest/user/user_setting", ::userSetting)
        // the user's settings as the settings' answers carry them (the "My account" tab reloads them)
        server.on("rest/user/setting_info") { call -> mapOf("userSetting" to userSetting(settings(call).second)) }
        // the card step: both sides' pictures, put to the object store, after the ID-number step
        server.on("rest/user/idcard/verify") { call ->
            val (_, settings) = settings(call)
            if (settings.hasCertification != -1) throw StandInServer.Failure(100032, "send the ID number first")
            val sides = listOf(call.require("idCardFaceUrl"), call.require("idCardBackUrl"))
            if (sides.any { it.removePrefix(call.store.baseUrl) !in call.store.uploads }) throw StandInServer.Failure(100031, "no such upload")
            settings.hasCertification = 1
            userSetting(settings)
        }
        server.on200("rest/setting/personal/querybyuserid") { call ->
            val privacy = settings(call).second.privacy
            mapOf("wealthLevelShow" to privacy[104], "charmLevelShow" to privacy[103])
        }
        server.on("rest/setting/personal/saveswitch") { call ->
            val type = call.int("type") ?: throw StandInServer.Failure(100, "missing type")
            val status = call.int("status")
            if (type !in settings(call).second.privacy || (status != 0 && status != 1)) throw StandInServer.Failure(100024, "no such switch")
            settings(call).second.privacy[type] = status!!
            null
        }
        server.on("rest/config/uploadExceptionFile") { call ->
            val user = call.requireUser()
            val path = call.require("path")
            if (path !in call.store.uploads) throw StandInServer.Failure(100031, "no such upload")
            call.store.settings.feedback += Feedback(user.userId, call.str("errorType"), call.str("errorInfo"), path, call.str("imgs"))
            null
        }
        server.on("rest/apply/logoff") { call ->
            settings(call).second.logoffApplied = true
            null
        }
        // the account recovered during its deletion wait, by the token its refused login gave: the next login goes through
        server.on("rest/recover/logoff") { call ->
            val token = call.require("commonToken")
            val settings = call.store.settings.users.values.firstOrNull { it.recoverToken == token } ?: throw StandInServer.Failure(100042, "no such recovery")
            settings.logoffApplied = false
            settings.recoverToken = null
            null
        }
        server.on("rest/logoff") { call ->
            val user = call.requireUser()
            call.store.users.remove(user.userId)
            call.store.identities.entries.removeIf { it.value == user.userId }
            call.store.settings.users.remove(user.userId)
            user.token = ""
            null
        }
    }

    /** The code sent to one of these numbers must be the one given; it is used up. */
    private fun checkCode(store: Store, numbers: List<String>, code: String?) {
        val phone = numbers.firstOrNull { store.sentCodes.containsKey(it) } ?: throw StandInServer.Failure(100005, "no code sent")
        if (store.sentCodes[phone] != code) throw StandInServer.Failure(100005, "wrong code")
        store.sentCodes.remove(phone)
    }

    private fun bindPhone(store: Store, user: Store.User, phone: String) {
        val owner = store.identities["MOBILE_PHONE:$phone"]
        if (owner != null && owner != user.userId) throw StandInServer.Failure(100025, "phone bound to another account")
        store.identities.entries.removeIf { it.value == user.userId && it.key.startsWith("MOBILE_PHONE:") }
        store.identities["MOBILE_PHONE:$phone"] = user.userId
        user.mobilePhone = phone
    }

    private fun bindAccount(call: StandInServer.Call): Any? {
        val user = call.requireUser()
        val store = call.store
        when (val type = call.require("identityType")) {
            "MOBILE_PHONE" -> {
                val pure = call.require("pureMobile")
                val phone = (call.str("mcc") ?: "") + pure
                checkCode(store, listOf(phone, pure), call.str("authCode") ?: call.str("credential"))
                bindPhone(store, user, phone)
            }
            "GOOGLE", "FACEBOOK", "LINE" -> {
                val key = "$type:" + call.require("identifier")
                val owner = store.identities[key]
                if (owner != null && owner != user.userId) throw StandInServer.Failure(100025, "account bound to another user")
                store.identities[key] = user.userId
            }
            else -> throw StandInServer.Failure(100004, "unknown bind type $type")
        }
        return user.userId
    }

    /** operateType 1: teen mode on (sets the password) or off (only with that password); 2: identity verification. */
    private fun userSetting(call: StandInServer.Call): Any? {
        val (_, settings) = settings(call)
        when (call.int("operateType")) {
            1 -> {
                val password = call.str("AdolescentPwd")
                if (password == null || password.length != 4 || !password.all { it.isDigit() }) throw StandInServer.Failure(100026, "the password is four digits")
                if (call.int("adolescentModel") == 1) {
                    if (settings.adolescentPassword != null) throw StandInServer.Failure(100027, "teen mode is on already")
                    settings.adolescentPassword = password
                } else {
                    if (settings.adolescentPassword == null) throw StandInServer.Failure(100028, "teen mode is off")
                    if (settings.adolescentPassword != password) throw StandInServer.Failure(100029, "wrong password")
                    settings.adolescentPassword = null
                }
            }
            2 -> {
                val name = call.require("realName")
                val number = call.require("identityNumber")
                if (number.length < 6) throw StandInServer.Failure(100030, "bad identity number")
                settings.realName = name
                settings.identityNumber = number
                settings.hasCertification = -1
            }
            else -> throw StandInServer.Failure(100, "missing operateType")
        }
        return userSetting(settings)
    }

    /** The age the ID number's date of birth gives (its digits 7 to 14, yyyyMMdd), if it holds one. */
    private fun ageOf(number: String?): Int? =
        runCatching { Period.between(LocalDate.parse(number!!.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).years }.getOrNull()

    /** The user's settings in LoginResponse.UserSetting's shape. */
    fun userSetting(settings: UserSettings): Map<String, Any?> = linkedMapOf(
        "hasCertification" to settings.hasCertification,
        "certificationAge" to ageOf(settings.identityNumber),
        "hasAdolescent" to if (settings.adolescentPassword != null) 1 else 0,
        "displayName" to settings.realName,
        "displayNumber" to settings.identityNumber,
        "movieVersion" to 0
    )
}

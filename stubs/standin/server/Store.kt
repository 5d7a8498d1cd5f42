package standin.server

import java.util.UUID

/**
 * Stand-in for the back end's data: what the server stand-in holds in memory while it runs
 * (accounts, login identities, tokens, sent verification codes, the online config). Endpoint
 * handlers read and change it; later jobs add what they need.
 */
class Store(val baseUrl: String) {

    class User(val userId: String, val accountId: Long) {
        var nickname: String = ""
        var avatarUrl: String = ""
        var gender: Int = 0
        var birthday: String = ""
        var signature: String = ""
        var coverUrl: String = ""
        var countryId: Int? = null
        var countryName: String? = null
        var mobilePhone: String? = null
        var occupation: OccupationEndpoints.Occupation? = null
        var token: String = ""
        /** True until the first login after the account was made has been answered. */
        var isNew: Boolean = true
        val followers = LinkedHashSet<String>()
        val following = LinkedHashSet<String>()
        /** The users this one follows who follow back. */
        val friends get() = following.filter { it in followers }
        /** 1 for a police account (the login's adminFlag), which may ban users (rest/super_admin/ban_user). */
        var adminFlag: Int = 0
        /** The remarks this user gave other users: userId to alias (rest/user/user_operate 0). */
        val aliases = HashMap<String, String>()
        /** The users this one put into the blacklist (rest/user/user_operate 1, 2). */
        val blacklist = LinkedHashSet<String>()
    }

    val users = LinkedHashMap<String, User>()

    /** "identityType:identifier" to userId: how each account logs in. */
    val identities = HashMap<String, String>()

    /** The reports users sent on users, rooms and moments (rest/user/user_operate 3). */
    val reports = ArrayList<UserEndpoints.Report>()

    /** Banned users (userIds): their requests are refused with the ban code (StandInServer.Call.requireUser). */
    val banned = HashSet<String>()

    /** Verification codes sent by SMS: phone number to code. A test reads the code from here. */
    val sentCodes = HashMap<String, String>()

    /** System dictionary (rest/config/sysDict): code to value. */
    val sysDict = HashMap<String, Any?>()

    /** Online config (rest/config/base), in the shape the app parses. */
    val onlineConfig: MutableMap<String, Any?> = linkedMapOf(
        "duanweiLabels" to emptyList<Any>(),
        "gameLabels" to emptyList<Any>(),
        "qufuLabels" to emptyList<Any>(),
        // the entertainment modes a room is made in (RoomModeSelectFragment); the menuid is the yuleId rest/channel/create is sent
        "yuleLabels" to listOf(
            mapOf("menuid" to 1, "menudesc" to "Chat", "menuclass" to "YU_LE", "iconUrl" to "", "sort" to 1, "status" to 1),
            mapOf("menuid" to 2, "menudesc" to "Music", "menuclass" to "YU_LE", "iconUrl" to "", "sort" to 2, "status" to 1)
        ),
        "gameModelLabels" to emptyList<Any>(),
        "chatChannelCovers" to emptyList<Any>(),
        "levelTitleList" to emptyList<Any>(),
        "gameStyleLabels" to emptyList<Any>(),
        "miniGameLabels" to emptyList<Any>(),
        "lobbyLabels" to emptyList<Any>(),
        "medalTitleList" to emptyList<Any>(),
        "miniGameSwitch" to emptyList<Any>(),
        "emojiBaseUrl" to baseUrl + "emoji/",
        "emojis" to emptyList<Any>(),
        "seatEmojis" to emptyList<Any>(),
        "paymentHost" to baseUrl,
        "imgSuffix" to "",
        "imgSuffixS" to "",
        "imgSuffixM" to "",
        "channelRefreshPeriod" to 30,
        "rankRuleSwitch" to 0,
        "ownerLeaveSeat" to 0,
        "certificationSwitch" to 0,
        "adolescentSwitch" to 0,
        "payModel" to 0,
        "useAgoraAppId" to 0,
        // the object store uploads go to (OssUploader): this server, by name (for an IP endpoint the OSS client sends a
        // Host header it has no value for); a name it does not know as its own gets the object key as the whole path
        "aliyunOss" to mapOf("obsAk" to "standin", "obsSk" to "standin", "endpoint" to baseUrl.replace("127.0.0.1", "localhost").trimEnd('/'), "bucket" to "boba", "domain" to baseUrl)
    )

    /** Objects put to the object store: object key to its bytes. */
    val uploads = HashMap<String, ByteArray>()

    /** The newest app version, as the update check (version/android) reads it. */
    val appVersion: MutableMap<String, Any?> = linkedMapOf("version_code" to 219004, "version_name" to "2.19.4", "app_update_mode" to 0, "status" to 1)

    /** The update package's bytes, as the stand-in serves them under package/. */
    var appPackage: ByteArray = "stand-in update package".toByteArray()

    /** Moments, their comments and likes, interactions and topics (MomentEndpoints). */
    val moments = MomentEndpoints.State()

    /** Private messages, the system/family/order message lists and quick inputs (ChatEndpoints). */
    val chat = ChatEndpoints.State()

    /** Families, their members and applications, contracts and templates (FamilyEndpoints). */
    val family = FamilyEndpoints.State()

    /** Diamonds and crystals of each user, recharge goods and orders, play-with orders (WalletEndpoints). */
    val wallet = WalletEndpoints.State()

    /** Rooms, banners and the glory given, for the hall, rankings, search and matching (HomeEndpoints). */
    val home = HomeEndpoints.State()

    /** The quick match's entries, in their sets (MatchEndpoints). */
    val match = MatchEndpoints.State()

    /** Who is in which room (RoomEndpoints). */
    val rooms = RoomEndpoints.State()

    /** PK rounds and topics, rockets, the cinema's videos and the music lists of the rooms (RoomPlayEndpoints). */
    val roomPlay = RoomPlayEndpoints.State()

    /** The room PK invitations not answered yet (RoomPkInviteEndpoints). */
    val roomPk = RoomPkInviteEndpoints.State()

    /** Each user's favourite and uploaded videos, the recorded uploads and the video sets (CinemaEndpoints). */
    val cinema = CinemaEndpoints.State()

    /** Teen mode, verification, privacy and log-off state of each user (SettingsEndpoints). */
    val settings = SettingsEndpoints.State()

    /** The countries with their dialing codes, and which are popular (CountryEndpoints). */
    val countries = CountryEndpoints.State()

    /** The days each user signed in (CheckInEndpoints). */
    val checkIn = CheckInEndpoints.State()

    /** Who invited whom and the invited users' recharges (InviteEndpoints). */
    val invite = InviteEndpoints.State()

    /** Play-with skills and who is signed to a family (PlayWithEndpoints). */
    val playWith = PlayWithEndpoints.State()

    /** The dresses for sale and the dresses each user owns and wears (SyvinexEndpoints). */
    val dress = SyvinexEndpoints.State()

    /** The occupation types and occupations (OccupationEndpoints). */
    val occupations = OccupationEndpoints.State()

    /** Each user's picture wall and picture replacements (AlbumEndpoints). */
    val albums = AlbumEndpoints.State()

    private var nextAccountId = 100001L

    fun userByToken(token: String?): User? =
        if (token.isNullOrEmpty()) null else users.values.firstOrNull { it.token == token }

    /** The account that logs in with this identity, made on its first login. */
    fun userForIdentity(identityType: String, identifier: String, made: (User) -> Unit = {}): User {
        val userId = identities.getOrPut("$identityType:$identifier") {
            val user = User(UUID.randomUUID().toString().replace("-", "").substring(0, 16), nextAccountId++)
            made(user)
            users[user.userId] = user
            user.userId
        }
        return users.getValue(userId)
    }

    fun newToken(user: User): String {
        user.token = UUID.randomUUID().toString().replace("-", "")
        return user.token
    }
}

package standin.server

/**
 * Stand-in endpoints for play-with skills (job 11): a user's own skill detail, the user's skill base
 * info for the authentication screen (identity verified as the settings hold it, signed to a family
 * or not), and the lobby's list of open, approved skills searched by the player's name or id. All on
 * the [Store]'s play-with state; nothing is made up in advance.
 */
object PlayWithEndpoints : StandInServer.Endpoints {

    /** A player's skill in one game; auditState 0 pending, 1 passed, -1 failed. */
    class Skill(val skillId: Int, val userId: String, val gameId: Int, val gameName: String, val price: Int) {
        var unitName = ""
        var isOpen = true
        var auditState = 1
        var orderCount = 0
        var manifesto = ""
    }

    /** What the play-with endpoints hold, one per [Store]. */
    class State {
        val skills = ArrayList<Skill>()
        /** Users signed to a family (the authentication screen asks for it). */
        val contracted = HashSet<String>()
    }

    override fun register(server: StandInServer) {
        server.on("rest/playmate/skill/detail") { call ->
            val user = call.requireUser()
            val s = call.store.playWith.skills.firstOrNull { it.skillId == call.int("skillId") && it.userId == user.userId }
                ?: throw StandInServer.Failure(100041, "no such skill")
            mapOf(
                "skillInfo" to mapOf(
                    "skillId" to s.skillId, "gameId" to s.gameId, "gameName" to s.gameName, "zoneId" to null, "zoneName" to null,
                    "duanId" to null, "duanName" to null, "skillIcon" to "", "orderCount" to s.orderCount, "price" to s.price,
                    "unitName" to s.unitName, "isOpen" to if (s.isOpen) 1 else 0, "level" to 0, "auditState" to s.auditState,
                    "second" to 0, "voice" to "", "manifesto" to s.manifesto,
                ),
                "prices" to emptyList<Any>(), "isApplyFor" to 0,
            )
        }
        server.on200("rest/playmate/skill/info") { call ->
            val user = call.requireUser()
            val verified = call.store.settings.users[user.userId]?.hasCertification == 1
            mapOf(
                "userSetting" to mapOf("hasCertification" to if (verified) 1 else 0, "certificationAge" to null, "displayName" to null, "displayNumber" to null),
                "applyInfo" to null, "gameConfigs" to emptyList<Any>(), "qufuConfigs" to emptyList<Any>(), "duanConfigs" to emptyList<Any>(),
                "contractStatus" to if (user.userId in call.store.playWith.contracted) 1 else 0,
            )
        }
        server.on200("rest/playmate/lobby/list") { call ->
            val search = call.str("searchStr").orEmpty()
            val found = call.store.playWith.skills.filter { s ->
                val player = call.store.users[s.userId]
                s.isOpen && s.auditState == 1 && (call.int("gameId") ?: s.gameId) == s.gameId && player != null &&
                    (search.isEmpty() || player.nickname.contains(search, true) || player.accountId.toString() == search)
            }
            val size = (call.int("size") ?: 20).coerceAtLeast(1)
            val current = (call.int("current") ?: 1).coerceAtLeast(1)
            val records = found.drop((current - 1) * size).take(size).map { s ->
                val p = call.store.users.getValue(s.userId)
                mapOf(
                    "skillId" to s.skillId, "gameId" to s.gameId, "gameName" to s.gameName, "gameIcon" to "", "orderCount" to s.orderCount,
                    "price" to s.price, "unitName" to s.unitName, "zoneId" to null, "zoneName" to null, "duanId" to null, "duanName" to null,
                    "userId" to p.userId, "accountId" to p.accountId.toString(), "nickname" to p.nickname, "avatarUrl" to p.avatarUrl,
                    "manifesto" to s.manifesto, "voice" to null, "second" to null,
                )
            }
            mapOf("current" to current, "total" to found.size, "pages" to (found.size + size - 1) / size, "size" to size, "records" to records)
        }
    }
}

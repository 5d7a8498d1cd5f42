package standin.server

import java.util.Calendar

/**
 * Stand-in endpoints for the daily check-in (job 13): the user's sign-in month (each day of the
 * current month, signed or not, and the days signed in a row) and signing in for today, once a day,
 * which puts the day's rewards (room gifts) in the user's bag. All on the [Store]'s check-in state.
 */
object CheckInEndpoints : StandInServer.Endpoints {

    /** What the check-in endpoints hold, one per [Store]: userId to the days signed (start of day, ms). */
    class State {
        val signedDays = HashMap<String, MutableSet<Long>>()
        /** What each sign-in gives: giftId (a gift of RoomEndpoints' list) to how many; none until added. */
        val rewards = LinkedHashMap<Long, Int>()
        /** The sign-in prompt a login carries while the user has not signed in today; none until set. */
        var prompt: String? = null
    }

    /** The login answer's signinInfo: the prompt, while [user] has not signed in today; else none. */
    fun signinInfo(store: Store, user: Store.User): Map<String, Any?>? {
        val prompt = store.checkIn.prompt ?: return null
        if (store.checkIn.signedDays[user.userId]?.contains(dayStart().timeInMillis) == true) return null
        return mapOf("secondPrompt" to prompt, "giftIcon" to "")
    }

    private fun dayStart(time: Long = System.currentTimeMillis()): Calendar = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    private fun seriesDay(days: Set<Long>): Int {
        val day = dayStart()
        if (day.timeInMillis !in days) day.add(Calendar.DAY_OF_MONTH, -1)
        var n = 0
        while (day.timeInMillis in days) { n++; day.add(Calendar.DAY_OF_MONTH, -1) }
        return n
    }

    override fun register(server: StandInServer) {
        server.on("rest/user/my_signin") { call ->
            val user = call.requireUser()
            val days = call.store.checkIn.signedDays[user.userId] ?: emptySet<Long>()
            val today = dayStart().timeInMillis
            val month = dayStart().apply { set(Calendar.DAY_OF_MONTH, 1) }
            val monthStart = month.timeInMillis
            val list = ArrayList<Map<String, Any?>>()
            val thisMonth = month.get(Calendar.MONTH)
            while (month.get(Calendar.MONTH) == thisMonth) {
                val d = month.timeInMillis
                list.add(mapOf("dateTimestamp" to d.toString(), "signinTimestamp" to if (d in days) d else null, "showIcon" to null, "signinStatus" to if (d in days) 1 else 0))
                month.add(Calendar.DAY_OF_MONTH, 1)
            }
            mapOf("seriesDay" to seriesDay(days), "signinStatus" to if (today in days) 1 else 0, "monthTimestamp" to monthStart,
                "signinList" to list, "seriesGiftList" to emptyList<Any>())
        }
        server.on("rest/user/signin") { call ->
            val user = call.requireUser()
            val days = call.store.checkIn.signedDays.getOrPut(user.userId) { HashSet() }
            if (!days.add(dayStart().timeInMillis)) throw StandInServer.Failure(100040, "already signed in today")
            val bag = call.store.rooms.bags.getOrPut(user.userId) { LinkedHashMap() }
            val gifts = call.store.checkIn.rewards.mapNotNull { (giftId, count) ->
                val gift = call.store.rooms.gifts.firstOrNull { it.id == giftId } ?: return@mapNotNull null
                bag.merge(giftId, count, Int::plus)
                mapOf("giftName" to gift.name, "giftIcon" to gift.iconUrl, "remark" to gift.name, "count" to count, "signinScope" to null, "acquire" to null)
            }
            mapOf("prompt" to "${seriesDay(days)}", "secondPrompt" to "", "signinGifts" to gifts)
        }
    }
}

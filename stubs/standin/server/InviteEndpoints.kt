package standin.server

/**
 * Stand-in endpoints for invitations (job 14): the user's invite page (invite code, how many users
 * were invited, what they recharged). A user's invite code is its account id; who invited whom and
 * the recharges credited are kept in the [Store]'s invite state (a recharge is never paid on this
 * host, so nothing adds to it by itself).
 */
object InviteEndpoints : StandInServer.Endpoints {

    /** What the invite endpoints hold, one per [Store]. */
    class State {
        /** Invited userId to the userId of who invited them. */
        val invitedBy = HashMap<String, String>()
        /** userId to the total of that user's paid recharges. */
        val recharged = HashMap<String, Int>()
    }

    override fun register(server: StandInServer) {
        server.on("rest/user/invite/invite_info") { call ->
            val user = call.requireUser()
            val invite = call.store.invite
            val invited = invite.invitedBy.filterValues { it == user.userId }.keys
            mapOf(
                "userId" to user.userId, "nickname" to user.nickname, "avatarUrl" to user.avatarUrl,
                "accountId" to user.accountId.toString(), "inviteCode" to user.accountId.toString(),
                "inviteNumber" to invited.size, "rechargeAmount" to invited.sumOf { invite.recharged[it] ?: 0 }.toString(),
            )
        }
    }
}

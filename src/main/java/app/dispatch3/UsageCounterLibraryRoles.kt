package app.dispatch3

import app.common.Consumer

/**
 * The Consumer role that stood in UsageCounter (its second constructor and invoke), moved here: it
 * adds bytes and time to a media player's per-session bandwidth totals through the player's
 * internal session tracker, nothing in the program makes a UsageCounter that way, and those types
 * are not in the program, so this file stays out of the build.
 */
class UsageCounterLibraryRoles : Consumer {
    val index: Int
    val owner: Any
    val amount: Long

    /**
     * bitrate is not stored.
     */
    constructor(owner: MyMusicAdapter, index: Int, amount: Long, bitrate: Long) {
        this.owner = owner
        this.index = index
        this.amount = amount
    }

    override fun invoke(p1: Any) {
        (p1 as VideoItemViewHolder as GiftViewHolder).apply {
            owner as MyMusicAdapter
            val periodId = owner.periodId
            // Without a periodId nothing is accumulated.
            if (periodId != null) {
                val key = sessionTracker.sessionIdFor(owner.timeline, periodId)
                val batchTotalFollowers = bytesBySession[key]
                val batchTotalFans = timeBySession[key]
                // Missing totals start at 0, so an existing 100 plus an amount of 50 stores 150.
                // index is added to the time total in the same way.
                bytesBySession[key] = (batchTotalFollowers ?: 0L) + amount
                timeBySession[key] = (batchTotalFans ?: 0L) + index
            }
        }
    }
}

/*
 * Creates room tab objects on demand. The private constructor limits instances to the four shared
 * factories in the companion, each fixed to one type, and every call returns a fresh object.
 * tabConfigFactory yields a MusicPlayer, onlineUserListFactory an online user list fragment, and
 * the last two yield ranking fragments.
 */
package app.room2

import android.os.Bundle
import com.aldavia.boba.room.RoomOnlineUserListFragment
import com.aldavia.boba.room.RoomRankingFragment

internal class RoomTabFactory private constructor(private val type: Int) : () -> Any {

    companion object {
        val tabConfigFactory = RoomTabFactory(0)

        val onlineUserListFactory = RoomTabFactory(1)

        val rankingTypeOneFactory = RoomTabFactory(2)

        val rankingTypeTwoFactory = RoomTabFactory(3)
    }

    override fun invoke(): Any = when (type) {
        // Type 0 returns a MusicPlayer with an empty playlist, blank path and name, and play mode
        // 2.
        0 -> MusicPlayer().apply {
            playlist = arrayListOf()
            currentPath = ""
            currentName = ""
            playMode = 2
        }

        1 -> RoomOnlineUserListFragment()

        // The two ranking tabs differ only in the rankingType argument, 1 for type 2 and 2 for
        // every other type.
        2 -> RoomRankingFragment().apply {
            arguments = Bundle().apply { putInt("rankingType", 1) }
        }

        else -> RoomRankingFragment().apply {
            arguments = Bundle().apply { putInt("rankingType", 2) }
        }
    }
}

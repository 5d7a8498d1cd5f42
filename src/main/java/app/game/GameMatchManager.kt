package app.game

import com.garlerix.model.MainModel

/**
 * The match the player came into a room by, which the room's quit button (ActionFunction kind 5)
 * checks: with one, leaving offers a rematch. Nothing in this program sets it yet, so it stays
 * null and leaving asks with the plain tip.
 */
class GameMatchManager private constructor() {
    var currentMatch: MainModel.MatchChannelResult? = null

    companion object {
        val instance = GameMatchManager()
    }
}

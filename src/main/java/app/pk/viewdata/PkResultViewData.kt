/*
 * Gathers the outcome of one PK match: a Long time, the red and blue scores, the winner, the game
 * type, each side's avatar list and optional channels. Every property is read-only. equals and
 * hashCode cover all nine fields, so two results match only when every field matches.
 */
package app.pk.viewdata

import com.garlerix.model.PKModel

class PkResultViewData(
    val time: Long, val redScore: Int, val blueScore: Int,
    val pkResult: PKModel.PkGameInfo.Winner, val pkType: PKModel.PkGameType,
    val redPlayerAvatars: List<PlayerAvatar>, val bluePlayerAvatars: List<PlayerAvatar>,
    val redChannel: PKModel.PkGameInfo.Channel?, val blueChannel: PKModel.PkGameInfo.Channel?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkResultViewData) return false

        if (time != other.time) return false
        if (redScore != other.redScore) return false
        if (blueScore != other.blueScore) return false
        if (pkResult != other.pkResult) return false
        if (pkType != other.pkType) return false
        // List equality compares element by element and depends on order, using
        // PlayerAvatar.equals. The same avatars in a different order make two results unequal.
        if (redPlayerAvatars != other.redPlayerAvatars) return false
        if (bluePlayerAvatars != other.bluePlayerAvatars) return false
        if (redChannel != other.redChannel) return false
        if (blueChannel != other.blueChannel) return false

        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the upper and lower 32 bits together, so time fits the Int
        // accumulator.
        var result = time.hashCode()
        result = 31 * result + redScore
        result = 31 * result + blueScore
        result = 31 * result + pkResult.hashCode()
        result = 31 * result + pkType.hashCode()
        result = 31 * result + redPlayerAvatars.hashCode()
        result = 31 * result + bluePlayerAvatars.hashCode()
        result = 31 * result + (redChannel?.hashCode() ?: 0)
        result = 31 * result + (blueChannel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PkResultViewData(time=$time, redScore=$redScore, blueScore=$blueScore, pkResult=$pkResult, pkType=$pkType, redPlayerAvatarList=$redPlayerAvatars, bluePlayerAvatarList=$bluePlayerAvatars, redChannel=$redChannel, blueChannel=$blueChannel)"
    }

}

/*
 * Holds one user's small-rocket state: identity and avatar, current level, countdown time, the
 * level's diamond counts and the maximum level. It also holds a mutable isNewRound flag. Equality,
 * hashing and the string form all use the eight constructor values plus isNewRound.
 */
package rocket

class SmallRocketDataBean(
    val userId: String, val nickName: String, val avatarUrl: String, val level: Int, val countDownTime: Long,
    val levelDiamondNum: Long,
    val levelDiamondTotalNum: Long,
    //最大等级数
    val maxLevel: Int,
) {
    /**
     * Two beans are equal only when all eight constructor values and isNewRound match, so setting
     * isNewRound on one of two equal beans makes them unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmallRocketDataBean) return false

        if (userId != other.userId) return false
        if (nickName != other.nickName) return false
        if (avatarUrl != other.avatarUrl) return false
        if (level != other.level) return false
        if (countDownTime != other.countDownTime) return false
        if (levelDiamondNum != other.levelDiamondNum) return false
        if (levelDiamondTotalNum != other.levelDiamondTotalNum) return false
        if (maxLevel != other.maxLevel) return false
        if (isNewRound != other.isNewRound) return false

        return true
    }

    /**
     * Hashes the same nine values as equals, folding each in with the multiply-by-31 chain so
     * equal beans hash alike; change isNewRound only on beans not held as hash keys, because it
     * shifts the hash.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + level
        result = 31 * result + countDownTime.hashCode()
        result = 31 * result + levelDiamondNum.hashCode()
        result = 31 * result + levelDiamondTotalNum.hashCode()
        result = 31 * result + maxLevel
        result = 31 * result + isNewRound.hashCode()
        return result
    }

    override fun toString(): String {
        return "SmallRocketDataBean(userId=$userId, nickName=$nickName, avatarUrl=$avatarUrl, level=$level, countDownTime=$countDownTime, levelDiamondNum=$levelDiamondNum, levelDiamondTotalNum=$levelDiamondTotalNum, maxLevel=$maxLevel, isNewRound=$isNewRound)"
    }

    // 是否已开启新的一轮
    var isNewRound = false
}

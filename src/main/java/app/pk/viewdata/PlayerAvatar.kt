/*
 * Describes a player's avatar by URL and a fake-avatar flag, both with defaults, and compares
 * avatars by value.
 */
package app.pk.viewdata

class PlayerAvatar(val avatarUrl: String = "", val isFakeAvatar: Boolean = false) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerAvatar) return false

        if (avatarUrl != other.avatarUrl) return false
        if (isFakeAvatar != other.isFakeAvatar) return false

        return true
    }

    override fun hashCode(): Int {
        var result = avatarUrl.hashCode()
        // After the multiply by 31, the flag adds 1231 when true or 1237 when false.
        result = 31 * result + isFakeAvatar.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlayerAvatar(avatarUrl=$avatarUrl, isFakeAvatar=$isFakeAvatar)"
    }


}

/*
 * Holds one menu entry: its id, title, icon, action code and flag bits, plus extra flags and an
 * untyped sub-item list. Equality and hashing use only the five constructor values, so sub-items
 * and extraFlags never affect them.
 */
package app.menu

class MenuItem2(
    val menuId: Int,
    var title: CharSequence,
    var iconId: Int = 0,
    var action: Int = 0,
    var flags: Int = 0,
) {
    var extraFlags = 0
    @JvmField var subItemList: Any? = null

    fun addFlags(i: Int) {
        // Bits only accumulate: flags 1 followed by addFlags(32) gives 33, and nothing here clears
        // a bit.
        flags = i or flags
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuItem2) return false
        return menuId == other.menuId &&
                title == other.title &&
                iconId == other.iconId &&
                action == other.action &&
                flags == other.flags
    }

    override fun hashCode(): Int = (((((menuId * 31 + title.hashCode()) * 31 + iconId) * 31 + action) * 31 + flags))

    override fun toString(): String {
        val sb = StringBuffer("MenuItem{")
        sb.append("menuId=").append(menuId)
        sb.append(", title=").append(title)
        sb.append(", iconId=").append(iconId)
        sb.append(", action=").append(action)
        sb.append(", flags=").append(flags)
        sb.append(", subItemList=").append(subItemList)
        sb.append('}')
        return sb.toString()
    }
}

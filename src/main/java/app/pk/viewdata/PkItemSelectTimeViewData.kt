/*
 * Represents one selectable time option: its label, its numeric value, whether it can be
 * customized, and whether it is selected. The content, timeValue and isSelected fields can be
 * changed in place.
 */
package app.pk.viewdata

import app.ui.item.FeedItem

class PkItemSelectTimeViewData(
    var content: String, // 需要展示的主要文字
    var timeValue: Int, // 当前选择的时间值
    val isCustomize: Boolean = false, // 是否可以自定义选择
    var isSelected: Boolean = false // 是否被选择之中
) : FeedItem {

    /**
     * countdownSeconds and roundCount default to 60 and 2. They are left out of equals, hashCode
     * and toString, so two options that differ only in these compare equal and print alike.
     */
    var countdownSeconds: Int = 60
    var roundCount: Int = 2

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkItemSelectTimeViewData) return false

        if (content != other.content) return false
        if (timeValue != other.timeValue) return false
        if (isCustomize != other.isCustomize) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + timeValue
        result = 31 * result + isCustomize.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "PkItemSelectTimeViewData(content=$content, timeValue=$timeValue, isCustomize=$isCustomize, isSelected=$isSelected)"
    }


}

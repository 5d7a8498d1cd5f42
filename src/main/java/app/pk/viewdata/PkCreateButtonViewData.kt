/*
 * Describes a create button for a fixed pkType, whose text, enabled state and list position can
 * change after construction. All four values take part in equals and hashCode.
 */
package app.pk.viewdata

import app.ui.item.FeedItem

class PkCreateButtonViewData(
    val pkType: Int
) : FeedItem {
    /**
     * This field and the two below are mutable and part of hashCode. Changing any of them alters
     * the hash of an instance already held in a hash-based collection.
     */
    var buttonText: String = "发起PK"
    var buttonEnable: Boolean = true
    var position: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkCreateButtonViewData) return false

        if (pkType != other.pkType) return false
        if (buttonText != other.buttonText) return false
        if (buttonEnable != other.buttonEnable) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pkType
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + buttonEnable.hashCode()
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "PkCreateButtonViewData(pkType=$pkType, buttonText=$buttonText, buttonEnable=$buttonEnable, position=$position)"
    }


}

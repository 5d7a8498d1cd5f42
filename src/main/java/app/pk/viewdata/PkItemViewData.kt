/*
 * Wraps a nullable, mutable content string as a FeedItem. Two instances are equal exactly when
 * their content is equal, which includes both being null.
 */
package app.pk.viewdata

import app.ui.item.FeedItem

class PkItemViewData : FeedItem {
    var content: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkItemViewData) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        // a null content hashes to 0, consistent with equals.
        return content?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PkItemViewData(content=$content)"
    }

}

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
        // content must be set before hashing; a null content makes !! throw NullPointerException
        // here.
        return content!!.hashCode()
    }

    override fun toString(): String {
        return "PkItemViewData(content=$content)"
    }

}

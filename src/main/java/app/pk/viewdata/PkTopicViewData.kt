package app.pk.viewdata

import app.ui.item.FeedItem

class PkTopicViewData : FeedItem {
    var topicContent: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkTopicViewData) return false

        if (topicContent != other.topicContent) return false

        return true
    }

    override fun hashCode(): Int {
        // topicContent may be null when hashing, e.g. before insertion into a HashSet; null
        // hashes to 0.
        return topicContent?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PkTopicViewData(topicContent=$topicContent)"
    }

}

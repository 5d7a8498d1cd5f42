/*
 * Holds a content string and a choose flag as an immutable FeedItem. Results are compared by
 * value, so two results with the same text and flag are equal.
 */
package app.pk.viewdata

import app.ui.item.FeedItem

class OperationSelectTimeResult(val content: String, val choose: Boolean) : FeedItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OperationSelectTimeResult) return false

        if (content != other.content) return false
        if (choose != other.choose) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        // Each step multiplies by 31 and adds the next field's hash. With content "a" (97) and
        // choose true (1231) the result is 31*97+1231 = 4238.
        result = 31 * result + choose.hashCode()
        return result
    }

    override fun toString(): String {
        return "OperationSelectTimeResult(content=$content, choose=$choose)"
    }
}

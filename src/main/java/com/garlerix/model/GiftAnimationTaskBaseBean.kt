/*
 * Wraps a gift effect URL and a Runnable with a mutable priority that orders tasks.
 */
package com.garlerix.model

class GiftAnimationTaskBaseBean (
    var priority: Int,
    val effectUrl: String?,
    var runnable: Runnable) : Comparable<GiftAnimationTaskBaseBean?> {
    // Higher priority sorts first
    override fun compareTo(other: GiftAnimationTaskBaseBean?): Int {
        // A null task sorts after this one.
        if (other == null) {
            return -1
        }
        return other.priority.compareTo(priority)
    }
}

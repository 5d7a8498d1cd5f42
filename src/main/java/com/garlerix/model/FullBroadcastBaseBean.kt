/*
 * Orders broadcasts by descending showPriority, so sorting puts priority 5 before 2 and puts any
 * bean before null.
 */
package com.garlerix.model

open class FullBroadcastBaseBean(@Transient open var showPriority: Int) :
    Comparable<FullBroadcastBaseBean?> {

    override fun compareTo(other: FullBroadcastBaseBean?): Int {
        return if (other == null) {
            -1
        } else {
            other.showPriority.compareTo(showPriority)
        }
    }
}

/*
 * Holds one mutable time string that can be reassigned in place.
 */
package app.viewdata

data class FilterTimeViewData(
        var timeStr: String
)

/*
 * Pairs a moment id with a boolean flag in two read-only properties.
 */
package app.social

class MomentToggleRequest(
    val momentId: String,
    val flag: Boolean
)

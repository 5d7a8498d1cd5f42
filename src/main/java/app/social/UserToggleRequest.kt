/*
 * Pairs a user id with a boolean flag in two read-only properties.
 */
package app.social

class UserToggleRequest(
    val userId: String,
    val flag: Boolean
)

/*
 * Data class with a mutable, untyped medal list that starts empty.
 */
package app.data

data class UserMedalItem(
    var medalList: List<Any> = emptyList(),
    )

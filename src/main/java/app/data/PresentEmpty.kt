/*
 * Data class holding a single nullable message string, compared by value.
 */
package app.data

data class PresentEmpty(
    val message: String?
)

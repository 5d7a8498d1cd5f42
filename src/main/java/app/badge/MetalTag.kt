/*
 * Immutable record of a tag's level fields, icon name and active flag.
 */
package app.badge

data class MetalTag(
    val id: Int,
    val levelMajor: Int,
    val levelMinor: Int,
    val levelId: Int,
    val levelIconName: String?,
    val totalLevelNum: Int,
    val isActive: Int
)
